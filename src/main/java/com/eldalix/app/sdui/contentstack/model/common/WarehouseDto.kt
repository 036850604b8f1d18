package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

/**
 * entries has no default, so decoding fails when that key is missing; an empty list is accepted.
 */
@Serializable
data class WarehouseDto(
    val entries: List<Entry>
) {
    // Copies each entry keeping only the config-related fields; all others fall back to their defaults.
    fun mapToWareHouseConfigDto(): WarehouseDto {
        return WarehouseDto(
            entries = entries.map {
                Entry(
                    configkey = it.configkey,
                    custom = it.custom,
                    description = it.description,
                    locale = it.locale,
                    title = it.title,
                    publish_details = it.publish_details
                )
            }
        )
    }
}
