/* Stand-in for the base SDK (com.cs.master), which this project cannot have: written from its callers. */
package com.cs.master.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.cs.master.callback.CSMasterBroadcastCallBack;

/** One receiver for the SDK's broadcast; what it does is set with setBroadcastReceiverBack. */
public class BroadCastUtils {
    private static CSMasterBroadcastCallBack receiverBack;
    private static BroadcastReceiver receiver;

    public static void registerBroadcast(Context context, String action) {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (receiverBack != null) {
                    receiverBack.onReceiver(context, intent);
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(action));
    }

    public static void setBroadcastReceiverBack(CSMasterBroadcastCallBack back) {
        receiverBack = back;
    }

    public static void destoryBroadcast(Context context) {
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            LogUtil.e("receiver was not registered by this context");
        }
    }
}
