/*
 * Turns a JSON payment-parameter string into a CSPayParams object, reading the required keys with
 * getString and the optional ones only when they are present. A JSON error is printed, and the
 * partly filled object is returned rather than thrown.
 */
package rendavik.cs.com.rendavik.util;

import rendavik.cs.com.rendavik.app.CSPayParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @function:JSON字符串解析
 */
public class JsonUtils {

    /**
     * 作用:支付参数的解析
     *
     * @param payParamsStr:接口传入的JSON格式字符串
     * @return
     */
    public static CSPayParams getPayParams(String payParamsStr) {
        // The object is created before parsing, so callers always get a non-null result, even when
        // the input is malformed.
        CSPayParams payParams = new CSPayParams();
        try {
            JSONObject payObj = new JSONObject(payParamsStr);
            payParams.setProductName(payObj.getString("product"));
            payParams.setAmount(payObj.getString("amount"));
            payParams.setExtraInfo(payObj.getString("extra_info"));
            payParams.setGid(payObj.getString("gid"));

            if (payObj.has("role")) {
                payParams.setRole(payObj.getString("role"));
            }

            // "sid" wins over "_sid" when both exist; if neither exists, the sid setter is never
            // called.
            if (payObj.has("sid")) {
                payParams.setSid(payObj.getString("sid"));
            } else if (payObj.has("_sid")) {
                payParams.setSid(payObj.getString("_sid"));
            }

            // username is read last, so a missing username throws only after every earlier field
            // has already been set.
            payParams.setUsername(payObj.getString("username"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payParams;
    }
}
