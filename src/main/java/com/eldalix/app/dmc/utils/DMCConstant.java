/*
 * Holds fixed string keys, one used as a logger tag and the rest as lookup keys, plus one shared
 * instance. The private constructor means INSTANCE is the only object of this type that ever
 * exists.
 */
package com.eldalix.app.dmc.utils;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class DMCConstant {
    public static final int $stable = 0;
    @NotNull
    public static final String DMC_LOGGER = "DMCLogger";
    @NotNull
    public static final String KEY_COPYRIGHT = "copyright";
    @NotNull
    public static final String KEY_FIREBASE_GAS_STATION_TEXT = "gas_station_text";
    @NotNull
    public static final String KEY_HOLD_EXPIRY_DATA = "expiry_hold_days";
    @NotNull
    public static final String DELAY_FOR_VALILDATE = "dmc_validation_duration";
    @NotNull
    public static final DMCConstant INSTANCE = new DMCConstant();

    private DMCConstant() {
    }
}
