/*
 * A value returned by CurrentHours with no setters. status and hours are display strings, isOpen
 * is true when the evaluated time falls within the day's range, and isAdjustedHoliday is true when
 * that day is an hours-change holiday.
 */
package com.eldalix.app.android.warehouses.hours;

/**
 * Provides information about a result obtained via {@link CurrentHours#getCurrentHoursResult(android.content.Context, com.eldalix.app.android.warehouses.Warehouse, java.util.Calendar)}
 */
public class CurrentHoursResult {
    private String status;
    private String hours;
    private boolean isOpen;
    private boolean isAdjustedHoliday;

    public CurrentHoursResult(String status, String hours, boolean isOpen, boolean isAdjustedHoliday) {
        this.status = status;
        this.hours = hours;
        this.isOpen = isOpen;
        this.isAdjustedHoliday = isAdjustedHoliday;
    }

    public String getStatus() {
        return status;
    }

    public String getHours() {
        return hours;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public boolean isAdjustedHoliday() {
        return isAdjustedHoliday;
    }
}
