/*
 * Makes openApk asynchronous: the call posts an ApkFileRunnable to a main-looper handler, and that
 * runnable returns through callSuperOpenApk to run the base openApk on the UI thread.
 */
package com.jalvotra.moneymgr.app.service;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

import unnamed.ApkFileRunnable;

public final class DownloadApkService_ extends DownloadApkService {

    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Lets the posted runnable reach the superclass implementation.
    public static void callSuperOpenApk(DownloadApkService_ service_, File apkFile) {
        service_.superOpenApk(apkFile);
    }

    @Override
    public void openApk(java.io.File apkFile) {
        handler_.post(new ApkFileRunnable(this, apkFile));
    }

    private void superOpenApk(File apkFile) {
        super.openApk(apkFile);
    }

}
