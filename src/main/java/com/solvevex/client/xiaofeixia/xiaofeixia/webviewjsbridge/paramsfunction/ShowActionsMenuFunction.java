/*
 * Parses a share-menu command into state that callers read back through the getters: a list of
 * menu entries, a ShowActionsMenuData and an image URL. Each recognised code in params.actions
 * becomes a PopRvShareEntity with an icon, a display text and the same code as its label. Unknown
 * codes are skipped. The list is created once in the constructor and appended to by every run, so
 * calling run twice on one instance adds the entries again. data and imgUrl are replaced only when
 * their keys are present, so run must be called before the getters and earlier values persist
 * otherwise. This class does not extend BaseFunction, and run catches JSONException itself instead
 * of declaring it.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.webviewjsbridge.paramsfunction;

import android.content.Context;

import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.PopRvShareEntity;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.ShowActionsMenuData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支持分享
 */
public class ShowActionsMenuFunction{
    private Context context;
    private ShowActionsMenuData data;
    /**
     * Menu entries in the order of the actions array; never reset after construction.
     */
    private List<PopRvShareEntity> list;
    private String imgUrl;
    public ShowActionsMenuFunction(Context context) {
        this.context = context;
        this.list = new ArrayList<>();
    }

    public void run(String json) {
        try {
            JSONObject j = new JSONObject(json);
            if (j.has("params")) {
                JSONObject params = j.getJSONObject("params");
                if (params.has("actions")){
                   JSONArray  mArray = params.getJSONArray("actions");
                     // An empty actions array adds nothing and leaves the list as it was.
                     int size = mArray.length();
                    for (int i = 0;i<size;i++){
                        // Each element is matched through toString, so a number such as 1 becomes
                        // "1" and matches no case. Matching is case-sensitive, so "WX" is skipped.
                        switch (mArray.get(i).toString()){
                            // Entries follow the array order, so ["pyq","wx"] adds the pyq entry
                            // first, then the wx entry.
                            case "wx":
                                PopRvShareEntity wx = new PopRvShareEntity();
                                wx.setImgResourse(R.mipmap.shareweixin);
                                wx.setText("微信给好友");
                                wx.setLabel("wx");
                                list.add(wx);
                                break;
                            case "pyq":
                                PopRvShareEntity pyq = new PopRvShareEntity();
                                pyq.setImgResourse(R.mipmap.sharepengyouquan);
                                pyq.setText("分享到朋友圈");
                                pyq.setLabel("pyq");
                                list.add(pyq);
                                break;
                            case "llqdk":
                                PopRvShareEntity llqdk = new PopRvShareEntity();
                                llqdk.setImgResourse(R.mipmap.shareopen);
                                llqdk.setText("浏览器打开");
                                llqdk.setLabel("llqdk");
                                list.add(llqdk);
                                break;
                            case "fzlj":
                                PopRvShareEntity fzlj = new PopRvShareEntity();
                                fzlj.setImgResourse(R.mipmap.sharelink);
                                fzlj.setText("复制链接");
                                fzlj.setLabel("fzlj");
                                list.add(fzlj);
                                break;
                            // Duplicates are not filtered, so ["wx","wx"] adds two wx entries.
                            case "dxghy":
                                PopRvShareEntity dxghy = new PopRvShareEntity();
                                dxghy.setImgResourse(R.mipmap.sms);
                                dxghy.setText("短信给好友");
                                dxghy.setLabel("dxghy");
                                list.add(dxghy);
                                break;
                            case "ewmyq":
                                PopRvShareEntity ewmyq = new PopRvShareEntity();
                                ewmyq.setImgResourse(R.mipmap.qr);
                                ewmyq.setText("二维码分享");
                                ewmyq.setLabel("ewmyq");
                                list.add(ewmyq);
                                break;
                            case "bcdxc":
                                PopRvShareEntity bcdxc = new PopRvShareEntity();
                                bcdxc.setImgResourse(R.mipmap.share_xiangce);
                                bcdxc.setText("保存到相册");
                                bcdxc.setLabel("bcdxc");
                                list.add(bcdxc);
                                break;
                        }
                    }
            }
                // data字段：url、wxSessionTitle、wxSessionContent、wxTimelineTitle、thumbUrl、title
                if(params.has("data")){
                   // A new ShowActionsMenuData is built for each run that has data; its fields
                   // that are absent stay unset.
                   JSONObject mObject = params.getJSONObject("data");
                    data = new ShowActionsMenuData();
                    if (mObject.has("url")){
                        data.setUrl(mObject.getString("url"));
                    }
                    if (mObject.has("wxSessionTitle")){
                        data.setWxSessionTitle(mObject.getString("wxSessionTitle"));
                    }
                    if (mObject.has("wxSessionContent")){
                        data.setWxSessionContent(mObject.getString("wxSessionContent"));
                    }
                    if (mObject.has("wxTimelineTitle")){
                        data.setWxTimelineTitle(mObject.getString("wxTimelineTitle"));
                    }
                    if (mObject.has("thumbUrl")){
                        data.setThumbUrl(mObject.getString("thumbUrl"));
                    }
                    if (mObject.has("title")){
                        data.setTitle(mObject.getString("title"));
                    }
                }
                // Stored as imgUrl and separate from data.url, which comes from the nested data
                // object.
                if (params.has("url")) {
                    imgUrl = params.getString("url");
                }
            }
        } catch (JSONException e) {
            // An error partway through actions leaves the entries added before it in the list, and
            // data and imgUrl unchanged.
            e.printStackTrace();
        }
    }

    /**
     * Null until a run has supplied a data object.
     */
    public ShowActionsMenuData getData() {
        return data;
    }
    public List<PopRvShareEntity> getList() {
        // Returns the field itself, not a copy, so changes made by the caller alter this
        // instance's list.
        return list;
    }

    public String getImgUrl() {
        // Null until a run has supplied params.url.
        return imgUrl;
    }
}
