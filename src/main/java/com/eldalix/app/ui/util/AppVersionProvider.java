/*
 * Exposes the app's version both as a non-null display string and as an integer code.
 */
package com.eldalix.app.ui.util;

import org.jetbrains.annotations.NotNull;

public interface AppVersionProvider {
    @NotNull
    String getAppVersion();

    int getAppVersionCode();
}
