/*
 * JavaScript bridge from the WebView to CSMasterSDK for login, payment and logout. A successful
 * login stores the user name in the static Constants.userName. It then has LoginUtil load the game
 * URL, with the session id, into the same WebView. Payment reads that stored name, so it relies on
 * an earlier login in the same process. Payment results are shown only as toasts. Login failure is
 * ignored, and logout is only logged.
 */
package rendavik.cs.com.rendavik.app;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.user.CSMasterCpUserInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.lib.csmaster.sdk.CSMasterSDK;

import rendavik.cs.com.rendavik.common.Constants;
import rendavik.cs.com.rendavik.util.DevicesUtil;
import rendavik.cs.com.rendavik.util.JsonUtils;
import rendavik.cs.com.rendavik.util.LoginUtil;
import rendavik.cs.com.rendavik.util.SharedPreferenceUtil;

public class YsdkUtil {
	private Context context;
	private WebView mWebview;
	private String referer, device_imei;

	public YsdkUtil(Context context, WebView mWebview, String device_imei,String referer) {
		this.context = context;
		this.mWebview = mWebview;
		this.device_imei = device_imei;
		this.referer=referer;
	}

	@JavascriptInterface
	public void ysdkLogin(String type) {
		// type 登陆类型
		if(type.equals("WX")&& !DevicesUtil.isInstallWX(context)){
			Toast.makeText(context,"请安装微信客户端",Toast.LENGTH_LONG).show();
		}else {
			CSMasterSDK.getInstance().login(context, type, new CSMasterCallBack<CSMasterGotUserInfo>() {
				@Override
				public void onSuccess(CSMasterGotUserInfo userInfo) {
					Log.e("tag", "获取用户名:" + userInfo.getUserName());
					Constants.userName = userInfo.getUserName();
					LoginUtil.LoadLoginGameUrl(context, mWebview, device_imei, referer, userInfo.getSession_id());
				}

				@Override
				public void onFailed(CSMasterErrorInfo result) {
				}
			});
		}
	}

	@JavascriptInterface
	public void ysdkPay(String extra, String ratio) {
		// The extra JSON supplies four fields to the SDK: amount, product name, sid as the zone
		// id, and extra info.
		CSPayParams csPayParams = JsonUtils.getPayParams(extra);
		CSMasterCpPayInfo cpPayInfo = new CSMasterCpPayInfo();
		CSMasterCpUserInfo.Builder cpUserInfo = new CSMasterCpUserInfo.Builder();
		cpUserInfo.setUserName(Constants.userName);
		cpPayInfo.setCpUserInfo(cpUserInfo.build());

		//设置具体支付的参数
		cpPayInfo.setAmount(csPayParams.getAmount());
		cpPayInfo.setProductName(csPayParams.getProductName());
		cpPayInfo.setZoneId(csPayParams.getSid());
		cpPayInfo.setExtraData(csPayParams.getExtraInfo());


		/**
		 *要设置汇率
		 */
		int rate = (Integer) SharedPreferenceUtil.getPreference(context, "rabito", 0);

		// With a rate of 0, only a log line is written and no ratio is set on cpPayInfo; any other
		// value is passed as the ratio.
		if (rate == 0) {
			Log.e("tag", "要设置汇率");
		} else {
			cpPayInfo.setRatio(rate);
		}
		CSMasterSDK.getInstance().doPayBySDK(context, cpPayInfo, new CSMasterCallBack<Bundle>() {

			@Override
			public void onFailed(CSMasterErrorInfo result) {
				Toast.makeText(context, "支付失败", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onSuccess(Bundle bundle) {
				Toast.makeText(context, "支付成功", Toast.LENGTH_LONG).show();
			}
		});
	}

	@JavascriptInterface
	public void ysdkSwitchAccount() {
		// This only logs out, whatever the result, and starts no new login; the page has to call
		// ysdkLogin again.
		CSMasterSDK.getInstance().logout(context, new CSMasterCallBack<String>() {

			@Override
			public void onFailed(CSMasterErrorInfo result) {
				Log.e("tag", "ysdk注销失败");
			}

			@Override
			public void onSuccess(String result) {
				Log.e("tag", "ysdk" + result);
			}
		});
	}
}
