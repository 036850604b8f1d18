/*
 * Serializable wrapper for one flag read from the disable_third_party_tracking key; a missing or
 * null value gives null.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PrivacyToggle(
    @SerialName("disable_third_party_tracking")
    val disableThirdPartyTracking: Boolean? = null
)
