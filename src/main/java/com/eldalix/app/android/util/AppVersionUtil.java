/*
 * Contract for checking whether a version name is supported and reading the version code.
 */
package com.eldalix.app.android.util;

import org.jetbrains.annotations.NotNull;

public interface AppVersionUtil {
    boolean isSupportedVersion(@NotNull String versionName);
    int getVersionCode();
}
