/*
 * Declares one accessor for updated CDN information, which may be null.
 */
package com.eldalix.app.ui.remoteconfig;

import org.jetbrains.annotations.Nullable;

public interface BrandFolderCdnRemoteConfigProvider {
    @Nullable
    BrandFolderCdn getUpdatedCdnInfo();
}
