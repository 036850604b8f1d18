/*
 * Serializable config entry holding a key, url, id and two nullable active flags.
 */
package com.eldalix.app.productdetaillanding.config

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so kotlinx.serialization accepts input that omits any of them.
 */
@Serializable
data class ConfigWarehouseUrlItem(
    val key: String? = null,
    val url: String? = null,
    val idKey: String? = null,
    val id: String? = null,
    val active_US: Boolean? = null,
    val active_CA: Boolean? = null,
)
