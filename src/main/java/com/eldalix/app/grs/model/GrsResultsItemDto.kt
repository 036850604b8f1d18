/*
 * Serializable record pairing an optional product and id with matching-variant and rollup values.
 */
package com.eldalix.app.grs.model

import kotlinx.serialization.Serializable

/**
 * Defaults let absent keys decode; missing matchingVariantCount becomes 0, explicit null stays
 * null.
 */
@Serializable
data class GrsResultsItemDto(
    val product: GrsProductDto? = null,
    val id: String? = null,
    val matchingVariantCount: Int? = 0,
    val variantRollupValues: VariantRollupValues? = null
)
