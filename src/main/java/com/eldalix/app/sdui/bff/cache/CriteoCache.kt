/*
 * Singleton BffResponseCache for Criteo responses, getting its storage manager and Json by
 * injection and reusing the inherited JSON conversion.
 */
package com.eldalix.app.sdui.bff.cache

import com.eldalix.app.sdui.cache.Cacheable
import com.eldalix.app.storage.datastore.DataStorePrefManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json

@Singleton
class CriteoCache @Inject constructor(
    dataStorePrefManager: DataStorePrefManager,
    json: Json,
) : BffResponseCache(dataStorePrefManager, json) {
    /**
     * Binds this cache to the CRITEO_CACHE entry.
     */
    override val cacheable: Cacheable = BffResponseCacheable.CRITEO_CACHE
}
