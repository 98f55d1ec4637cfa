/*
 * Adapts the shared CSMasterBaseSDK flow to YSDK. Lifecycle callbacks are passed on to YSDKApi.
 * Login either replays the stored login record or starts a QQ or WX login or shows LoginDialog.
 * Payment first asks CSMasterUtil.trigger, then requests an order through onGotOrderInfo and calls
 * YSDKApi.recharge. One instance is reached through getInstance and holds shared state: isInited,
 * the last payment request and the user figures filled in by the login listener. initGameActivity
 * must run before onCreate, since onCreate and most methods use gameActivity. onCreate must run
 * before login, which checks isInited.
 */
package com.lib.csmaster.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.cs.master.api.CSMasterBaseSDK;
import com.cs.master.callback.CSMasterBroadcastCallBack;
import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.callback.CSMasterTriggerCallBack;
import com.cs.master.contacts.CSMasterGameAction;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.member.CSMasterMemberInfo;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.pay.CSMasterGotPayInfo;
import com.cs.master.entity.user.CSMasterCpUserInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.entity.user.CSMasterPlatformSubUserInfo;
import com.cs.master.utils.BroadCastUtils;
import com.cs.master.utils.CSMasterUtil;
import com.cs.master.utils.ConfigUtil;
import com.cs.master.utils.DialogUtil;
import com.cs.master.utils.LogUtil;
import com.lib.csmaster.callback.YSDKBuglyCallback;
import com.lib.csmaster.callback.YSDKPayCallback;
import com.lib.csmaster.callback.YSDKUserCallback;
import com.lib.csmaster.db.PayInfoDao;
import com.lib.csmaster.entity.YYBPayInfo;
import com.lib.csmaster.utils.AccreditState;
import rendavik.cs.com.rendavik.app.CSMasterWebviewActivity;
import com.lib.csmaster.utils.MemberSign;
import com.lib.csmaster.utils.QQMembersUtil;
import com.lib.csmaster.utils.YSDKDataStat;
import com.lib.csmaster.utils.YSDKPayTask;
import com.lib.csmaster.weiget.LoginDialog;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.share.impl.IScreenImageCapturer;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CSMasterSDK extends CSMasterBaseSDK {
    /**
     * Created lazily by getInstance and then reused for every caller.
     */
    private static CSMasterSDK masterSDK;
    /**
     * Overwritten on each successful order request, so it holds only the most recent order.
     */
    public static String ysdkExt = "";//支付生成的订单号，传YSDK
    /**
     * Static and cleared by logout; onGetMemberInfo returns null while this is false.
     */
    public static boolean isLogined = false;// 登录状态
    /**
     * Set at the end of onCreate even when the YSDK setup there threw, because that exception is
     * caught first.
     */
    private boolean isInited = false;// sdk是否初始化

    /**
     * Order returned by the most recent successful onGotOrderInfo call in getyybOrder.
     */
    public CSMasterGotPayInfo gotPayInfo;

    /**
     * Double-checked locking: the synchronized block is entered only while no instance exists, and
     * the second null check stops two threads from both creating one.
     */
    public static CSMasterSDK getInstance() {
        if (masterSDK == null) {
            synchronized (CSMasterSDK.class) {
                if (masterSDK == null) {
                    masterSDK = new CSMasterSDK();
                }
            }
        }
        return masterSDK;
    }

    @Override
    public void initGameActivity(Activity activity) {
        super.initGameActivity(activity);
        // Runs after super so that YSDKDataStat gets the configInfo held by the base class.
        YSDKDataStat.init(activity, configInfo);
        // Every YSDK lifecycle call, member page and order check uses this activity, so it has to
        // be set before onCreate runs.
        gameActivity = activity;
        // Any broadcast this receiver gets retries payment with the last order saved by
        // doPayBySDK. Before any payment has started there is nothing to retry.
        BroadCastUtils.setBroadcastReceiverBack(new CSMasterBroadcastCallBack() {
            @Override
            public void onReceiver(Context context, Intent intent) {
                if (mPayInfo != null) {
                    yybPay(mPayInfo, mPayCallBack);
                }
            }
        });
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        // YSDK setup failures are printed and swallowed, so initialisation still continues to the
        // isInited flag.
        try {
            YSDKApi.onCreate(gameActivity);
            YSDKApi.setBuglyListener(new YSDKBuglyCallback());
            YSDKApi.handleIntent(gameActivity.getIntent());
        } catch (Exception e) {
            e.printStackTrace();
        }
        isInited = true;
        // The capturer hands YSDK the bitmap from capturerCallback, or null when the game has set
        // no callback.
        YSDKApi.setScreenCapturer(new IScreenImageCapturer() {

            @Override
            public Bitmap caputureImage() {
                return capturerCallback != null ? capturerCallback.caputureImage() : null;
            }
        });
    }

    /**
     * Registers the user listener, then picks a login path from type. A null type starts a QQ
     * login. If the stored record's platform matches the requested type, that login is replayed.
     * Otherwise a fresh login starts for "WX" or "QQ". Example: type "WX" with a QQ record calls
     * YSDKApi.login(WX). Any other string starts nothing.
     */
    public void login(final Context context, final String type, final CSMasterCallBack<CSMasterGotUserInfo> callBack) {
        super.login(context, callBack);
        getYsdkLogin(callBack);

        if (type == null) {
            YSDKApi.login(ePlatform.QQ);
        } else {
            // Reads the stored login record so that an existing session on the same platform is
            // reused instead of prompting again.
            ePlatform platform = getPlatform();
            Log.e("tag","platform:"+platform);
            if (platform == ePlatform.WX && type.equals("WX")) {
                autoLogin();
            } else if (platform == ePlatform.QQ && type.equals("QQ")) {
                autoLogin();
            } else {
                if (type.equals("WX")) {
                    YSDKApi.login(ePlatform.WX);
                } else if (type.equals("QQ")) {
                    YSDKApi.login(ePlatform.QQ);
                }
            }
        }
    }


    @Override
    public void login(final  Context context, final CSMasterCallBack<CSMasterGotUserInfo> callBack) {
        // The listener is registered in getYsdkLogin and then again below with this context, so
        // the later registration is the one set last.
        super.login(context, callBack);
        getYsdkLogin(callBack);

        // Without onCreate, the player gets a toast and no login is started or shown.
        if (!isInited) {
            Toast.makeText(context, "尚未初始化", Toast.LENGTH_SHORT).show();
            return;
        }
        YSDKApi.setUserListener(new YSDKUserCallback(context, masterSDK, callBack, new CSMasterCallBack<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> stringObjectMap) {
                // Each value is parsed from its String.valueOf form, so money and registerTime
                // must hold numeric text, and pay_times must be an Integer for the cast.
                money = Float.valueOf(String.valueOf(stringObjectMap.get("money")));
                userName = String.valueOf(stringObjectMap.get("userName"));
                registerTime = Long.valueOf(String.valueOf(stringObjectMap.get("registerTime")));
                pay_times = (Integer) stringObjectMap.get("pay_times");
            }

            @Override
            public void onFailed(CSMasterErrorInfo masterErrorInfo) {

            }
        }));
        final LoginDialog dialog = new LoginDialog(context);
        // The recorded platform must agree with the channel that AccreditState saved for mActivity
        // before the stored login is replayed.
        ePlatform platform = getPlatform();
        Log.e("tag","platform:"+platform);
        Log.e("tag","baocun platform:"+AccreditState.getChannel(mActivity));
        if (platform == ePlatform.WX&&AccreditState.getChannel(mActivity).equals("WX")) {
            autoLogin();
            Log.d("tag","微信自动登录");
        } else if (platform == ePlatform.QQ&&AccreditState.getChannel(mActivity).equals("QQ")) {
            autoLogin();
            Log.d("tag","qq自动登录");
        } else {
            Log.d("tag","登录");
            // With no matching stored session, the player chooses a platform in LoginDialog.
            dialog.show();
        }
    }
    /**
     * Sets the YSDK user listener, whose success callback fills money, userName, registerTime and
     * pay_times; doPayBySDK later passes these to CSMasterUtil.trigger.
     */
    private void getYsdkLogin(CSMasterCallBack<CSMasterGotUserInfo> callBack){
        if (!isInited) {
            Toast.makeText(mActivity, "尚未初始化", Toast.LENGTH_SHORT).show();
            return;
        }
        YSDKApi.setUserListener(new YSDKUserCallback(mActivity, masterSDK, callBack, new CSMasterCallBack<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> stringObjectMap) {
                money = Float.valueOf(String.valueOf(stringObjectMap.get("money")));
                userName = String.valueOf(stringObjectMap.get("userName"));
                registerTime = Long.valueOf(String.valueOf(stringObjectMap.get("registerTime")));
                pay_times = (Integer) stringObjectMap.get("pay_times");
            }

            @Override
            public void onFailed(CSMasterErrorInfo masterErrorInfo) {

            }
        }));

    }


    /**
     * 调用登陆接口
     */
    private void autoLogin() {
        // Loads the stored login record into a fresh UserLoginRet and hands it to
        // YSDKUserCallback.autoLogin, without starting a new YSDK login.
        UserLoginRet ret = new UserLoginRet();
        YSDKApi.getLoginRecord(ret);
        YSDKUserCallback.autoLogin(ret);
    }

    public ePlatform getPlatform(){
        UserLoginRet ret = new UserLoginRet();
        YSDKApi.getLoginRecord(ret);//刷新用户信息
        // A record whose flag is 0 yields its platform enum; any other flag yields ePlatform.None,
        // which never matches the QQ or WX checks in login.
        return ret.flag==0 ? ePlatform.getEnum(ret.platform) : ePlatform.None;
    }

    /**
     * 开通会员面板
     */
    private void doOnMemberUI(Context context, CSMasterCpUserInfo userInfo) {
        // When onGetMemberInfo returns null (not logged in), no page is built or opened.
        CSMasterMemberInfo info = onGetMemberInfo(context);
        StringBuffer sb = new StringBuffer();
        if (info != null) {
            // The channel from the login record selects which member page base is used.
            if (info.getChannel().equals("QQ")) {
                sb.append("https://mq.vip.qq.com/m/game/embed?");
            } else {
                sb.append("https://mq.vip.qq.com/m/game/embedwx?");
            }

            // The query string of appid, openid, openkey, roleid and partition, joined by "&", is
            // both signed by MemberSign and sent, so any change to its fields or order changes the
            // signature.
            StringBuffer sbsign = new StringBuffer();
            sbsign.append("appid=" + configInfo.getSdkConfigMap().get("qqId") + "&");
            sbsign.append("openid=" + info.getOpenId() + "&");
            sbsign.append("openkey=" + info.getOpenKey() + "&");
            sbsign.append("roleid=" + userInfo.getRoleId() + "&");
            sbsign.append("partition=" + userInfo.getZoneId());
            String sign = MemberSign.memberSign(configInfo, sbsign.toString());
            sb.append(sbsign.toString() + "&signature=" + sign);
            Log.i("tag", "member url built, channel:" + info.getChannel());
            String url = sb.toString();
            // The finished URL and the page title travel to CSMasterWebviewActivity as intent
            // extras.
            Intent intent = new Intent(gameActivity, CSMasterWebviewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", "会员中心");
            gameActivity.startActivity(intent);
        }
    }

    /**
     * 显示QQ会员面板
     *
     * @param zoneId
     */
    @Override
    public void onGetQQMemberUI(String zoneId) {
        super.onGetQQMemberUI(zoneId);
        // userName comes from the login listener; without member info no request is sent.
        CSMasterMemberInfo memberInfo = CSMasterSDK.getInstance().onGetMemberInfo(gameActivity);
        if (memberInfo != null) {
            QQMembersUtil.sendQQRequest(gameActivity, zoneId,userName, memberInfo.getOpenId(), memberInfo.getOpenKey());
        }
    }

    /**
     * 获取授权后的openId
     *
     * @return
     */
    @Override
    public CSMasterMemberInfo onGetMemberInfo(Context context) {
        // Rebuilt from the current YSDK login record on each call rather than cached.
        UserLoginRet ret = new UserLoginRet();
        YSDKApi.getLoginRecord(ret);
        CSMasterMemberInfo memberInfo = null;
        if (isLogined) {
            memberInfo = new CSMasterMemberInfo();
            String openId = ret.open_id;
            String openKey;
            // WX sessions use the pay token as the open key; every other platform uses the access
            // token.
            if (ePlatform.getEnum(ret.platform) == ePlatform.WX) {
                openKey = ret.getPayToken();
                memberInfo.setChannel("WX");
            } else {
                openKey = ret.getAccessToken();
                memberInfo.setChannel("QQ");
            }
            memberInfo.setOpenId(openId);
            memberInfo.setOpenKey(openKey);
            // The raw login record is attached so callers can read fields not copied here.
            memberInfo.setObject(ret);
        }
        return memberInfo;
    }

    @Override
    public void doPayBySDK(Context context, final CSMasterCpPayInfo masterCpPayInfo, final CSMasterCallBack<Bundle> masterPayCallBack) {
        // Payment proceeds only when timeOut(startTime) returns true; otherwise the call returns
        // without invoking the callback.
        if (timeOut(startTime)){
            super.doPayBySDK(context, masterCpPayInfo, masterPayCallBack);
            // Kept so that the broadcast receiver registered in initGameActivity can retry this
            // same payment.
            mPayInfo=masterCpPayInfo;
            mPayCallBack=masterPayCallBack;
            // Only trigger code 2 goes on to yybPay; every other code ends the payment here.
            CSMasterUtil.trigger(mActivity, getChannelName(), userName, registerTime, pay_times, masterCpPayInfo, new CSMasterTriggerCallBack() {
                @Override
                public void onFinish(int code) {
                    if (code == 2) {
                        yybPay(masterCpPayInfo, masterPayCallBack);
                    }
                }
            });
        }
    }

    private void yybPay(CSMasterCpPayInfo masterCpPayInfo, CSMasterCallBack<Bundle> masterPayCallBack) {
        Map<String, Object> paymap = new HashMap<>();
        UserLoginRet ret = new UserLoginRet();
        // The return value of getLoginRecord chooses the open key: 1 takes the pay token, 2 the
        // access token, and any other value leaves openkey out of the map.
        int platform = YSDKApi.getLoginRecord(ret);
        if (platform == 1) {
            paymap.put("openkey", ret.getPayToken());
        } else if (platform == 2) {
            paymap.put("openkey", ret.getAccessToken());
        }
        paymap.put("openID", ret.open_id);
        paymap.put("pf", ret.pf);
        paymap.put("pfkey", ret.pf_key);
        // The zone from the game's request goes to the order server in paymap.
        paymap.put("zoneid",masterCpPayInfo.getZoneId());
        Log.e("tag","openID:"+ret.open_id+"    ");
        getyybOrder(masterCpPayInfo, paymap, ret, masterPayCallBack);
    }

    /**
     * Asks the order server through onGotOrderInfo. On success it stores the order, publishes its
     * ID in ysdkExt and starts YSDKApi.recharge with a YSDKPayCallback. On failure it passes the
     * error straight to the game's callback.
     */
    public void getyybOrder(final CSMasterCpPayInfo masterCpPayInfo, Map<String, Object> paymap, final UserLoginRet ret, final CSMasterCallBack<Bundle> masterPayCallBack) {
        onGotOrderInfo(gameActivity, getChannelName(), masterCpPayInfo, paymap, new CSMasterCallBack<CSMasterGotPayInfo>() {
            @Override
            public void onSuccess(CSMasterGotPayInfo csMasterGotPayInfo) {
                LogUtil.e("tag", "生成订单成功");
                gotPayInfo=csMasterGotPayInfo;
                //支付参数。参数含义请参考YSDK认证文档
                String zoneId="1";
                LogUtil.e("ratio:"+masterCpPayInfo.getRatio());
                // The amount is multiplied by 10: an amount of "6" gives saveValue "60". A
                // non-integer amount makes Integer.valueOf throw.
                String saveValue = String.valueOf(Integer.valueOf(masterCpPayInfo.getAmount()) * 10);
                boolean isCanChange = false;        //true表示用户购买道具时如果所需的Q点不够，则打开Q点直购页面，让用户补足Q点。false表示用户购买道具时如果所需的Q点不够，直接返回余额不足的错误信息回游戏
                // Sent to recharge as the ext value, so the payment result can be matched to this
                // order.
                ysdkExt = csMasterGotPayInfo.getOrderId();
                LogUtil.e("tag", "区服：" + zoneId + "   saveValue:" + saveValue + "    ysdkExt:" + ysdkExt+"   Ratio:"+masterCpPayInfo.getRatio()+"   Amount:"+masterCpPayInfo.getAmount());
                YSDKApi.recharge(zoneId, saveValue, isCanChange, null, ysdkExt, new YSDKPayCallback(gameActivity, masterSDK, masterCpPayInfo, masterPayCallBack));
            }

            @Override
            public void onFailed(CSMasterErrorInfo masterErrorInfo) {
                LogUtil.e("tag", "生成订单失败");
                masterPayCallBack.onFailed(masterErrorInfo);
            }
        });
    }

    /**
     * Looks up orders stored locally for the current open_id and sends one check request per
     * order. A successful check records a pay statistic and deletes that order; a failed check
     * keeps it for a later pass. The progress dialog is dismissed once every request has been
     * issued, and the method returns true in every case.
     */
    private boolean checkLocalOrder() {
        progressDialog = DialogUtil.showProgress(gameActivity, "请稍候..", new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
            }
        });
        UserLoginRet ret = new UserLoginRet();
        YSDKApi.getLoginRecord(ret);
        ArrayList<YYBPayInfo> payList = new PayInfoDao(gameActivity).query(ret.open_id);
        Log.e("tag","payList:"+payList.size());
        if (payList.size() > 0) {
            for (int i = 0; i < payList.size(); i++) {
                final YYBPayInfo checkInfo = payList.get(i);
                Log.e("libMaster","orderid:"+checkInfo.getAppgame_order_id());
                // build attaches the current session's tokens to the stored order's fields.
                Map<String, Object> parameter = build(checkInfo);
                YSDKPayTask.newInstance(gameActivity,0).doRequest(masterConfig.isDebug(), false, parameter, new CSMasterCallBack<Bundle>() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        YSDKDataStat.pay(mActivity);
                        // Deletion is keyed by the game order ID, which removes only the order
                        // just confirmed.
                        new PayInfoDao(mActivity).deleteByTradeId(checkInfo.getAppgame_order_id());
                        LogUtil.i("tag", "查询本地订单成功：onSuccess");
                    }

                    @Override
                    public void onFailed(CSMasterErrorInfo masterErrorInfo) {
                        LogUtil.i("tag", "查询本地订单成功：onFailed");
                    }
                });
            }
        }
        progressDialog.dismiss();
        return true;
    }

    @Override
    public void logout(Context context, CSMasterCallBack<String> callBack) {
        LogUtil.i("==========logout==========");
        if (callBack != null) {
            Log.e("tag", "ysdk注销：" + callBack.toString());
            isLogined = false;
            YSDKApi.logout();
            callBack.onSuccess("注销成功");
        }
    }

    @Override
    public void submitUserInfo(Context context, CSMasterGameAction action, CSMasterPlatformSubUserInfo userInfo) {
        super.submitUserInfo(context, action, userInfo);
    }

    @Override
    public void onResume(Context context) {
        // Each lifecycle hook runs the base class first and then the matching YSDKApi call on
        // gameActivity.
        super.onResume(context);
        YSDKDataStat.onResume(context);
        YSDKApi.onResume(gameActivity);
    }

    @Override
    public void onPause(Context context) {
        super.onPause(context);
        YSDKApi.onPause(gameActivity);
    }

    @Override
    public void onStop(Context context) {
        super.onStop(context);
        YSDKApi.onStop(gameActivity);
    }

    @Override
    public void onDestroy(Context context) {
        // The pay-retry receiver is unregistered before the base and YSDK teardown.
        BroadCastUtils.destoryBroadcast(gameActivity);
        super.onDestroy(context);
        YSDKApi.onDestroy(gameActivity);
    }

    @Override
    public void onRestart(Context context) {
        super.onRestart(context);
        YSDKApi.onRestart(gameActivity);
    }

    @Override
    public void onNewIntent(Context context, Intent intent) {
        super.onNewIntent(context, intent);
        // New intents go to YSDK just as onCreate passes it the launch intent.
        YSDKApi.handleIntent(intent);
    }



    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(context, requestCode, resultCode, intent);
        YSDKApi.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public boolean hadPlatformQuitUI() {
        // Reports that this channel has no quit screen of its own.
        return false;
    }

    @Override
    public String[] getConfigKeys() {
        // Configuration keys this channel reads; qqId becomes the appid on the member page.
        return new String[] {"qqId","dmpAppID","dmpAppkey"};
    }

    @Override
    public String getChannelName() {
        // Passed as the channel name to CSMasterUtil.trigger and onGotOrderInfo.
        return "yyb";
    }

    @Override
    public String getPlatformVersion() {
        return "v1.4.5";
    }
    private ProgressDialog progressDialog;

    private String id;
    private int maxAmount;
    /**
     * The user figures below are filled in by the login listener; pay_times starts at 0 until a
     * login succeeds.
     */
    private Float money;
    private String userName;
    private Long registerTime;
    private int pay_times = 0;
    /**
     * The last payment request and its callback, kept so that a broadcast can replay them.
     */
    private CSMasterCpPayInfo mPayInfo;
    private CSMasterCallBack<Bundle> mPayCallBack;
    private Long contrastTime;
    private Long curTime;
    private boolean isContrastTimeReturn;
    private String version;


    /**
     * Writes the bitmap as a quality-100 JPEG named fileName into DCIM/Camera on external storage,
     * creating the folder and file when missing. It then broadcasts a media-scan intent for the
     * file. I/O errors are printed and skipped, so the scan broadcast is sent even after a failed
     * write.
     */
    private static void saveForCamera(Activity activity, Bitmap bitmap, String fileName, String path) {
        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";
        File dir = new File(dirPath);

        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dirPath, fileName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        activity.sendBroadcast(intent);
    }


    private String isSwitch;
    private String switchUrl;

    //region ysdk查询订单接口
    private Activity gameActivity;


    /**
     * Uses the same open-key choice as yybPay. The session fields become the JSON-and-URL-encoded
     * "data" entry, and the stored order supplies extra_info, username, amount and the zone for
     * _server.
     */
    private Map<String, Object> build(YYBPayInfo yybPayInfo) {
        Map<String, Object> paymap = new HashMap<>();
        UserLoginRet ret = new UserLoginRet();
        int platform = YSDKApi.getLoginRecord(ret);
        if (platform == 1) {
            paymap.put("openkey", ret.getPayToken());
        } else if (platform == 2) {
            paymap.put("openkey", ret.getAccessToken());
        }
        paymap.put("openID", ret.open_id);
        paymap.put("pf", ret.pf);
        paymap.put("pfkey", ret.pf_key);
        paymap.put("zoneid", yybPayInfo.getZoneid());
        Map<String, Object> map = new HashMap<>();
        map.put("cp", "yyb");
        map.put("game_id", ConfigUtil.getAppgameAppId(gameActivity));
        map.put("data", getJsonToken(paymap));
        map.put("extra_info", yybPayInfo.getAppgame_order_id());
        map.put("callback", "1");
        map.put("username", yybPayInfo.getRoleName());
        map.put("amount", yybPayInfo.getAmount());
        map.put("_server", yybPayInfo.getZoneid());
        return map;
    }

    /**
     * Copies each entry into a JSONObject, skipping any entry that put rejects, then URL-encodes
     * the text as UTF-8. For example {"pf":"x"} becomes %7B%22pf%22%3A%22x%22%7D. If encoding
     * fails, the raw JSON is returned.
     */
    private String getJsonToken(Map<String, Object> map) {
        JSONObject obj = new JSONObject();
        for (String key : map.keySet()) {
            try {
                obj.put(key, map.get(key));
            } catch (JSONException e) {
            }
        }
        String tokenJson = obj.toString();
        LogUtil.e("pay check data-json keys:" + map.keySet());
        try {
            tokenJson = URLEncoder.encode(tokenJson, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return tokenJson;
    }
    //endregion


    public String getLoginType(Context context) {
        // Reads the channel saved for mActivity, so the result is the same whatever context is
        // passed.
        return AccreditState.getChannel(mActivity);
    }
}
