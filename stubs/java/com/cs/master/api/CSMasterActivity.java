/* Stand-in for the base SDK (com.cs.master), which this project cannot have: written from its callers. */
package com.cs.master.api;

import android.app.Activity;
import android.os.Bundle;

public abstract class CSMasterActivity extends Activity {
    public abstract void onSplashBefore(Activity activity, Bundle savedInstanceState);

    public abstract void onSplashFinish();
}
