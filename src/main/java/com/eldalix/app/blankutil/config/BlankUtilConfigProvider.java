/*
 * Supplies an optional JavaScript string and whether auth-token caching is enabled.
 */
package com.eldalix.app.blankutil.config;

import org.jetbrains.annotations.Nullable;

public interface BlankUtilConfigProvider {
    @Nullable BlankUtilJavaScriptString getBlankUtilJavaScriptString();
    boolean isCacheAuthTokenEnabled();
}
