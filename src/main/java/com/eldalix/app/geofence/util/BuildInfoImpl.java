/*
 * Reads Build.VERSION.SDK_INT once, when the instance is built, and getSdkVersion() returns that
 * stored value.
 */
package com.eldalix.app.geofence.util;

import android.os.Build;

import androidx.compose.runtime.internal.StabilityInferred;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@StabilityInferred(parameters = 0)
public final class BuildInfoImpl implements BuildInfo {
    public static final int $stable = 8;
    /**
     * SDK_INT stays the same for the life of the process, so storing it here matches reading it on
     * each call.
     */
    private int sdkVersion = Build.VERSION.SDK_INT;

    @Inject
    public BuildInfoImpl() {
    }

    @Override
    public int getSdkVersion() {
        return sdkVersion;
    }

}
