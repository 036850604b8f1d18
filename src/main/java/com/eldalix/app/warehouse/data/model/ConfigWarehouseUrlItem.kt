/*
 * Holds a serializable warehouse URL config entry; every field is nullable and defaults to null
 * when absent.
 */
package com.eldalix.app.warehouse.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ConfigWarehouseUrlItem(
    val key: String? = null,
    val url: String? = null,
    val idKey: String? = null,
    val id: String? = null,
    val active_US: Boolean? = null,
    val active_CA: Boolean? = null
)
