/*
 * Holds search settings decoded from JSON by kotlinx.serialization, mapping snake_case keys onto
 * properties for in-grid placement positions, the Criteo sponsored-product switch and its
 * placement, placement lists and an FSASearchKeywords block.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a key missing from the JSON decodes as null. The four Int
 * and Boolean fields are var and can be changed after decoding, and both lists may hold null
 * elements.
 */
@Serializable
data class SearchConfig(

    @SerialName("ingrid_placement_position_nth_")
    var ingridPlacementPosition: Int? = null,

    @SerialName("ingrid_placement_row_nth_")
    var ingridPlacementRowPosition: Int? = null,

    @SerialName("enable_criteo_sponsored_products")
    var isCriteoSponsoredProductsEnabled: Boolean? = null,

    @SerialName("criteo_ingrid_sponsored_product_placement_nth_")
    var criteoIngridSponsoredProductPlacement: Int? = null,

    @SerialName("external_ingrid_position")
    val externalIngridPosition: List<ExternalIngridPositionItem?>? = null,

    @SerialName("sponsored_product_placement")
    val sponsoredProductPlacement: List<SponsoredProductPlacementItem?>? = null,

    @SerialName("fsa_chdi_exception")
    val fsaSearchKeywords: FSASearchKeywords? = null,
)
