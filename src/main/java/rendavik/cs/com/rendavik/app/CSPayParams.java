/*
 * Plain holder for payment fields, filled by JsonUtils.getPayParams from the JSON string passed to
 * YsdkUtil.ysdkPay. There is no validation, and any field that is never set stays null.
 */
package rendavik.cs.com.rendavik.app;

public class CSPayParams {
	private String event;
	private String username;
	/**
	 * The amount is kept as a String and handed unchanged to CSMasterCpPayInfo.setAmount.
	 */
	private String amount;
	private String extraInfo;
	private String productName;
	private String role;
	private String gid;
	/**
	 * ysdkPay passes this value to the SDK as the payment zone id.
	 */
	private String sid;

	public String getAmount() {
		return amount;
	}

	public String getEvent() {
		return event;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public String getGid() {
		return gid;
	}

	public String getProductName() {
		return productName;
	}

	public String getRole() {
		return role;
	}

	public String getSid() {
		return sid;
	}

	public String getUsername() {
		return username;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
