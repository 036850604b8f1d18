/*
 * Adapts the shared Cache base to splash banner entries: the base gets the DataStorePrefManager,
 * and this subclass supplies two-way Json conversion plus the Cacheable constant that identifies
 * the entry.
 */
package com.eldalix.app.sdui.contentstack.cache

import com.eldalix.app.sdui.cache.Cache
import com.eldalix.app.sdui.cache.Cacheable
import com.eldalix.app.sdui.contentstack.model.splash.SplashBannerEntryDto
import com.eldalix.app.storage.datastore.DataStorePrefManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Singleton
class SplashBannerCache @Inject constructor(
    private val dataStorePrefManager: DataStorePrefManager,
    private val json: Json
) : Cache<SplashBannerEntryDto>(dataStorePrefManager) {

    override fun toJson(dto: SplashBannerEntryDto): String {
        return json.encodeToString(SplashBannerEntryDto.serializer(), dto)
    }

    override fun fromJson(jsonString: String): SplashBannerEntryDto? {
        // A nullable serializer makes a stored JSON null decode to null rather than throw, while
        // malformed text still throws.
        return json.decodeFromString(SplashBannerEntryDto.serializer().nullable, jsonString)
    }

    override val cacheable: Cacheable
        get() = ContentstackCacheable.SplashBannerCache

}
