package com.dorrotro.android.client.appsdk.common;

import android.content.Context;

import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.IAppSDK;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.utils.ActivityProxy;

/**
 * Written for the SDK core that the tree lacks (from Fido2AppSDKProxy and UafAppSDKProxy): the
 * base of a protocol proxy that AppSDKFactory creates by class name. init keeps the application
 * context; the proxy marks itself initialized. The local checks and the signature settings are the
 * protocol's own: here no local check stops an operation, and the settings are only kept.
 */
public abstract class AppSdkBase implements IAppSDK {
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
}
