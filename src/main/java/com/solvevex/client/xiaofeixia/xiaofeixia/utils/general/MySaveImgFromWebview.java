/*
 * Downloads an image URL into the Download folder on external storage and shows the outcome as a
 * toast. The constructor shows a progress dialog on the calling thread. doInBackground fetches the
 * image and writes it under a millisecond-timestamp name. onPostExecute dismisses the dialog and
 * toasts the message the background step returned, whether success or error. The URL comes from
 * the constructor; the execute params are not read.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.utils.general;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.solvevex.client.xiaofeixia.xiaofeixia.utils.log.LogUtil;
import com.solvevex.client.xiaofeixia.xiaofeixia.widget.CustomProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

public class MySaveImgFromWebview extends AsyncTask<String, Void, String> {

    private Context context;
    private String imgurl;
       private CustomProgressDialog progressDialog;

    public MySaveImgFromWebview(Context context, String url) {
        this.context = context;
        this.imgurl = url;
        // The dialog is shown only when a context is given, and it appears at construction, before
        // the task runs.
        if (progressDialog==null&&context!=null) {
            progressDialog = new CustomProgressDialog(context);
            progressDialog.show();
        }
    }

    @Override
    protected String doInBackground(String... params) {
        try {

            File file = new File(Environment.getExternalStorageDirectory().toString() + "/Download");

            if (!file.exists()) {
                // If the folder can't be created, opening the output stream later throws, and the
                // catch returns the failure text.
                boolean s = file.mkdirs();
            }
            //根据URL路径截取图片后缀，路径的最后一段没有后缀时不加
            String urlPath = new URL(imgurl).getPath();
            int i = urlPath.lastIndexOf(".");
            // An extension is taken only when the last dot comes after the last slash. For
            // example, "/img/a.png" gives ".png", but "/v1.2/photo" gives "".
            String fileformat = i > urlPath.lastIndexOf("/") ? urlPath.substring(i) : "";

            //以当前时间命名文件
            File myCaptureFile = new File(Environment.getExternalStorageDirectory().toString() + "/Download/" + new Date().getTime() + fileformat);

            //下载并存储图片文件
            InputStream is = null;
            URL url = new URL(imgurl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();//获取connection对象
            connection.setRequestMethod("GET");//设置请求方式
            connection.setConnectTimeout(20000);//设置超时时间
            // Any status other than 200 returns failure text with the code and writes no file.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                //获取到文件流
                is = connection.getInputStream();
            } else {
                String failure = "保存失败！" + connection.getResponseCode();
                connection.disconnect();
                return failure;
            }
            byte[] b = new byte[4 * 1024];
            int temp = 0;

            FileOutputStream fos = new FileOutputStream(myCaptureFile);
            try {
                while ((temp = is.read(b)) != -1) {
                    fos.write(b, 0, temp);
                }
            } finally {
                fos.close();
                is.close();
                connection.disconnect();
            }
            String youstr="图片已保存至："+ myCaptureFile.getAbsolutePath();
            // The media-scan broadcast makes the saved image visible to gallery apps.
            context.sendBroadcast(
                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(myCaptureFile)));
            LogUtil.d("图片保存至"+myCaptureFile.getAbsolutePath());

            return youstr;
        } catch (Exception e) {
            // Errors are returned as message text instead of thrown, so onPostExecute toasts them
            // just like a success message.
            return "保存失败！" + e.getLocalizedMessage();
        }

    }

    @Override
    protected void onPostExecute(String result) {

        // The dialog is released here on the main thread once the result arrives.
        if (progressDialog!=null) {
            progressDialog.dismiss();
            progressDialog=null;
        }
        Toast.makeText(this.context, result, Toast.LENGTH_SHORT).show();

    }
}
