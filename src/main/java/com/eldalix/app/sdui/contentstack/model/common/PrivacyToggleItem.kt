/*
 * Holds one optional flag read from the disable_third_party_tracking JSON key; when the key is
 * absent, it decodes as null.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PrivacyToggleItem(
    @SerialName("disable_third_party_tracking")
    val disableThirdPartyTracking: Boolean? = null
)
