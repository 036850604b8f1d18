package com.eldalix.app.common.util;

import org.jetbrains.annotations.NotNull;

/**
 * Common constants shared across modules.
 */

public final class AppCommonConstantsKt {
    /**
     * Crosslink redirect flag constant
     */
    @NotNull
    public static final String CROSSLINK_REDIRECT = "clRedirect";

    /**
     * Search redirect flag constant
     */
    @NotNull
    public static final String SEARCH_REDIRECT = "sRedirect";
}
