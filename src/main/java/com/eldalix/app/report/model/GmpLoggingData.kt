package com.eldalix.app.report.model

/**
 * extra defaults to an empty map, so callers may omit it.
 */
data class GmpLoggingData(
    val gmpMigrationError: GmpMigrationError,
    val errorMessage: String,
    val source: String,
    val deviceId: String,
    val releaseBuildVersion: String,
    val redactedMembershipId: String,
    val redactedHashId: String,
    val platform: String,
    val profileId: String,
    val timestamp: String,
    val extra: Map<String, Any> = emptyMap()
)
