/*
 * Tests plugin download, preload and cleanup against a local TestEnv server that serves fixed
 * bytes at apk/plugin.apk. Tests seed records in the "sp_download_plugin" preferences and files
 * under the plugin base directory, trigger a download or cleanup, and then wait on the
 * TaskScheduler or poll a condition. They then compare the stored record, the loaded plugin, files
 * on disk, server hit counts and YSDK_REPORT log lines. Because PluginManager is a singleton that
 * outlives each test, setUp clears its loaded plugin by reflection.
 */
package com.tencent.ysdk.shell.framework.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.solvevex.client.xiaofeixia.xiaofeixia.TestEnv;

import com.tencent.ysdk.framework.dynamic.manager.PluginFileInfo;
import com.tencent.ysdk.framework.dynamic.manager.PluginFileInfoBuilder;
import com.tencent.ysdk.framework.dynamic.manager.PluginManager;
import com.tencent.ysdk.shell.framework.ShellFramework;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ysdk.lib.common.base.core.task.TaskScheduler;

@RunWith(RobolectricTestRunner.class)
public class PluginDownloaderTest {

    /** What the server replacement serves under apk/plugin.apk. */
    private static final byte[] APK = "xiaofeixia apk plugin.apk".getBytes();

    private Context context;
    private String baseDir;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The server must be running before any request URL built from TestEnv.url() is used.
        TestEnv.startServer();
        ShellFramework.getInstance().init(context);
        // Clearing the field makes getLoadedPluginInfo start out null in each test, which the md5
        // failure test relies on.
        ReflectionHelpers.setField(PluginManager.getInstance(), "mLoadedPluginInfo", null);
        baseDir = PluginManager.getPluginBaseDir(context);
    }

    @After
    public void tearDown() {
        TestEnv.stopServer();
    }

    private static PluginDownloadRequest request(int version, String md5) {
        // Only the version and md5 vary between tests; the URL always points at the test server's
        // plugin file.
        return new PluginDownloadRequest(TestEnv.url() + "apk/plugin.apk", md5, version, 1, 100, 0, true);
    }

    private static int hits() {
        // Counts requests that reached the server, which separates a real download from reuse of a
        // local file.
        return TestEnv.server.data.countRequests("/apk/plugin.apk");
    }

    private static String md5(byte[] bytes) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            // Masking gives 0 to 255, so each digest byte prints as exactly two lowercase hex
            // digits.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private int reports(String outcome) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("YSDK_REPORT")) {
            // The surrounding spaces keep an outcome from matching inside a longer word on the
            // same log line.
            if (item.msg.contains(" " + outcome + " ")) {
                count++;
            }
        }
        return count;
    }

    /** Runs after every task scheduled before it with no delay. */
    private static void awaitScheduler() throws Exception {
        final CountDownLatch latch = new CountDownLatch(1);
        TaskScheduler.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                latch.countDown();
            }
        }, 0);
        // Fails the test if the marker task has not run within 10 seconds.
        assertTrue(latch.await(10, TimeUnit.SECONDS));
    }

    private File plugin(int version, String md5, int minHost, int maxHost) throws Exception {
        // Writes the fixed APK bytes as base.apk in the version's directory and stores a record
        // with the given md5 and host range. The cleanup test relies on a later call becoming the
        // recorded version.
        File apk = new File(PluginManager.makePluginDir(version, "apk"), "base.apk");
        OutputStream out = new FileOutputStream(apk);
        out.write(APK);
        out.close();
        new PluginFileInfoBuilder().setPluginVersion(version).setPluginMd5(md5).setFilePath(apk.getPath())
                .setMinHostVersion(minHost).setMaxHostVersion(maxHost).build()
                .writeToSp(context.getSharedPreferences("sp_download_plugin", Context.MODE_PRIVATE));
        return apk;
    }

    @Test
    public void downloadWithMatchingMd5IsRecordedPreloadedAndPruned() throws Exception {
        plugin(2, "old", 1, 100);
        // A version directory with no record behind it, expected to be pruned.
        File stale = new File(baseDir, "7");
        assertTrue(stale.mkdirs());

        // The md5 is passed in upper case and still matches the downloaded bytes, so the
        // comparison ignores case.
        PluginUpdateExample.updatePlugin(context, "plugin.apk", md5(APK).toUpperCase(), 3);
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Loading and pruning happen asynchronously, so the test polls until one load has
                // been reported and directory 2 is gone.
                return reports("loadSuccess") == 1 && !new File(baseDir, "2").exists();
            }
        });

        PluginFileInfo record = PluginDownloader.readLocalDownloadInfo(context);
        assertEquals(3, record.getVersionCode());
        assertTrue(record.isHasPreload());
        assertTrue(new File(record.getFilePath()).isFile());
        assertEquals(3, PluginManager.getInstance().getLoadedPluginInfo().getPluginFileInfo().getVersionCode());
        assertFalse(stale.exists());
        assertFalse(new File(baseDir, "2").exists());
        assertEquals(1, reports("DownloadSuccess"));
        assertEquals(1, reports("loadSuccess"));
    }

    @Test
    public void recordedNewerVersionIsPreloadedOnceWithoutDownload() throws Exception {
        plugin(5, "md5", 1, 100);

        // Recorded version 5 is newer than request 4 and equal to request 5, so neither downloads.
        // The single loadSuccess shows the second request does not reload.
        PluginDownloader.getInstance().startDownload(context, request(4, md5(APK)));
        PluginDownloader.getInstance().startDownload(context, request(5, md5(APK)));
        awaitScheduler();

        assertEquals(0, hits());
        assertEquals(5, PluginManager.getInstance().getLoadedPluginInfo().getPluginFileInfo().getVersionCode());
        assertTrue(PluginDownloader.readLocalDownloadInfo(context).isHasPreload());
        assertEquals(1, reports("loadSuccess"));
    }

    @Test
    public void wrongOrMissingMd5DeletesTheFileAndRecordsNothing() throws Exception {
        String[] md5s = {"0123456789abcdef0123456789abcdef", null};
        // A wrong hash and a null hash both fail. hits rises by one per round, so each attempt
        // downloads before the file is deleted and nothing is recorded.
        for (int i = 0; i < md5s.length; i++) {
            PluginDownloader.getInstance().startDownload(context, request(3, md5s[i]));
            awaitScheduler();

            assertEquals(i + 1, hits());
            assertEquals(i + 1, reports("DownloadFailed"));
            assertFalse(new File(PluginManager.makePluginDir(3, "apk"), "base.apk").exists());
            assertNull(PluginDownloader.readLocalDownloadInfo(context));
            assertNull(PluginManager.getInstance().getLoadedPluginInfo());
        }
    }

    @Test
    public void recordForAnotherHostVersionIsReplacedByTheDownload() throws Exception {
        // The manifest's versionCode 50 lies above this plugin's host range.
        plugin(5, "md5", 1, 10);

        PluginDownloader.getInstance().startDownload(context, request(4, md5(APK)));
        awaitScheduler();

        // The out-of-range record is ignored, so the plugin is downloaded; the new record is
        // version 4 and directory 5 is removed.
        assertEquals(1, hits());
        assertEquals(4, PluginDownloader.readLocalDownloadInfo(context).getVersionCode());
        assertFalse(new File(baseDir, "5").exists());
    }

    @Test
    public void clearUnusedPluginsKeepsTheLoadedAndTheRecordedVersion() throws Exception {
        File loaded = plugin(2, "md5", 1, 100);
        // Loads version 2 and then records version 3, so the loaded and recorded versions differ
        // and both must survive cleanup.
        PluginManager.getInstance().loadPlugin(context, PluginDownloader.readLocalDownloadInfo(context), true);
        plugin(3, "md5", 1, 100);
        new File(baseDir, "1").mkdirs();
        File file = new File(baseDir, "note");
        assertTrue(file.createNewFile());

        // Removes version directories other than the loaded and recorded ones, along with stray
        // files, from the base directory.
        PluginDownloader.getInstance().clearUnusedPlugins(context);

        assertTrue(loaded.exists());
        assertTrue(new File(baseDir, "3").exists());
        assertFalse(new File(baseDir, "1").exists());
        assertFalse(file.exists());
    }
}
