/*
 * Suspending source of log text for an identity, which may be null.
 */
package com.eldalix.app.auth.report

interface LogMessageProvider {
    /**
     * mailTo defaults to null, so callers may leave it out.
     */
    suspend fun getLogMessage(
        email: String?,
        identity: String?,
        mailTo: String? = null
    ): String?
}
