/* Stand-in for the base SDK (com.cs.master), which this project cannot have: written from its callers. */
package com.cs.master.callback;

public interface CSMasterQuitCallBack {
    void cancel();

    void quit();
}
