package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/*
 * This is for 3rd Party Ads
 * */
@Serializable
data class AdSetThirdPartyBlock(@SerialName("_metadata") val metadata: Metadata? = null,
  @SerialName("ad_set_3rd_party_ref") var adSetThirdPartyRef: List<AdSetThirdPartyDto>? = null)
