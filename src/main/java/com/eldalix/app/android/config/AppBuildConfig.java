/*
 * Exposes one integer version; AppBuildConfigImpl supplies the device's Android API level.
 */
package com.eldalix.app.android.config;

public interface AppBuildConfig {
    int getCurrentVersion();
}
