/*
 * Turns a YSDK payment result into the outcome reported to the caller's Bundle callback. The
 * constructor reads the stored login record once, and its open_id later feeds the local order row
 * and the diagnostics. On payment success the order is saved through PayInfoDao and a confirmation
 * request built by build() goes out through YSDKPayTask. Only when that request succeeds is the
 * saved row deleted and success passed on. Most other results map to an error code on the same
 * callback. Each notification is also reported as JSON through CSMasterLogTrackInfo, once on
 * arrival and once more after the insert.
 */
package com.lib.csmaster.callback;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.CSMasterLogTrackInfo;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.utils.ConfigUtil;
import com.cs.master.utils.LogUtil;
import com.lib.csmaster.db.PayInfoDao;
import com.lib.csmaster.sdk.CSMasterSDK;
import com.lib.csmaster.utils.YSDKDataStat;
import com.lib.csmaster.utils.YSDKPayTask;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YSDKPayCallback implements PayListener {

    private Context mContext;
    /**
     * Filled by getLoginRecord in the constructor, so its open_id reflects login state when this
     * listener was created, not when the payment result arrives.
     */
    private UserLoginRet loginRet;
    private CSMasterSDK ysdkMasterSDk;
    private CSMasterCallBack<Bundle> paycallback;
    /**
     * Its getCpUserInfo() is dereferenced by submitMsg on every notification, as well as on the
     * success path.
     */
    private CSMasterCpPayInfo payInfo;

    public YSDKPayCallback(Context context, CSMasterSDK masterSDk,
                           CSMasterCpPayInfo masterCpPayInfo,
                           CSMasterCallBack<Bundle> callBack) {
        paycallback = callBack;
        ysdkMasterSDk = masterSDk;
        mContext = context;
        payInfo = masterCpPayInfo;
        loginRet = new UserLoginRet();
        YSDKApi.getLoginRecord(loginRet);
    }

    /**
     * 支付回调
     *
     * @param payRet
     */
    @Override
    public void OnPayNotify(PayRet payRet) {
        // Reported before any branching; -5 is the value submitMsg treats as an arrival message
        // rather than an insert result.
        submitMsg(payRet, -5);
        // When ret is 0 the outcome is read from payState; any other ret is classified by
        // payRet.flag in the else branch.
        if (payRet.ret == 0) {
            Log.e("tag", "ret==0");
            switch (payRet.payState) {
                // Cancellation here uses the same -100200 code as flag 4001 below.
                case 1:
                    LogUtil.e("tag", "用户取消支付：" + payRet.toString());
                    paycallback.onFailed(new CSMasterErrorInfo(-100200, "支付取消"));
                    break;
                case 0:
                    // The order row is written before server confirmation and removed only in the
                    // request's onSuccess, so it remains whenever confirmation fails; the returned
                    // long is reported by submitMsg as issucc.
                    long flag = new PayInfoDao(mContext).insert(loginRet.open_id,
                            ysdkMasterSDk.gotPayInfo.getOrderId(),
                            payInfo.getZoneId(),
                            payInfo.getCpUserInfo().getUserName(),
                            payInfo.getAmount());
                    LogUtil.e("libMaster", "用户支付成功，支付金额" + payRet.realSaveNum
                            + ";使用渠道：" + payRet.payChannel
                            + ";发货状态：" + payRet.provideState + ";业务类型："
                            + payRet.extendInfo + ";建议查询余额：" + payRet.toString());
                    submitMsg(payRet, flag);
                    /**
                     * 获取支付成功后数据
                     */
                    Map<String, Object> parameter = build(payRet);
                    // The first argument follows the SDK's debug setting; the caller's callback
                    // fires from this request's result, not directly from the payment
                    // notification.
                    YSDKPayTask.newInstance(mContext, 7).doRequest(ysdkMasterSDk.masterConfig.isDebug(),
                            true, parameter, new CSMasterCallBack<Bundle>() {
                                @Override
                                public void onSuccess(Bundle bundle) {
                                    // Order: statistics, then removal of the local row keyed by
                                    // the current order id, then caller notification.
                                    YSDKDataStat.pay(mContext);
                                    //清空数据库存储的金额
                                    new PayInfoDao(mContext).deleteByTradeId(ysdkMasterSDk.gotPayInfo.getOrderId());
                                    paycallback.onSuccess(bundle);
                                }

                                @Override
                                public void onFailed(CSMasterErrorInfo masterErrorInfo) {
                                    // Only error -1000103 adds a toast, and only when the context
                                    // is an Activity, posted to the UI thread with runOnUiThread;
                                    // the error is forwarded to the caller in every case.
                                    if (masterErrorInfo.getErrorCode() == -1000103) {
                                        if (mContext instanceof Activity) {
                                            ((Activity) mContext)
                                                    .runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Toast.makeText(mContext,
                                                                    "扣款失败，请重新登录",
                                                                    Toast.LENGTH_LONG)
                                                                    .show();
                                                        }
                                                    });
                                        }
                                    }
                                    paycallback.onFailed(masterErrorInfo);
                                }
                            });
                    break;
                case 2:
                    LogUtil.e("tag", "支付异常" + payRet.toString());
                    paycallback.onFailed(new CSMasterErrorInfo(-100201, "支付失败"));
                    break;
                // An unknown result is only logged; the caller's callback is not invoked for it.
                case -1:
                    LogUtil.e("tag", "用户支付结果未知，建议查询余额：" + payRet.toString());
                    break;
            }
        } else {
            Log.e("tag", "ret!=0");
            // Flag 3100 maps to -100103, 4001 to -100200, and 4002 or any other flag to -100201.
            switch (payRet.flag) {
                case 3100:
                    LogUtil.e("tag", "登录态过期，请重新登录：" + payRet.toString());
                    paycallback.onFailed(new CSMasterErrorInfo(-100103, "请重新登陆"));
                    break;
                case 4001:
                    LogUtil.e("tag", "用户取消支付：" + payRet.toString());
                    paycallback.onFailed(new CSMasterErrorInfo(-100200, "支付取消"));
                    break;
                case 4002:
                    LogUtil.e("tag", "支付失败，参数错误" + payRet.toString());
                    paycallback.onFailed(new CSMasterErrorInfo(-100201, "支付失败"));
                    break;
                default:
                    LogUtil.e("tag", "支付异常" + payRet.toString());
                    paycallback.onFailed(new CSMasterErrorInfo(-100201, "支付失败"));
                    break;
            }
        }
    }

    /**
     * Builds the confirmation request: login fields and zone are packed into one JSON string under
     * "data", and game id, extension value, user name, amount and zone sit beside it as top-level
     * entries.
     */
    public Map<String, Object> build(PayRet payRet) {
        Map<String, Object> paymap = new HashMap<String, Object>();
        UserLoginRet ret = new UserLoginRet();
        // Reads a fresh login record; platform 1 sends the pay token as openkey, platform 2 the
        // access token, and any other value leaves openkey out.
        int platform = YSDKApi.getLoginRecord(ret);
        if (platform == 1) {
            paymap.put("openkey", ret.getPayToken());
        } else if (platform == 2) {
            paymap.put("openkey", ret.getAccessToken());
        }
        paymap.put("openID", ret.open_id);
        paymap.put("pf", ret.pf);
        paymap.put("pfkey", ret.pf_key);
        paymap.put("zoneid", payInfo.getZoneId());

        Map<String, Object> map = new HashMap<>();
        map.put("cp", "yyb");
        map.put("game_id", ConfigUtil.getAppgameAppId(mContext));
        map.put("data", getJsonToken(paymap));
        map.put("extra_info", CSMasterSDK.ysdkExt);// 渠道扩展值
        map.put("callback", "1");
        map.put("username", payInfo.getCpUserInfo().getUserName());
        map.put("amount", payInfo.getAmount());
        map.put("_server", payInfo.getZoneId());
        return map;
    }

    /**
     * Copies each entry into a JSONObject, skipping any key that put() rejects, then URL-encodes
     * the JSON as UTF-8, returning it unencoded if encoding fails. Example: {"pf":"a b"} becomes
     * %7B%22pf%22%3A%22a+b%22%7D.
     */
    private String getJsonToken(Map<String, Object> map) {
        JSONObject obj = new JSONObject();
        Iterator<String> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            try {
                obj.put(key, map.get(key));
            } catch (JSONException e) {
            }
        }
        String tokenJson = obj.toString();
        LogUtil.e("pay check data-json built, length:" + tokenJson.length());
        try {
            tokenJson = URLEncoder.encode(tokenJson, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return tokenJson;
    }


    /**
     * Sends a diagnostic JSON in which every field is a string except issucc. A flag of -5 marks
     * an arrival message (type OnPayNotify); any other value is taken as the insert result and
     * added with type inserdb. If a put throws, the exception text is sent first, and the partly
     * filled JSON is still sent afterwards.
     */
    private void submitMsg(PayRet payRet, long flag) {
        JSONObject json = new JSONObject();
        try {
            json.put("ret", "" + payRet.ret);
            json.put("payState", "" + payRet.payState);
            json.put("open_id", "" + loginRet.open_id);
            json.put("orderid", "" + ysdkMasterSDk.gotPayInfo.getOrderId());
            json.put("amount", "" + payInfo.getAmount());
            json.put("username", "" + payInfo.getCpUserInfo().getUserName());
            json.put("payRet", "" + payRet.toString());
            if (flag != -5) {
                json.put("type", "inserdb");
                json.put("issucc", flag);
            } else {
                json.put("type", "OnPayNotify");
            }

        } catch (JSONException e) {
            Log.e("tag", e.toString());
            CSMasterLogTrackInfo.getInstance(mContext, ysdkMasterSDk, "unknownCrash", e.toString(), null).commitmsg();
        }

        CSMasterLogTrackInfo.getInstance(mContext, ysdkMasterSDk, "unknownCrash", json.toString(), null).commitmsg();
        Log.e("tag", "submit:" + json.toString());
    }
}
