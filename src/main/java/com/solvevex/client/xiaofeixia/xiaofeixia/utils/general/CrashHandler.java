/*
 * A single shared instance installs itself as the default handler for uncaught exceptions and
 * keeps the handler it replaced. On a crash it first writes a log file and then passes the
 * exception on to that earlier handler. init must run before any crash, because saveCrashInfo uses
 * the context that init stores.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.utils.general;

import android.content.Context;
import android.os.Build;

import com.solvevex.client.xiaofeixia.xiaofeixia.utils.log.LogUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes each uncaught exception with the app and phone facts to crash/ in the app's files
 * directory, then lets the system's handler end the process as before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance;
    /**
     * This is the handler that was in place before init. If it is null, the crash is only written
     * to file and the method returns.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        // The old handler is read before this object is installed. init should run only once: a
        // second call would store this handler as its own predecessor, and uncaughtException would
        // then call itself.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        saveCrashInfo(ex);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Throwable ex) {
        // The timestamp goes down to the second, so two crashes within one second get the same
        // file name, and FileWriter overwrites the earlier file.
        String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA).format(new Date());
        File dir = new File(mContext.getFilesDir(), "crash");
        dir.mkdirs();
        try {
            PrintWriter pw = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")));
            pw.println("versionName=" + Device.getVersionName(mContext));
            pw.println("model=" + Build.MODEL + " sdk=" + Build.VERSION.SDK_INT);
            ex.printStackTrace(pw);
            pw.close();
        } catch (Exception e) {
            LogUtil.e("保存崩溃信息失败" + e);
        }
    }
}
