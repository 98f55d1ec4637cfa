/*
 * Runs the splash hooks right after the base onCreate: onSplashBefore with the saved state, then
 * onSplashFinish straight away.
 */
package com.lib.csmaster.sdk;

import android.os.Bundle;

import com.cs.master.api.CSMasterActivity;

public abstract class CSMasterSplashActivity extends CSMasterActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onSplashBefore(this,savedInstanceState);
        onSplashFinish();
    }
}
