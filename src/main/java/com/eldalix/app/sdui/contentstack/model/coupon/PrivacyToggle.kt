/*
 * Serializable holder for one optional flag; a missing field decodes as null.
 */
package com.eldalix.app.sdui.contentstack.model.coupon

import kotlinx.serialization.Serializable

@Serializable
data class PrivacyToggle (
    val disable_third_party_tracking: Boolean? = null
)
