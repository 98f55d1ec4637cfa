/*
 * Handles the crash-report listener's two hooks: logs when extra crash text is requested and
 * returns null for it, and returns an empty byte array as extra data.
 */
package com.lib.csmaster.callback;

import com.cs.master.utils.LogUtil;
import com.tencent.ysdk.module.bugly.BuglyListener;

/**
 * 监听bugly回调
 */

public class YSDKBuglyCallback implements BuglyListener {

    @Override
    public String OnCrashExtMessageNotify() {
        LogUtil.e("ysdk", "发生异常信息");
        return null;
    }

    @Override
    public byte[] OnCrashExtDataNotify() {
        return new byte[0];
    }
}
