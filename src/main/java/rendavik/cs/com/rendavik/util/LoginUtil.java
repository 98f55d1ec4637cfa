/*
 * Fetches a login address from a server, builds the final login URL for a WebView and caches it in
 * shared preferences. LoadLoginGameUrl posts a filter query to Constants.URL_GET_GAMEURL through
 * AsyTask. The callback registers QQMembers as a JavaScript bridge, parses the response, and
 * stores the rate under "rabito" and the URL under "loginUrl". When the response is empty or
 * cannot be parsed, the callback loads the cached URL instead.
 */
package rendavik.cs.com.rendavik.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import rendavik.cs.com.rendavik.app.QQMembers;
import rendavik.cs.com.rendavik.common.Constants;
import com.cs.master.callback.CSMasterHttpCallBack;
import com.lib.csmaster.utils.AsyTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginUtil {

    /**
     * 作用:加载登录链接，并传入登录结果接口
     *
     * @param context
     * @param contentWebView:webview
     * @param device_imei:IMEI
     * @param referer:渠道号
     * @param sessionId:登录sessionId
     */
    public static void LoadLoginGameUrl(final Context context, final WebView contentWebView, final String device_imei, final String referer, final String sessionId) {
        Map<String, Object> data = new HashMap<>();

        //获取登录地址
        data.put("do", "filter_data");
        data.put("name", "log_addr");
        data.put("postfix", "log_addr");
        try {
            // The package name is URL-encoded as the title filter; if encoding fails, this key is
            // left out of the request.
            data.put("map[title]", URLEncoder.encode(context.getPackageName(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        AsyTask.newInstance().doPost(Constants.URL_GET_GAMEURL, data, new CSMasterHttpCallBack() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onResponse(String result) {

                // The bridge is added before any loadUrl in this callback, because a WebView
                // exposes an added interface only to pages loaded after the call.
                contentWebView.addJavascriptInterface(new QQMembers(context), "QQMember");
                // A response of exactly "[]" is treated like an empty one and goes to the
                // cached-URL branch.
                if (!TextUtils.isEmpty(result) && !result.equals("[]")) {
                    // Drops the first and last character, the array brackets, so a one-element
                    // response such as [{"ext4":...}] parses as a single JSON object.
                    String loginResult = result.substring(1, result.length() - 1);
                    Log.e("tag", loginResult);
                    try {
                        // 拿到登录地址后，组装参数
                        JSONObject object = new JSONObject(loginResult);
                        //拿到当前汇率
                        int rate = object.getInt("ext5");
                        Log.e("tag", "汇率：" + rate);
                        //并保存汇率到本地
                        SharedPreferenceUtil.savePreference(context, "rabito", rate);

                        // The URL is built by plain concatenation starting with "&", so ext4 must
                        // already carry a query string. The referer is sent twice, as referer and
                        // lm, and none of the values are URL-encoded.
                        String loginUrl = object.getString("ext4") + "&device_imei=" + device_imei + "&referer=" + referer + "&lm=" + referer + "&session_id=" + sessionId;
                        contentWebView.loadUrl(loginUrl);
                        Log.e("tag", "登录链接：" + loginUrl);
                        //把登录链接也保存，防止获取登录链接不成功
                        SharedPreferenceUtil.savePreference(context, "loginUrl", loginUrl);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // If the response is missing ext5 or ext4, or is not valid JSON, the last
                        // cached login URL is loaded, or the getPreference default when nothing
                        // has been saved yet.
                        contentWebView.loadUrl((String) SharedPreferenceUtil.getPreference(context, "loginUrl", ""));
                    }
                } else {
                    //拿本地保存的链接，加载到webview中
                    Object loginUrl = SharedPreferenceUtil.getPreference(context, "loginUrl", "");
                    Log.e("tag", "保存url:" + loginUrl);
                    // The value comes back as Object because getPreference returns the type of its
                    // default; the String default makes this cast hold.
                    contentWebView.loadUrl((String) loginUrl);
                }
            }
        });
    }
}
