package com.dorrotro.android.client.appsdk_plus;

import com.dorrotro.android.client.appsdk.ProtocolType;

/**
 * Written for the SDK core that the tree lacks: where the FIDO server is (registration and
 * authentication URLs), which server adapter the REST client speaks, and the protocol used.
 */
public class AppSdkPlusConfig {

    public String regServerURL;
    public String authServerURL;
    public String restClientParams;
    public boolean sendDiscoveryInfo;
    public ProtocolType protocolType = ProtocolType.BOTH;
    /** The operations run for another app (PassportSDKIntentActivity): the FIDO requests are marked remote. */
    public boolean remote;

    public AppSdkPlusConfig(String regServerURL, String authServerURL, String restClientParams, boolean sendDiscoveryInfo) {
        this.regServerURL = regServerURL;
        this.authServerURL = authServerURL;
        this.restClientParams = restClientParams;
        this.sendDiscoveryInfo = sendDiscoveryInfo;
    }

    public AppSdkPlusConfig(AppSdkPlusConfig other) {
        this(other.regServerURL, other.authServerURL, other.restClientParams, other.sendDiscoveryInfo);
        this.protocolType = other.protocolType;
        this.remote = other.remote;
    }

    public AppSdkPlusConfig setRemote(boolean remote) {
        this.remote = remote;
        return this;
    }

    /** A null protocol keeps the one set (BOTH unless changed). */
    public AppSdkPlusConfig setProtocolType(ProtocolType protocolType) {
        if (protocolType != null) this.protocolType = protocolType;
        return this;
    }
}
