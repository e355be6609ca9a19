/*
 * Loads the device address book on a background thread and groups contacts by the head character
 * StringHelper returns for each name. It hands that grouping to a ContactLvAdapter on the
 * handler's thread through MHandler. Until that message has been handled with at least one
 * contact, mAdapter and searchAdapter are null, so the selection, search, index and upload methods
 * depend on a finished, non-empty load. Checked adapter entries become ContactToOrder items, which
 * upLoadcontact returns to the view inside an Intent. The adapter reports check changes through
 * state so the view can update its button.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.presenter;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;

import com.solvevex.client.xiaofeixia.xiaofeixia.adapter.ContactLvAdapter;
import com.solvevex.client.xiaofeixia.xiaofeixia.adapter.SearchContactLvAdapter;
import com.solvevex.client.xiaofeixia.xiaofeixia.application.XfxApplication;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.ContactFromAddresslistEntity;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.ContactToOrder;
import com.solvevex.client.xiaofeixia.xiaofeixia.presenter.ipresenter.ContactActivityContract;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.StringHelper;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactActivityPresenter implements ContactActivityContract.IPresenter, ContactLvAdapter.ChangeButtonStateInterface {
    private ContactActivityContract.IView mView;
    private Context context;
    private ContactLvAdapter mAdapter;
    private String openMode;
    private MHandler mHandler;
    private SearchContactLvAdapter searchAdapter;
    /**
     * getList reuses this list: it is cleared and refilled on every call, so all callers share one
     * instance.
     */
    private List<ContactToOrder> list;

    public ContactActivityPresenter(ContactActivityContract.IView mView, Context context, String openMode) {
        this.mView = mView;
        this.context = context;
        this.openMode = openMode;
        this.list = new ArrayList<>();
        // MHandler uses the no-argument Handler constructor, so it binds to the Looper of the
        // thread that builds the presenter. handerCallback runs on that thread.
        mHandler = new MHandler(this);
    }

    @Override
    public void getContactAll() {
        new Thread(new Runnable() {
            // Only the worker thread fills this map, and it is then passed whole in the message.
            Map<String, List<ContactFromAddresslistEntity>> map = new HashMap<>();

            @Override
            public void run() {
                String contactId = "";
                String phoneNum = "";
                Uri mContactsUri = ContactsContract.Contacts.CONTENT_URI;
                ContentResolver resolver = XfxApplication.getInstance().getContext().getContentResolver();
                Cursor cursor = resolver.query(mContactsUri, null, null, null, null);
                // A null cursor skips the loop and still posts an empty map, which handerCallback
                // reports as no contacts.
                while (cursor != null && cursor.moveToNext()) {
                    ContactFromAddresslistEntity entity = new ContactFromAddresslistEntity();
                    entity.setChecked(false);
                    contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    String contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    entity.setName(contactName);
                    Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
                    // Each phone row overwrites the previous one, so a contact with several
                    // numbers keeps only the last one read.
                    while (phoneCursor.moveToNext()) {
                        phoneNum = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        entity.setPhone(phoneNum);
                    }
                    phoneCursor.close();
                    // Every contact with a non-null name is added to the map under its head
                    // character, whether or not it has a phone.
                    getFristLetter(entity);
                }
                if (cursor != null) {
                    cursor.close();
                }
                Message msg = new Message();
                msg.what = 1;
                msg.obj = map;
                // what = 1 is the only code MHandler acts on.
                mHandler.sendMessage(msg);
            }

            private void getFristLetter(ContactFromAddresslistEntity entity) {
                String name = null;
                if (entity != null) {
                    name = entity.getName();
                    if (name != null) {
                        String firstLetter = StringHelper.getHeadChar(name);
                        if (map != null) {
                            List<ContactFromAddresslistEntity> list = null;
                            // A bucket is created the first time a letter is seen; later contacts
                            // with the same letter are appended to it.
                            if (map.get(firstLetter) == null) {
                                list = new ArrayList<>();
                                map.put(firstLetter, list);
                            }
                            map.get(firstLetter).add(entity);
                        }
                    }
                }
            }
        }).start();
    }

    @Override
    public void selectContactAll(boolean state) {
        mAdapter.addAndMoveCheckedContact(state, true, null);
    }

    @Override
    public String getFristLetter(int position) {
        return mAdapter.getGroupLetter(position);
    }

    @Override
    public int getPosForLetter(String key) {
        // A letter missing from the adapter's index maps to position 0, the top of the list.
        Integer position = mAdapter.getLetter2Pos().get(key);
        return position == null ? 0 : position;
    }

    @Override
    public void searchContact(String key) {
        // The search adapter is given the current checked list, while the matches are drawn from
        // the full contact list.
        searchAdapter.setContactList(mAdapter.getCheckedcontactList());
        mView.setSearchAdapter(searchAdapter);
        List<ContactFromAddresslistEntity> allContactList = mAdapter.getContactList();
        List<ContactFromAddresslistEntity> matchedList = new ArrayList<>();
        if (allContactList.size() > 0) {
            int size = allContactList.size();
            for (int i = 0; i < size; i++) {
                // Matching is a plain case-sensitive substring test on the name. For example, key
                // "an" matches "Dan" but not "AN".
                if (allContactList.get(i).getName().contains(key)) {
                    matchedList.add(allContactList.get(i));
                }
            }
            //刷新Adapter
            searchAdapter.addRefreshData(matchedList);
        }
    }

    @Override
    public void resetContactList() {
        mView.setListAdapter(mAdapter);
    }

    public String[] getLetterForIndex() {
        List<String> mFirstList = mAdapter.getmFirstList();
        if (mFirstList != null && mFirstList.size() > 0) {
            return mFirstList.toArray(new String[mFirstList.size()]);
        }
        // With no letters, the index gets one empty entry rather than an empty array.
        return new String[]{""};
    }

    @Override
    public List<ContactToOrder> getList() {
        List<ContactFromAddresslistEntity> userLit = mAdapter.getCheckedcontactList();
        list.clear();
        int n = userLit.size();
        for (int i = 0; i < n; i++) {
            ContactToOrder contactToOrder = new ContactToOrder();
            contactToOrder.setName(userLit.get(i).getName());
            contactToOrder.setMobile(userLit.get(i).getPhone());
            list.add(contactToOrder);
        }
        return list;
    }

    @Override
    public void upLoadcontact() {
        list = getList();
        Intent data = new Intent();
        data.putExtra("contact", (Serializable) list);
        mView.setResult(data);
    }

    private void handerCallback(Map<String, List<ContactFromAddresslistEntity>> map) {
        // An empty map means no named contacts were read. The view shows its empty state and no
        // adapter is built.
        if (map.size() == 0) {
            mView.contactIsNull();
            mView.finishloading();//关闭加载提示
        } else {
            // Both adapters are built only here, so a second load replaces them along with any
            // selections.
            mAdapter = new ContactLvAdapter(context, map, openMode);
            searchAdapter = new SearchContactLvAdapter(context);
            mView.setListAdapter(mAdapter);
            mAdapter.setChangeButtonStateInterface(this);
            // The index letters are read from the new adapter, so the adapter must be built before
            // this call.
            mView.setIndexFirstLetter(getLetterForIndex());
            mView.showIndexBar();
            mView.finishloading();//关闭加载提示
        }
    }

    @Override
    public void state(boolean state) {
        mView.setButtonState(state);
    }

    /**
     * The handler is static and holds the presenter through a weak reference, so a pending message
     * does not keep the presenter reachable. If the presenter has been collected, the message is
     * dropped.
     */
    public static class MHandler extends Handler {
        public MHandler(ContactActivityPresenter presenter) {
            this.mPresenter = new WeakReference<ContactActivityPresenter>(presenter);
        }

        private final WeakReference<ContactActivityPresenter> mPresenter;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (mPresenter.get() != null) {
                    ContactActivityPresenter presenters = mPresenter.get();
                    presenters.handerCallback((Map<String, List<ContactFromAddresslistEntity>>) msg.obj);
                }
            }
        }
    }
}
