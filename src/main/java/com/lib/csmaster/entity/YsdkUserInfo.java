/*
 * Holds a user's login result from the SDK. The platform, openId, pf data and message are public
 * fields, while the access and pay tokens are private behind getters and setters.
 */
package com.lib.csmaster.entity;

/**
 * 腾讯SDK用户登录到平台
 */
public class YsdkUserInfo {

	/**
	 * 登录平台标识
	 */
	public int platform;
	/**
	 * 用户的openId
	 */
	public String open_id;
	/**
	 * 平台来源pf
	 */
	public String pf;
	/**
	 * pf对应的key
	 */
	public String pf_key;
	/**
	 * 返回客户的提示语
	 */
	public String msg;
	private String accessToken;
	private String payToken;
	
	public String getAccessToken() {
		return accessToken;
	}
	public String getPayToken() {
		return payToken;
	}
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
	public void setPayToken(String payToken) {
		this.payToken = payToken;
	}
}
