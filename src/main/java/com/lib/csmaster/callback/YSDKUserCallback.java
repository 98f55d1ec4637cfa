/*
 * Handles YSDK user events and turns a successful login into the game's user session.
 * OnLoginNotify with flag 0 and the static autoLogin both lead to getUserInfo. It sends the login
 * tokens to onGotUserInfo and, on success, marks the SDK logged in, notifies the user callback,
 * shows the float view, hands a summary map to the map callback and checks local orders. Other
 * login flags become failures carrying the flag as the error code. The callbacks, context and SDK
 * are static fields set by the constructor, so the constructor must run before autoLogin, and the
 * latest instance serves all calls.
 */
package com.lib.csmaster.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.utils.LogUtil;
import com.cs.master.widget.CSFloatViewManager;
import com.lib.csmaster.sdk.CSMasterSDK;
import com.lib.csmaster.utils.AccreditState;
import com.lib.csmaster.utils.CheckLocalOrderUtil;
import com.lib.csmaster.utils.YSDKDataStat;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class YSDKUserCallback implements UserListener {
    public static CSMasterCallBack<CSMasterGotUserInfo> userCallback;
    /**
     * Static so the static getUserInfo can reach it; each new instance replaces these values for
     * every caller.
     */
    private static Context mContext;
    private static CSMasterSDK ysdkMasterSDk;
    private static CSMasterCallBack<Map<String, Object>> mapCallBack;

    public YSDKUserCallback(Context context, CSMasterSDK masterSDk,
                            CSMasterCallBack<CSMasterGotUserInfo> callBack, CSMasterCallBack<Map<String, Object>> map) {
        mapCallBack = map;
        userCallback = callBack;
        ysdkMasterSDk = masterSDk;
        mContext = context;
    }

    /**
     * 授权登录
     *
     * @param userLoginRet
     */
    @Override
    public void OnLoginNotify(UserLoginRet userLoginRet) {
        LogUtil.e("libMaster", "SDK登录成功返回1：" + userLoginRet.toString());
        // Flag 0 is the only success path; each listed flag is passed through as the error code
        // with its message, and any unlisted flag becomes -100103.
        switch (userLoginRet.flag) {
            case 0:
                getUserInfo(userLoginRet);
                break;
            case 1002:
                userCallback.onFailed(new CSMasterErrorInfo(1002, "QQ登录失败"));
                Log.e("tag", "QQ登录失败");
                break;
            case 1004:
                userCallback.onFailed(new CSMasterErrorInfo(1004, "QQ未安装"));
                Log.e("tag", "QQ未安装");
                break;
            case 1005:
                userCallback.onFailed(new CSMasterErrorInfo(1005, "QQ版本太低"));
                Log.e("tag", "QQ版本太低");
                break;
            case 1001:
                userCallback.onFailed(new CSMasterErrorInfo(1001, "取消授权"));
                Log.e("tag", "取消授权");
                break;
            case 1003:
                userCallback.onFailed(new CSMasterErrorInfo(1003, "QQ登录异常"));
                Log.e("tag", "QQ登录异常");
                break;
            case 2000:
                userCallback.onFailed(new CSMasterErrorInfo(2000, "未安装微信"));
                Log.e("tag", "未安装微信");
                break;
            case 2001:
                userCallback.onFailed(new CSMasterErrorInfo(2001, "微信版本太低"));
                Log.e("tag", "微信版本太低");
                break;
            case 2002:
                userCallback.onFailed(new CSMasterErrorInfo(2002, "取消授权"));
                Log.e("tag", "取消授权");
                break;
            case 2003:
                userCallback.onFailed(new CSMasterErrorInfo(2003, "拒绝授权"));
                Log.e("tag", "拒绝授权");
                break;
            case 2004:
                userCallback.onFailed(new CSMasterErrorInfo(2004, "微信登录失败"));
                Log.e("tag", "微信登录失败");
                break;
            case 3100:
                userCallback.onFailed(new CSMasterErrorInfo(3100, "请重新登录"));
                Log.e("tag", "请重新登录");
                break;
            case 3101:
                userCallback.onFailed(new CSMasterErrorInfo(3101, "你的账号未实名认证"));
                Log.e("tag", "你的账号未实名认证");
                break;
            default:
                userCallback.onFailed(new CSMasterErrorInfo(-100103, "登录失败"));
                Log.e("tag", "登录其他失败原因");
                break;
        }
    }

    @Override
    public void OnWakeupNotify(WakeupRet wakeupRet) {
        // Wakeup events are only logged and do not start getUserInfo.
        LogUtil.e("tag", "OnWakeupNotify:登录成功");
    }

    @Override
    public void OnRelationNotify(UserRelationRet userRelationRet) {
        // Relation data is only logged.
        LogUtil.e("tag", "UserRelationRet:登录成功");
        LogUtil.e("ysdk", "OnRelationNotify:qq的其他信息");
    }

    /**
     * 自动登录
     *
     * @param userLoginRet
     */
    public static void autoLogin(final UserLoginRet userLoginRet) {
        // Goes through the same isLogined guard as OnLoginNotify, so it does nothing once a
        // session exists.
        getUserInfo(userLoginRet);
    }

    private static void getUserInfo(UserLoginRet userLoginRet) {
        // While isLogined is true, no tokens are sent and no callback runs. The flag is set only
        // in onSuccess and cleared in onFailed, so a second call made before the first response
        // arrives still proceeds.
        if (CSMasterSDK.isLogined) {
            Log.e("tag", "不再登录:" + CSMasterSDK.isLogined);
            return;
        }
        // Both tokens are sent whatever the platform, whereas the payment request picks one by
        // platform.
        Map<String, String> usermap = new HashMap<>();
        usermap.put("openID", userLoginRet.open_id);
        usermap.put("accessToken", userLoginRet.getAccessToken());
        usermap.put("payToken", userLoginRet.getPayToken());
        usermap.put("pf", userLoginRet.pf);
        usermap.put("pfkey", userLoginRet.pf_key);
        Log.e("tag", "accessToken received:" + (userLoginRet.getAccessToken() != null));
        userLoginRet.getLoginType();
        ysdkMasterSDk.onGotUserInfo(mContext, CSMasterSDK.getInstance().getChannelName(), usermap, new CSMasterCallBack<CSMasterGotUserInfo>() {
            @Override
            public void onSuccess(CSMasterGotUserInfo csMasterGotUserInfo) {
                //打点(用户是否是注册,用户注册时间)
                Log.e("tag", "登录成功注册时间：" + csMasterGotUserInfo.getRegister_time());
                // getRegister() is a boxed Boolean, so null is checked first; only true counts as
                // a registration.
                if (csMasterGotUserInfo.getRegister() != null && csMasterGotUserInfo.getRegister()) {//打点(用户是否注册)
                    YSDKDataStat.register(mContext);
                }
                // Set before any callback runs, so a login attempt made from those callbacks is
                // stopped by the guard.
                CSMasterSDK.isLogined = true;
                userCallback.onSuccess(csMasterGotUserInfo);
                //数据传给游戏端
                Map<String, Object> map = new HashMap<>();
                map.put("money", csMasterGotUserInfo.getMonney());
                map.put("userName", csMasterGotUserInfo.getUserName());
                map.put("registerTime", csMasterGotUserInfo.getRegister_time());
                map.put("curTime", csMasterGotUserInfo.getTimestamp());
                map.put("pay_times", csMasterGotUserInfo.getPay_times());
                // The float view is given the user info before it is shown on the SDK's stored
                // Activity.
                CSFloatViewManager.getInstance().setCSMasterGotUserInfo(csMasterGotUserInfo);
                CSFloatViewManager.getInstance().showFloatView(ysdkMasterSDk.mActivity);
                mapCallBack.onSuccess(map);

                // Runs last, after the game has received the session data.
                CheckLocalOrderUtil.checkLocalOrder(mContext);
            }

            @Override
            public void onFailed(CSMasterErrorInfo masterErrorInfo) {
                LogUtil.e("tag", "登录失败");
                CSMasterSDK.isLogined = false;
                userCallback.onFailed(masterErrorInfo);
            }
        });
        // Runs once onGotUserInfo returns, whatever the login response turns out to be, and
        // records the channel taken from the login record's platform.
        AccreditState.setChannel(mContext, ePlatform.getEnum(userLoginRet.platform));
        LogUtil.e("tag", "授权登录成功");
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into DCIM/Camera on external storage, creating the
     * folder and file if absent, then broadcasts a media-scan intent for that file. Write errors
     * are printed, and the broadcast is still sent.
     */
    private static void saveForCamera(Activity activity, Bitmap bitmap, String fileName, String path) {
        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/DCIM/Camera/";
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File pictureFile = new File(dirPath, fileName);
        if (!pictureFile.exists()) {
            try {
                pictureFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            BufferedOutputStream bf = new BufferedOutputStream(new FileOutputStream(
                    pictureFile));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bf);
            bf.flush();
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE); // 通知媒体库重新扫描
        intent.setData(Uri.fromFile(pictureFile));
        activity.sendBroadcast(intent);
    }
}
