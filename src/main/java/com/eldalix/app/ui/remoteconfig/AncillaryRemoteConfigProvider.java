/*
 * Declares one accessor for the ancillary page's remote config string, which may be null.
 */
package com.eldalix.app.ui.remoteconfig;

import org.jetbrains.annotations.Nullable;

public interface AncillaryRemoteConfigProvider {
    @Nullable
    String getAncillaryPageRemoteConfig();
}
