/* Stand-in for the base SDK (com.cs.master), which this project cannot have: written from its callers. */
package com.cs.master.entity;

import android.content.Context;

import com.cs.master.api.CSMasterBaseSDK;
import com.cs.master.callback.CSMasterHttpCallBack;
import com.cs.master.utils.CSMasterUtil;
import com.cs.master.utils.ConfigUtil;
import com.cs.master.utils.LogUtil;
import com.lib.csmaster.utils.AsyTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/** One tracking record, sent to the combine server's log by commitmsg. */
public class CSMasterLogTrackInfo {
    private Map<String, Object> map = new HashMap<String, Object>();

    public static CSMasterLogTrackInfo getInstance(Context context, CSMasterBaseSDK sdk, String type, String message, String extra) {
        CSMasterLogTrackInfo info = new CSMasterLogTrackInfo();
        info.map.put("cp", sdk.getChannelName());
        info.map.put("game_id", ConfigUtil.getAppgameAppId(context));
        info.map.put("type", type);
        info.map.put("message", encode(message));
        info.map.put("extra", encode(extra));
        return info;
    }

    public void commitmsg() {
        AsyTask.newInstance().doPost(CSMasterUtil.URL_HOST + "log.php?", map, new CSMasterHttpCallBack() {
            @Override
            public void onResponse(String response) {
            }

            @Override
            public void onCancel() {
                LogUtil.e("log record not sent");
            }
        });
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(String.valueOf(text), "utf-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
