/* Stand-in for the base SDK (com.cs.master), which this project cannot have: written from its callers. */
package com.cs.master.entity.user;

/** The game's player: built with Builder. */
public class CSMasterCpUserInfo {
    private String userName;
    private String roleId;
    private String zoneId;

    public String getUserName() {
        return userName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getZoneId() {
        return zoneId;
    }

    public static class Builder {
        private CSMasterCpUserInfo info = new CSMasterCpUserInfo();

        public Builder setUserName(String userName) {
            info.userName = userName;
            return this;
        }

        public CSMasterCpUserInfo build() {
            return info;
        }
    }
}
