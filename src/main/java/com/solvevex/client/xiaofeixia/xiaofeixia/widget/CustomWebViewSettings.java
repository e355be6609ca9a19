/*
 * Configures a WebView for hybrid pages and manages a no-network overlay around it. Call
 * webViewSettings after construction: it applies the WebSettings, installs MyClient, and adds a
 * long-press handler that offers to save http images through SaveImgPopWin. MyClient shows a
 * progress dialog while a page loads and injects the bridge configuration and init call when each
 * page finishes. When its connection check fails, it attaches the inflated no-network view to the
 * webview group. That view's reload button is handled by onClick here, and it communicates with
 * MyClient through the isPressedReload flag in Spf.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.Device;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.log.LogUtil;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.Spf;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.SpfKey;

import java.lang.ref.WeakReference;

public class CustomWebViewSettings implements View.OnClickListener {

    private WebSettings settings;
    private LinearLayout webViewGroup;
    private View viewNoNet;
    private Context mContext;
    private MyClient myClient;
    private WebView mWebView;
    private SaveImgPopWin saveImgPopWin;
    private LinearLayout postDetail;
    public static String xfxloghtmlinfo;
    /**
     * viewNoNet is inflated with linearLayout only for layout params and is not attached. MyClient
     * attaches it when the network check fails.
     */
    public CustomWebViewSettings(Context context, LinearLayout linearLayout){
        this.mContext = context;
        this.webViewGroup = linearLayout;
        viewNoNet = LayoutInflater.from(mContext).inflate(R.layout.dialog_no_network, linearLayout, false);
        View reload = viewNoNet.findViewById(R.id.btn_network_reload);
        reload.setOnClickListener(this);
    }

    /**
     * 发帖详情
     * @param context
     * @param linearLayout1
     * @param linearLayout2
     */
    public CustomWebViewSettings(Context context, LinearLayout linearLayout1,LinearLayout linearLayout2){
        // linearLayout1 is the post detail layout, which onClick makes visible again after a
        // reload.
        this.mContext = context;
        this.postDetail = linearLayout1;
        this.webViewGroup = linearLayout2;
        viewNoNet = LayoutInflater.from(mContext).inflate(R.layout.dialog_no_network, linearLayout2, false);
        View reload = viewNoNet.findViewById(R.id.btn_network_reload);
        reload.setOnClickListener(this);
    }

    public View getViewNoNet(){
        return viewNoNet;
    }

    public void setViewNoNet(View viewNoNet){
        this.viewNoNet = viewNoNet;
    }

    /**
     * Must be called before the reload button is pressed, because onClick uses the mWebView and
     * myClient assigned here.
     */
    public void webViewSettings(WebView webView){
        settings = webView.getSettings();
        mWebView = webView;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //适配https
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 允许第三方cookie
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);

        settings.setLoadWithOverviewMode(false);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");

        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // LOAD_CACHE_ELSE_NETWORK serves cached content even when it has expired, and goes to the
        // network only when nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setDefaultFontSize(16);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setLoadsImagesAutomatically(true);
        settings.setBlockNetworkImage(false);
        settings.setBlockNetworkLoads(false);

        settings.setSupportZoom(true); // 设置是否支持变焦
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        // Later calls win, so this true replaces the false set for overview mode above.
        settings.setLoadWithOverviewMode(true);

        // File access itself is enabled above, but pages loaded from file URLs may not read other
        // files or content from other origins.
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        webView.setHorizontalScrollBarEnabled(false); //不显示水平滚动条
        webView.setVerticalScrollBarEnabled(false); //不显示垂直滚动条
        webView.requestFocus();
        // The three-argument client gets no post detail reference, so showNoNetWork does not hide
        // post detail for this WebView.
        myClient = new MyClient(mContext, webViewGroup, viewNoNet);
        webView.setWebViewClient(myClient);

        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView webView1 = (WebView) v;
                // The hit test describes what lay under the touch; for image types its extra holds
                // the image URL.
                final WebView.HitTestResult htr = webView1.getHitTestResult();//获取所点击的内容
                if (htr == null) return false;

                final int type = htr.getType();
                LogUtil.d ("长按了webview type is " + type + " 图片url是 " + htr.getExtra());



                if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        // Only sources starting with "http" get the save popup; data: or file
                        // sources are ignored.
                        if (htr.getExtra().startsWith("http")) {
                            openSaveImgPopWin(webView, htr.getExtra());
                        }
                }
                // Returning false leaves the long press unconsumed, so the WebView's default
                // handling still runs.
                return false;
            }
        });
    }

    private void openSaveImgPopWin(WebView webView, String imgUrl) {
        saveImgPopWin = new SaveImgPopWin(mContext,imgUrl);
        saveImgPopWin.showAtLocation(webView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public class MyCustomWebChrome extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

        }
    }






    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_network_reload) {
            // Sets a flag so that onPageFinished returns to startUrl if the reloaded page lands at
            // a different URL.
            Spf.put(SpfKey.isPressedReload,true);
            // With no current URL, reload would have nothing to reload, so the first URL that
            // MyClient saw is loaded instead.
            if(mWebView.getUrl()==null){
                LogUtil.d("WebView---press reload---url is blank");
                String startUrl = myClient.getStartUrl();
                mWebView.loadUrl(startUrl);
            }else{
                mWebView.reload();
            }
            // The overlay is removed right away, and showNoNetWork adds it back if the next
            // finished load is still offline.
            webViewGroup.removeView(viewNoNet);
            if (postDetail!=null){
                postDetail.setVisibility(View.VISIBLE);
            }
        }
    }
    public static class MyClient extends WebViewClient {

        /**
         * The flag is cleared on the first onPageStarted, so startUrl keeps the first URL this
         * client saw and later navigations don't replace it.
         */
        private boolean isFirstFinished = true;
        private String startUrl;
        /**
         * True from onPageStarted until the end of onPageFinished; showNoNetWork adds the overlay
         * only while it is set.
         */
        private boolean isWebViewReload;
        /**
         * Weak references keep this client from holding the context and views alive.
         */
        private WeakReference<Context> mContext;
        private WeakReference<View> mViewNoNet;
        private WeakReference<LinearLayout> mWebViewGroup;
        private WeakReference<LinearLayout> mPostDetail;
        /**
         * The last value from NetWorkUtil.getAPNType, stored by showNoNetWork.
         */
        public int netMobile;
        private CustomProgressDialog progressDialog;

        public MyClient(Context context, LinearLayout linearLayout, View view){
            mContext = new WeakReference<>(context);
            mViewNoNet = new WeakReference<>(view);
            mWebViewGroup = new WeakReference<>(linearLayout);
        }

        public MyClient(Context context, LinearLayout linearLayout, View view, LinearLayout postDetail){
            mContext = new WeakReference<>(context);
            mViewNoNet = new WeakReference<>(view);
            mWebViewGroup = new WeakReference<>(linearLayout);
            mPostDetail = new WeakReference<>(postDetail);
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // startPdialog creates a dialog only when none exists, so redirects that start several
            // pages don't stack dialogs.
            startPdialog();
            LogUtil.d("WebView onPageStarted url is = "+url);
            isWebViewReload = true;
            if(isFirstFinished){
                startUrl = url;
                isFirstFinished = false;
            }
        }

        public String getStartUrl(){
            return startUrl;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (mContext != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Defines the bridge configuration only if the page has not already set it.
                    // evaluateJavascript is used from KitKat on, and older versions use a
                    // javascript: URL.
                    view.evaluateJavascript("window.xfxBridgeConf = window.xfxBridgeConf || {platform:'Android', capabilities:['sendInvitation','scanQRCode','uploadFile','uploadImage','openNewWebview','reset','notifyCarOwner','startIM','notifyLogout','getAppInfo','setReturnFlag','resetReturnKey','pickContact']}", null);

                }else {
                    view.loadUrl("javascript:window.xfxBridgeConf = window.xfxBridgeConf || {platform:'Android', capabilities:['sendInvitation','scanQRCode','uploadFile','uploadImage','openNewWebview','reset','notifyCarOwner','startIM','notifyLogout','getAppInfo','setReturnFlag','resetReturnKey','pickContact']}");

                }
                // The device info from Device.getPhoneInfoNew is concatenated directly into the
                // script text passed to the page's init.
                view.loadUrl("javascript:xfxBridge.init('Android',"+Device.getPhoneInfoNew()+")");
                LogUtil.d("javascript:xfxBridge.init('Android',"+Device.getPhoneInfoNew()+")");
               CookieSyncManager.createInstance( mContext.get() ).sync();
                CookieManager.getInstance().setAcceptCookie(true);
                LogUtil.d("WebView,onPageFinished url is = "+url);
                LogUtil.d("WebView,onPageFinished startUrl is = "+startUrl+"      testPressedReload is "+ Spf.getAsBoolean(SpfKey.isPressedReload, false));
                stopPdialog();
                // Runs while isWebViewReload is still true, before it is reset below.
                showNoNetWork();
                // Example: the start URL is A, the user presses reload, and the page finishes at
                // B. Loading stops, A is loaded, and the flag is cleared, so the next finish at A
                // does nothing extra.
                if(!startUrl.equals(url) && Spf.getAsBoolean(SpfKey.isPressedReload, false)){
                    view.stopLoading();
                    view.loadUrl(startUrl);
                    Log.d("WebView","onPageFinished url 不同 "+url);
                    Spf.put(SpfKey.isPressedReload, false);
                }
                isWebViewReload = false;
            }
        }

        public void showNoNetWork(){
            netMobile = NetWorkUtil.getAPNType(mContext.get());
            // The overlay is shown only when offline. If it is already attached, it is removed and
            // added again, which places it last in the group.
            if(!isNetConnect(netMobile)){
                if(isWebViewReload) {
                    Log.d("WebView---", "无网");
                    if (mViewNoNet.get() != null && mWebViewGroup.get() != null) {
                        if (mViewNoNet.get().getParent() == null) {
                            Log.d("WebView---", "parent空 ");
                            if (mPostDetail != null && mPostDetail.get() != null) {
                                mPostDetail.get().setVisibility(View.GONE);
                            }
                            mWebViewGroup.get().addView(mViewNoNet.get());
                        } else {
                            Log.d("WebView---", "parent非空 ");
                            if (mPostDetail != null && mPostDetail.get() != null) {
                                mPostDetail.get().setVisibility(View.GONE);
                            }
                            mWebViewGroup.get().removeView(mViewNoNet.get());
                            mWebViewGroup.get().addView(mViewNoNet.get());
                        }
                    }
                }
            }
        }



        /**
         * Calls the page's appHook only if the page defines it.
         */
        public static void appHook( WebView webView ){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript("window.appHook && appHook()",null);
            }else{
                webView.loadUrl("javascript:window.appHook && appHook()");
            }
        }

        /**
         * 电话拨号html链接
         * @param view
         * @param url
         * @return
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if(url.startsWith("tel:")){
                // tel: links open the dialer with the number. Returning true stops the WebView
                // from loading them.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + url.substring(4)));
                if (mContext != null) {
                    mContext.get().startActivity(intent);
                }
                return true;
            }else if (url.startsWith("weixin://wap/pay?")) {//微信支付
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);

                intent.setData(Uri.parse(url));
                if (mContext != null) {
                    try {
                        mContext.get().startActivity(intent);
                    }catch (Exception e){
                        // startActivity throws when no app handles the intent. The alert is then
                        // deferred through view.post.
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                new AlertDialog.Builder(mContext.get())
                                        .setMessage("未检测到微信客户端，请安装后重试。")
                                        .setPositiveButton("知道了", null)
                                        .show();
                            }
                        });
                    }
                }
                return true;
            }
            // Any other URL returns false, so the WebView loads it itself.
            return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Replaces the page body with blank space after a load error.
            view.loadUrl("javascript:document.body.innerHTML=\"  \"");
            Log.d("WebView","onReceivedError  failingurl is = "+failingUrl);
        }

        private void startPdialog(){
            if(progressDialog == null && mContext!=null){
                progressDialog = new CustomProgressDialog(mContext.get());
                progressDialog.setCanceledOnTouchOutside(false);
                // Exceptions from show are ignored, and the reference is kept.
                try {
                    progressDialog.show();
                }catch (Exception e){

                }
            }
        }
        private void stopPdialog(){
            if(progressDialog!=null){
                try {
                    progressDialog.dismiss();
                }catch (Exception e){

                }
                // Cleared even if dismiss threw, so the next onPageStarted can create a fresh
                // dialog.
                progressDialog = null;
            }
        }
        /**
         * Only the codes 1, 2 and 3 count as connected; any other value, including 0, is treated
         * as offline.
         */
        public boolean isNetConnect(int net) {
            if(net ==1){
                return true;
            }else if(net == 2){
                return true;
            }else if(net == 3){
                return true;
            }
            return false;

        }
    }
}
