/*
 * Settings screen that shows the notification status, opens the about page, clears the cache and
 * closes on back. onCreate inflates the layout, binds the annotated views through Butter Knife,
 * and then initData registers the activity itself as click listener for three rows. onClick
 * dispatches on the tapped view's id. The Unbinder returned by bind is kept and released in
 * onDestroy.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.DataClearManager;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.NotificationsUtils;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.Spf;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.SpfKey;

public class SettingActivity extends BaseActivity {
  @BindView(R.id.ll_left) LinearLayout llLeft;
  @BindView(R.id.tv_title_name) TextView tvTitleName;
  @BindView(R.id.tv_msg) TextView tvMsg;
  @BindView(R.id.rl_settingsabout) RelativeLayout rlSettingsabout;
  @BindView(R.id.rl_clearcache) RelativeLayout rlClearcache;
  private Unbinder unbinder;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_setting);
    // Binding must follow setContentView, because the views are looked up in the inflated layout.
    unbinder= ButterKnife.bind(this);
    initData();
  }

  private void initData() {

    rlSettingsabout.setOnClickListener(this);
    llLeft.setOnClickListener(this);
    rlClearcache.setOnClickListener(this);
    tvTitleName.setText("更多");


    // The status is read once, when the screen is created, so the label shows the state at that
    // moment.
    if (NotificationsUtils.isNotificationEnabled(this) == false) {
      tvMsg.setText("已关闭");
    } else {
      tvMsg.setText("已开启");
    }

  }

  @Override
  public void onClick(View v) {

    switch (v.getId()) {
      //关于我们
      case R.id.rl_settingsabout:
        Intent intent = new Intent(this, AboutActivity.class);
        startActivity(intent);
        break;
      case R.id.rl_clearcache:
        try {
          // The size is measured before clearAllCache, so the toast reports what is about to be
          // removed. If measuring throws, the toast is skipped but clearing still runs.
          Toast.makeText(mContext, "共清除" + DataClearManager.getTotalCacheSize(this) + "的缓存", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
          e.printStackTrace();
        }

        DataClearManager.clearAllCache(this);
        break;
      case R.id.ll_left:
        finish();
        break;
    }
  }

  /**
   * Resets the stored agentId, account and token to empty strings and the timestamp to 0, removes
   * all WebView cookies, then closes the screen.
   */
  private void logoutAccount() {

    Spf.put(SpfKey.agentId, "");
    Spf.put(SpfKey.account, "");
    Spf.put(SpfKey.token, "");
    Spf.put(SpfKey.timestamp, 0L);
    CookieManager.getInstance().removeAllCookie();

    finish();
  }

  @Override public void logOut() {
    super.logOut();
  }

  /**
   * Releases the Butter Knife bindings so the view fields are nulled once the activity is
   * destroyed.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    unbinder.unbind();
  }
}
