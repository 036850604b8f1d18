package com.dorrotro.android.client.appsdk.commlib;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.dorrotro.android.client.commlib.ICommunicationClient;
import com.dorrotro.android.client.utils.ActivityProxy;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Plain stand-in for the SDK's intent channel to a UAF client app (the UAF client library the tree
 * lacks). It lists the installed packages whose activities answer the FIDO UAF client intent; the
 * exchange with such an app is not here, so a request is answered with no response.
 */
public class UafIntentCommClient implements ICommunicationClient {
    static final String ACTION_FIDO_OPERATION = "org.fidoalliance.intent.FIDO_OPERATION";
    static final String UAF_CLIENT_TYPE = "application/fido.uaf_client+json";

    private final Context context;

    public UafIntentCommClient(Context context, ActivityProxy callerActivityProxy) {
        this.context = context;
    }

    @Override
    public String[] getServiceModuleList(String filter) {
        Intent intent = new Intent(ACTION_FIDO_OPERATION).setType(UAF_CLIENT_TYPE);
        Set<String> packages = new LinkedHashSet<>();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            packages.add(info.activityInfo.packageName);
        }
        return packages.toArray(new String[0]);
    }

    @Override
    public void sendRequest(String module, String version, Intent request, IResponseListener listener) {
        listener.onResponse(null);
    }
}
