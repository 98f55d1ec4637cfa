/* Stand-in for Tencent's YSDK, which this project cannot have: written from its callers. */
package com.tencent.ysdk.framework;

import android.content.Context;

/** The app's context, set by YSDKApi.onCreate. */
public class SdkContext {
    private static SdkContext instance = new SdkContext();
    private Context context;

    public static SdkContext getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
