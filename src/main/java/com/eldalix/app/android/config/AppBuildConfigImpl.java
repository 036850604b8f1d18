/*
 * Injectable singleton whose getCurrentVersion returns the Android API level of the device running
 * the app, not the app's own version.
 */
package com.eldalix.app.android.config;

import android.os.Build;

import androidx.compose.runtime.internal.StabilityInferred;

import javax.inject.Inject;
import javax.inject.Singleton;

@StabilityInferred(parameters = 1)
@Singleton
@SuppressWarnings("SpellCheckingInspection")
public final class AppBuildConfigImpl implements AppBuildConfig {

    public static final int $stable = 0;

    @Inject
    public AppBuildConfigImpl() {
    }

    @Override
    public int getCurrentVersion() {
        return Build.VERSION.SDK_INT;
    }
}
