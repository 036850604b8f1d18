package com.dorrotro.android.client.appsdk.commlib;

import android.content.Context;
import android.content.Intent;

import com.dorrotro.android.client.commlib.ICommunicationClient;

/**
 * Plain stand-in for the SDK's AIDL channel to a UAF client service (the UAF client library the
 * tree lacks): it knows no service, and a request is answered with no response.
 */
public class UafAidlCommClient implements ICommunicationClient {

    public UafAidlCommClient(Context context) {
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
