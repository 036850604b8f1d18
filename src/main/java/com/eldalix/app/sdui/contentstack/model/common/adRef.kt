/*
 * Serializable ad entry holding a width percentage, metadata and the ad builder entries it
 * references, each null when its JSON key is absent.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class adRef(

    @SerialName("ad_width_in_percentage_")
    var adWidthInPercentage: Int? = null,

    @SerialName("_metadata")
    var metadata: Metadata? = null,

    @SerialName("ad_ref")
    var adBuilderRefs: List<AdBuilderDto>? = null

)
