/* Stand-in for the base SDK (com.cs.master), which this project cannot have: written from its callers. */
package com.cs.master.callback;

import android.content.Context;
import android.content.Intent;

public interface CSMasterBroadcastCallBack {
    void onReceiver(Context context, Intent intent);
}
