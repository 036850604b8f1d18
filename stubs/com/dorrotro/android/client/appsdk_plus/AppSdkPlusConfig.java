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

    public AppSdkPlusConfig(String regServerURL, String authServerURL, String restClientParams, boolean sendDiscoveryInfo) {
        this.regServerURL = regServerURL;
        this.authServerURL = authServerURL;
        this.restClientParams = restClientParams;
        this.sendDiscoveryInfo = sendDiscoveryInfo;
    }

    public AppSdkPlusConfig(AppSdkPlusConfig other) {
        this(other.regServerURL, other.authServerURL, other.restClientParams, other.sendDiscoveryInfo);
        this.protocolType = other.protocolType;
    }
}
