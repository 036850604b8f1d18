/*
 * Decodes one nullable tracking flag, which is null when its key is absent.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Declared var, so the flag can be reassigned after decoding.
 */
@Serializable
data class PrivacyToggle(
    @SerialName("disable_third_party_tracking")
    var disableThirdPartyTracking: Boolean? = null
)
