/*
 * Asks the server to confirm a payment and retries after a fixed delay until it succeeds, reports
 * an unrecoverable error, or runs out of retries. Each doRequest builds a new AsyTask, and its
 * response callback either reports to the caller's CSMasterCallBack or schedules doRequest again
 * on the handler after getTime. All attempts share one optional progress dialog, and dismissing it
 * cancels both the running request and any queued retry.
 */
package com.lib.csmaster.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.callback.CSMasterHttpCallBack;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.utils.DialogUtil;
import com.cs.master.utils.LogUtil;
import com.lib.csmaster.sdk.CSMasterSDK;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YSDKPayTask {
    private final static String URL_PAY_DEBUG = "https://s.combine-host.example/api/combine_sdk/pay.php?";
    private final static String URL_PAY = "https://s.combine-host.example/api/combine_sdk/pay.php?";
    /**
     * Replaced on every attempt because an AsyTask runs only once. doCancel cancels the current
     * one.
     */
    private AsyTask task;
    private Context context;
    private ProgressDialog progressDialog;
    private int maxCount = 5;
    /**
     * Shared by all attempts of one instance and never reset, so reusing an instance for a second
     * payment starts with fewer retries left.
     */
    private int requestCount = 0;
    /**
     * Bound to the Looper of the thread that builds this object, so it must be built on a thread
     * that has one, such as the main thread; retries run there.
     */
    private Handler handler = new Handler();

    private YSDKPayTask(Context context, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
    }

    public static YSDKPayTask newInstance(Context context, int maxCount) {
        return new YSDKPayTask(context, maxCount);
    }

    public void doRequest(final boolean isDebug, final boolean isNeedDialog, final Map<String, Object> parameter, final CSMasterCallBack<Bundle> callBack) {
        task = AsyTask.newInstance();
        // The dialog is created only once, so retries keep the same dialog instead of stacking new
        // ones.
        if (isNeedDialog && progressDialog == null) {
            progressDialog = DialogUtil.showProgress(context, "正在确认支付..", new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    doCancel();
                }
            });
        }
        task.doPost(getUrl(isDebug), parameter, new CSMasterHttpCallBack() {

            @Override
            public void onResponse(String response) {
                LogUtil.e("确认支付结果:"+response);
                try {
                    JSONObject mJSONObject = new JSONObject(response);
                    // A response that is not JSON or has no "status" lands in the JSONException
                    // branch and fails with -100201.
                    if (mJSONObject.getString("status").equals("0")) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Bundle bundle = new Bundle();
                        // The order id comes from CSMasterSDK.ysdkExt, not from the parameters
                        // sent.
                        bundle.putString("key_order_id", CSMasterSDK.ysdkExt);
                        callBack.onSuccess(bundle);
                    } else {
                        // err_code "1018" fails at once with -1000103, with no retry.
                        if(mJSONObject.has("err_code") && mJSONObject.getString("err_code").equals("1018")){
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            callBack.onFailed(new CSMasterErrorInfo(-1000103, "用户失效"));
                        } else if (requestCount < maxCount) {
                            LogUtil.e("tag","次数:"+requestCount);
                            requestCount++;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    doRequest(isDebug, isNeedDialog, parameter, callBack);
                                }
                            }, getTime());
                            LogUtil.e("tag","间隔:"+getTime());
                        } else {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            callBack.onFailed(new CSMasterErrorInfo(-100201, "支付失败"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    callBack.onFailed(new CSMasterErrorInfo(-100201, "支付失败"));
                }
            }

            // Reached when AsyTask read no body after all its attempts or was cancelled; the
            // caller's callback receives neither onSuccess nor onFailed here.
            @Override
            public void onCancel() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

        });
    }

    /**
     * Returns false if doRequest has not run yet. cancel(true) may interrupt the background
     * thread. A retry waiting in the handler is dropped.
     */
    public boolean doCancel() {
        handler.removeCallbacksAndMessages(null);
        if (task != null) {
            return task.cancel(true);
        } else {
            return false;
        }
    }

    private String getUrl(boolean isDebug) {
        return URL_PAY;
    }

    /**
     * With fewer than 7 allowed retries the gap is 2 s, otherwise 15 s, so larger retry budgets
     * also wait longer between attempts.
     */
    private long getTime() {
        long time = 0;
        if(maxCount < 7) {
            time = 2000;
        }else {
            time = 15000;
        }
        return time;
    }
}
