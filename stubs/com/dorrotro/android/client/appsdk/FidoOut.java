package com.dorrotro.android.client.appsdk;

/**
 * Written for the SDK core that the tree lacks: what a protocol SDK returns to AppSDK2.
 */
public class FidoOut {
    public ResultType fidoStatus = ResultType.FAILURE;
    public String fidoResponse;
    public String discoveryData;
    public String responseParams;
    public AppSDKException.SubSystem subSystem;
    public boolean isQuickSupported;
    public boolean isPlatformAuthenticator;
    public boolean isSharedPasskey;
    public boolean isHybrid;

    public FidoOut setStatus(ResultType status) {
        this.fidoStatus = status;
        return this;
    }
}
