/*
 * Bridge object that pages reach through the WebView's JavaScript interface. Each command JSON is
 * moved to the UI thread and parsed. It is then dispatched by name to a function class, to an
 * activity started for a result, to a share popup, or to WebViewJSBridge when the command is
 * unknown or malformed. Answers reach the page through respond and load, which run
 * window.xfxBridge.respond in the WebView on the UI thread. Commands that wait on another activity
 * (photo upload, QR scan, contacts) are answered later through the public methods here. The static
 * share window is shared with WXEntryActivity.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.utils.js;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.activity.BaseActivity;
import com.solvevex.client.xiaofeixia.xiaofeixia.activity.ContactActivity;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.ContactToOrder;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.PopRvShareEntity;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.ShowActionsMenuData;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.UploadImageDTO;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.Click;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.Device;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.MySaveImgFromWebview;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.MyUniversalImageLoaderUtil;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.log.LogUtil;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.Spf;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.SpfKey;
import com.solvevex.client.xiaofeixia.xiaofeixia.webviewjsbridge.WebViewJSBridge;
import com.solvevex.client.xiaofeixia.xiaofeixia.webviewjsbridge.paramsfunction.MakeCommentFunction;
import com.solvevex.client.xiaofeixia.xiaofeixia.webviewjsbridge.paramsfunction.OpenNewWebviewFunction;
import com.solvevex.client.xiaofeixia.xiaofeixia.webviewjsbridge.paramsfunction.SaveAccountFunction;
import com.solvevex.client.xiaofeixia.xiaofeixia.webviewjsbridge.paramsfunction.ShowActionsMenuFunction;
import com.solvevex.client.xiaofeixia.xiaofeixia.webviewjsbridge.paramsfunction.UpLoadImageFunction;
import com.solvevex.client.xiaofeixia.xiaofeixia.widget.PopRvShareWin;
import com.solvevex.client.xiaofeixia.xiaofeixia.widget.QrShareWindow;
import com.solvevex.client.xiaofeixia.xiaofeixia.widget.XfxShareWindow;
import com.solvevex.client.xiaofeixia.xiaofeixia.wxapi.ShareType;
import com.solvevex.client.xiaofeixia.xiaofeixia.wxapi.WXEntryActivity;

import java.util.List;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import org.json.JSONException;
import org.json.JSONObject;

import static android.content.Context.CLIPBOARD_SERVICE;

/**
 * H5与android的桥，注册为 "xfxForAndroid"：页面调用 sendCommand({"command":..., "params":{...}})，
 * 结果以 window.xfxBridge.respond / sendEvent 回给页面。
 */
public class JavaScriptUtils {
    /**
     * WXEntryActivity closes it when WeChat answers a share.
     */
    public static XfxShareWindow xfxShareWindow;

    private BaseActivity activity;
    private WebView webView;
    /**
     * Handed to OpenNewWebviewFunction when a page asks for a new WebView.
     */
    private String activityType;
    /**
     * Receives the commands this class does not handle itself.
     */
    private WebViewJSBridge bridge;

    public JavaScriptUtils(BaseActivity activity, WebView webView, String activityType) {
        this.activity = activity;
        this.webView = webView;
        this.activityType = activityType;
        this.bridge = new WebViewJSBridge(activity, webView);
    }

    /**
     * Called by the page on the WebView's JavaBridge thread, so the command runs on the UI thread.
     */
    @JavascriptInterface
    public void sendCommand(final String json) {
        LogUtil.d("sendCommand----" + json);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                runCommand(json);
            }
        });
    }

    private void runCommand(String json) {
        String command;
        JSONObject params;
        try {
            JSONObject j = new JSONObject(json);
            // getString throws when "command" is missing or null, which sends the raw JSON to the
            // bridge in the catch. optJSONObject gives null when "params" is absent or not an
            // object, so each case that reads params checks for null or replaces it.
            command = j.getString("command");
            params = j.optJSONObject("params");
        } catch (JSONException e) {
            // WebViewJSBridge logs malformed commands and those without "command".
            bridge.sendCommand(json);
            return;
        }
        switch (command) {
            case "saveAccount":
                // The function classes get the whole command JSON rather than params and parse it
                // themselves.
                new SaveAccountFunction(activity).run(json);
                break;
            case "openNewWebview":
                new OpenNewWebviewFunction(activity, activityType).run(json);
                break;
            case "makeComment":
                new MakeCommentFunction(activity).run(json);
                break;
            case "uploadImage":
            case "uploadFile":
                // Both upload commands share one handler. This object is passed in so the function
                // can reach its public methods, such as openPhotoPickerActivity.
                new UpLoadImageFunction(activity, this).run(json);
                break;
            case "scanQRCode":
                // The scan result comes back through the activity; sendQrCodeMessageNew answers
                // "scanQRCode".
                new IntentIntegrator(activity).initiateScan();
                break;
            case "pickContact":
                // With an openMode, the app's own contact list opens with request code 1701 and
                // the mode as an extra. Without one, the system contact picker opens with code
                // 1000. Results arrive under those codes in the activity's result handling.
                if (params != null && params.has("openMode")) {
                    Intent intent = new Intent(activity, ContactActivity.class);
                    intent.putExtra("openMode", params.optString("openMode"));
                    activity.startActivityForResult(intent, 1701);
                } else {
                    activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                            ContactsContract.Contacts.CONTENT_URI), 1000);
                }
                break;
            case "importContacts":
                // Request code 1702 keeps this result apart from the two pickContact cases.
                activity.startActivityForResult(new Intent(activity, ContactActivity.class), 1702);
                break;
            case "showActionsMenu":
                showActionsMenu(json);
                break;
            case "sendInvitation":
                // Both share commands open the same window; only the ShareType passed differs.
                showXfxShareWindow(params, ShareType.INVITATION);
                break;
            case "notifyCarOwner":
                showXfxShareWindow(params, ShareType.NOTIFY_CAR_OWNER);
                break;
            case "notifyLogout":
                activity.logOut();
                break;
            case "getAppInfo":
                // getPhoneInfoNew returns JSON text. toJsonValue turns it back into an object, so
                // the page receives an object rather than a quoted string.
                respond("getAppInfo", toJsonValue(Device.getPhoneInfoNew()));
                break;
            case "deletePost":
                // Only activities that implement MyJsDeletePostInterface act on this; elsewhere
                // the command is dropped without an answer.
                if (activity instanceof MyJsDeletePostInterface) {
                    ((MyJsDeletePostInterface) activity).deletePost(activity);
                }
                break;
            default:
                // Answers the page with noImpl.
                bridge.sendCommand(json);
                break;
        }
    }

    /**
     * 打开图片选择，选好后由 BaseActivity.onActivityResult 裁剪/上传（1011 裁剪，1010 不裁剪）
     */
    public void openPhotoPickerActivity(UploadImageDTO uploadImageDTO) {
        PhotoPickerIntent intent = new PhotoPickerIntent(activity);
        // One photo only, with the camera offered. The upload URL travels with the intent, and the
        // request code tells the result handler whether to crop.
        intent.setPhotoCount(1);
        intent.setShowCamera(true);
        intent.putExtra("UPLOAD_IMAGE_URL", uploadImageDTO.getUploadUrl());
        activity.startActivityForResult(intent, uploadImageDTO.isCrops() ? 1011 : 1010);
    }

    public void setBridgeCommandAndResponse(String command, String response) throws JSONException {
        // The response is passed on as a plain string, so the page gets text even when it holds
        // JSON.
        respond(command, response);
    }

    /**
     * Answers the upload command (uploadImage / uploadFile) with the server's reply.
     */
    public void uploadSuccess(String response, String command, String openMode) {
        LogUtil.d("uploadSuccess openMode is " + openMode);
        // Unlike setBridgeCommandAndResponse, a JSON object reply reaches the page as an object.
        respond(command, toJsonValue(response));
    }

    /**
     * data is {"key": command, "value": response}.
     */
    public void webUploadSuccess(String data) {
        try {
            JSONObject j = new JSONObject(data);
            // getString coerces the value to text, so a nested object is sent as its JSON string.
            // A missing key is logged and the page gets no answer.
            setBridgeCommandAndResponse(j.getString("key"), j.getString("value"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void sendQrCodeMessageNew(String result) {
        respond("scanQRCode", result);
    }

    public void pickContact(List<ContactToOrder> contacts) {
        // Gson writes the list as a JSON array. respond adds it as a string, so the page receives
        // the array's text.
        respond("pickContact", new Gson().toJson(contacts));
    }

    public void noticeCustomerService() {
        // An event rather than a response, so it carries no command name.
        load("javascript:window.xfxBridge.sendEvent({name: \"customerService\", data: 1})");
    }

    /**
     * 登录后把账号告诉页面
     */
    public void setjsRequestAccount() throws JSONException {
        JSONObject account = new JSONObject();
        // Each missing value is sent as an empty string rather than left out.
        account.put("agentId", Spf.getAsString(SpfKey.agentId, ""));
        account.put("account", Spf.getAsString(SpfKey.account, ""));
        account.put("token", Spf.getAsString(SpfKey.token, ""));
        respond("requestAccount", account);
    }

    /**
     * Wraps command and response into one object and runs window.xfxBridge.respond with that
     * object's JSON text written straight into the call, where the page reads it as an object
     * literal.
     */
    private void respond(String command, Object response) {
        JSONObject answer = new JSONObject();
        try {
            answer.put("command", command);
            answer.put("response", response);
        } catch (JSONException e) {
            e.printStackTrace();
            // If building the answer fails, the page gets no call.
            return;
        }
        load("javascript:window.xfxBridge.respond(" + answer + ")");
    }

    private void load(final String js) {
        // The WebView must be driven from the UI thread. runOnUiThread runs at once when already
        // there, as on the sendCommand path, and posts otherwise.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(js);
            }
        });
    }

    /**
     * A JSON object reaches the page as an object, anything else as a string.
     */
    private static Object toJsonValue(String s) {
        // Catching every exception also covers null input and JSON that is not an object, such as
        // an array. Those come back unchanged as the raw value.
        try {
            return new JSONObject(s);
        } catch (Exception e) {
            return s;
        }
    }

    private void showActionsMenu(String json) {
        final ShowActionsMenuFunction function = new ShowActionsMenuFunction(activity);
        // run parses the JSON and fills the data, the row list and the image URL read below. An
        // empty ShowActionsMenuData stands in when it yields none, so the click handler never
        // dereferences null.
        function.run(json);
        final ShowActionsMenuData data = function.getData() != null ? function.getData() : new ShowActionsMenuData();
        PopRvShareWin popRvShareWin = new PopRvShareWin(activity);
        popRvShareWin.setmClick(new Click() {
            @Override
            public void onClick(int position) {
                // The position indexes the same list handed to the window below, so the label
                // belongs to the row tapped. Labels not listed here do nothing.
                switch (function.getList().get(position).getLabel()) {
                    case "wx":
                        shareWeixin(data.getUrl(), data.getWxSessionTitle(), data.getWxSessionContent(),
                                data.getThumbUrl(), SendMessageToWX.Req.WXSceneSession);
                        break;
                    case "pyq":
                        shareWeixin(data.getUrl(), data.getWxTimelineTitle(), data.getWxSessionContent(),
                                data.getThumbUrl(), SendMessageToWX.Req.WXSceneTimeline);
                        break;
                    case "llqdk":
                        // ACTION_VIEW with the page's URL hands it to whatever app handles that
                        // URL.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getUrl())));
                        break;
                    case "fzlj":
                        copyLink(data.getUrl());
                        break;
                    case "dxghy":
                        sendSms(data.getTitle(), data.getUrl());
                        break;
                    case "ewmyq":
                        showQr(data.getUrl(), data.getTitle());
                        break;
                    case "bcdxc":
                        // Saves the image at the function's own image URL, not the shared page
                        // URL.
                        new MySaveImgFromWebview(activity, function.getImgUrl()).execute();
                        break;
                }
            }
        });
        popRvShareWin.setmList(function.getList());
        popRvShareWin.showAtLocation(webView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * params: url, title, content, thumbUrl
     */
    private void showXfxShareWindow(JSONObject params, ShareType type) {
        // A null params becomes an empty object, so every optString below yields "" instead of
        // failing.
        final JSONObject p = params != null ? params : new JSONObject();
        xfxShareWindow = new XfxShareWindow(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = p.optString("url"), title = p.optString("title"), content = p.optString("content");
                int id = v.getId();
                // The WeChat rows stay open until WXEntryActivity gets WeChat's answer.
                if (id == R.id.xfx_winxin_share_image) {
                    // optString with a null default gives null for a missing thumbUrl, which makes
                    // shareWeixin use the bundled image.
                    shareWeixin(url, title, content, p.optString("thumbUrl", null), SendMessageToWX.Req.WXSceneSession);
                    return;
                } else if (id == R.id.xfx_pyq_share_image) {
                    shareWeixin(url, title, content, p.optString("thumbUrl", null), SendMessageToWX.Req.WXSceneTimeline);
                    return;
                } else if (id == R.id.xfx_sms_share_image) {
                    // The SMS prefers content and falls back to title when content is empty.
                    sendSms(content.length() > 0 ? content : title, url);
                } else if (id == R.id.xfx_copylike) {
                    copyLink(url);
                } else if (id == R.id.xfx_qr) {
                    showQr(url, title);
                }
                // Reached for the SMS, copy and QR rows, and for any other view id; only the two
                // WeChat rows return before it.
                xfxShareWindow.dismiss();
            }
        }, type);
        // The window is kept in the static field before it is shown, so WXEntryActivity can close
        // it after a WeChat share.
        xfxShareWindow.showAtLocation(webView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * The thumbnail is fetched from the network, so the request is built off the UI thread.
     */
    private void shareWeixin(final String url, final String title, final String description,
                             final String thumbUrl, final int scene) {
        // A fresh API object is created and registered with the app id on every share.
        final IWXAPI api = WXAPIFactory.createWXAPI(activity, WXEntryActivity.APP_ID, true);
        api.registerApp(WXEntryActivity.APP_ID);
        new Thread(new Runnable() {
            @Override
            public void run() {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = url;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = title;
                msg.description = description;
                // initBitmap loads on this background thread and returns null on failure, as does
                // an empty or null thumbUrl. Either way the bundled share image is used.
                Bitmap thumb = thumbUrl != null && thumbUrl.length() > 0
                        ? MyUniversalImageLoaderUtil.initBitmap(thumbUrl) : null;
                if (thumb == null) {
                    thumb = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.img_share);
                }
                msg.setThumbImage(thumb);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds gives each request its own transaction string.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                req.scene = scene;
                // sendReq's boolean is only logged; the outcome is not reported to the page.
                LogUtil.d("share to weixin " + api.sendReq(req));
            }
        }).start();
    }

    private void copyLink(String url) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(CLIPBOARD_SERVICE);
        // The clip's label is "url" and its text is the link itself.
        cm.setPrimaryClip(ClipData.newPlainText("url", url));
        Toast.makeText(activity, "链接已复制", Toast.LENGTH_SHORT).show();
    }

    private void sendSms(String text, String url) {
        // "smsto:" with no number opens the SMS app and lets the user pick a recipient.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        // Text and link are joined by a space. For example, text "Join" and link "u" give "Join
        // u". A null text leaves just the link, while an empty text still adds the leading space.
        intent.putExtra("sms_body", (text != null ? text + " " : "") + url);
        activity.startActivity(intent);
    }

    private void showQr(String url, String title) {
        // Shown centred over the WebView, unlike the share menus, which sit at the bottom.
        new QrShareWindow(activity, url, title).showAtLocation(webView, Gravity.CENTER, 0, 0);
    }
}
