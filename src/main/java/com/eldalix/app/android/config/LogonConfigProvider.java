package com.eldalix.app.android.config;

import org.jetbrains.annotations.Nullable;

/**
 * Provides the configurations of the logon pages.
 */

public interface LogonConfigProvider {
    /**
     * May return null, so callers must handle a missing configuration.
     */
    @Nullable
    LogonConfigurations getLogonPages();
}
