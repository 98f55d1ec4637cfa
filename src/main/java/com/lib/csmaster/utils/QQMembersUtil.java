/*
 * Posts the game id, server, role and account credentials to the QQ member endpoint, then opens
 * the returned text as a URL in CSMasterWebviewActivity.
 */
package com.lib.csmaster.utils;

import android.content.Context;
import android.content.Intent;

import com.cs.master.callback.CSMasterHttpCallBack;
import com.cs.master.utils.ConfigUtil;

import rendavik.cs.com.rendavik.app.CSMasterWebviewActivity;

import java.util.HashMap;
import java.util.Map;

public class QQMembersUtil {
    public static void sendQQRequest(final Context context, String sid, String role, String openid, String openkey){
        String url = Constant.URL_GET_QQMEMBER;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("gid", ConfigUtil.getAppgameAppId(context));
        map.put("sid", sid);
        map.put("role", role);
        map.put("openid", openid);
        map.put("openkey", openkey);
        AsyTask.newInstance().doPost(url, map, new CSMasterHttpCallBack() {
            @Override
            public void onResponse(String response) {
                Intent intent = new Intent(context, CSMasterWebviewActivity.class);
                // The whole response body is used as the page address, with no parsing.
                intent.putExtra("url", response);
                context.startActivity(intent);
            }
            // Failed or cancelled requests end here and are ignored, so nothing is shown to the
            // user.
            @Override
            public void onCancel() {
            }
        });
    }
}
