// Stand-in for the device-profiling SDK's configuration (the SDK is not served by any registry).
// Holds the settings the app passes; nothing here contacts a server.
package com.tortazo.threatmetrix;

import android.content.Context;

import java.util.concurrent.TimeUnit;

public class TMXConfig {
    String orgId;
    String fpServer;
    Context context;
    long profileTimeoutMillis;
    boolean registerForLocationServices;

    public TMXConfig setOrgId(String orgId) {
        this.orgId = orgId;
        return this;
    }

    public TMXConfig setFPServer(String fpServer) {
        this.fpServer = fpServer;
        return this;
    }

    public TMXConfig setContext(Context context) {
        this.context = context;
        return this;
    }

    public TMXConfig setProfileTimeout(int timeout, TimeUnit unit) {
        this.profileTimeoutMillis = unit.toMillis(timeout);
        return this;
    }

    public TMXConfig setRegisterForLocationServices(boolean register) {
        this.registerForLocationServices = register;
        return this;
    }
}
