/*
 * Stand-in for Tencent's YSDK, which this project cannot have. Sign-in and billing services are not
 * rebuilt: login signs in at once with a record that is stable for the platform on this device, and
 * recharge answers unpaid (flag 4001) unless a test's own call to setTestPays(true) has set it to pay.
 */
package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.tencent.ysdk.framework.SdkContext;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.libware.encrypt.StringEncryptor;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.share.impl.IScreenImageCapturer;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

public class YSDKApi {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static UserListener userListener;
    private static BuglyListener buglyListener;
    private static IScreenImageCapturer screenCapturer;
    private static Intent lastIntent;
    private static boolean testPays;

    public static void onCreate(Activity activity) {
        SdkContext.getInstance().init(activity.getApplicationContext());
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    public static void setBuglyListener(BuglyListener listener) {
        buglyListener = listener;
    }

    public static void setScreenCapturer(IScreenImageCapturer capturer) {
        screenCapturer = capturer;
    }

    public static void handleIntent(Intent intent) {
        // Only stored. YSDK handles a wakeup from QQ or WeChat here through OnWakeupNotify, which
        // this stub never calls.
        lastIntent = intent;
    }

    /** Signs in on this device and tells the user listener (flag 0). */
    public static void login(ePlatform platform) {
        // No QQ or WeChat authorisation opens here, as it does in YSDK.
        Context context = SdkContext.getInstance().getContext();
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String openId = StringEncryptor.encryptString(device + ":" + platform).toUpperCase();
        String pf = "desktop_m_" + platform.name().toLowerCase();
        String token = StringEncryptor.encryptString(openId + System.currentTimeMillis());
        record().edit().putInt("platform", platform.val).putString("open_id", openId).putString("pf", pf)
                .putString("pf_key", StringEncryptor.encryptString(openId + pf))
                .putString("access_token", token).putString("pay_token", StringEncryptor.encryptString(token)).commit();
        final UserLoginRet ret = new UserLoginRet();
        getLoginRecord(ret);
        handler.post(new Runnable() {
            @Override
            public void run() {
                userListener.OnLoginNotify(ret);
            }
        });
    }

    /** Fills ret with the stored sign-in (flag 3100 when there is none) and returns its platform. */
    public static int getLoginRecord(UserLoginRet ret) {
        SharedPreferences record = record();
        ret.platform = record.getInt("platform", ePlatform.None.val);
        ret.flag = ret.platform == ePlatform.None.val ? 3100 : 0;
        ret.open_id = record.getString("open_id", "");
        ret.pf = record.getString("pf", "");
        ret.pf_key = record.getString("pf_key", "");
        ret.setAccessToken(record.getString("access_token", ""));
        ret.setPayToken(record.getString("pay_token", ""));
        return ret.platform;
    }

    public static void logout() {
        record().edit().clear().commit();
    }

    /** Answers unpaid unless a test has set the stand-in to pay. */
    public static void recharge(String zoneId, String saveValue, boolean isCanChange, byte[] resData, String ext,
                                final PayListener listener) {
        // zoneId, isCanChange and resData are ignored, and no payment screen opens as in YSDK.
        final PayRet ret = new PayRet();
        ret.extendInfo = ext;
        if (testPays) {
            ret.payState = 0;
            ret.realSaveNum = Integer.parseInt(saveValue);
        } else {
            ret.ret = 1;
            ret.flag = 4001;
            ret.msg = "用户未支付";
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.OnPayNotify(ret);
            }
        });
    }

    /** For tests only: whether recharge answers paid. */
    public static void setTestPays(boolean pays) {
        testPays = pays;
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onRestart(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    private static SharedPreferences record() {
        return SdkContext.getInstance().getContext().getSharedPreferences("ysdk_login_record", Context.MODE_PRIVATE);
    }
}
