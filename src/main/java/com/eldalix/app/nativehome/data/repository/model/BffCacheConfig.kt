/*
 * Cache settings decoded from snake_case keys mapped by SerialName; every field is nullable with a
 * null default, so any missing key decodes without error.
 */
package com.eldalix.app.nativehome.data.repository.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The two duration fields are counts of seconds.
 */
@Serializable
data class BffCacheConfig(
    @SerialName("cache_enabled")
    val cacheEnabled: Boolean? = null,
    @SerialName("image_cache_count")
    val imageCacheCount: Int? = null,
    @SerialName("adbutler_cache_duration_in_second")
    val adButlerCacheDurationInSecond: Int? = null,
    @SerialName("product_cache_duration_in_second")
    val productCacheDurationInSecond: Int? = null
)
