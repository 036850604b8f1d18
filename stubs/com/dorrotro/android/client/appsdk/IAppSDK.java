package com.dorrotro.android.client.appsdk;

import android.content.Context;

import com.dorrotro.android.client.utils.ActivityProxy;

/**
 * Written for the SDK core that the tree lacks: a protocol SDK (UAF or FIDO2) that AppSDK2 drives.
 * AppSDKFactory builds one by class name with a ClientLocation.
 */
public interface IAppSDK {

    /** Where the FIDO client runs: in this app, or in another app reached over IPC. */
    enum ClientLocation {
        LOCAL_CLIENT,
        REMOTE_CLIENT
    }

    ProtocolType getProtocolType();

    /** SUCCESS, ALREADY_INITIALIZED, or the error that keeps the SDK from running. */
    ResultType init(Context appContext);

    FidoOut process(FidoIn fidoIn);

    boolean hasPlatformAuthenticator(ActivityProxy activityProxy);

    ResultType checkAuthPossible(ActivityProxy activityProxy, String appID);

    ResultType checkAuthPossible(ActivityProxy activityProxy, String appID, String policy);

    void autoSetSignature(ActivityProxy activityProxy, String appID);

    void autoSetSignature(ActivityProxy activityProxy, String appID, String defaultCert);

    void autoSetSignature(ActivityProxy activityProxy, String appID, String defaultCert, String[] onlyTry);
}
