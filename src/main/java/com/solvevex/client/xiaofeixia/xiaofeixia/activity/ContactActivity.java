/*
 * Shows the device contacts by handing the work to ContactActivityPresenter, which receives this
 * activity as its view and reports back through the IView methods below. Loading starts only after
 * READ_CONTACTS is granted; a refusal closes the screen. Typing a query hides the letter index
 * while the presenter searches, and clearing the query restores the full list. The confirm button
 * forwards to presenter.upLoadcontact, and a result Intent arriving through setResult ends the
 * activity with RESULT_OK.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.adapter.ContactLvAdapter;
import com.solvevex.client.xiaofeixia.xiaofeixia.adapter.SearchContactLvAdapter;
import com.solvevex.client.xiaofeixia.xiaofeixia.presenter.ContactActivityPresenter;
import com.solvevex.client.xiaofeixia.xiaofeixia.presenter.ipresenter.ContactActivityContract;

/**
 * 通讯录：按首字母分组、索引条、搜索、全选；extra "openMode" 为 "single" 时只能选一个。
 * 确定后以 RESULT_OK 返回 "contact" 列表
 */
public class ContactActivity extends BaseActivity implements ContactActivityContract.IView {
    /**
     * Request code for the contacts permission; onRequestPermissionsResult does not check it,
     * since this is the only request made here.
     */
    private static final int REQUEST_READ_CONTACTS = 1;

    private ListView lvContact;
    private LinearLayout indexbar;
    private TextView tvAll;
    private TextView tvAddcontact;
    private TextView tvEmpty;
    private EditText editSearch;
    private ContactActivityPresenter presenter;
    /**
     * Flipped on each 全选 tap and passed to selectContactAll; it starts false, so the first tap
     * selects all.
     */
    private boolean isAllChecked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        lvContact = (ListView) findViewById(R.id.lv_contact);
        indexbar = (LinearLayout) findViewById(R.id.indexbar);
        tvAll = (TextView) findViewById(R.id.tv_all);
        tvAddcontact = (TextView) findViewById(R.id.tv_addcontact);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        editSearch = (EditText) findViewById(R.id.edit_search);
        // Null opens the import title; any other value gives 选择联系人, and "single" also hides
        // select-all.
        String openMode = getIntent().getStringExtra("openMode");
        presenter = new ContactActivityPresenter(this, this, openMode);

        ((TextView) findViewById(R.id.tv_title_name)).setText(openMode == null ? "导入通讯录" : "选择联系人");
        if ("single".equals(openMode)) {
            tvAll.setVisibility(View.GONE);
        }
        // The confirm button starts disabled and grey until setButtonState is called with true.
        setButtonState(false);
        findViewById(R.id.ll_left).setOnClickListener(this);
        tvAll.setOnClickListener(this);
        tvAddcontact.setOnClickListener(this);
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Before the contacts are loaded there is nothing to search.
                if (getLvAdapter() == null) {
                    return;
                }
                // An emptied query puts the full list back, and the index bar is shown again.
                if (s.length() == 0) {
                    presenter.resetContactList();
                    showIndexBar();
                    // Checks made in the search list do not reach the button on their own.
                    setButtonState(!presenter.getList().isEmpty());
                } else {
                    // The letter index stays hidden while a query is shown and comes back through
                    // showIndexBar when the query is cleared.
                    indexbar.setVisibility(View.GONE);
                    presenter.searchContact(s.toString());
                }
            }
        });

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS},
                    REQUEST_READ_CONTACTS);
        }
    }

    private void loadContacts() {
        // The dialog stays up until finishloading is called.
        showLoadingDialog();
        presenter.getContactAll();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as when the request is interrupted, counts as a refusal and
        // closes the screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        } else {
            showToast("没有读取通讯录的权限");
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_left) {
            finish();
        } else if (v.getId() == R.id.tv_all) {
            // Ignored until a list adapter is set, so select-all cannot run before the contacts
            // load.
            if (getLvAdapter() != null) {
                isAllChecked = !isAllChecked;
                presenter.selectContactAll(isAllChecked);
                tvAll.setText(isAllChecked ? "取消全选" : "全选");
            }
        } else if (v.getId() == R.id.tv_addcontact) {
            presenter.upLoadcontact();
        }
    }

    @Override
    public void setResult(Intent data) {
        // The result is returned and the activity closes in one step.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void showIndexBar() {
        indexbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void setButtonState(boolean isEnable) {
        tvAddcontact.setEnabled(isEnable);
        // title_right colours an enabled button and title_right_enable a disabled one.
        tvAddcontact.setTextColor(ContextCompat.getColor(this, isEnable ? R.color.title_right : R.color.title_right_enable));
    }

    @Override
    public void setListAdapter(ContactLvAdapter contactLvAdapter) {
        lvContact.setAdapter(contactLvAdapter);
    }

    @Override
    public ListAdapter getLvAdapter() {
        // Returns whichever adapter is set, contact or search; it is null until the first one is
        // set.
        return lvContact.getAdapter();
    }

    @Override
    public void setSearchAdapter(SearchContactLvAdapter searchContactLvAdapter) {
        lvContact.setAdapter(searchContactLvAdapter);
    }

    @Override
    public void setIndexFirstLetter(String[] indexFirstLetter) {
        // Old letters are removed first, so calling this again does not duplicate the bar.
        indexbar.removeAllViews();
        for (final String letter : indexFirstLetter) {
            TextView tvLetter = new TextView(this);
            tvLetter.setText(letter);
            tvLetter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lvContact.setSelection(presenter.getPosForLetter(letter));
                }
            });
            // A height of 0 with weight 1 gives each letter an equal share of the length of a
            // vertical bar.
            indexbar.addView(tvLetter, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, 0, 1));
        }
    }

    @Override
    public void finishloading() {
        dismissLoadingDialog();
    }

    @Override
    public void contactIsNull() {
        // Only shows the empty text; nothing here hides it again.
        tvEmpty.setVisibility(View.VISIBLE);
    }
}
