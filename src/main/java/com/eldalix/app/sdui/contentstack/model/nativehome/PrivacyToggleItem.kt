/*
 * Carries one optional privacy flag, read from the JSON key disable_third_party_tracking, and null
 * when that key is absent.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PrivacyToggleItem(
    @SerialName("disable_third_party_tracking")
    val disableThirdPartyTracking: Boolean? = null
)
