/*
 * Stores one AnnouncementBannerDto through the generic Cache base, which is given the
 * DataStorePrefManager. The injected Json converts between the DTO and its string form in both
 * directions, and the cacheable property tells the base which entry this cache owns.
 */
package com.eldalix.app.sdui.contentstack.cache

import com.eldalix.app.sdui.cache.Cache
import com.eldalix.app.sdui.cache.Cacheable
import com.eldalix.app.sdui.contentstack.model.common.AnnouncementBannerDto
import com.eldalix.app.storage.datastore.DataStorePrefManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * Unlike the sibling caches, this one is scoped as a singleton, so the injector shares one
 * instance.
 */
@Singleton
class AnnouncementBannerCache @Inject constructor(
    dataStorePrefManager: DataStorePrefManager,
    private val json: Json
) : Cache<AnnouncementBannerDto>(dataStorePrefManager) {

    /**
     * The nullable serializer makes a JSON null literal decode to null instead of throwing.
     * Malformed text still raises a serialization exception.
     */
    override fun fromJson(jsonString: String): AnnouncementBannerDto? {
        return json.decodeFromString(
            AnnouncementBannerDto.serializer().nullable,
            jsonString
        )
    }

    override fun toJson(dto: AnnouncementBannerDto): String {
        return json.encodeToString(AnnouncementBannerDto.serializer(), dto)
    }

    override val cacheable: Cacheable
        get() = ContentstackCacheable.AnnouncementBannerCache
}
