/*
 * Carries one auth log record as plain strings: build, device and user identifiers alongside the
 * event, screen, error code and timestamp.
 */
package com.eldalix.app.auth.report.model

internal data class LoggingData(
    val buildVersion: String,
    val costcoHashId: String,
    val deviceId: String,
    val email: String,
    val errorCode: String,
    val event: String,
    val hashedUserId: String,
    val platform: String,
    val profileID: String,
    val screenName: String,
    val subID: String,
    val timestamp: String
)
