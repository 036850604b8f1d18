/*
 * Contract for producing the current timestamp string and for turning epoch numbers or date
 * strings into Date; every method may return null.
 */
package com.eldalix.app.auth.util;

import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DateFormatter {
    @Nullable
    String getCurrentTimeStamp();
    @Nullable
    Date getTimestamp(long epochTime);
    @Nullable
    Date getTimestamp(@NotNull String stringDate);
}
