package com.dorrotro.android.client.appsdk.jsonapi;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dorrotro.android.client.utils.ActivityProxy;
import com.google.gson.annotations.Expose;

/**
 * Written for the SDK core that the tree lacks: the app the operation runs for (this app, or the
 * app that called in remotely), as the FIDO server sees it.
 */
public class App {
    @Expose public String id;
    @Expose public String version;
    @Expose public boolean qrSupported;

    public App setQrSupported(boolean qrSupported) {
        this.qrSupported = qrSupported;
        return this;
    }

    /** This app: its package and version name. */
    public App computeForThisApp(Context context) {
        fill(context, context.getPackageName());
        return this;
    }

    /** The app that started the proxy's activity; this app when no caller is known. */
    public App computeForCallingApp(ActivityProxy activityProxy) {
        Context context = activityProxy.getApplicationContext();
        Activity activity = activityProxy.getWorkerActivity();
        String caller = activity != null ? activity.getCallingPackage() : null;
        fill(context, caller != null ? caller : context.getPackageName());
        return this;
    }

    private void fill(Context context, String packageName) {
        id = packageName;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = null;
        }
    }
}
