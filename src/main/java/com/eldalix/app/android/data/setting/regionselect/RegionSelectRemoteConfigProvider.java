/*
 * Contract for a remote config source that yields String values and also accepts a locale string
 * through setLocale.
 */
package com.eldalix.app.android.data.setting.regionselect;

import com.eldalix.app.android.data.base.RemoteConfigProvider;

import org.jetbrains.annotations.NotNull;

public interface RegionSelectRemoteConfigProvider extends RemoteConfigProvider<String> {
    void setLocale(@NotNull String locale);
}
