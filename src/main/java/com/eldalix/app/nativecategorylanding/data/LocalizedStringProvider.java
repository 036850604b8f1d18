package com.eldalix.app.nativecategorylanding.data;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for providing localized strings from the current table
 */
public interface LocalizedStringProvider {


    /**
     * Marked not null, but an empty map is still allowed.
     */
    @NotNull
    Map<String,String> getLocalizedStrings();

}
