/*
 * Holds one payment record, with one field per payInfo column. PayInfoDao fills it in, putting the
 * trade column into appgame_order_id. The two constants name the payment types that mean the user
 * finished paying.
 */
package com.lib.csmaster.entity;

public class YYBPayInfo {
	
	/**
	 * Has a setter but no getter in this class.
	 */
	private String openid;

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	private String roleName;
    private String zoneid;
    private String amount;
    
    public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	/**
     * 只有TYPE_NORMAL和TYPE_REPLENISH为用户完成支付；
     */
    public static final String TYPE_NORMAL = "normal";       //游戏需要给用户发送道具
    public static final String TYPE_REPLENISH = "replenish"; //游戏需要给用户发送道具
    
    private String appgame_order_id;

	public String getAppgame_order_id() {
		return appgame_order_id;
	}

	public void setAppgame_order_id(String appgame_order_id) {
		this.appgame_order_id = appgame_order_id;
	}
	
	public void setOpenid(String openid) {
		this.openid = openid;
	}
	
	public String getZoneid() {
		return zoneid;
	}

	public void setZoneid(String zoneid) {
		this.zoneid = zoneid;
	}

}
