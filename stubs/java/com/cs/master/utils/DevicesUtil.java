/* Stand-in for the base SDK (com.cs.master), which this project cannot have: written from its callers. */
package com.cs.master.utils;

import android.content.Context;
import android.provider.Settings;

public class DevicesUtil {
    /** The device's ANDROID_ID: apps can no longer read the IMEI. */
    public static String getIMEI(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
