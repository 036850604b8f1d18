package com.eldalix.app.geofence.domain.util;

import androidx.compose.runtime.internal.StabilityInferred;

import java.time.LocalDate;

import javax.inject.Inject;

/**
 * Provider for date/time values to abstract system time access.
 */
@StabilityInferred(parameters = 1)
public final class DateTimeProvider {
    public static final int $stable = 0;
    
    @Inject
    public DateTimeProvider() {
        // Default constructor for Hilt
    }
    
    /**
     * Get current date as epoch day.
     *
     * @return The current date as epoch day.
     */
    public final long getCurrentEpochDay() {
        // Uses the device's default time zone, so the value rolls over at local midnight rather
        // than UTC midnight.
        return LocalDate.now().toEpochDay();
    }
}
