package com.dorrotro.android.client.appsdk;

import android.app.Activity;

import com.dorrotro.android.client.extension.IExtensionList;
import com.dorrotro.android.client.utils.ActivityProxy;

import java.util.List;
import java.util.Map;

/**
 * Written for the SDK core that the tree lacks: what AppSDK2 hands to a protocol SDK
 * (IAppSDK.process): the FIDO request and how to run it.
 */
public class FidoIn {
    /** UAF: DISCOVER, CHECK_POLICY or UAF_OPERATION; FIDO2: the Message.OperationID name. */
    public String uafIntent;
    public String fidoRequest;
    public Map<String, String> channelBindings;
    public boolean checkPolicyOnly;
    public String origin;
    public boolean remote;
    public boolean fallbackToOlderFido2APIs;
    public IExtensionList extensions;
    public boolean sharedPasskeyEnabled;
    public boolean preferImmediatelyAvailableCredentials;
    public String userName;
    public String userDisplayName;
    public List<String> credentialAvailability;

    private ActivityProxy callerActivityProxy;

    public FidoIn setCallerActivityProxy(ActivityProxy callerActivityProxy) {
        this.callerActivityProxy = callerActivityProxy;
        return this;
    }

    /** The caller's activity, wrapped in a proxy (finishActivity never finishes it). */
    public FidoIn setCallerActivity(Activity callerActivity) {
        this.callerActivityProxy = callerActivity != null ? ActivityProxy.createFromActivity(callerActivity) : null;
        return this;
    }

    public ActivityProxy getCallerActivityProxy() {
        return callerActivityProxy;
    }

    /** Finishes the worker activity the operation started, if any. */
    public void finishActivity() {
        if (callerActivityProxy != null) {
            callerActivityProxy.finish();
        }
    }
}
