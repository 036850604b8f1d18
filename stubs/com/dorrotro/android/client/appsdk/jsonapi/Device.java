package com.dorrotro.android.client.appsdk.jsonapi;

import android.os.Build;

import com.dorrotro.android.client.appsdk.common.DeviceIDUtil;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.google.gson.annotations.Expose;

/**
 * Written for the SDK core that the tree lacks: the device as the SDK describes it to the FIDO
 * server (in its messages and error reports).
 */
public class Device {

    @Expose public String id;
    @Expose public String type = "android";
    @Expose public String manufacturer = Build.MANUFACTURER;
    @Expose public String model = Build.MODEL;
    @Expose public String osVersion = Build.VERSION.RELEASE;
    @Expose public int sdkVersion = Build.VERSION.SDK_INT;
    @Expose public String info;

    public Device(ActivityProxy activityProxy) {
        id = new DeviceIDUtil(activityProxy.getApplicationContext()).getDeviceId();
        info = manufacturer + " " + model;
    }
}
