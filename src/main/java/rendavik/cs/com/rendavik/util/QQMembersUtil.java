/*
 * Asks the server for a membership page address and opens it. sendQQRequest posts the game id from
 * ChannelUtil.loadConfig along with sid, role, openid and openkey to Constants.URL_GET_QQMEMBER.
 * On a non-empty response, the body is parsed as a URI and handed to an ACTION_VIEW intent.
 */
package rendavik.cs.com.rendavik.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import rendavik.cs.com.rendavik.common.Constants;
import com.cs.master.callback.CSMasterHttpCallBack;
import com.lib.csmaster.utils.AsyTask;

import java.util.HashMap;
import java.util.Map;

public class QQMembersUtil {

    /**
     * 作用:网络请求，获取会员URL
     */
    public static void sendQQRequest(final Context context, String sid, String role, String openid, String openkey) {
        String url = Constants.URL_GET_QQMEMBER;
        Map<String, Object> params = new HashMap<>();
        params.put("gid", ChannelUtil.loadConfig(context));
        params.put("sid", sid);
        params.put("role", role);
        params.put("openid", openid);
        params.put("openkey", openkey);
        AsyTask.newInstance().doPost(url, params, new CSMasterHttpCallBack() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onResponse(String result) {
                // An empty response does nothing: no intent is started and nothing is logged.
                if (!TextUtils.isEmpty(result)) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // The whole response body is used as the URI, so the server has to return a
                    // bare address rather than JSON.
                    intent.setData(Uri.parse(result));
                    context.startActivity(intent);
                    Log.e("tag","会员URL:"+result);
                }
            }
        });
    }
}
