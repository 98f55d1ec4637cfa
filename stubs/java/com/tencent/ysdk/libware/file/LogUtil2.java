/* Stand-in for Tencent's YSDK, which this project cannot have: written from its callers. */
package com.tencent.ysdk.libware.file;

import android.util.Log;

public class LogUtil2 {
    private static final String TAG = "YSDK";

    public static void logMessage(String msg) {
        Log.i(TAG, msg);
    }

    public static void logWarning(String msg) {
        Log.w(TAG, msg);
    }
}
