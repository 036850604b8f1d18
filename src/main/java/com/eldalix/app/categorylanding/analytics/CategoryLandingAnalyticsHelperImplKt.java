/*
 * Holds a base web address and a query-string separator as plain string constants.
 */
package com.eldalix.app.categorylanding.analytics;

import org.jetbrains.annotations.NotNull;

public final class CategoryLandingAnalyticsHelperImplKt {
    @NotNull
    public static final String COSTCO_COM = "https://www.shop.example";
    @NotNull
    public static final String Question_MARK = "?";
}
