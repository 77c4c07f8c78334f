/*
 * Thin wrappers over android.util.Log that put every IM line under the GSDK_IM tag, which the
 * tests filter on.
 */
package optional.im;

import android.util.Log;

/**
 * The IM module's log, under one tag.
 */
public class IMLog {

    private static final String TAG = "GSDK_IM";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void exception(Throwable throwable) {
        // The throwable's toString becomes the message, and its stack trace is logged with it.
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
