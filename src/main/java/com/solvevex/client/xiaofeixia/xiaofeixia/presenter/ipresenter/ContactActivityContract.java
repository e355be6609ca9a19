/*
 * Declares the contact screen contract. The presenter loads, selects, searches, resets and uploads
 * the contact list and maps letters to positions. The view receives adapters, button state, the
 * first-letter index and loading or empty states.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.presenter.ipresenter;

import android.content.Intent;
import android.widget.ListAdapter;

import com.solvevex.client.xiaofeixia.xiaofeixia.adapter.ContactLvAdapter;
import com.solvevex.client.xiaofeixia.xiaofeixia.adapter.SearchContactLvAdapter;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.ContactToOrder;

import java.util.List;

public interface ContactActivityContract {
    interface IView{
        void setResult(Intent data);
        void showIndexBar();
        void setButtonState(boolean isEnable);
        void setListAdapter(ContactLvAdapter contactLvAdapter);
        /**
         * This is the only view call that returns a value; through it the presenter reads the list
         * adapter back from the view.
         */
        ListAdapter getLvAdapter();
        void setSearchAdapter(SearchContactLvAdapter searchContactLvAdapter);
        void setIndexFirstLetter(String[] indexFirstLetter);
        void finishloading();
        void contactIsNull();
    }

    interface IPresenter{
        List<ContactToOrder> getList();//获取通讯录
        void selectContactAll(boolean isAllCheck);
        void getContactAll();
        void resetContactList();
        void upLoadcontact();
        void searchContact(String key);
        String getFristLetter(int position);
        int getPosForLetter(String key);
    }
}
