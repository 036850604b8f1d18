/*
 * Contract for deciding whether a given non-null URL string should be ignored.
 */
package com.eldalix.app.android.util;

import org.jetbrains.annotations.NotNull;

public interface ExcludedBundleProductListUtil {
    boolean shouldIgnoreUrl(@NotNull String url);
}
