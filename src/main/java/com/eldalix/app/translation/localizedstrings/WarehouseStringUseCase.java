package com.eldalix.app.translation.localizedstrings;

import org.jetbrains.annotations.NotNull;

/*
 * An interface for the app to use to get Warehouse related localized strings that can be translated with Contentstack.
 * */
public interface WarehouseStringUseCase {
    /**
     * Every getter is non-null, so implementations must return some text even when a translation
     * is missing.
     */
    @NotNull
    String getLocationDetailsTitleString();

    @NotNull
    String getLocationDetailsButtonTitleString();

    @NotNull
    String getGasStationOpenString();

    @NotNull
    String getGasStationOnlyString();

    @NotNull
    String getGasStationComingSoonString();

    /**
     * The days and a-day getters map to separate keys, and the caller picks the one that applies.
     */
    @NotNull
    String getGasStationOpenInDaysString();

    @NotNull
    String getGasStationOpenInADayString();

    @NotNull
    String getWarehouseComingSoonString();

    @NotNull
    String getWarehouseOpenInDaysString();

    @NotNull
    String getWarehouseOpenInADayString();
}
