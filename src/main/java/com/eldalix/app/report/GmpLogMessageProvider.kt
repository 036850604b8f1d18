package com.eldalix.app.report

import com.eldalix.app.report.model.GmpMigrationError

/**
 * Callers may pass only the error; source then defaults to empty and extras to no entries.
 */
interface GmpLogMessageProvider {
    /**
     * Get logging data with the extra objects for debugging
     */
    suspend fun getLogMessage(
        migrationError: GmpMigrationError,
        source: String = "",
        extras: Map<String, Any> = emptyMap()
    ): String
}
