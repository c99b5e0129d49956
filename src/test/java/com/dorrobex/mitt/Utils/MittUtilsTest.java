/*
 * Tests LogUtil and PermissionsChecker under Robolectric. ShadowLog captures Android log calls by
 * tag, so each level and message can be checked. writeToFile is read back from a file under the
 * external storage root. Permissions are granted and their request observed through Robolectric
 * shadows. LogUtil keeps static state (sLastTimeCamp and the debug flag), which these tests set
 * directly and restore where later tests depend on it.
 */
package com.dorrobex.mitt.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.uzmap.pkg.uzkit.UZUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MittUtilsTest {

    @Test
    public void logsGoToTheAndroidLog() {
        LogUtil.log("other", "m");
        LogUtil.logi("i");
        LogUtil.logd("d");
        LogUtil.logw("w");
        LogUtil.loge("e");
        // A null message is expected to be logged as the text "null" rather than throwing.
        LogUtil.logv(null);
        assertEquals("m", ShadowLog.getLogsForTag("other").get(0).msg);
        // The level methods are expected to log under the tag "uz_mitt", in call order.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("uz_mitt");
        int[] types = {Log.INFO, Log.DEBUG, Log.WARN, Log.ERROR, Log.VERBOSE};
        String[] messages = {"i", "d", "w", "e", "null"};
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], logs.get(i).type);
            assertEquals(messages[i], logs.get(i).msg);
        }
    }

    @Test
    public void logTimeCampLogsWholeSecondsSinceLastCall() {
        // The last stamp is set 2999 ms back; "2s" expects whole seconds by truncation, with 2999
        // / 1000 giving 2.
        LogUtil.sLastTimeCamp = System.currentTimeMillis() - 2999;
        LogUtil.logTimeCamp("step");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("uz_mitt");
        assertEquals("2s, step", logs.get(logs.size() - 1).msg);
    }

    @Test
    public void writeToFileAppendsLinesUntilDebugIsOff() throws Exception {
        // The root from getExternaStoragePath already ends in "/", so this joins straight onto it.
        File log = new File(UZUtility.getExternaStoragePath() + ".timer/info.log");
        try {
            LogUtil.writeToFile("one");
            LogUtil.writeToFile("two");
            LogUtil.setDebug(false);
            LogUtil.writeToFile("three");
        } finally {
            // The debug flag is static, so it is restored even on failure to keep file writing on
            // for other tests.
            LogUtil.setDebug(true);
        }
        List<String> lines = Files.readAllLines(log.toPath());
        assertEquals(2, lines.size());
        // The expected line is a date, a time with hyphens, a colon and the message; "three" is
        // absent because debug was off.
        assertTrue(lines.get(0), lines.get(0).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d-\\d\\d-\\d\\d:one"));
        assertTrue(lines.get(1), lines.get(1).endsWith(":two"));
    }

    @Test
    public void permissionsAreCheckedAndRequested() {
        Application app = RuntimeEnvironment.getApplication();
        // Only one permission is granted, so the PERMISSIONS set is expected to include at least
        // one that is still lacking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PermissionsChecker checker = new PermissionsChecker(app);
        assertTrue(checker.lacksPermissions(PermissionsChecker.PERMISSIONS));
        assertFalse(checker.lacksPermissions(Manifest.permission.READ_EXTERNAL_STORAGE));
        // An empty argument list is expected to lack nothing.
        assertFalse(checker.lacksPermissions());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        checker.requestPermissions(activity, PermissionsChecker.PERMISSIONS);
        assertEquals(0, shadowOf(activity).getLastRequestedPermission().requestCode);
    }
}
