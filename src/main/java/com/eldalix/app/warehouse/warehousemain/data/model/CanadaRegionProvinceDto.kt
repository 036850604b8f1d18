/*
 * Defines a serializable wrapper that reads the JSON key CanadaProvincesDefaultWhse as a list,
 * which decodes to an empty list when the key is absent.
 */
package com.eldalix.app.warehouse.warehousemain.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CanadaRegionProvinceDto(
    @SerialName("CanadaProvincesDefaultWhse")
    val canadaProvincesDefaultWhse: List<CanadaProvincesDefaultWhse> = emptyList()
)
