/*
 * Serializable wrapper holding one optional text banner, null when the JSON omits it.
 */
package com.eldalix.app.sdui.bff.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TopAndBottomTextBannerItem(
    @SerialName("add_text_banner")
    val textBanner: TopBottomTextBanner? = null
)
