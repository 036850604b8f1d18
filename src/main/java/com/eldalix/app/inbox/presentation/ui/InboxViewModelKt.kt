/*
 * Parses a message's sent-date text in several formats and decides whether the message is older
 * than a cutoff. The parser tries every pattern and keeps each distinct date that parses, and the
 * delete check says yes if any candidate falls before the cutoff.
 */
@file:JvmName("InboxViewModelKt")

package com.eldalix.app.inbox.presentation.ui

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

internal val PACIFIC_TIME_ZONE: ZoneId = ZoneId.of("America/Los_Angeles")

private val NON_SLASH_SENT_DATE_PATTERNS = listOf(
    DateTimeFormatter.ofPattern("MMddyy"),
    DateTimeFormatter.ofPattern("yyyy-MM-dd"),
    DateTimeFormatter.ofPattern("yyyy MM dd")
)

private val SLASH_SENT_DATE_PATTERNS = listOf(
    DateTimeFormatter.ofPattern("MM/dd/yy"),
    DateTimeFormatter.ofPattern("MM/dd/yyyy")
)

fun parseInboxSentDateCandidates(sentDate: String): List<LocalDate> {
    if (sentDate.isBlank()) return emptyList()

    // A linked set keeps the order dates were found and drops a date matched by more than one
    // pattern.
    val candidates = linkedSetOf<LocalDate>()
    val allPatterns = NON_SLASH_SENT_DATE_PATTERNS + SLASH_SENT_DATE_PATTERNS

    allPatterns.forEach { pattern ->
        runCatching { LocalDate.parse(sentDate, pattern) }
            .onSuccess { candidates.add(it) }
    }

    runCatching {
        LocalDateTime.parse(sentDate, DateTimeFormatter.ISO_DATE_TIME).toLocalDate()
    }.onSuccess { candidates.add(it) }

    runCatching {
        // Instants are read in Pacific time, so a UTC instant just after midnight yields the
        // previous day.
        Instant.parse(sentDate).atZone(PACIFIC_TIME_ZONE).toLocalDate()
    }.onSuccess { candidates.add(it) }

    return candidates.toList()
}

fun shouldDeleteInboxMessageOnAppUpgrade(
    sentDate: String,
    cutoffDate: LocalDate
): Boolean {
    val candidates = parseInboxSentDateCandidates(sentDate)
    // Blank or unparseable text keeps the message.
    if (candidates.isEmpty()) {
        return false
    }
    return candidates.any { it.isBefore(cutoffDate) }
}
