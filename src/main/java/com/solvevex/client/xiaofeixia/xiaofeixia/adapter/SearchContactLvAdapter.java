/*
 * Binds search results to checkable contact rows, looking the views up again on each bind instead
 * of keeping a holder. A tap on the rl_check area flips the checkbox and the contact's own flag
 * together. It then adds the same object to, or removes it from, the shared list handed in through
 * setContactList.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.ContactFromAddresslistEntity;

import java.util.List;

/**
 * 搜索联系人的结果列表；勾选直接改动 ContactLvAdapter 的已选列表，所以回到全部列表后选择仍在
 */
public class SearchContactLvAdapter extends MBaseAdapter<ContactFromAddresslistEntity> {
    private List<ContactFromAddresslistEntity> checkedcontactList;

    public SearchContactLvAdapter(Context context) {
        super(context, null);
    }

    /**
     * The list is kept by reference, so additions and removals land in the caller's list. It must
     * be set before any row is tapped.
     */
    public void setContactList(List<ContactFromAddresslistEntity> checkedcontactList) {
        this.checkedcontactList = checkedcontactList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_lv_contact, parent, false);
        }
        final ContactFromAddresslistEntity contact = list.get(position);
        final CheckBox cbSelect = (CheckBox) convertView.findViewById(R.id.cb_select);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(contact.getName());
        // A recycled row still shows the previous contact's tick, so the box is reset from this
        // contact's flag on every bind.
        cbSelect.setChecked(contact.isChecked());
        // Each bind sets a new listener that replaces the old one, so a recycled row acts on the
        // contact it shows now.
        convertView.findViewById(R.id.rl_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isChecked = !cbSelect.isChecked();
                cbSelect.setChecked(isChecked);
                contact.setChecked(isChecked);
                if (isChecked) {
                    checkedcontactList.add(contact);
                } else {
                    // The entity does not override equals, so remove matches by identity and only
                    // finds the very object that was added.
                    checkedcontactList.remove(contact);
                }
            }
        });
        return convertView;
    }
}
