/*
 * Tells whether the package com.tencent.mm is installed, asking YSDK's AppInfoUtil.
 */
package rendavik.cs.com.rendavik.util;

import android.content.Context;

import com.tencent.ysdk.libware.apk.AppInfoUtil;

public class DevicesUtil {

    /**
     * 是否安装了微信
     */
    public static boolean isInstallWX(Context context) {
        return AppInfoUtil.isPackageInstalled(context, "com.tencent.mm");
    }
}
