/*
 * Sets up the whole process and tracks activities. onCreate registers the lifecycle callbacks,
 * starts the crash handler, configures both HTTP client managers, overwrites four stored
 * preference values, creates the activity list and configures the image loader, in that order.
 * Screens enter and leave the activity list through add and remove, and finishProgram walks that
 * list before ending the process. One instance is kept in a static field, so other code can reach
 * the context and the last seen activity through getInstance.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.solvevex.client.xiaofeixia.xiaofeixia.api.OkHttpClientManager;
import com.solvevex.client.xiaofeixia.xiaofeixia.api.XfxApiConfig;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.CrashHandler;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.Spf;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.SpfKey;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class XfxApplication extends MultiDexApplication {

    /**
     * Holds the activities that finishProgram will finish. It is created in onCreate, so add,
     * remove and finishProgram all need onCreate to have run first.
     */
    private List<Activity> mActivityList;
    private Context mContext;
    /**
     * Set in onCreate, so getInstance returns null before then.
     */
    private static XfxApplication mApplicationInstance;
    private boolean isAndFix = false;

    @Override
    public void onCreate() {
        super.onCreate();
        getVisibleActivity();

        MultiDex.install(this);

        mApplicationInstance = this;
        mContext = this;
        CrashHandler.getInstance().init(this);
        // Each manager gets its own XfxApiConfig built from this application.
        OkHttpClientManager.getInstance().init(new XfxApiConfig(this));
        OkHttpClientManager.getOutInstance().init(new XfxApiConfig(this));

        // Runs on every process start, so these four keys lose whatever values they held from an
        // earlier run.
        Spf.put(SpfKey.clientId, "");
        Spf.put(SpfKey.ENVIRONMENT, "");
        Spf.put(SpfKey.ENVIRONMENTWEB, "");
        Spf.put(SpfKey.ENVIRONMENTV, "");

        //初始化管理工具
        mActivityList = new LinkedList<>();
        //初始化imageloader
        File cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(), "xiaofeixia/Cache");//获取到缓存的目录地址
        // Decoded images in memory are capped at 480 by 800 pixels. The memory cache holds them
        // through weak references, so the garbage collector may drop them. The disk cache in
        // cacheDir has no size limit.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .memoryCache(new WeakMemoryCache())
                .memoryCacheExtraOptions(480, 800)
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .build();
        //Initialize ImageLoader with configuration.

        ImageLoader.getInstance().init(config);
    }

    /**
     * sActivity follows the activity that was last created, started, resumed or paused. A stopped
     * activity leaves it alone, since the next one has already resumed, and a destroyed one clears it.
     */
    private void getVisibleActivity() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                sActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                sActivity = activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                sActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                sActivity = activity;
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (sActivity == activity) {
                    sActivity = null;
                }
            }
        });
    }
    public static XfxApplication getInstance() {
        return mApplicationInstance;
    }
    public Context getContext() {
        return mContext;
    }

    /**
     * An activity already in the list is ignored, so each activity appears at most once.
     */
    public void add(Activity activity) {
        if (!mActivityList.contains(activity)) {
            mActivityList.add(activity);
        }
    }

    /**
     * Removing an activity that is not in the list does nothing.
     */
    public void remove(Activity activity) {
        if (mActivityList.contains(activity)) {
            mActivityList.remove(activity);
        }
    }

    /**
     * Finishes each non-null tracked activity, then ends the process with status 0.
     */
    public void finishProgram() {
        for (Activity activity : mActivityList) {
            if (activity != null)
                activity.finish();
        }
        System.exit(0);
    }
    /**
     * Written only by the callbacks registered in getVisibleActivity.
     */
    private Activity sActivity;

    /**
     * Null until the first activity event, and after the activity it held was destroyed.
     */
    public Activity getActivity() {
        return sActivity;
    }
}
