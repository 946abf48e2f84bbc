package com.sdk.app.impl;

import android.app.Application;

import app.sdk.SdkCore;

public class SdkApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SdkCore.getInstance().init(this);
    }
}
