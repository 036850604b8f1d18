package com.eldalix.app.util.bff

/**
 * Supplies the extra headers sent with BFF requests.
 */
interface BffCostcoEnvHeaderConfig {
    suspend fun getRequestHeaders(isContentTypeNeeded: Boolean = true): Map<String, String>
}
