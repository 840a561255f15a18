/*
 * Starts LogcatService with Robolectric and waits for one log file to appear in a logcat folder.
 * It then checks the private mLogDumper field of LogcatHelper, which must be set while the service
 * runs and null after destroy. The field is read by reflection through LogcatHelper.getInstance.
 */
package com.zenmerix.dongjianpu.services;

import android.content.Context;

import com.zenmerix.dongjianpu.AppTestSupport;
import com.zenmerix.dongjianpu.utils.LogcatHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.lang.reflect.Field;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Job 16: LogcatService starts the log helper, which writes into its logcat folder, and stops it when destroyed. */
@RunWith(RobolectricTestRunner.class)
public class LogcatServiceJobTest {

    @Before
    public void setUp() {
        AppTestSupport.reset();
    }

    @Test
    public void startingTheServiceStartsTheLogFileAndDestroyingItStopsTheHelper() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The folder is looked for under the external files dir when one is available, otherwise
        // under the internal files dir.
        File base = app.getExternalFilesDir(null) != null ? app.getExternalFilesDir(null) : app.getFilesDir();
        File folder = new File(base, "logcat");

        // startCommand(0, 1) delivers the start with no flags and start id 1, after create has
        // run.
        ServiceController<LogcatService> service = Robolectric.buildService(LogcatService.class).create().startCommand(0, 1);
        AppTestSupport.waitFor("log file", () -> {
            String[] files = folder.list();
            // Exactly one file is expected, named logcat-, then eight digits, a dash, six digits
            // and .log.
            return files != null && files.length == 1 && files[0].matches("logcat-\\d{8}-\\d{6}\\.log");
        });
        assertNotNull(dumper(app));

        service.destroy();
        assertNull(dumper(app));
    }

    /** The helper's running log reader (null when stopped). */
    private static Object dumper(Context app) throws Exception {
        // Reading by name means renaming mLogDumper breaks this helper.
        Field field = LogcatHelper.class.getDeclaredField("mLogDumper");
        field.setAccessible(true);
        // The check sees the service's helper only if getInstance returns one shared instance for
        // the app.
        return field.get(LogcatHelper.getInstance(app));
    }
}
