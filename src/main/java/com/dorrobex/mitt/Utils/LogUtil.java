/*
 * Wraps android.util.Log under a fixed tag and adds two extras: a timer that logs whole seconds
 * elapsed between calls, and an appender that writes timestamped lines to a file on external
 * storage. DEBUG is a constant and gates the plain log methods. IN_DEBUG can be changed through
 * setDebug and gates only the file writer.
 */
package com.dorrobex.mitt.Utils;

import android.util.Log;

import com.uzmap.pkg.uzkit.UZUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogUtil {

    private static final String TAG = "uz_mitt";
    private static final boolean DEBUG = true;
    /**
     * Time of the previous logTimeCamp call, starting at class load; each call overwrites it.
     */
    static long sLastTimeCamp = System.currentTimeMillis();

    private static DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss",
            Locale.getDefault());

    private static boolean IN_DEBUG = true;

    public static void log(String TAG, String message) {
        if (!DEBUG)
            return;
        // Prefixing with an empty string turns a null message into the text null instead of
        // handing null to Log.
        Log.i(TAG, "" + message);
    }

    public static void logi(String message) {
        if (!DEBUG)
            return;
        Log.i(TAG, "" + message);
    }

    public static void logd(String message) {
        if (!DEBUG)
            return;
        Log.d(TAG, "" + message);
    }

    public static void logw(String message) {
        if (!DEBUG)
            return;
        Log.w(TAG, "" + message);
    }

    public static void loge(String message) {
        if (!DEBUG)
            return;
        Log.e(TAG, "" + message);

    }

    public static void logv(String message) {
        if (!DEBUG)
            return;
        Log.v(TAG, "" + message);
    }


    public static void logTimeCamp(String message) {
        long now = System.currentTimeMillis();
        // Integer division truncates, so 2,999 ms since the last call logs 2s and anything under
        // one second logs 0s. This method does not check DEBUG.
        int step = (int) ((now - sLastTimeCamp)/1000);
        sLastTimeCamp = now;
        Log.v(TAG, step+"s, " + message);
    }

    private static String nowTimeFormatStr() {
        return formatter.format(new Date());
    }

    public static void setDebug(boolean flag) {
        IN_DEBUG = flag;
    }

    public final static void writeToFile(String info) {
        if (!IN_DEBUG) return;

        logv(info);

        try {
            // Appends to info.log in a .timer folder under the storage path, creating the folder
            // first. The stream opens in append mode, so earlier lines are kept.
            String infoPath = UZUtility.getExternaStoragePath() + ".timer/";
            File infoFile = new File(infoPath, "info.log");
            if(!infoFile.getParentFile().exists()){
                infoFile.getParentFile().mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(infoFile, true);
            try {
                fos.write((nowTimeFormatStr() + ":" + info + "\n").getBytes());
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
