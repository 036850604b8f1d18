/*
 * Declares the configuration contract: fetching, typed value lookup by key, initialization that
 * may throw JSONException, live updates and locale selection.
 */
package com.eldalix.app.core.configuration

import org.json.JSONException

interface Configuration {
    fun fetchConfiguration()
    fun <T> getValue(
        key: String,
        classType: Class<T>,
    ): T?

    @Throws(JSONException::class)
    fun initialize()
    fun fetchConfigurationWithCacheExpiration(cacheExpiration: Long = 0)
    fun areLiveUpdatesOn(): Boolean
    fun listenLiveUpdate()
    fun setLocale(locale: String)
}
