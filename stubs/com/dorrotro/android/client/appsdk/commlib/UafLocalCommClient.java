package com.dorrotro.android.client.appsdk.commlib;

import android.content.Context;
import android.content.Intent;

import com.dorrotro.android.client.commlib.ICommunicationClient;
import com.dorrotro.android.client.utils.ActivityProxy;

/**
 * Plain stand-in for the SDK's channel to the in-app UAF client (the UAF client library the tree
 * lacks; UafAppSDKProxy uses it only when UafIntentProcessor is present, and it is not): a request
 * is answered with no response.
 */
public class UafLocalCommClient implements ICommunicationClient {

    public UafLocalCommClient(Context context, ActivityProxy callerActivityProxy) {
    }

    @Override
    public String[] getServiceModuleList(String filter) {
        return new String[0];
    }

    @Override
    public void sendRequest(String module, String version, Intent request, IResponseListener listener) {
        listener.onResponse(null);
    }
}
