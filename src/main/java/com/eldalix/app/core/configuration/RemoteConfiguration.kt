/*
 * Declares the remote configuration source: default values, fetching with activation or cache
 * expiration, typed lookup, live updates, locale and Firebase fetch status.
 */
package com.eldalix.app.core.configuration

interface RemoteConfiguration {
    fun activateAndFetch()
    fun getFirebaseConfigFetchStatus(): Int
    fun areLiveUpdatesOn(): Boolean
    fun listenLiveUpdates()
    fun setLocale(locale: String)
    fun setDefaults(defaults: Map<String, Any>)
    fun <T> getValue(
        key: String,
        classType: Class<T>,
    ): T?
    fun fetchConfigurationWithCacheExpiration(cacheExpiration: Long = 0)
}
