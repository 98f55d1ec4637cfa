/*
 * Static lookups over the Android PackageManager: the current app's label, and the version name,
 * version code and installed state of any package name. Each method reports failure with a neutral
 * default instead of throwing: an empty string, 0 or false.
 */
package com.tencent.ysdk.libware.apk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfoUtil {
    public AppInfoUtil() {
    }

    public static String getAppName(Context context) {
        String appName = "";

        try {
            // Only NameNotFoundException is caught here, so other exceptions, such as one from a
            // null context, reach the caller.
            appName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.loadLabel(context.getPackageManager()).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return appName;
    }

    public static String getVersionName(Context context, String packageName) {
        PackageInfo pi = null;
        String versionName = "";

        try {
            PackageManager packageManager = context.getPackageManager();
            if(packageManager != null) {
                pi = packageManager.getPackageInfo(packageName, 0);
            }

            // Stays empty if the package manager is null; a missing package throws
            // NameNotFoundException, which the broad catch turns into the empty default.
            versionName = pi != null?pi.versionName:"";
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionName;
    }

    public static int getVersionCode(Context context, String packageName) {
        PackageInfo pi = null;
        int versionCode = 0;

        try {
            PackageManager packageManager = context.getPackageManager();
            if(packageManager != null) {
                pi = packageManager.getPackageInfo(packageName, 0);
            }

            if(pi != null) {
                // An unknown package or a null package manager leaves the default 0.
                versionCode = pi.versionCode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean installed = false;

        try {
            PackageManager packageManager = context.getPackageManager();
            // An uninstalled package makes getPackageInfo throw NameNotFoundException, so in that
            // case false comes from the catch branch, not from the null test.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            if(packageInfo != null) {
                installed = true;
            } else {
                installed = false;
            }
        } catch (Exception e) {
            installed = false;
        }

        return installed;
    }
}
