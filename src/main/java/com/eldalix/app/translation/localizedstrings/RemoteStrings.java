package com.eldalix.app.translation.localizedstrings;

import org.jetbrains.annotations.NotNull;

/**
 * An interface for the app to use to get localized strings that can be translated with Contentstack.
 */
public interface RemoteStrings {
    /**
     * Get the text for the requested parameter.
     */
    @NotNull
    String getText(@NotNull RemoteText remoteText);
}
