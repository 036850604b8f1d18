package com.eldalix.app.nativecategorylanding.analytics;

import org.jetbrains.annotations.NotNull;

/**
 * Top-level constants used by the Native Category Landing analytics helper.
 */
public final class NativeCategoryLandingAnalyticsHelperImplKt {

    /**
     * Has no trailing slash, so any appended path needs its own leading slash.
     */
    @NotNull
    public static final String COSTCO_COM = "https://www.store.example";
    @NotNull
    public static final String Question_MARK = "?";

}
