/* Stand-in for the base SDK (com.cs.master), which this project cannot have: written from its callers. */
package com.cs.master.callback;

public interface CSMasterTriggerCallBack {
    /** code 2: the channel's own payment goes ahead. */
    void onFinish(int code);
}
