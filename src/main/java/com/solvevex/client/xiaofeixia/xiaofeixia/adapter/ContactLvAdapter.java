/*
 * Flattens a map from first letter to contacts into one list-view sequence: sorted letter header
 * rows, each followed by that letter's contact rows. calculateCount builds the position tables
 * once in the constructor; getView, getItem and getGroupLetter read them to turn a flat position
 * back into a letter and a contact index. Selection is kept twice, as each contact's checked flag
 * and in checkedcontactList. addAndMoveCheckedContact keeps the two in step for single taps,
 * select-all and single-choice mode, and reports emptiness through ChangeButtonStateInterface.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.ContactFromAddresslistEntity;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactLvAdapter extends BaseAdapter{
    private int mCount;
    private Context mContext;
    private List<String> mFirstList;
    private Map<String, List<ContactFromAddresslistEntity>> mMap;
    /**
     * Flat position to index in mFirstList, filled for header and contact rows alike.
     */
    private SparseIntArray mGroupPositions;
    /**
     * Flat position to index within that letter's contact list; header positions are absent and
     * read as 0.
     */
    private SparseIntArray mChildPositions;
    /**
     * Letter to the flat position of its header row.
     */
    private Map<String, Integer> letter2Pos;
    /**
     * Flat position to TYPE_GROUP or TYPE_CHILD; missing positions read as 0, which is TYPE_GROUP.
     */
    private SparseIntArray mTypes;
    /**
     * Contacts currently selected, in the order they were tapped; select-all instead fills it with
     * contactList.
     */
    private List<ContactFromAddresslistEntity> checkedcontactList;
    /**
     * Every contact in the same letter order as the rows, built once by calculateCount.
     */
    private List<ContactFromAddresslistEntity> contactList;
    //getCount()适配器中数据集合的数据个数
    //getItemViewType(int position)获取当前项item的类型
    //getItem(int position)根据位置获取在数据的对象
    //getItemId(int position)获取当前项的id
    //getView(int position, View convertView, ViewGroup parent)
    //getViewTypeCount()获取ListView的类型总数

    private static final int TYPE_GROUP = 0;
    private static final int TYPE_CHILD = 1;
    /**
     * Created from this adapter's context, so rows take the current screen's theme.
     */
    protected LayoutInflater inflater;


    private ChangeButtonStateInterface changeButtonStateInterface;

    /**
     * Receives true after a selection change when at least one contact is selected, false when
     * none is.
     */
    public interface ChangeButtonStateInterface{
        void state(boolean isStatus);
    }

    public void setChangeButtonStateInterface(ChangeButtonStateInterface changeButtonStateInterface){
        this.changeButtonStateInterface = changeButtonStateInterface;
    }
    /**
     * Only the exact value "single" changes behaviour: a new selection then clears all others.
     */
    private String openMode;

    public ContactLvAdapter(Context context, Map<String, List<ContactFromAddresslistEntity>> map, String openMode){
        this.mContext = context;
        this.mMap = map;
        this.openMode = openMode;
        mFirstList = new ArrayList<>();
        mFirstList.addAll(map.keySet());
        // Natural String order, so headers appear in the keys' lexicographic order.
        Collections.sort(mFirstList);
        mTypes = new SparseIntArray();
        mGroupPositions = new SparseIntArray();
        mChildPositions = new SparseIntArray();
        checkedcontactList = new ArrayList<>();
        letter2Pos = new HashMap<>();
        contactList = new ArrayList<>();
        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // Must run after the tables are created and mFirstList is sorted, since it records
        // positions in that order.
        calculateCount();

    }

    /**
     * 统计联系人总count
     */
    private void calculateCount() {
        // Example: keys A→[a1, a2] and B→[b1] give position 0 header A, 1 a1, 2 a2, 3 header B, 4
        // b1; mCount is 5 and letter2Pos is A→0, B→3. Every key needs a non-null list, since its
        // size is read directly.
        int position = 0;
        mCount = 0;
        int mFristSize = mFirstList.size();
        for (int i = 0; i < mFristSize; i++) {
            mTypes.put(position, TYPE_GROUP);   // for group letter
            letter2Pos.put(mFirstList.get(i),position);
            mGroupPositions.put(position, i);
            position++;
            mCount++;

            List<ContactFromAddresslistEntity> contactList = mMap.get(mFirstList.get(i));
            int contactListSize = contactList.size();
            mCount += contactListSize;
            // Appends here as well, so contactList holds each contact once only because this runs
            // just from the constructor.
            this.contactList.addAll(contactList);
            for (int j = 0; j < contactListSize; j++) {
                mTypes.put(position, TYPE_CHILD);   //  for group Child
                mGroupPositions.put(position, i);
                mChildPositions.put(position, j);

                position++;
            }
        }
    }
    @Override
    public int getViewTypeCount() {
        // Two layouts, header and contact, matching TYPE_GROUP and TYPE_CHILD so the list recycles
        // each row type separately.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return mTypes.get(position);
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public Object getItem(int position) {
        int type = mTypes.get(position);
        switch (type) {
            case TYPE_GROUP:
                return mFirstList.get(mGroupPositions.get(position));
            case TYPE_CHILD:
                // Resolves position to letter, then to that letter's list, then to the child
                // index; for position 4 in the example above this is B's list at index 0.
                return mMap.get(mFirstList.get(mGroupPositions.get(position))).get(mChildPositions.get(position));
            default:
                break;
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 根据条目的position的不同加载不同的页面
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        // For a header row childPosition reads 0 from the missing entry and is not used.
        final int groupPosition = mGroupPositions.get(position);
        final int childPosition = mChildPositions.get(position);
        ViewHolderLetter viewHolderLetter = null;
        //判断当前type  根据类型加载不同type的布局(类型0加载字母条目布局,类型1加载联系人布局)
        switch (viewType){
            // With two view types, a recycled view always has the holder type cast below.
            case TYPE_GROUP:
                if(convertView == null){
                    convertView = inflater.inflate(R.layout.item_lv_contactletter,parent,false);
                    viewHolderLetter = new ViewHolderLetter(convertView);
                    convertView.setTag(viewHolderLetter);
                }else{
                    viewHolderLetter = (ViewHolderLetter) convertView.getTag();
                }
                viewHolderLetter.tvFirstletter.setText(mFirstList.get(groupPosition));
                break;
            case TYPE_CHILD:
                final ViewHolderContact finalViewHolderContact;
                if(convertView == null){
                    convertView = inflater.inflate(R.layout.item_lv_contact,parent,false);
                    finalViewHolderContact = new ViewHolderContact(convertView);
                    convertView.setTag(finalViewHolderContact);
                }else{
                    finalViewHolderContact = (ViewHolderContact) convertView.getTag();
                }
                // Name and checkbox state come from the contact itself on every bind, since a
                // recycled view may still show another contact.
                finalViewHolderContact.tvName.setText(mMap.get(mFirstList.get(groupPosition)).get(childPosition).getName());
                finalViewHolderContact.cbSelect.setChecked(mMap.get(mFirstList.get(groupPosition)).get(childPosition).isChecked());
                // A new listener replaces the old one on each bind, capturing this row's group and
                // child indices so a recycled view acts on its current contact.
                finalViewHolderContact.rlCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toggles from what the checkbox shows, not from the entity flag.
                        boolean isChecked = !finalViewHolderContact.cbSelect.isChecked();
                        finalViewHolderContact.cbSelect.setChecked(isChecked);
                        // The entity flag must be set after this call: in single mode the call
                        // clears every flag, and setting it afterwards leaves just this contact
                        // checked.
                        addAndMoveCheckedContact(isChecked,false,mMap.get(mFirstList.get(groupPosition)).get(childPosition));
                        if(isChecked)
                            mMap.get(mFirstList.get(groupPosition)).get(childPosition).setChecked(true);
                        else
                            mMap.get(mFirstList.get(groupPosition)).get(childPosition).setChecked(false);

                    }
                });
                break;
        }
        return convertView;
    }

    /**
     * 全选和选择添加选中的联系人/取消/移除联系人
     * @param isChecked
     * @param isAllSelect
     * @param contact
     */
    public void addAndMoveCheckedContact(boolean isChecked, boolean isAllSelect, ContactFromAddresslistEntity contact){
        // Select-all path: every contact's flag is set to isChecked and the selection is rebuilt,
        // holding all contacts when checking and none when clearing; contact is not read here. In
        // the addAll below, contactList is the field with every contact, since the loop's local
        // list is out of scope there.
        if(isAllSelect){
            checkedcontactList.clear();
            int mFirstListSize  = mFirstList.size();
            for (int i = 0; i < mFirstListSize; i++) {
                List<ContactFromAddresslistEntity> contactList = mMap.get(mFirstList.get(i));
                int contactListSize = contactList.size();
                for (int j = 0; j < contactListSize; j++) {
                    contactList.get(j).setChecked(isChecked);
                }
            }
            //如果是选中全选就添加到一组,如果是取消全选则不需要操作集合
            if(isChecked)
                checkedcontactList.addAll(contactList);
            notifyDataSetChanged();//更新适配器
        }else{
            //单选
            if(isChecked){
                //打开模式为单选模式
                if(openMode!=null&&openMode.equals("single")){
                    // Single mode drops every earlier selection and flag before adding, so at most
                    // one contact stays selected.
                    checkedcontactList.clear();
                    int mFirsListSize  = mFirstList.size();
                    for (int i = 0; i < mFirsListSize; i++) {
                        List<ContactFromAddresslistEntity> contactList = mMap.get(mFirstList.get(i));
                        int contactListSize = contactList.size();
                        for (int j = 0; j < contactListSize; j++) {
                            contactList.get(j).setChecked(false);
                        }
                    }
                    notifyDataSetChanged();//更新适配器
                }
                checkedcontactList.add(contact);

            }else{
                // Removes the first entry equal to contact; nothing happens if it was not
                // selected.
                checkedcontactList.remove(contact);
            }
        }
        if (changeButtonStateInterface!=null)
            if(checkedcontactList.size()==0)
                changeButtonStateInterface.state(false);
            else
                changeButtonStateInterface.state(true);
        LogUtil.d("--选中的联系人长度"+checkedcontactList.size());

    }

    /**
     * Returns the live list, so callers see later selection changes and edits through it change
     * the adapter's selection.
     */
    public List<ContactFromAddresslistEntity> getCheckedcontactList() {
        return checkedcontactList;
    }

    public List<ContactFromAddresslistEntity> getContactList() {
        return contactList;
    }

    public List<String> getmFirstList() {
        return mFirstList;
    }

    /**
     * 获取该position所属的首字母
     * @param position
     * @return
     */
    public String getGroupLetter(int position) {
        // With no letters this returns ""; for a position past the end mGroupPositions reads 0,
        // giving the first letter.
        if(mFirstList.size()>0&&mGroupPositions.size()>0){
            return mFirstList.get(mGroupPositions.get(position));
        }else{
            return "";
        }
    }

    /**
     * 获取每个首字母第一个position
     * @return
     */
    public Map<String, Integer> getLetter2Pos() {
        return letter2Pos;
    }

    /**联系人布局*/
    class ViewHolderContact {
        @BindView(R.id.cb_select)
        CheckBox cbSelect;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.rl_check)
        RelativeLayout rlCheck;

        ViewHolderContact(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**字母布局(首字)*/
    class ViewHolderLetter {
        @BindView(R.id.tv_firstletter)
        TextView tvFirstletter;

        ViewHolderLetter(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
