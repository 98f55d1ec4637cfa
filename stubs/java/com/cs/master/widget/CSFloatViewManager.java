/* Stand-in for the base SDK (com.cs.master), which this project cannot have: written from its callers. */
/* The SDK's floating user-centre button is not rebuilt: this keeps the user and logs the call. */
package com.cs.master.widget;

import android.app.Activity;

import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.utils.LogUtil;

public class CSFloatViewManager {
    private static CSFloatViewManager instance = new CSFloatViewManager();
    private CSMasterGotUserInfo userInfo;

    public static CSFloatViewManager getInstance() {
        return instance;
    }

    public void setCSMasterGotUserInfo(CSMasterGotUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void showFloatView(Activity activity) {
        LogUtil.i("float view for " + userInfo.getUserName());
    }
}
