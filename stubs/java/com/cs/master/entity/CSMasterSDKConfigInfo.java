/* Stand-in for the base SDK (com.cs.master), which this project cannot have: written from its callers. */
package com.cs.master.entity;

import java.util.Map;

/** The SDK keys (CSMasterBaseSDK.getConfigKeys) and the debug flag of the config file. */
public class CSMasterSDKConfigInfo {
    private Map<String, Object> sdkConfigMap;
    private boolean debug;

    public CSMasterSDKConfigInfo(Map<String, Object> sdkConfigMap, boolean debug) {
        this.sdkConfigMap = sdkConfigMap;
        this.debug = debug;
    }

    public Map<String, Object> getSdkConfigMap() {
        return sdkConfigMap;
    }

    public boolean isDebug() {
        return debug;
    }
}
