/*
 * Holds remote strings as maps of string key to text, grouped by development key, and looks texts
 * up by development key, then string key. Writes build a new copy and swap it in whole, so a
 * reader always sees a complete snapshot.
 */
package com.eldalix.app.translation.localizedstrings

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class RemoteStringsCacheImpl @Inject constructor() : RemoteStringCache {

    /**
     * Only ever reassigned, never mutated in place.
     */
    @Volatile
    private var cache: Map<String, Map<String, String>> = mapOf()

    override fun getString(text: ContentstackRemoteText?): String? {
        if (text == null) return null
        return cache[text.developmentKey]?.get(text.stringKey)
    }
    override fun getStringMap(developmentKey: String): Map<String, String>? {
        return cache[developmentKey]
    }
    override fun put(developmentKey: String, map: Map<String, String>) {
        val cacheMutableMap = cache.toMutableMap()
        // An empty map is ignored, so it never replaces or clears an existing entry.
        if (map.isNotEmpty()) {
            cacheMutableMap[developmentKey] = map
            cache = cacheMutableMap.toMap()
        }
    }
    override fun clear() {
        cache = emptyMap()
    }
}
