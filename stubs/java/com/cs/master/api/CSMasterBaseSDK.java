/* Stand-in for the base SDK (com.cs.master), which this project cannot have: written from its callers. */
package com.cs.master.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.callback.CSMasterHttpCallBack;
import com.cs.master.callback.CSMasterQuitCallBack;
import com.cs.master.contacts.CSMasterGameAction;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.CSMasterSDKConfigInfo;
import com.cs.master.entity.member.CSMasterMemberInfo;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.pay.CSMasterGotPayInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.entity.user.CSMasterPlatformSubUserInfo;
import com.cs.master.utils.BroadCastUtils;
import com.cs.master.utils.CSMasterUtil;
import com.cs.master.utils.ConfigUtil;
import com.cs.master.utils.LogUtil;
import com.lib.csmaster.entity.CSPayChannel;
import com.lib.csmaster.utils.AsyTask;
import com.tencent.ysdk.module.share.impl.IScreenImageCapturer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** What every channel adapter builds on: the game activity, the config, and the combine server's login and order. */
public abstract class CSMasterBaseSDK {
    /** Sent when the SDK's web page closes. */
    private static final String ACTION_WEBVIEW_CLOSED = "www.9377.com.qqmember";
    /** A payment started less than this long ago blocks the next one. */
    private static final long PAY_INTERVAL = 3000;

    public Activity mActivity;
    public CSMasterSDKConfigInfo masterConfig;
    protected CSMasterSDKConfigInfo configInfo;
    protected IScreenImageCapturer capturerCallback;
    protected long startTime;

    public void initGameActivity(Activity activity) {
        mActivity = activity;
        Map<String, Object> sdkConfig = new HashMap<String, Object>();
        for (String key : getConfigKeys()) {
            sdkConfig.put(key, ConfigUtil.getValue(activity, key));
        }
        configInfo = new CSMasterSDKConfigInfo(sdkConfig, Boolean.parseBoolean(ConfigUtil.getValue(activity, "debug")));
        masterConfig = configInfo;
        BroadCastUtils.registerBroadcast(activity, ACTION_WEBVIEW_CLOSED);
    }

    public void onCreate(Context context) {
    }

    public void login(Context context, CSMasterCallBack<CSMasterGotUserInfo> callBack) {
    }

    public abstract void logout(Context context, CSMasterCallBack<String> callBack);

    public void onGetQQMemberUI(String zoneId) {
    }

    public abstract CSMasterMemberInfo onGetMemberInfo(Context context);

    public void doPayBySDK(Context context, CSMasterCpPayInfo payInfo, CSMasterCallBack<Bundle> callBack) {
        startTime = System.currentTimeMillis();
    }

    protected boolean timeOut(long startTime) {
        return System.currentTimeMillis() - startTime > PAY_INTERVAL;
    }

    public void submitUserInfo(Context context, CSMasterGameAction action, CSMasterPlatformSubUserInfo userInfo) {
    }

    /** Checks the channel's login with the combine server, which answers with the game's user. */
    public void onGotUserInfo(Context context, String channel, Map<String, String> loginInfo, final CSMasterCallBack<CSMasterGotUserInfo> callBack) {
        Map<String, Object> map = new HashMap<String, Object>(loginInfo);
        map.put("cp", channel);
        map.put("game_id", ConfigUtil.getAppgameAppId(context));
        post("login.php?", map, -100103, new CSMasterCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                callBack.onSuccess(new CSMasterGotUserInfo(data));
            }

            @Override
            public void onFailed(CSMasterErrorInfo errorInfo) {
                callBack.onFailed(errorInfo);
            }
        });
    }

    /** Has the combine server create the order for a payment. */
    public void onGotOrderInfo(Activity activity, String channel, CSMasterCpPayInfo payInfo, Map<String, Object> channelInfo,
                               final CSMasterCallBack<CSMasterGotPayInfo> callBack) {
        post("order.php?", new CSPayChannel(activity, channel, payInfo, channelInfo).build(), -100201, new CSMasterCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                callBack.onSuccess(new CSMasterGotPayInfo(data.optString("order_id")));
            }

            @Override
            public void onFailed(CSMasterErrorInfo errorInfo) {
                callBack.onFailed(errorInfo);
            }
        });
    }

    /** Posts to the combine server; an answer with status 0 hands on its data, any other fails with errorCode. */
    private void post(String path, Map<String, Object> map, final int errorCode, final CSMasterCallBack<JSONObject> callBack) {
        AsyTask.newInstance().doPost(CSMasterUtil.URL_HOST + path, map, new CSMasterHttpCallBack() {
            @Override
            public void onResponse(String response) {
                JSONObject result;
                try {
                    result = new JSONObject(response);
                } catch (JSONException e) {
                    result = new JSONObject();
                }
                JSONObject data = result.optJSONObject("data");
                if (result.optInt("status", -1) == 0 && data != null) {
                    callBack.onSuccess(data);
                } else {
                    LogUtil.e("combine server refused: " + response);
                    callBack.onFailed(new CSMasterErrorInfo(errorCode, result.optString("msg")));
                }
            }

            @Override
            public void onCancel() {
                callBack.onFailed(new CSMasterErrorInfo(errorCode, "网络异常"));
            }
        });
    }

    /** Without the platform's own quit screen, asks the player before quitting. */
    public void quit(Context context, final CSMasterQuitCallBack callBack) {
        if (!hadPlatformQuitUI()) {
            new AlertDialog.Builder(context).setMessage("确定要退出游戏吗？")
                    .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callBack.quit();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callBack.cancel();
                        }
                    }).show();
        }
    }

    public void onStart(Context context) {
    }

    public void onResume(Context context) {
    }

    public void onPause(Context context) {
    }

    public void onStop(Context context) {
    }

    public void onRestart(Context context) {
    }

    public void onDestroy(Context context) {
    }

    public void onNewIntent(Context context, Intent intent) {
    }

    public void onActivityResult(Context context, int requestCode, int resultCode, Intent intent) {
    }

    public void onConfigurationChanged(Context context, Configuration newConfig) {
    }

    public void onSaveInstanceState(Context context, Bundle outState) {
    }

    public abstract boolean hadPlatformQuitUI();

    public abstract String[] getConfigKeys();

    public abstract String getChannelName();

    public abstract String getPlatformVersion();
}
