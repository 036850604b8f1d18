package com.dorrotro.android.client.appsdk.common;

import android.content.Context;
import android.content.Intent;

import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.FidoOut;
import com.dorrotro.android.client.appsdk.IAppSDK;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.commlib.ICommunicationClient;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.google.gson.Gson;

import org.braderix.uaf.client.UAFMessage;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Written for the SDK core that the tree lacks (from Fido2AppSDKProxy and UafAppSDKProxy): the
 * base of a protocol proxy that AppSDKFactory creates by class name. init keeps the application
 * context; the proxy marks itself initialized. The local checks and the signature settings are the
 * protocol's own: here no local check stops an operation, and the settings are only kept.
 * A request sent over a communication client is answered to CommunicationResponse, and
 * waitForResponse turns that answer into the FidoOut: no answer is NOT_INSTALLED, an answer with
 * UAF error code 0 is SUCCESS with its UAF message, any other code FAILURE.
 */
public abstract class AppSdkBase implements IAppSDK {
    private static final Object NO_RESPONSE = new Object();
    private final LinkedBlockingQueue<Object> responses = new LinkedBlockingQueue<>();
    protected IAppSDK.ClientLocation mClientLocation;
    protected Context mContext;
    protected boolean isInitialized;
    protected String mAppID;
    protected String mDefaultCert;
    protected String[] mOnlyTry;

    /** ALREADY_INITIALIZED once the proxy is initialized, else SUCCESS. */
    @Override
    public ResultType init(Context appContext) {
        if (isInitialized) {
            return ResultType.ALREADY_INITIALIZED;
        }
        mContext = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        return ResultType.SUCCESS;
    }

    /** Throws INVALID_STATE until init has succeeded. */
    protected void assertState() {
        if (!isInitialized) {
            throw new AppSDKException(ResultType.INVALID_STATE, "AppSDK is not initialized");
        }
    }

    @Override
    public ResultType checkAuthPossible(ActivityProxy activityProxy, String appID) {
        return checkAuthPossible(activityProxy, appID, null);
    }

    @Override
    public ResultType checkAuthPossible(ActivityProxy activityProxy, String appID, String policy) {
        assertState();
        return ResultType.SUCCESS;
    }

    @Override
    public void autoSetSignature(ActivityProxy activityProxy, String appID) {
        autoSetSignature(activityProxy, appID, null, null);
    }

    @Override
    public void autoSetSignature(ActivityProxy activityProxy, String appID, String defaultCert) {
        autoSetSignature(activityProxy, appID, defaultCert, null);
    }

    @Override
    public void autoSetSignature(ActivityProxy activityProxy, String appID, String defaultCert, String[] onlyTry) {
        mAppID = appID;
        mDefaultCert = defaultCert;
        mOnlyTry = onlyTry;
    }

    /** Takes the answer of a communication client for waitForResponse. */
    public class CommunicationResponse implements ICommunicationClient.IResponseListener {
        @Override
        public void onResponse(Intent response) {
            responses.offer(response != null ? response : NO_RESPONSE);
        }
    }

    /** Waits for the answer that CommunicationResponse takes. */
    protected FidoOut waitForResponse() {
        Object response;
        try {
            response = responses.take();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return new FidoOut().setStatus(ResultType.FAILURE);
        }
        if (response == NO_RESPONSE) {
            return new FidoOut().setStatus(ResultType.NOT_INSTALLED);
        }
        Intent intent = (Intent) response;
        FidoOut fidoOut = new FidoOut();
        if (intent.getShortExtra("errorCode", (short) -1) != 0) {
            return fidoOut.setStatus(ResultType.FAILURE);
        }
        String message = intent.getStringExtra("message");
        UAFMessage uafMessage = message != null ? new Gson().fromJson(message, UAFMessage.class) : null;
        fidoOut.fidoResponse = uafMessage != null ? uafMessage.uafProtocolMessage : null;
        return fidoOut.setStatus(ResultType.SUCCESS);
    }
}
