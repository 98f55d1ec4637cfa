/*
 * Persists YSDK login data and the chosen platform in private SharedPreferences so they survive
 * restarts. setChannel and getChannel share the "ysdkchannel" file, while saveUserInfo writes a
 * login result to the "ysdkuser" file and getUserInfo rebuilds a YsdkUserInfo from those same
 * keys.
 */
package com.lib.csmaster.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cs.master.utils.LogUtil;
import com.lib.csmaster.entity.YsdkUserInfo;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.user.UserLoginRet;

public class AccreditState {
    /**
     * Overwritten by every getUserInfo call; nothing in this class reads it back.
     */
    private static YsdkUserInfo userLoginRet;

    public static String getChannel(Context context){
        SharedPreferences sf = context.getSharedPreferences("ysdkchannel", Context.MODE_PRIVATE);
        // Returns an empty string until setChannel has run.
        return sf.getString("platform", "");
    }
    public static void setChannel(Context context, ePlatform flag){
        SharedPreferences sf = context.getSharedPreferences("ysdkchannel", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sf.edit();
        // Stores the enum's string form; a null flag would be stored as the text "null".
        editor.putString("platform", flag+"");
        LogUtil.e("tag",flag+"");
        // commit writes synchronously, so the value is saved when this method returns.
        editor.commit();
    }
    public static YsdkUserInfo getUserInfo(Context context) {
        SharedPreferences sf = context.getSharedPreferences("ysdkuser", Context.MODE_PRIVATE);
        userLoginRet = new YsdkUserInfo();
        // The platform is saved as text, and "0" is used when nothing was saved yet; a non-numeric
        // stored value would make Integer.valueOf throw NumberFormatException.
        userLoginRet.platform = Integer.valueOf(sf.getString("platform","0"));
        userLoginRet.open_id = sf.getString("openid","");
        userLoginRet.msg = sf.getString("msg","");
        userLoginRet.pf = sf.getString("pf","");
        userLoginRet.pf_key = sf.getString("pf_key","");
        userLoginRet.setAccessToken((sf.getString("accessToken","")));
        userLoginRet.setPayToken((sf.getString("payToken","")));
        return userLoginRet;
    }

    public static void saveUserInfo(Context context, UserLoginRet userInfo) {
        AccreditState.saveUsertoSF(context, userInfo);
    }

    private static void saveUsertoSF(Context context, UserLoginRet userInfo) {
        SharedPreferences sf = context.getSharedPreferences("ysdkuser", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sf.edit();
        editor.putString("platform",userInfo.platform+"");
        // Passing a null token to putString removes the key, so getUserInfo then reads it back as
        // an empty string.
        editor.putString("accessToken", userInfo.getAccessToken());
        editor.putString("payToken", userInfo.getPayToken());
        editor.putString("openid",userInfo.open_id);
        editor.putString("msg",userInfo.msg);
        editor.putString("pf",userInfo.pf);
        editor.putString("pf_key",userInfo.pf_key);
        editor.commit();
    }

}
