/*
 * Carries cache settings decoded from snake_case JSON keys, with the duration fields given in
 * seconds.
 */
package com.eldalix.app.sdui.contentstack.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON that omits any key still decodes, leaving that field null.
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
