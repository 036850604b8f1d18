package com.eldalix.app.core.configuration

import org.json.JSONException

/**
 * This class will provide configuration read from a local config file.
 */
interface LocalConfiguration {
    /**
     * This method will read the local config file and return its values.
     * @return the local configuration as a map.
     */
    @Throws(JSONException::class)
    suspend fun getLocalConfig(): Map<String, *>?
}
