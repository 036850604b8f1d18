/*
 * Holds product-detail strings in a `StateFlow`, filled from the remote string cache's map under
 * the "product_details" key. `init` stores the cache and an instance, and `getInstance` can
 * recreate the instance from the stored cache. Calling `fetchAndStorePDPLocalizedStrings` reads
 * the cache on the IO dispatcher, keeps only entries that match a `PDPKeys` value, and publishes
 * the result. Until that finishes, collectors see an empty map.
 */
package com.eldalix.app.sdui.Translations

import com.eldalix.app.translation.localizedstrings.RemoteStringCache

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

open class PDPLocalizedStringProvider(private val remoteStringsCache: RemoteStringCache) {
    private val _localizedStrings = MutableStateFlow<Map<PDPKeys, String>>(emptyMap())
    open val localizedStrings: StateFlow<Map<PDPKeys, String>> = _localizedStrings.asStateFlow()

    /**
     * Renamed on the JVM because the `localizedStrings` property getter already uses the signature
     * `getLocalizedStrings()`.
     */
    @JvmName("getLocalizedStrings_2")
    fun getLocalizedStrings(): Map<PDPKeys, String> {
        return _localizedStrings.value
    }

    private val DEVELOPMENT_KEY: String = "product_details"

    companion object {
        private var instance: PDPLocalizedStringProvider? = null
        /**
         * Kept so `getInstance` can build an instance from the stored cache when `instance` is
         * null.
         */
        private var remoteStrings: RemoteStringCache? = null

        @JvmStatic
        fun init(nativePDPStringsCache: RemoteStringCache) {
            remoteStrings = nativePDPStringsCache
            instance = PDPLocalizedStringProvider(nativePDPStringsCache)
        }

        @JvmStatic
        fun getInstance(): PDPLocalizedStringProvider? = instance ?: synchronized(this) {
            instance ?: remoteStrings?.let {
                PDPLocalizedStringProvider(it).also { newInstance ->
                    instance = newInstance
                }
            }
        }
    }

    private fun getCachedKeyValuePairs(): Map<String, String>? {
        return remoteStringsCache.getStringMap(DEVELOPMENT_KEY)
    }

    // Method to be called externally to initiate fetching the strings
    fun fetchAndStorePDPLocalizedStrings() {
        // A new scope is created on each call, so repeated calls run in parallel and whichever
        // finishes last sets the value.
        CoroutineScope(Dispatchers.IO).launch {
            val cachedKeyValuePairs = getCachedKeyValuePairs()
            val fetchedMap = mutableMapOf<PDPKeys, String>()
            // If the cache has no map, an empty map is still published, which clears earlier
            // values.
            cachedKeyValuePairs?.let {

                // Cache entries without a matching `contentStackKey` are ignored, and keys missing
                // from the cache get no entry.
                for (key in PDPKeys.values()) {
                    it[key.contentStackKey]?.let { value ->
                        fetchedMap[key] = value
                    }
                }
            }
            _localizedStrings.value = fetchedMap // Update StateFlow with fetched data
        }
    }
}
