/*
 * Reports app start and registration actions to GDTAction, gated by the static OPEN flag. init
 * turns the flag off when dmpAppID or dmpAppkey is missing from the SDK config, which silences
 * every later call.
 */
package com.lib.csmaster.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cs.master.entity.CSMasterSDKConfigInfo;
import com.cs.master.utils.DevicesUtil;
import com.qq.gdt.action.GDTAction;

import org.json.JSONException;
import org.json.JSONObject;

public class YSDKDataStat {
	public static boolean OPEN=true;

	public static void init(Activity mAty, CSMasterSDKConfigInfo sdkConfigInfo) {
		// Once OPEN is false this block is skipped, so a later init with a complete config does
		// not turn reporting back on.
		if (OPEN) {
			String appid = (String) sdkConfigInfo.getSdkConfigMap().get("dmpAppID");
			String appkey = (String) sdkConfigInfo.getSdkConfigMap().get("dmpAppkey");
			if (!TextUtils.isEmpty(appid) && !TextUtils.isEmpty(appkey)) {
				Log.e("stat","init not null");
				OPEN = true;
				GDTAction.init(mAty, appid, appkey);
				JSONObject actionParam = new JSONObject();
				try {
					// The device IMEI is attached as outer_action_id to each START_APP report.
					actionParam.put("outer_action_id", DevicesUtil.getIMEI(mAty));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				GDTAction.logAction("START_APP", actionParam);
			} else {
				Log.e("stat","init  null");
				OPEN = false;
			}
		}
	}

	public static void register(Context ctx){
		if(OPEN){
			Log.e("stat","register");
			GDTAction.logAction("REGISTER");
		}
	}
	/**
	 * Only writes a log line; nothing is sent to GDTAction.
	 */
	public static void pay(Context ctx){
		if (OPEN) {
			Log.e("stat","pay");
		}
	}
	public static void onResume(Context mAty){
		if(OPEN){
			Log.e("stat","onResume");
			JSONObject actionParam = new JSONObject();
			try {
				actionParam.put("outer_action_id", DevicesUtil.getIMEI(mAty));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			GDTAction.logAction("START_APP", actionParam);
		}
	}
}
