/*
 * Robolectric tests for StorageUtils2. The first checks where getYsdkDir puts the YSDK directory
 * on the runner's default SDK. The second checks API 28 with write permission both denied and
 * granted. The third checks that a null or throwing context gives an empty string and logs under
 * CrashReporter, and the last covers readFirstLine. The API 28 case overrides
 * Build.VERSION.SDK_INT by reflection and restores it in finally, so the tests that follow see the
 * real level again.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class StorageUtils2Test {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void fromApi29TheAppSpecificExternalDirectoryIsMade() {
        String dir = StorageUtils2.getYsdkDir(app);

        // The directory must be the app-specific external files dir for the "/tencent/YSDK" type,
        // and the call must also create it on disk.
        assertEquals(app.getExternalFilesDir("/tencent/YSDK").getAbsolutePath(), dir);
        assertTrue(new File(dir).isDirectory());
    }

    @Test
    public void belowApi29TheStoragePolicyChoosesTheFallback() {
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            // Without write permission the policy falls back to the internal files dir with
            // "/YSDK" appended.
            shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            assertEquals(app.getFilesDir().getAbsolutePath() + "/YSDK", StorageUtils2.getYsdkDir(app));

            // With storage mounted and permission granted, tencent/YSDK under the shared external
            // storage root is chosen and created.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            File shared = new File(Environment.getExternalStorageDirectory(), "tencent/YSDK");
            assertEquals(shared.getAbsolutePath(), StorageUtils2.getYsdkDir(app));
            assertTrue(shared.isDirectory());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void nullContextOrFailureGivesEmptyAndFailureIsReported() {
        assertEquals("", StorageUtils2.getYsdkDir(null));

        // This wrapper's getExternalFilesDir throws, which drives the failure path; the check that
        // follows expects at least one log entry under the CrashReporter tag.
        Context failing = new ContextWrapper(app) {
            @Override
            public File getExternalFilesDir(String type) {
                throw new IllegalStateException("no storage");
            }
        };
        assertEquals("", StorageUtils2.getYsdkDir(failing));
        assertFalse(ShadowLog.getLogsForTag("CrashReporter").isEmpty());
    }

    @Test
    public void readFirstLineReadsTheFirstLineOrEmpty() throws Exception {
        File file = new File(app.getFilesDir(), "id.txt");
        FileWriter writer = new FileWriter(file);
        writer.write("device-1\nsecond\n");
        writer.close();

        assertEquals("device-1", StorageUtils2.readFirstLine(file.getPath()));
        // A file that does not exist gives an empty string rather than an exception.
        assertEquals("", StorageUtils2.readFirstLine(new File(app.getFilesDir(), "none").getPath()));
    }
}
