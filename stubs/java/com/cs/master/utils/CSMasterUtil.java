/* Stand-in for the base SDK (com.cs.master), which this project cannot have: written from its callers. */
package com.cs.master.utils;

import android.app.Activity;

import com.cs.master.callback.CSMasterHttpCallBack;
import com.cs.master.callback.CSMasterTriggerCallBack;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.lib.csmaster.utils.AsyTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CSMasterUtil {
    /** The combine server's SDK interface. */
    public static final String URL_HOST = "https://s.combine-host.example/api/combine_sdk/";

    /** Asks the combine server whether the channel's payment goes ahead; -1 when it cannot be asked. */
    public static void trigger(Activity activity, String channel, String userName, Long registerTime, int payTimes,
                               CSMasterCpPayInfo payInfo, final CSMasterTriggerCallBack callBack) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("cp", channel);
        map.put("game_id", ConfigUtil.getAppgameAppId(activity));
        map.put("username", String.valueOf(userName));
        map.put("register_time", String.valueOf(registerTime));
        map.put("pay_times", String.valueOf(payTimes));
        map.put("amount", payInfo.getAmount());
        AsyTask.newInstance().doPost(URL_HOST + "trigger.php?", map, new CSMasterHttpCallBack() {
            @Override
            public void onResponse(String response) {
                int code;
                try {
                    code = new JSONObject(response).getInt("code");
                } catch (JSONException e) {
                    code = -1;
                }
                callBack.onFinish(code);
            }

            @Override
            public void onCancel() {
                callBack.onFinish(-1);
            }
        });
    }
}
