/*
 * Contract for the current time, date and time zone as strings, in local and GMT forms, plus a
 * millisecond clock. getSimpleMonthDayYear may return null.
 */
package com.eldalix.app.util.date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DateTimeUtil {
    @NotNull
    String getTimeChanged();
    @NotNull
    String getDateChanged();
    @NotNull
    String getTimeChangedGMT();
    @NotNull
    String getDateChangeGMT();
    @Nullable
    String getSimpleMonthDayYear(@NotNull String dateChanged);
    @NotNull
    String getCurrentTimeZone();
    @NotNull
    String getCurrentTimeInUTC();
    boolean isLocalTimeZone();
    long currentTimeMillis();
}
