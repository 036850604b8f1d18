package com.eldalix.app.common.util.locale;

import org.jetbrains.annotations.NotNull;

/**
 * the source of truth of user region
 */
public interface LocaleRegionProvider {
    @NotNull
    String getUserRegion();

    /**
     * The URL region depends on the language passed in.
     */
    @NotNull
    String getUrlRegion(@NotNull String language);

}
