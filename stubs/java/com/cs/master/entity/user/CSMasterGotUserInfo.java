/* Stand-in for the base SDK (com.cs.master), which this project cannot have: written from its callers. */
package com.cs.master.entity.user;

import org.json.JSONObject;

/** The user that the combine server's login check answers with. */
public class CSMasterGotUserInfo {
    private String userName;
    private String session_id;
    private Boolean register;
    private long register_time;
    private float monney;
    private long timestamp;
    private Integer pay_times;

    public CSMasterGotUserInfo(JSONObject data) {
        userName = data.optString("username");
        session_id = data.optString("session_id");
        register = data.optBoolean("register");
        register_time = data.optLong("register_time");
        monney = (float) data.optDouble("money", 0);
        timestamp = data.optLong("timestamp");
        pay_times = data.optInt("pay_times");
    }

    public String getUserName() {
        return userName;
    }

    public String getSession_id() {
        return session_id;
    }

    public Boolean getRegister() {
        return register;
    }

    public long getRegister_time() {
        return register_time;
    }

    public float getMonney() {
        return monney;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Integer getPay_times() {
        return pay_times;
    }
}
