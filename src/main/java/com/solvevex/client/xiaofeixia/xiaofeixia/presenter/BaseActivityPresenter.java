/*
 * Sends picked contacts and pictures to the server through request objects and turns the replies
 * into view callbacks and toasts. Contact picking runs in two steps. First, getContactPhone reads
 * the chosen contact from a picker result Intent and collects its numbers. It then either asks the
 * user to pick one number or passes the only number to uploadContact(String, String), which wraps
 * phone and name into a JSON string for the view. The contact field carries the display name from
 * the lookup into the dialog callback.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.presenter;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.okhttp.Request;
import com.solvevex.client.xiaofeixia.xiaofeixia.activity.BaseActivity;
import com.solvevex.client.xiaofeixia.xiaofeixia.api.callback.StringResultCallback;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.ContactToOrder;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.ImportCustomerEntity;
import com.solvevex.client.xiaofeixia.xiaofeixia.request.UploadPicForAndroid;
import com.solvevex.client.xiaofeixia.xiaofeixia.request.noagent.ImportCustomerRequest;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.log.LogUtil;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.Spf;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivityPresenter implements BaseActivityContract.IPresenter {
    private BaseActivityContract.IView iView;
    private BaseActivity mContext;
    /**
     * Holds the display name of the contact last read in getContactPhone. It is a field so that
     * the dialog's click listener can still pass it to uploadContact after getContactPhone has
     * returned.
     */
    private String contact;

    public BaseActivityPresenter(BaseActivityContract.IView iView, BaseActivity mContext) {
        this.iView = iView;
        this.mContext = mContext;
    }

    @Override
    public void uploadContact(List<ContactToOrder> list) {
        iView.showLoading();
        LogUtil.d("-baseActivity-----" + list);
        new ImportCustomerRequest(list, new StringResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(mContext, "上传客户失败" + e, Toast.LENGTH_SHORT).show();
                iView.dismissLoading();
            }

            @Override
            public void onResult(String response) {
                iView.dismissLoading();
                // The view is told of success as soon as any reply arrives, before the body is
                // parsed. A reply whose code is not 10000 still reaches webUploadSuccess.
                iView.webUploadSuccess("importContacts", "sendSuccess");
                StringBuilder stringBuilder = new StringBuilder();
                LogUtil.d("-baseActivity-----response" + response);
                Gson gson = new Gson();
                ImportCustomerEntity entity = gson.fromJson(response, ImportCustomerEntity.class);
                // Only code 10000 produces the count summary, and each nonzero count adds one
                // part. For example, 3 successes, 0 repeats and 1 failure give only the success
                // part and the failure part.
                if (entity.getCode() == 10000) {
                    if (entity.getData().getSuccessCount() != 0) {
                        stringBuilder.append("成功上传" + entity.getData().getSuccessCount() + "条客户" + "   ");
                    }
                    if (entity.getData().getRepeatCount() != 0) {
                        stringBuilder.append("有" + entity.getData().getRepeatCount() + "条客户重复" + "   ");
                    }
                    if (entity.getData().getFailCount() != 0) {
                        stringBuilder.append(entity.getData().getFailCount() + "条上传失败,请检查客户信息是否正确");
                    }
                } else {
                    stringBuilder.append("上传客户失败");
                }
                Toast.makeText(mContext, stringBuilder.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void uploadtopicPictureRequest(LinkedHashMap<String, File> fileMap, String topicId, final String signature) {
        iView.showLoading();
        // Files are posted in the map's insertion order under topicId. The signature is not handed
        // to the request; it is carried through to uploadPicSuccess.
        new UploadPicForAndroid(topicId, fileMap,
                new StringResultCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        iView.dismissLoading();
                        if (e != null && e.getMessage() != null) {
                            LogUtil.w("Exception = " + e.getMessage()
                                    .toString());
                        }

                    }

                    @Override
                    public void onResult(String response) {
                        // 在这里根据返回内容执行具体的逻辑
                        iView.dismissLoading();
                        LogUtil.d("baseactivity--response" + response);
                        // The open mode is read from Spf under "openmode" when the reply arrives,
                        // not when the upload starts.
                        iView.uploadPicSuccess(response, signature, Spf.getAsString("openmode", null));
                    }
                });
    }

    @Override
    public void uploadContact(String contactPhone, String name) {
        // A null phone ends the call silently, and nothing reaches the view.
        if (contactPhone == null) {
            return;
        }

        try {
            JSONObject json = new JSONObject();
            json.put("phone", contactPhone);
            // A null or empty name is replaced by the phone. For example, phone "123" with no name
            // sends "123" as both phone and name.
            if (name == null || name.equals("")) {
                name = contactPhone;
                Log.i("lyj", "name is null " + name);
            }
            json.put("name", name);

            // The value property holds the org.json text as a string. That inner JSON with phone
            // and name is escaped inside the outer object, so the receiver must parse value a
            // second time.
            JsonObject object = new JsonObject();
            object.addProperty("key", "pickContact");
            object.addProperty("value", json.toString());
            String dataInfo = object.toString();
            Log.i("lyj", "dataInfo--" + dataInfo);
            iView.webUploadSuccess(dataInfo);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getContactPhone(Intent data) {

        Uri contactUri = data.getData(); // 获得联系人的uri

        // execute a query and return a cursor that point to the row of result.
        Cursor cursor = mContext.managedQuery(contactUri, null, null, null, null);

        // if there are more than one rows and, move cursor to the first row.
        cursor.moveToFirst();
        // get necessary column index value.
        int hasPhoneNumber = cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER);

        // This check runs after moveToFirst. An empty result shows a retry toast and returns
        // before the has-phone column is read.
        if (cursor.getCount() <= 0) {
            Toast.makeText(mContext, "获取失败，请重试", Toast.LENGTH_SHORT).show();
            return;
        }

        int phoneFlag = cursor.getInt(hasPhoneNumber);
        final List<String> result = new ArrayList<>();

        // Only a positive has-phone flag triggers the second query. Otherwise result stays empty
        // and the final branch shows the no-number toast.
        if (phoneFlag > 0) { // has phone number

            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            ContentResolver cr = mContext.getContentResolver();

            // 找到联系人联系方式
            Cursor phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id=" + contactId, null, null);

            if (phones.moveToFirst()) {
                while (!phones.isAfterLast()) {
                    int typeId = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);// 号码所在列
                    // The name is read from the outer contact cursor, so it is the same on every
                    // pass of the loop.
                    contact = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)); //联系人名字
                    String contactPhoneNo = phones.getString(typeId); // 获得联系号码
                    result.add(contactPhoneNo);
                    Log.i("lyj", "----" + contact + phones.getString(typeId));
                    phones.moveToNext();
                }

                if (!phones.isClosed()) {
                    phones.close();
                }
            }
        }

        // Two or more numbers open a chooser titled with the contact's name. The listener maps the
        // tapped index back into result; for example, which = 1 uploads the second number.
        if (result.size() > 1) {
            final String[] mItems = result.toArray(new String[result.size()]);
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("请选择" + contact + "的一个号码")
                    .setItems(mItems, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            uploadContact(result.get(which), contact);
                        }
                    }).create().show();
        } else if (result.size() > 0) {
            uploadContact(result.get(0), contact);
        } else {
            Toast.makeText(mContext, "选择的联系人不存号码", Toast.LENGTH_SHORT).show();
        }
    }
}
