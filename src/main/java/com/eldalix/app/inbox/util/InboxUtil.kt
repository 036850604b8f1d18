/*
 * Small top-level helpers used by the inbox: epoch-to-local conversion, checks for the "None"
 * expiry marker and for the "message" type, an image URL default, and today's date in Los Angeles.
 */
package com.eldalix.app.inbox.util

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.TimeZone

internal fun Long.toLocalDateTime(): LocalDateTime {
    return Instant.ofEpochMilli(this).atZone(ZoneId.systemDefault()).toLocalDateTime()
}

/**
 * Case-insensitive, so "none" and "NONE" also count, and null does not.
 */
internal fun isNoExpiryTime(date: String?) = "None".equals(date, true)

internal fun String?.isInboxFlow() = "message" == this

@JvmName("isInboxFlowOf")
internal fun isInboxFlow(messageType: String?) = messageType.isInboxFlow()

/**
 * Returns "" for null or empty, otherwise the string unchanged.
 */
internal fun String?.isValidImageURL() = if (isNullOrEmpty()) "" else this

/**
 * Today's date in Los Angeles, written in the DB pattern (yyyy MM dd).
 */
internal fun getPacificTimeZoneDate(): String =
    LocalDate.now(TimeZone.getTimeZone("America/Los_Angeles").toZoneId())
        .format(DateTimeFormatter.ofPattern(InboxDateTimeUtilImpl.DB_FORMAT))
