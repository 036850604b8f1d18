/*
 * Declares two non-null transforms, one over a HomepageDto and one over an SdUiDto, each returning
 * its input's type; ContentstackDeliveryRepositoryImpl receives this as a dependency.
 */
package com.eldalix.app.sdui.contentstack;

import com.eldalix.app.sdui.contentstack.model.common.SdUiDto;
import com.eldalix.app.sdui.contentstack.model.home.HomepageDto;

import org.jetbrains.annotations.NotNull;

public abstract interface ContentstackPlatformConfigManager {

    @NotNull
    public abstract HomepageDto removeMismatchedVersionHomeComponents(@NotNull HomepageDto homepage);

    @NotNull
    public abstract SdUiDto removeMismatchedVersionComponents(@NotNull SdUiDto sdUi);
}
