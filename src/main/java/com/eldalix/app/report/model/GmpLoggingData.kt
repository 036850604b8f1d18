package com.eldalix.app.report.model

/**
 * additionalFields defaults to an empty map, so callers may omit it.
 */
data class GmpLoggingData(
    val error: GmpMigrationError,
    val errorMessage: String,
    val responseType: String,
    val buildVersion: String,
    val deviceId: String,
    val email: String,
    val costcoHashId: String,
    val platform: String,
    val profileID: String,
    val timestamp: String,
    val additionalFields: Map<String, Any> = emptyMap()
)
