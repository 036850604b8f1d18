/*
 * Serializable carousel payload that is an SdUiDto holding one entry, which defaults to an empty
 * AdSetCostcoDto so input without an entry still decodes.
 */
package com.eldalix.app.sdui.contentstack.model.warehouse

import com.eldalix.app.sdui.contentstack.model.common.AdSetCostcoDto
import com.eldalix.app.sdui.contentstack.model.common.SdUiDto

import kotlinx.serialization.Serializable

@Serializable
data class WarehouseCarousalDto(
    var entry: AdSetCostcoDto = AdSetCostcoDto(),
) : SdUiDto()
