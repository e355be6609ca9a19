/*
 * Downloads an APK from a URL passed in the intent, saves it in the app's cache directory, then
 * opens an install dialog activity on the main thread. onHandleIntent runs on the IntentService
 * worker thread and streams the response into a file. It then hands the file and the update notes
 * to showDialog, which posts to the main looper. showInstallDialogInMain starts the activity with
 * both as extras. Any exception during the download is logged, and no dialog is shown.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.solvevex.client.xiaofeixia.xiaofeixia.activity.InstallApkDialogActivity;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.APKUpdate;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.log.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class DownloadApkService extends IntentService {
    private static final String TAG = "DownloadApkService";

    /**
     * Each read from the response stream fills at most 10 * 1024 = 10240 bytes of the buffer.
     */
    private static final int BUFFER_SIZE = 10 * 1024;//10kb

    public DownloadApkService() {
        super("DownloadApkService");
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        String appName = getString(this.getApplicationInfo().labelRes);
        int icon = this.getApplicationInfo().icon;
        // The caller must put the download URL under the "apk_download_url" extra and the update
        // notes as a Serializable under "setNotes". The notes are passed on unchanged to the
        // install dialog.
        String downloadUrl = intent.getStringExtra("apk_download_url");
        final APKUpdate apkUpdate = (APKUpdate) intent.getSerializableExtra("setNotes");
        URL url;
        HttpURLConnection urlConnection;
        InputStream in = null;
        FileOutputStream out = null;
        File downloadFile = null;
        try {
            url = new URL(downloadUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(false);
            //设置10秒的网络超时
            urlConnection.setConnectTimeout(10 * 1000);
            urlConnection.setReadTimeout(10 * 1000);
            urlConnection.setRequestProperty("Connection", "Keep-Alive");
            urlConnection.setRequestProperty("Charset", "UTF-8");
            urlConnection.setRequestProperty("Accept-Encoding", "gzip, deflate");

            //连接
            urlConnection.connect();

            //获取长度
            final long fileLength = urlConnection.getContentLength();

            //写入到文件
            in = urlConnection.getInputStream();

            File cache = StorageUtils.getCacheDirectory(DownloadApkService.this);

            // Takes the text after the last slash, e.g. ".../files/app.apk?v=3" gives
            // "app.apk?v=3".
            String apkUrl = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.length());
            String fileNames[] = new String[1];
            // Splitting on '?' keeps only the part before the query string, so the example becomes
            // "app.apk". Without a '?', the whole segment is kept, and every pass of the loop
            // yields the same split.
            for (int i = 0; i < apkUrl.length(); i++) {
                fileNames = apkUrl.split("\\?");
            }
            // The cache file is named only from the URL, so a later download with the same name
            // overwrites the earlier file.
            downloadFile = new File(cache, fileNames[0]);

            out = new FileOutputStream(downloadFile);
            byte[] bytes = new byte[BUFFER_SIZE];
            int count;
            long total = 0;
            // Reads until the end of the stream, adding each chunk to the total. The percentage is
            // total * 100 / content length, e.g. 5120 of 20480 bytes gives 25.
            while ((count = in.read(bytes)) != -1) {
                total += count;
                out.write(bytes, 0, count);
                final long progress = (total * 100) / fileLength;
            }
            // Reached only when the whole body was written without an exception, so a failed
            // download never opens the dialog.
            showDialog(apkUpdate, downloadFile);
        } catch (Exception e) {
            Log.e(TAG, "download apk file error", e);
        } finally {
            // Both streams are closed whether or not the download succeeded; close failures are
            // only printed.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


    }


    private void showDialog(final APKUpdate apkUpdate, final File apkFile) {
        LogUtil.d("下载进度---弹框啦");
        // A Handler on the main looper moves the activity start off the IntentService worker
        // thread.
        Handler handler = new Handler(getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                showInstallDialogInMain(apkUpdate, apkFile);
            }
        });
    }


    private void showInstallDialogInMain(APKUpdate apkUpdate, File file) {
        Intent intent = new Intent(this, InstallApkDialogActivity.class);
        // The file (Serializable) and the update notes travel under the keys "installFile" and
        // "apkUpdate".
        intent.putExtra("installFile", file);
        intent.putExtra("apkUpdate", apkUpdate);
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service context
        // rather than an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
