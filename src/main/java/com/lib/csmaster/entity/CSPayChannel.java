/*
 * Gathers the fields of a payment request from a CSMasterCpPayInfo, a provider key and the game id
 * read from config. build() turns them into request parameters. All values are copied in the
 * constructor, so replacing the pay info later through setMasterPayInfo does not change what
 * build() returns.
 */
package com.lib.csmaster.entity;

import android.content.Context;

import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.utils.ConfigUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CSPayChannel implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private Context context;
	private Map<String, Object> map;
	/**
	 * CP平台Key
	 */
	private String referer = "";
	/**
	 * 游戏id
	 */
	private String gameId = "";
	/**
	 * username
	 */
	private String userName = "";
	/**
	 * 支付的金额
	 */
	private String amount = "";
	/**
	 * 游戏分区
	 */
	private String gameServerId = "";
	private String extraData = "";
	/**
	 * 校验字段，当前填入支付金额
	 */
	private String money;
	private CSMasterCpPayInfo masterPayInfo;
	
	/**
	 * masterPayInfo and its getCpUserInfo() result must be non-null, or this throws a
	 * NullPointerException.
	 */
	public CSPayChannel(Context context, String provider, CSMasterCpPayInfo masterPayInfo, Map<String, Object> map) {
		this.context = context;
		this.map = map;
		this.masterPayInfo = masterPayInfo;
		this.referer = provider;
		this.gameId = ConfigUtil.getAppgameAppId(context);
		this.userName = masterPayInfo.getCpUserInfo().getUserName();
		this.amount = masterPayInfo.getAmount();
		this.gameServerId = masterPayInfo.getZoneId();
		this.extraData = masterPayInfo.getExtraData();
		this.money = masterPayInfo.getAmount();
	}

	public Map<String, Object> build(){
		// Each call returns a new map, so callers may change it without touching this object.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("cp", this.referer);
		map.put("game_id", this.gameId);
		map.put("username", this.userName);
		map.put("amount", this.amount);
		map.put("_server", this.gameServerId);
		map.put("extra_info", this.extraData);
		// checksum carries the same value as amount, since both come from getAmount().
		map.put("checksum", this.money);
		return map;
	}

	public CSMasterCpPayInfo getMasterPayInfo() {
		return masterPayInfo;
	}

	public void setMasterPayInfo(CSMasterCpPayInfo masterPayInfo) {
		this.masterPayInfo = masterPayInfo;
	}
	
	
}
