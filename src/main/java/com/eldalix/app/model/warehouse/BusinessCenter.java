/*
 * Holds the Canada and US business-center codes as string constants. The private constructor and
 * the single INSTANCE mean callers read these fields rather than create objects.
 */
package com.eldalix.app.model.warehouse;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class BusinessCenter {
    public static final int $stable = 0;
    @NotNull
    public static final BusinessCenter INSTANCE = new BusinessCenter();
    @NotNull
    public static final String CANADA_BUSINESS_CENTER = "CB";
    @NotNull
    public static final String US_BUSINESS_CENTER = "BD";

    private BusinessCenter() {
    }
}
