/*
 * Resends payment confirmations for orders that were saved locally but not yet confirmed.
 * checkLocalOrder reads the current YSDK login record, loads that account's stored orders from
 * PayInfoDao, builds one request per order with build and getJsonToken, and sends it through
 * YSDKPayTask. A confirmed order is deleted from the local store, while a failed one is kept for a
 * later check.
 */
package com.lib.csmaster.utils;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.utils.ConfigUtil;
import com.cs.master.utils.LogUtil;
import com.lib.csmaster.db.PayInfoDao;
import com.lib.csmaster.entity.YYBPayInfo;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckLocalOrderUtil {
    public static boolean checkLocalOrder(final Context context) {
        UserLoginRet userInfo = new UserLoginRet();
        YSDKApi.getLoginRecord(userInfo);
        PayInfoDao payInfoDao = new PayInfoDao(context);
        // Orders are looked up by the open_id of the last login record.
        final ArrayList<YYBPayInfo> payList = payInfoDao.query(userInfo.open_id);
        Log.e("tag","payList:"+payList.size());
        if (payList.size() > 0) {
            for (int i=0;i<payList.size(); i++) {
                final YYBPayInfo payInfo = payList.get(i);
                Log.e("libMaster","orderid:"+payInfo.getAppgame_order_id());
                Map<String, Object> parameter = build(context, payInfo);
                // maxCount 0 allows no delayed retries, and no progress dialog is shown. The
                // requests run asynchronously, so they may finish in any order after this method
                // has returned.
                YSDKPayTask.newInstance(context, 0).doRequest(false, false, parameter, new CSMasterCallBack<Bundle>() {
                    @Override
                    public void onSuccess(Bundle response) {
                        YSDKDataStat.pay(context);
                        PayInfoDao payInfoDao = new PayInfoDao(context);
                        payInfoDao.deleteByTradeId(payInfo.getAppgame_order_id());
                        LogUtil.i("tag","查询本地订单成功：onSuccess");
                    }
                    @Override
                    public void onFailed(CSMasterErrorInfo errorInfo) {
                        LogUtil.i("tag","查询本地订单成功：onFailed");
                    }
                });
            }
        }
        // Returns true no matter how many orders exist or how the requests end.
        return true;
    }

    private static Map<String, Object> build(Context context, YYBPayInfo yybPayInfo) {
        Map<String, Object> paymap = new HashMap<String, Object>();
        UserLoginRet userInfo = new UserLoginRet();
        // The returned platform value picks which token becomes openkey; for any value other than
        // 1 or 2, no openkey entry is added.
        int platform = YSDKApi.getLoginRecord(userInfo);
        if(platform == 1) {
            paymap.put("openkey", userInfo.getPayToken());
        }else if(platform == 2) {
            paymap.put("openkey", userInfo.getAccessToken());
        }
        paymap.put("openID", userInfo.open_id);
        paymap.put("pf", userInfo.pf);
        paymap.put("pfkey", userInfo.pf_key);
        paymap.put("zoneid", yybPayInfo.getZoneid());
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("cp", "yyb");
        map.put("game_id", ConfigUtil.getAppgameAppId(context));
        // data carries the account tokens and zone as URL-encoded JSON, since AsyTask writes
        // parameter values into the body without encoding them.
        map.put("data", getJsonToken(paymap));
        // extra_info links the server request to the locally stored order id, the same id used for
        // deletion on success.
        map.put("extra_info", yybPayInfo.getAppgame_order_id());
        map.put("callback", "1");
        map.put("username", yybPayInfo.getRoleName());
        map.put("amount", yybPayInfo.getAmount());
        map.put("_server", yybPayInfo.getZoneid());
        return map;
    }

    private static String getJsonToken(Map<String, Object> map) {
        JSONObject obj = new JSONObject();
        for (String key : map.keySet()) {
            try {
                // A key whose value JSONObject rejects is dropped silently, and the remaining keys
                // are still added.
                obj.put(key, map.get(key));
            } catch (JSONException e) {
            }
        }
        String tokenJson = obj.toString();
        LogUtil.e("pay check data-json:" + tokenJson);
        try {
            // UTF-8 is always available, so the catch should not run; if it did, the raw JSON
            // would be returned instead.
            tokenJson = URLEncoder.encode(tokenJson, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return tokenJson;
    }
}
