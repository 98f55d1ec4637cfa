package com.lib.csmaster.sdk;

import android.app.Application;

/**
 * Master_SDK的Application
 */
public class CSMasterApplication extends Application {
}
