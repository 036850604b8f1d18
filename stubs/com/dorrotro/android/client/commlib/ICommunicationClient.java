package com.dorrotro.android.client.commlib;

import android.content.Intent;

/**
 * Written for the SDK core that the tree lacks (from UafAppSDKProxy): a channel to a UAF client.
 * getServiceModuleList names the packages that answer on this channel; sendRequest hands the
 * request intent to one of them and the answer (null when none came) to the listener.
 */
public interface ICommunicationClient {

    interface IResponseListener {
        void onResponse(Intent response);
    }

    String[] getServiceModuleList(String filter);

    void sendRequest(String module, String version, Intent request, IResponseListener listener);
}
