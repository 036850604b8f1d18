/*
 * Holds one warehouse URL configuration entry, decoded with kotlinx.serialization, with separate
 * US and CA active flags.
 */
package com.eldalix.app.warehouse.warehousemain.data.model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from the input decode as null instead of
 * failing.
 */
@Serializable
data class ConfigWarehouseUrlItem(
    val key: String? = null,
    val url: String? = null,
    val idKey: String? = null,
    val id: String? = null,
    val active_US: Boolean? = null,
    val active_CA: Boolean? = null
)
