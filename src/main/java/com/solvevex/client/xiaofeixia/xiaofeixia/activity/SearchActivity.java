/*
 * Runs a post search when the keyboard's search action or iv_search is used. The keyword is
 * trimmed and sent through SearchPost, and the JSON reply is parsed with Gson into a
 * JianghuPostListEntity. showResult replaces the adapter's rows and shows either the list or the
 * empty view. Tapping a row opens TopicDetailActivity with that row's detail.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.adapter.LearnContentLvAdapter;
import com.solvevex.client.xiaofeixia.xiaofeixia.api.callback.StringResultCallback;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.JianghuPostListEntity;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.JianghuPostListInfo;
import com.solvevex.client.xiaofeixia.xiaofeixia.request.SearchPost;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.Click;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.Device;

import java.util.ArrayList;

/**
 * Searches posts by keyword and lists the matches; rl_search_empty shows when nothing matches.
 */
public class SearchActivity extends BaseActivity {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.lv_search)
    ListView lvSearch;
    @BindView(R.id.rl_search_empty)
    RelativeLayout rlSearchEmpty;

    private LearnContentLvAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The adapter gets the screen width in pixels along with the "search" mode.
        adapter = new LearnContentLvAdapter(this, "search", dm.widthPixels);
        lvSearch.setAdapter(adapter);
        adapter.setClick(new Click() {
            @Override
            public void onClick(int pos) {
                Intent intent = new Intent(SearchActivity.this, TopicDetailActivity.class);
                // The selected post's detail travels under the "postdetail" extra.
                intent.putExtra("postdetail", adapter.getDetail(pos));
                startActivity(intent);
            }
        });
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; returning false lets other actions keep their
                // default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void search() {
        // The keyboard is hidden before anything else, including in the empty-keyword case.
        Device.hideSoftInput(editSearch);
        String keyword = editSearch.getText().toString().trim();
        // An empty or all-space keyword sends no request and shows the empty view at once.
        if (keyword.length() == 0) {
            showResult(null);
            return;
        }
        new SearchPost(keyword, 0, new StringResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // On a network error only a toast appears; the previous results stay on screen.
                Toast.makeText(mContext, "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResult(String result) {
                // Gson returns null for an empty reply, which showResult treats as no match.
                JianghuPostListEntity entity = new Gson().fromJson(result, JianghuPostListEntity.class);
                showResult(entity);
            }
        });
    }

    private void showResult(JianghuPostListEntity entity) {
        // A missing entity, a missing post list and an empty list all count as no match.
        if (entity != null && entity.getPostList() != null && entity.getPostList().size() > 0) {
            adapter.addRefreshData(entity.getPostList());
            lvSearch.setVisibility(View.VISIBLE);
            rlSearchEmpty.setVisibility(View.GONE);
        } else {
            // The rows are cleared too, so older results do not remain behind the empty view.
            adapter.addRefreshData(new ArrayList<JianghuPostListInfo>());
            lvSearch.setVisibility(View.GONE);
            rlSearchEmpty.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_cancel, R.id.edit_search, R.id.iv_search, R.id.iv_cancel})
    public void onClickView(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            finish();
        } else if (id == R.id.edit_search) {
            // Tapping the field only makes its cursor visible.
            editSearch.setCursorVisible(true);
        } else if (id == R.id.iv_search) {
            search();
        } else if (id == R.id.iv_cancel) {
            // Clearing the text starts no new search; the last result stays until the next search.
            editSearch.setText("");
        }
    }
}
