/*
 * Builds request headers for BFF calls. A User-Agent marking an Android device is always added. An
 * accept-all Accept header is added only when the caller asks for it.
 */
package com.eldalix.app.sdui.bff

import com.eldalix.app.util.bff.BffCostcoEnvHeaderConfig
import javax.inject.Inject

class BffCostcoEnvHeaderConfigImpl @Inject constructor() : BffCostcoEnvHeaderConfig {

    companion object {
        private const val USER_AGENT = "User-Agent"
        private const val USER_AGENT_ANDROID = "device/Android"
        private const val ACCEPT_HEADER_KEY = "accept"
        private const val ACCEPT_HEADER = "*/*"
    }

    /**
     * A fresh map is created on each call, so callers can add entries without affecting other
     * requests.
     */
    override suspend fun getRequestHeaders(isContentTypeNeeded: Boolean): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            put(USER_AGENT, USER_AGENT_ANDROID)
            if (isContentTypeNeeded) {
                put(ACCEPT_HEADER_KEY, ACCEPT_HEADER)
            }
        }
    }
}
