/*
 * Decides whether a plugin must be fetched, schedules the download, preloads plugins and prunes
 * stale plugin directories. startDownload first reads the record stored in "sp_download_plugin".
 * If that record is host-compatible and at least the requested version, no download happens; the
 * plugin is only preloaded if the record says it has not been preloaded yet. Otherwise a
 * DownloadTask carrying this downloader is scheduled after a random delay. Its DownloadListener
 * later calls createFileInfo, preloadPlugin and clearUnusedPlugins. Plugin files sit in
 * subdirectories of the plugin base directory, and clearPlugins matches those subdirectories by
 * their version-number names.
 */
package com.tencent.ysdk.shell.framework.plugin;

import ysdk.lib.common.base.core.task.TaskScheduler;
import ysdk.lib.common.base.core.util.RandomUtils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.ysdk.framework.dynamic.manager.LoadedPluginInfo;
import com.tencent.ysdk.framework.dynamic.manager.PluginFileInfo;
import com.tencent.ysdk.framework.dynamic.manager.PluginFileInfoBuilder;
import com.tencent.ysdk.framework.dynamic.manager.PluginManager;
import com.tencent.ysdk.innerapi.DynamicInnerApi;
import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.shell.framework.ShellFramework;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

class PluginDownloader {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile PluginDownloader instance;

    private PluginDownloader() {
    }

    public static PluginDownloader getInstance() {
        if (instance == null) {
            synchronized (PluginDownloader.class) {
                if (instance == null) {
                    instance = new PluginDownloader();
                }
            }
        }
        return instance;
    }

    /**
     * For example, version 7 gives makePluginDir(7, "apk") followed by "/base.apk".
     */
    private String getPluginApkPath(int version) {
        String dirPath = PluginManager.makePluginDir(version, "apk");
        return dirPath + File.separator + "base.apk";
    }

    //处理更新
    public void startDownload(final Context context, final PluginDownloadRequest request) {
        final PluginFileInfo localDownloadInfo = readLocalDownloadInfo(context);
        if (localDownloadInfo != null) {
            Logger.d("YSDK_PLUGIN", "localDownloadInfo not null");
            // Pruning runs before the validity check and keeps the loaded version and the stored
            // version.
            clearUnusedPlugins(context);

            // For example, a stored version of 5 with a requested version of 4 returns here
            // without downloading; a requested version of 6 falls through to a download.
            if (isLocalPluginValid(context, request, localDownloadInfo)) {
                Logger.d("YSDK_PLUGIN", "plugin had downloaded " + localDownloadInfo.isHasPreload());
                if (!localDownloadInfo.isHasPreload()) {
                    preloadPlugin(context, localDownloadInfo);
                }
                return;
            }
        }
        final String downloadUrl = request.getDownloadUrl();
        final String planMd5 = request.getPluginMd5();
        Logger.d("YSDK_PLUGIN", "startDownload: downloadUrl" + downloadUrl);
        Logger.d("YSDK_PLUGIN", "startDownload: md5" + planMd5);
        final String filePath = getPluginApkPath(request.getPluginVersion());
        // The delay is computed and logged even when shouldDownload then cancels the download.
        int randomTime = RandomUtils.nextInt(0, request.getMaxDelay());
        Logger.d("YSDK_PLUGIN", "startDownload: randomTime=" + randomTime);
        // Returning here schedules nothing, so only an existing local plugin, if any, is used.
        if (!request.shouldDownload()) {
            return;
        }
        // The task gets this downloader so its listener can call back into createFileInfo,
        // preloadPlugin and clearUnusedPlugins.
        TaskScheduler.getInstance().schedule(new DownloadTask(this, request, planMd5, context, downloadUrl, filePath), randomTime);

    }


    //加载本地插件
    public void preloadPlugin(final Context context, final PluginFileInfo pluginFileInfo) {
        Logger.d("YSDK_PLUGIN", "load odex false");
        LoadedPluginInfo loadedPluginInfo = PluginManager.getInstance().getLoadedPluginInfo();
        // If the same version is already loaded, nothing is loaded, written or reported.
        if (loadedPluginInfo != null && pluginFileInfo.getVersionCode()
                == loadedPluginInfo.getPluginFileInfo().getVersionCode()) {
            Logger.d("YSDK_PLUGIN", "版本相同,不做预加载");
            return;
        }
        long startTime = System.currentTimeMillis();
        // If loading fails, nothing is written or reported.
        boolean loadResult = PluginManager.getInstance().loadPlugin(context, pluginFileInfo, true);
        if (loadResult) {
            Logger.d("YSDK_PLUGIN", "preLoadPlugin: success:" + pluginFileInfo.getVersionCode());
            // The preload flag is set before both writes so both preference files record it;
            // startDownload reads the flag from "sp_download_plugin" and skips a repeated preload.
            pluginFileInfo.setPreload(true);
            pluginFileInfo.writeToSp(context.getSharedPreferences("sp_preload_plugin", Context.MODE_PRIVATE));
            pluginFileInfo.writeToSp(context.getSharedPreferences("sp_download_plugin", Context.MODE_PRIVATE));
            long loadTime = System.currentTimeMillis() - startTime;
            reportLoadSuccess(loadTime);
        }
    }

    private void reportLoadSuccess(long loadTime) {
        Map<String, String> params = new HashMap<>();
        // A success report carries zero for loadResult and errorCode and true for isPreload.
        params.put("loadResult", String.valueOf(0));
        params.put("loadTime", String.valueOf(loadTime));
        params.put("isPreload", String.valueOf(true));
        params.put("errorCode", String.valueOf(0));
        DynamicInnerApi.reportApiEventWithDeviceInfo("YSDK_PLUGIN_LOAD", 0, "loadSuccess", params);
    }

    void clearUnusedPlugins(Context context) {
        PluginFileInfo localDownloadInfo = readLocalDownloadInfo(context);
        LoadedPluginInfo loadedPluginInfo = PluginManager.getInstance().getLoadedPluginInfo();
        // A missing record or no loaded plugin maps to version 0, so a directory named "0" is also
        // kept.
        int loadedVersion = loadedPluginInfo == null ? 0 : loadedPluginInfo.getPluginFileInfo().getVersionCode();
        int localVersion = localDownloadInfo == null ? 0 : localDownloadInfo.getVersionCode();
        clearPlugins(loadedVersion, localVersion);
    }

    // Deletes every plugin directory except those of the loaded and the locally downloaded version
    private void clearPlugins(int currentVersion, int localVersion) {
        Logger.d("YSDK_PLUGIN", "clearPlugins start");
        String basePath = PluginManager.getPluginBaseDir(ShellFramework.getInstance().getContext());
        Logger.d("YSDK_PLUGIN", "clearPlugins: path=" + basePath);
        File file = new File(basePath);
        if (!file.exists()) {
            return;
        }
        File[] subFiles = file.listFiles();
        // listFiles returns null when the path is not a directory or cannot be read.
        if (subFiles == null) {
            return;
        }
        for (File subFile : subFiles) {
            String dirName = subFile.getName();
            Logger.d("YSDK_PLUGIN", "clearPlugins: dirName=" + dirName);
            if (dirName.equals(String.valueOf(currentVersion))) {
                continue;
            }
            if (dirName.equals(String.valueOf(localVersion))) {
                continue;
            }
            Logger.d("YSDK_PLUGIN", "delete plugins: " + dirName);
            deleteRecursively(subFile);
        }
    }

    /**
     * Deletes children first, because File.delete cannot remove a non-empty directory. If listing
     * a directory fails, that directory is left in place.
     */
    private void deleteRecursively(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else {
                File[] subFiles = file.listFiles();
                if (subFiles == null) {
                    return;
                }
                for (File subFile : subFiles) {
                    deleteRecursively(subFile);
                }
            }
            file.delete();
        }
    }

    private boolean isLocalPluginValid(Context context,
                                       final PluginDownloadRequest request,
                                       PluginFileInfo localDownloadInfo) {
        //请求信息 localDownloadInfo 为本地信息
        if (localDownloadInfo == null) {
            return false;
        }
        //判断兼容性如果兼容继续   如果不兼容直接return false
        if (!isHostVersionCompatible(localDownloadInfo)) {
            return false;
        }

        // Uses >=, so a newer local version is also accepted and a download of an older requested
        // version is skipped.
        return localDownloadInfo.getVersionCode() >= request.getPluginVersion();
    }

    private boolean isHostVersionCompatible(PluginFileInfo localDownloadInfo) {
        return VersionChecker.isCompatible(localDownloadInfo.getMaxHostVersion(), localDownloadInfo.getMinHostVersion());
    }

    /**
     * This record is what startDownload checks and what clearUnusedPlugins keeps; createFileInfo
     * and preloadPlugin write it.
     */
    public static PluginFileInfo readLocalDownloadInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences("sp_download_plugin", Context.MODE_PRIVATE);
        return new PluginFileInfo().readFromSp(sp);
    }

    /**
     * Builds a record from the request and the downloaded path, then overwrites the record in
     * "sp_download_plugin" so the next startDownload sees this version.
     */
    PluginFileInfo createFileInfo(Context context, PluginDownloadRequest request, String filePath) {
        PluginFileInfo fileInfo = new PluginFileInfoBuilder()
                .setMaxHostVersion(request.getMaxHostVersion())
                .setMinHostVersion(request.getMinHostVersion())
                .setPluginMd5(request.getPluginMd5())
                .setFilePath(filePath)
                .setPluginVersion(request.getPluginVersion())
                .setDownloadUrl(request.getDownloadUrl())
                .build();
        SharedPreferences sp = context.getSharedPreferences("sp_download_plugin", Context.MODE_PRIVATE);
        fileInfo.writeToSp(sp);
        return fileInfo;
    }

}
