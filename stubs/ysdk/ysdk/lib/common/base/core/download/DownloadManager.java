// Stand-in for Tencent YSDK's ysdk.lib.common.base.core.download.DownloadManager (not served by
// any registry): one HTTP download of a url to a file, told to its listeners as an Event.
package ysdk.lib.common.base.core.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadManager {

    public interface Listener {
        void onDownloadFailed(Event event);

        void onDownloadSuccess(Event event);
    }

    public static class Event {
        public final DownloadManager manager;
        public final String filePath;

        Event(DownloadManager manager, String filePath) {
            this.manager = manager;
            this.filePath = filePath;
        }
    }

    private final String mUrl;
    private final String mFilePath;
    private final List<Listener> mListeners = new CopyOnWriteArrayList<>();

    public DownloadManager(String url, String filePath) {
        mUrl = url;
        mFilePath = filePath;
    }

    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    /** Downloads on the calling thread; a partly written file is deleted on failure. */
    public void download() {
        File file = new File(mFilePath);
        boolean success = false;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(mUrl).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                file.getParentFile().mkdirs();
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    out.close();
                    in.close();
                }
                success = true;
            }
        } catch (Exception e) {
            success = false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        Event event = new Event(this, mFilePath);
        for (Listener listener : mListeners) {
            if (success) {
                listener.onDownloadSuccess(event);
            } else {
                file.delete();
                listener.onDownloadFailed(event);
            }
        }
    }

    @Override
    public String toString() {
        return mUrl;
    }
}
