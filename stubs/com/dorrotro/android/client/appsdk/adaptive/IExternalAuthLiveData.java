package com.dorrotro.android.client.appsdk.adaptive;

import com.google.gson.JsonObject;

/**
 * Stand-in for the adaptive SDK's external-authentication screen contract, which the tree lacks
 * (written from ExternalAuthMethodUI): the app is asked for the user's credential for userName,
 * with the server's user-verification data and the error of a previous attempt when there is one
 * (either may be null).
 */
public interface IExternalAuthLiveData {
    void onGetCredential(String userName, String userVerificationData, JsonObject errorInfo);
}
