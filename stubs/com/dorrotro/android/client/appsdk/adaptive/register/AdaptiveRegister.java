package com.dorrotro.android.client.appsdk.adaptive.register;

import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveResult;
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.ActivityProxy;

/**
 * Stand-in for the adaptive SDK's registration by id, which the tree lacks (written from AdaptiveUI):
 * the server-driven registration the sign-in service starts for a registration id. The service is not
 * part of this build, so it always fails ("not available").
 */
public class AdaptiveRegister {
    private final AppSdkPlusConfig config;

    public AdaptiveRegister(AppSdkPlusConfig config) {
        this.config = config;
    }

    public AdaptiveResult process(ActivityProxy activityProxy, SessionData sessionData, String registrationId) {
        throw new AppSDKException(ResultType.FAILURE, "Registration by id is not available");
    }
}
