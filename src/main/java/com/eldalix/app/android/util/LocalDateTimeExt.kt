/*
 * Converts between LocalDateTime and epoch milliseconds in the device's current default zone. Java
 * callers reach these functions through the LocalDateTimeExt class.
 */
@file:JvmName("LocalDateTimeExt")

package com.eldalix.app.android.util

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

fun LocalDateTime.toEpochMilli(): Long =
    this.atZone(ZoneId.systemDefault())
        .toInstant()
        .toEpochMilli()

fun toLocalDateTime(epochMilli: Long): LocalDateTime =
    Instant.ofEpochMilli(epochMilli)
        .atZone(ZoneId.systemDefault())
        .toLocalDateTime()
