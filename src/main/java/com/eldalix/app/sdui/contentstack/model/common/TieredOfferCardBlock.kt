/*
 * Decodes a block of tiered offer card references, whose list and entries may both be null, plus
 * optional metadata.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TieredOfferCardBlock(

    @SerialName("tiered_offer_card_ref")
    var tieredOfferCardRef: List<TieredOfferCardDto?>? = null,

    @SerialName("_metadata")
    val metadata: Metadata? = null

)
