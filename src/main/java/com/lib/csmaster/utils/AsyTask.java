/*
 * Runs one HTTP POST off the main thread and hands the response body back through a
 * CSMasterHttpCallBack. doPost stores the callback and calls execute, doInBackground makes up to
 * MAX_RETRY_TIME attempts until a 200 response is read, and onPostExecute or onCancelled then
 * calls the callback once and clears it. An AsyncTask can be executed only once, so each request
 * needs a new instance.
 */
package com.lib.csmaster.utils;

import android.os.AsyncTask;
import android.util.Log;

import com.cs.master.callback.CSMasterHttpCallBack;
import com.cs.master.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class AsyTask extends AsyncTask<Object, Void, String> {
    private final static String TAG = "task";
    private final static int BUFFER_SIZE = 8192;
    private final static String SERVLET_POST = "POST";
    private final static int TIME_OUT = 50000;
    private final static int MAX_RETRY_TIME = 3;
    private int retryCount;
    private CSMasterHttpCallBack callBack;

    public static AsyTask newInstance() {
        return new AsyTask();
    }

    public void doPost(String url, Map<String, Object> paramMap,CSMasterHttpCallBack callBack) {
        this.callBack = callBack;
        Map<String, Object> tempMap = (paramMap != null)? paramMap : new HashMap<String, Object>();
        Log.e("tag","请求URL:"+url);
        // params[0] is the URL and params[1] the parameter map, the order doInBackground reads
        // them in.
        execute(url, tempMap);
    }

    @Override
    protected String doInBackground(Object... params) {
        String output = null;
        // A non-200 status or any exception leaves output null, which starts another attempt, up
        // to three in total.
        while (null == output && retryCount < MAX_RETRY_TIME) {
            // Checked before each attempt so a cancel stops further retries; an attempt already
            // under way is not interrupted by this check.
            if (isCancelled()) {
                output = null;
                break;
            }
            HttpURLConnection urlConn = null;
            try {
                URL url = new URL((String)params[0]);
                urlConn = (HttpURLConnection) url.openConnection();
                urlConn.setConnectTimeout(TIME_OUT);
                urlConn.setReadTimeout(TIME_OUT);
                urlConn.setDoOutput(true);
                urlConn.setUseCaches(false);
                urlConn.setRequestMethod(SERVLET_POST);
                urlConn.setInstanceFollowRedirects(true);
                urlConn.setRequestProperty("Charset", "UTF-8");
                urlConn.connect();
                String paramStr = prepareParam((HashMap<String, Object>) params[1]);
                LogUtil.e("libMaster","请求参数："+paramStr);
                LogUtil.i("请求参数："+paramStr);
                DataOutputStream dos = new DataOutputStream(urlConn.getOutputStream());
                // The body is sent as UTF-8 bytes, and values go out exactly as given, without URL
                // encoding.
                dos.write(paramStr.getBytes("UTF-8"));
                dos.flush();
                dos.close();
                if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    byte[] data = readStream(urlConn.getInputStream());
                    output = new String(data,"UTF-8");
                } else {
                    Log.e("tag", "Post方式请求失败");
                }
            } catch (ProtocolException e) {
                Log.e("tag","CSMasterAsyTask-ProtocolException");
                output = null;
            } catch (IOException e) {
                Log.e("tag","CSMasterAsyTask-IOException");
            } catch (Exception e) {
                output = null;
                Log.e("tag","CSMasterAsyTask-Exception" + e.toString());
            } finally {
                if (urlConn != null) {
                    urlConn.disconnect();
                }
            }
            // Also incremented after a success, but the loop then exits because output is no
            // longer null.
            retryCount++;
        }
        return output;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        LogUtil.e("libMaster","onPostExecute:"+isCancelled());
        if (callBack != null) {
            if (!isCancelled()) {
                // A null result means every attempt failed, and it is reported through onCancel,
                // so callers cannot tell a failure from a cancellation.
                if (result != null) {
                    callBack.onResponse(result);
                } else {
                    callBack.onCancel();
                }
                // Cleared so the callback fires at most once per task.
                callBack = null;
            }
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // AsyncTask calls this instead of onPostExecute after cancel, so this is the only callback
        // path for a cancelled task.
        if (callBack != null) {
            Log.e("tag","网络请求:onCancelled()");
            callBack.onCancel();
            callBack = null;
        }
    }

    /**
     * Joins "key=value" pairs with "&" in the map's iteration order; for example {a:"1", b:"2"}
     * may give "a=1&b=2". Each value must be a String for the cast, and an empty map gives an
     * empty body.
     */
    private static String prepareParam(Map<String, Object> paramMap) {
        StringBuffer sb = new StringBuffer();
        if (paramMap.isEmpty()) {
            return "";
        } else {
            for (String key : paramMap.keySet()) {
                String value = (String) paramMap.get(key);
                // The first pair gets no leading "&".
                if (sb.length() < 1) {
                    sb.append(key).append("=").append(value);
                } else {
                    sb.append("&").append(key).append("=").append(value);
                }
            }
            return sb.toString();
        }
    }

    private static byte[] readStream(InputStream inputStream) throws Exception {
        byte[] buffer = new byte[1024];
        int len = -1;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Reads 1 KB chunks until end of stream and concatenates them.
        while ((len = inputStream.read(buffer)) != -1) {
            baos.write(buffer, 0, len);
        }
        byte[] data = baos.toByteArray();
        inputStream.close();
        baos.close();
        return data;
    }
}
