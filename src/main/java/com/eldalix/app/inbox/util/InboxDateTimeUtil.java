/*
 * Callers must handle ParseException only from sanitiseClientTime, and must allow a null result
 * only from sanitizeInboxMessageSentDate; every other method is declared to return a non-null
 * string.
 */
package com.eldalix.app.inbox.util;

import java.text.ParseException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Interface declaring functions to parse or format dates
 */
public interface InboxDateTimeUtil {

    @Nullable
    String sanitizeInboxMessageSentDate(long timeInMillSeconds);

    @NotNull
    String sanitiseServerTime(@Nullable String inputDate);

    @NotNull
    String sanitiseClientTime(@Nullable String endDate) throws ParseException;

    @NotNull
    String getDefaultExpireValue();

    @NotNull
    String convertToDBStandardFormat(@NotNull String dbExpireTime);

    @NotNull
    String createCurrentDatePlusDaysDBFormat(int daysToAdd);
}
