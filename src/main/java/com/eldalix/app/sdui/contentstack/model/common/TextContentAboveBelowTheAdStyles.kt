/*
 * Wraps one optional AboveAndBelowTheAdStyle read from the above_below_the_ad_styles key, left
 * null when that key is absent.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TextContentAboveBelowTheAdStyles(
    @SerialName("above_below_the_ad_styles") val aboveAndBelowTheAdStyle: AboveAndBelowTheAdStyle? = null,
)
