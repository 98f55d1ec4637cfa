/*
 * Computes an MD5 signature over a query string plus a configured key.
 */
package com.lib.csmaster.utils;

import android.util.Log;

import com.cs.master.entity.CSMasterSDKConfigInfo;
import com.cs.master.utils.MD5;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * 计算签名
 */
public class MemberSign {
    public static String memberSign(CSMasterSDKConfigInfo info, String params){
        // Pairs that start with "_" are left out; each remaining pair is split at "=", and only
        // the text between the first and second "=" is kept as its value.
        String[] list = params.split("&");
        StringBuffer sb;
        String sign = "";
        HashMap<String,String> hash = new HashMap<String,String>();
        ArrayList<String> key = new ArrayList<String>();
        for( int i=0; i<list.length;i++){
            if( !list[i].startsWith("_")){
                String[] keyvalue = list[i].split("=");
                hash.put(keyvalue[0],keyvalue[1]);
                key.add(keyvalue[0]);

            }
        }
        // Keys are sorted so the signed text does not depend on input order; for example
        // "b=2&a=1&_t=9" becomes "a=1&b=2&" followed by the qqKey value. If MD5 fails, an empty
        // string is returned.
        Collections.sort(key);
        sb = new StringBuffer();
        for(int i = 0; i<key.size(); i++ ){
            sb.append(key.get(i));
            sb.append("="+hash.get(key.get(i))+"&");
        }
        Log.i("tag","sign:"+sb.toString());
        sb.append(info.getSdkConfigMap().get("qqKey"));

        try {
            sign = MD5.getMD5(sb.toString());
        }catch (Exception e){
            e.printStackTrace();
        }
        return sign;
    }
}
