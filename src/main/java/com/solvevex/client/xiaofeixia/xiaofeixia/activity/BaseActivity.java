/*
 * Shared base for the app's activities that sets up each screen in onCreate. It checks the network
 * and shows a toast when there is none, makes the status bar translucent with a black tint, and
 * records the screen size. It also builds a BaseActivityPresenter and registers two app-only
 * receivers, one for "customerServiceAction" and one for "logout"; onDestroy unregisters both. The
 * presenter reports back through the IView callbacks, which forward upload results to the
 * JavaScriptUtils that a subclass sets through setJavaScriptUtils. onActivityResult routes contact
 * picks, photo picks, crops and QR scans by request code into presenter uploads or JavaScriptUtils
 * calls.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.activity;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.soundcloud.android.crop.Crop;
import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.application.XfxApplication;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.ContactToOrder;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.LoginForUsersData;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.CustomerServiceEvent;
import com.solvevex.client.xiaofeixia.xiaofeixia.presenter.BaseActivityContract;
import com.solvevex.client.xiaofeixia.xiaofeixia.presenter.BaseActivityPresenter;
import com.solvevex.client.xiaofeixia.xiaofeixia.receiver.CustomerServiceInterface;
import com.solvevex.client.xiaofeixia.xiaofeixia.receiver.CustomerServiceReceiver;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.DensityUtil;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.LoadResources;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.MyUniversalImageLoaderUtil;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.js.JavaScriptUtils;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.log.LogUtil;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.net.NetEvevt;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.Spf;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.SpfKey;
import com.solvevex.client.xiaofeixia.xiaofeixia.widget.CustomProgressDialog;
import com.solvevex.client.xiaofeixia.xiaofeixia.widget.NetWorkUtil;

import java.io.File;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;

/**
 * 所有Activity的基类。
 */
public class BaseActivity extends AppCompatActivity implements
        View.OnClickListener, NetEvevt, BaseActivityContract.IView, CustomerServiceInterface {
    /**
     * Environment string from LoadResources with every '/' and ':' replaced by '_', so it can
     * serve as a single folder name; for example "a/b:c" becomes "a_b_c". ScaleImgPath appends it
     * to OUTPUT_DIRECTORY as the folder for compressed images.
     */
    protected static String directory = LoadResources.getEnvironment().replaceAll("/|:", "_");

    private static String TAG = "BaseActivity";
    /**
     * Static pointer to the most recently created instance. onDestroy clears it only while it
     * still points to that same instance, so destroying an older activity does not drop a newer
     * one.
     */
    public static NetEvevt evevt;

    /**
     * Must be set through setJavaScriptUtils before any upload callback, contact pick (1701) or QR
     * scan result arrives, because those paths call it directly; only sendCustomerService checks
     * it for null.
     */
    protected JavaScriptUtils javaScriptUtils;
    /**
     * 进度条
     */
    protected CustomProgressDialog progressDialog;
    /**
     * 上下文
     */
    protected Context mContext;

    /**
     * The last toast is kept so that showing a new one cancels it instead of queuing behind it.
     */
    protected Toast mToast;
    /**
     * Network type from NetWorkUtil.getAPNType, refreshed by each inspectNet call; isNetConnect
     * reads it.
     */
    public int netMobile;

    /**
     * 退出当前activity的广播接收者
     */
    protected LogoutBroadcastReceiver logoutBroadcastReceiver;
    /**
     * Set in onCreate with this activity as its CustomerServiceInterface, so a matching broadcast
     * ends up in sendCustomerService.
     */
    protected CustomerServiceReceiver customerServiceReceiver;

    /**
     * Screen width and height in pixels from DensityUtil, truncated to int.
     */
    protected int w_screen;
    protected int h_screen;

    protected boolean isLoginActivity;

    /**
     * Registered for the "logout" action in onCreate. When logOut broadcasts that action, each
     * registered instance, including the sender, closes through finishThisActivity, which
     * subclasses may override.
     */
    public class LogoutBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finishThisActivity();
        }
    }


    private BaseActivityContract.IPresenter iPresenter;
    /**
     * App files directory with a trailing "/", set in onCreate; ScaleImgPath builds the
     * compression target from it.
     */
    private String OUTPUT_DIRECTORY;
    /**
     * Holds the last QR scan contents, or "" when the scan returned nothing, and is then sent to
     * the page.
     */
    public String SCANNING_RESULT = null;
    private String contact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Built from the application's files directory, not this activity's, so every subclass
        // compresses into the same place.
        OUTPUT_DIRECTORY = XfxApplication.getInstance().getFilesDir().getAbsolutePath() + "/";

        // Claims the static slot for this instance; see onDestroy for how it is released.
        evevt = this;
        inspectNet();
        judgeNetWork();
        CookieSyncManager.createInstance(this);
        // 创建状态栏的管理实例
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // FLAG_TRANSLUCENT_STATUS exists only from API 19, which matches @TargetApi(KITKAT) on
            // setTranslucentStatus.
            setTranslucentStatus(true);
        }
        // Draws a view tinted with R.color.black behind the status bar that the step above made
        // translucent.
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        // 使用颜色资源
        tintManager.setStatusBarTintResource(R.color.black);

        w_screen = (int) DensityUtil.getWidthInPx();
        h_screen = (int) DensityUtil.getHeightInPx();


        LogUtil.d(TAG + "屏幕尺寸2：宽度 = " + w_screen + "高度 = " + h_screen + "密度 = " + DensityUtil.getDensityDpi());

        // The presenter receives this activity as both context and view, and its results come back
        // through showLoading, dismissLoading and the upload callbacks below.
        iPresenter = new BaseActivityPresenter(this, this);

        customerServiceReceiver = new CustomerServiceReceiver();
        customerServiceReceiver.setCustomerServiceInterface(this);
        IntentFilter customerServiceFilter = new IntentFilter();
        customerServiceFilter.addAction("customerServiceAction");
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of this receiver.
        ContextCompat.registerReceiver(this, customerServiceReceiver, customerServiceFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED);

        logoutBroadcastReceiver = new LogoutBroadcastReceiver();
        IntentFilter logoutFilter = new IntentFilter();
        logoutFilter.addAction("logout");
        ContextCompat.registerReceiver(this, logoutBroadcastReceiver, logoutFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both receivers are registered unconditionally in onCreate, so this pairing must stay
        // symmetric; unregistering one that was never registered throws IllegalArgumentException.
        unregisterReceiver(customerServiceReceiver);
        unregisterReceiver(logoutBroadcastReceiver);
        // Another activity created later may already own the static slot, so only this instance's
        // own reference is cleared.
        if (evevt == this) {
            evevt = null;
        }
    }

    /**
     * 网络状态判断
     *
     * @return true = 有网  false = 无网
     */
    public boolean inspectNet() {
        // Refreshes the cached type before judging it, so isNetConnect alone may give a stale
        // answer.
        this.netMobile = NetWorkUtil.getAPNType(this);
        return isNetConnect();
    }

    /**
     * 判断网络是否连接
     *
     * @return :true or false
     */
    public boolean isNetConnect() {

        // Types 1, 2 and 3 count as connected; any other value returns false.
        if (netMobile == 1) {
            return true;
        } else if (netMobile == 2) {
            return true;
        } else if (netMobile == 3) {
            return true;
        }
        return false;
    }

    /**
     * 网络状态判断并进行相关提示
     */
    protected void judgeNetWork() {
        // Uses a long toast so that the warning stays visible while the screen builds.
        if (!inspectNet()) {
            showLongToast("您的网络异常,请检查网络是否正常");
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR sets only the translucent bit, and the AND with its complement below clears only
            // that bit, so other window flags keep their values.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // Changes to the LayoutParams copy take effect only once they are written back to the
        // window.
        win.setAttributes(winParams);
    }

    @Override
    public void showLoading() {
        // Delegates to showLoadingDialog, which does nothing while a dialog already exists, so
        // repeated calls show one dialog.
        showLoadingDialog();
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    /**
     * 关闭进度条
     */
    protected void dismissLoadingDialog() {
        if (null != progressDialog) {
            progressDialog.dismiss();
            // Dropping the reference lets the next showLoadingDialog create a fresh dialog.
            progressDialog = null;
        }
    }

    @Override
    public void uploadPicSuccess(String imgurl, String relationType,
                                 String relationId) {
        // Passes the image URL and relation type on together with the "openmode" value stored in
        // Spf, which is null when unset.
        javaScriptUtils.uploadSuccess(imgurl, relationType, Spf.getAsString("openmode", null));
    }

    @Override
    public void webUploadSuccess(String filePath) {
        javaScriptUtils.webUploadSuccess(filePath);
    }

    @Override
    public void webUploadSuccess(String apiName, String filePath) {

        try {
            // If building the bridge response throws JSONException, the error is only printed and
            // the page gets no reply for that apiName.
            javaScriptUtils.setBridgeCommandAndResponse(apiName, filePath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendCustomerService() {
        // With no JavaScriptUtils the page notice is skipped, but showCustomerService still runs;
        // it is empty here and meant for subclasses.
        if (javaScriptUtils != null) {
            javaScriptUtils.noticeCustomerService();
        }
        showCustomerService();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onClick(View v) {

    }

    protected void finishThisActivity() {
        // Called by LogoutBroadcastReceiver; subclasses can override this to change how they react
        // to a logout.
        finish();
    }

    /**
     * 设置JavaScriptUtils
     */
    public void setJavaScriptUtils(JavaScriptUtils javaScriptUtils) {
        this.javaScriptUtils = javaScriptUtils;
    }


    protected void showToast(String text) {
        // Cancels any visible toast first so that rapid messages replace each other.
        dismissToast();
        mToast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
        mToast.show();
    }

    protected void showLongToast(String text) {
        dismissToast();
        mToast = Toast.makeText(mContext, text, Toast.LENGTH_LONG);
        mToast.show();
    }

    protected void dismissToast() {
        if (null != mToast) {
            // The reference is kept after cancel; the next show call overwrites it.
            mToast.cancel();
        }
    }

    @Override
    public void onNetChange(int netMobile) {
    }

    /**
     * 跳转到新界面
     *
     * @param cls
     */
    public void intentNewActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * 跳转到新界面并传递数据
     *
     * @param cls
     * @param serializable
     * @param extra
     */
    public void intentNewActivity(Class<?> cls, Serializable serializable,
                                  String extra) {
        Intent in = new Intent(this, cls);
        // The value is stored under the key given in extra, so the target reads it with
        // getSerializableExtra(extra).
        in.putExtra(extra, serializable);
        startActivity(in);
    }

    /**
     * 跳转到制定Activity，并返回结果
     *
     * @param cls
     * @param requestCode
     */
    public void intentNewActivityResult(Class<?> cls, int requestCode) {
        // The result comes back to onActivityResult with this requestCode.
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    public void saveAccountLogin(LoginForUsersData loginForUsersData) {

    }

    // 获取代理商 ID
    protected String getAgentId() {
        // Returns "" when unset; logOut also writes "", so both states look the same to callers.
        return Spf.getAsString(SpfKey.agentId, "");
    }


    // 获取账号
    protected String getAccount() {
        return Spf.getAsString(SpfKey.account, "");
    }

    /**
     * 显示进度条
     */
    protected void showLoadingDialog() {
        // Creates the dialog only when none is showing and blocks dismissal by touches outside it;
        // dismissLoadingDialog clears the field so that a later call can show a new dialog.
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(mContext);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
    }


    public void onEventMainThread(CustomerServiceEvent customerServiceEvent) {
    }

    public void showCustomerService() {
    }

    /**
     * 清除个人信息 退出登陆
     */
    public void logOut() {
        // Local login state is cleared before the broadcast and the login screen, so every screen
        // that reacts sees an already logged-out store. The timestamp is reset to 0 and
        // isValidAccount to false.
        Spf.put(SpfKey.agentId, "");
        Spf.put(SpfKey.account, "");
        Spf.put(SpfKey.token, "");
        Spf.put(SpfKey.timestamp, 0L);

        // Also clears WebView cookies, so any web session ends along with the stored token.
        CookieManager.getInstance().removeAllCookie();

        Spf.put(SpfKey.isValidAccount, false);

        //清除个人信息广播
        sendLogOutBroadcast();

        goLogin();
    }

    /**
     * 发送退出登陆广播,
     */
    protected void sendLogOutBroadcast() {
        Intent intent = new Intent();
        LogUtil.d("收到客服推送");
        intent.setAction("logout");
        // Delivered to every registered LogoutBroadcastReceiver, this activity's included, so the
        // caller finishes after goLogin starts LoginActivity.
        mContext.sendBroadcast(intent);
    }

    /**
     * 跳转到登陆界面
     */
    protected void goLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 1000 the presenter pulls the contact phone number out of the returned
        // intent.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            iPresenter.getContactPhone(data);
        } else if (resultCode == RESULT_OK && requestCode == Crop.REQUEST_CROP) {

            // A single entry under key "file" carries the image handed to the presenter upload.
            final LinkedHashMap<String, File> fileMap = new LinkedHashMap<String, File>();
            try {
                // Crop.getOutput gives the URI of the cropped file. A null result or missing
                // extras throws inside this try and ends in the error toast.
                LogUtil.i("crop output ---" + Crop.getOutput(data).getPath());
                // When the "downscale" flag in Spf is true, a compressed copy made by ScaleImgPath
                // is uploaded instead of the crop output.
                if (Spf.getAsBoolean("downscale", false)) {
                    fileMap.put("file", new File(ScaleImgPath(Crop.getOutput(data).getPath())));
                } else {
                    fileMap.put("file", new File(Crop.getOutput(data).getPath()));
                }
                LogUtil.i("the REQUEST_CROP upload url is "
                        + data.getExtras().getString("UPLOAD_IMAGE_URL"));
                // onActivityResult already runs on the main thread, so runOnUiThread runs the
                // Runnable at once.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Crop uploads take their URL from Spf key "imgurl" with mode
                        // "uploadImage", unlike code 1010, which reads the URL from the result
                        // intent.
                        iPresenter.uploadtopicPictureRequest(fileMap, Spf.getAsString("imgurl", null), "uploadImage");
                    }
                });
            } catch (Exception e) {
                LogUtil.e("" + e.getMessage());
                showToast("选择图片不存在或显示错误");
            }
        } else if (resultCode == RESULT_OK && requestCode == 1010) {
            LogUtil.i("REQUEST_CODE_SELECT_IMG");
            final LinkedHashMap<String, File> fileMap = new LinkedHashMap<String, File>();
            //取出选中的图片,如果>0的话，执行以下操作
            final List<String> selectedImagesList = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (selectedImagesList != null && selectedImagesList.size() > 0) {
                if (data != null) {

                    try {
                        if (Spf.getAsBoolean("downscale", false)) {
                            File file = new File(ScaleImgPath(selectedImagesList.get(0)));
                            LogUtil.d("baseactivity"+file.getAbsolutePath());
                            fileMap.put("file", file);
                        } else {
                            fileMap.put("file", new File(selectedImagesList.get(0)));
                        }

                        LogUtil.i("the REQUEST_CODE_SETECT_IMG upload url is "
                                + data.getExtras().getString("UPLOAD_IMAGE_URL"));
                        final String uploadUrl = data.getExtras().getString("UPLOAD_IMAGE_URL");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Chooses the upload mode by URL. A null or blank URL (for example
                                // "  ", which trims to length 0) gives "uploadFile" with no URL;
                                // anything else gives "uploadImage" with that URL.
                                if (uploadUrl == null || uploadUrl.trim().length() == 0) {
                                    iPresenter.uploadtopicPictureRequest(fileMap, null, "uploadFile");
                                } else {
                                    iPresenter.uploadtopicPictureRequest(fileMap, uploadUrl, "uploadImage");
                                }
                            }
                        });
                    } catch (Exception e) {
                        LogUtil.e("" + e.getMessage());
                        showToast("选择图片不存在或显示错误");
                    }
                }
            } else {
                showToast("选择图片不存在或显示错误");
            }
        } else if (resultCode == RESULT_OK && requestCode == 1011) {
            LogUtil.i("REQUEST_CODE_SELECT_CROP_IMG");
            final List<String> selectedImagesList = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (selectedImagesList != null && selectedImagesList.size() > 0) {
                if (data != null) {

                    try {
                        File file = new File(selectedImagesList.get(0));
                        // The crop always writes to the same "cropped" file in the cache
                        // directory, overwriting any earlier crop.
                        Uri uri = Uri.fromFile(new File(getCacheDir(), "cropped"));
                        Crop crop = Crop.of(Uri.fromFile(file), uri).asSquare();
                        crop.getIntent(this).putExtra("UPLOAD_IMAGE_URL", data.getStringExtra("UPLOAD_IMAGE_URL"));
                        // asSquare forces a 1:1 crop; the result comes back here under
                        // Crop.REQUEST_CROP and is uploaded by the branch above.
                        crop.start(this);
                    } catch (Exception e) {
                        LogUtil.e("" + e.getMessage());
                        showToast("选择图片不存在或显示错误");
                    }
                }
            } else {
                showToast("选择图片不存在或显示错误");
            }

        }
        // A separate if chain for contact results; its codes 1701 and 1702 differ from those
        // above, so at most one branch of either chain runs.
        if (resultCode == RESULT_OK && requestCode == 1701) {
            if (data.getSerializableExtra("contact") != null) {
                // Unchecked cast: the extra must be a serialized List of ContactToOrder, or a
                // ClassCastException ends this method.
                List<ContactToOrder> contacts = (List<ContactToOrder>) data.getSerializableExtra("contact");
                analyseContact(contacts, 1701);
            }
        } else if (resultCode == RESULT_OK && requestCode == 1702) {
            if (data.getSerializableExtra("contact") != null) {
                List<ContactToOrder> contacts = (List<ContactToOrder>) data.getSerializableExtra("contact");
                analyseContact(contacts, 1702);
            }
        }

        // 处理扫二维码
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode,
                data);
        if (scanResult != null) {
            // 处理扫描结果
            if (scanResult.getContents() == null) {
                // A cancelled or empty scan is sent as "" rather than null, so the page always
                // receives a string.
                SCANNING_RESULT = "";
            } else {
                // 扫描成功后的一串结果信息
                SCANNING_RESULT = scanResult.getContents();
            }
            javaScriptUtils.sendQrCodeMessageNew(SCANNING_RESULT);
        }
        // Called last, so fragments and the superclass still get every result after this class has
        // handled it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Code 1701 sends the picked contacts to the page only when the list is non-empty; code 1702
     * hands the list to the presenter even when it is empty. Any other code does nothing.
     */
    private void analyseContact(List<ContactToOrder> contacts, int requestCode) {
        switch (requestCode) {
            case 1701:
                if (contacts.size() > 0) {
                    javaScriptUtils.pickContact(contacts);
                }
                break;
            case 1702:
                iPresenter.uploadContact(contacts);
                break;
        }
    }

    /**
     * 上传的照片压缩
     *
     * @param srcPath
     * @return
     * @throws Exception
     */
    private String ScaleImgPath(String srcPath) throws Exception {
        // Compresses srcPath into OUTPUT_DIRECTORY + directory + "/" and returns the new path;
        // failures are thrown to the caller's catch, which shows the error toast.
        return MyUniversalImageLoaderUtil.file2Compress(srcPath, OUTPUT_DIRECTORY + directory + "/");
    }
}
