// Stand-in for the device-profiling SDK's entry point (the SDK is not served by any registry).
// init() checks the configuration; profile() makes a local session id and hands it to the callback,
// so the app's own profiling flow runs to its result. No profile is sent anywhere.
package com.tortazo.threatmetrix;

import java.util.UUID;

public final class TMXProfiling {
    private static final TMXProfiling INSTANCE = new TMXProfiling();
    private TMXConfig config;

    private TMXProfiling() {
    }

    public static TMXProfiling getInstance() {
        return INSTANCE;
    }

    public synchronized void init(TMXConfig config) {
        if (config == null || config.context == null) {
            throw new IllegalArgumentException("TMXConfig needs a context");
        }
        this.config = config;
    }

    public TMXProfilingHandle profile(TMXEndNotifier notifier) {
        TMXProfilingHandle handle;
        synchronized (this) {
            if (config == null) {
                handle = new TMXProfilingHandle(new TMXProfilingHandle.Result(null, TMXStatusCode.TMX_NotYet));
            } else {
                String sessionId = UUID.randomUUID().toString().replace("-", "");
                handle = new TMXProfilingHandle(new TMXProfilingHandle.Result(sessionId, TMXStatusCode.TMX_OK));
            }
        }
        if (notifier != null) {
            notifier.complete(handle.getResult());
        }
        return handle;
    }
}
