package com.dorrotro.android.client.appsdk.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Written for the SDK core that the tree lacks: the id this installation gives the FIDO server
 * for the device. A random id made on first use and kept in the app's preferences, unless the app
 * set its own with setCustomDeviceID.
 */
public class DeviceIDUtil {

    private static final String PREFS = "com.dorrotro.android.client.appsdk.device";
    private static final String KEY_DEVICE_ID = "deviceId";

    private static volatile String customDeviceId;

    private final Context context;

    public DeviceIDUtil(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void setCustomDeviceID(String deviceId) {
        customDeviceId = deviceId;
    }

    public String getDeviceId() {
        String custom = customDeviceId;
        if (custom != null && !custom.isEmpty()) return custom;
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        synchronized (DeviceIDUtil.class) {
            String id = prefs.getString(KEY_DEVICE_ID, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString(KEY_DEVICE_ID, id).apply();
            }
            return id;
        }
    }
}
