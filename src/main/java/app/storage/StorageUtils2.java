/*
 * Resolves a working directory path for the app and reads the first line of a text file.
 * getYsdkDir calls getExternalDir first and uses getFallbackDir only when that returns an empty
 * string. Any exception from either helper is logged and reported, and the caller gets "" instead.
 */
package app.storage;

import app.crash.CrashReporter;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class StorageUtils2 {
    // Prefers the app-specific external directory, then falls back to the legacy location.
    public static String getYsdkDir(Context context) {
        if (context == null) {
            return "";
        }

        try {
            // Below API 29, or when the system has no external files directory, this is "", so the
            // fallback runs.
            String externalDir = getExternalDir(context);
            if (TextUtils.isEmpty(externalDir)) {
                externalDir = getFallbackDir(context);
                if (TextUtils.isEmpty(externalDir)) {
                    return "";
                }
            }

            return externalDir;
        } catch (Exception e) {
            // A failure such as a missing files directory or denied storage access ends here, so
            // callers must treat "" as "no directory".
            LogUtils.error("FileUtils", e);
            CrashReporter.report(null, e);
            return "";
        }
    }

    // Returns the first line of the file, or "" if it is missing or unreadable.
    public static String readFirstLine(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        File file = new File(path);
        if (!file.exists()) {
            return "";
        }

        BufferedReader bufferedReader = null;
        FileReader fileReader = null;
        String deviceID = "";

        try {
            fileReader = new FileReader(file);
            bufferedReader = new BufferedReader(fileReader);
            // An empty file makes readLine return null, and that null is returned unchanged; read
            // errors leave the initial "".
            deviceID = bufferedReader.readLine();
        } catch (Exception e) {
        } finally {
            try {
                if(bufferedReader != null) {
                    bufferedReader.close();
                }
                if(fileReader != null) {
                    fileReader.close();
                }
            } catch (Exception e2) {
            }
        }

        return deviceID;
    }

    // Uses shared external storage when allowed, otherwise the internal files directory.
    private static String getFallbackDir(Context context) {
        if (!StoragePolicy.canUseExternalStorage(context)) {
            // This internal path is not created here, unlike the two external ones.
            return context.getFilesDir().getAbsolutePath() + "/YSDK";
        }

        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/tencent/YSDK");
        if (!file.exists()) {
            // The mkdirs result is not checked, so the path is returned even if the directory
            // could not be created.
            file.mkdirs();
        }

        return file.getAbsolutePath();
    }

    // Only used from Android 10 (API 29) on.
    private static String getExternalDir(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return "";
        }

        File file = context.getExternalFilesDir("/tencent/YSDK");
        if (file == null) {
            return "";
        }

        if (!file.exists()) {
            file.mkdirs();
        }

        return file.getAbsolutePath();
    }
}
