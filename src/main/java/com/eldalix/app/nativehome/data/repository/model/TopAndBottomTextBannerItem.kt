package com.eldalix.app.nativehome.data.repository.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wrapper for an add_text_banner item.
 */
@Serializable
data class TopAndBottomTextBannerItem(
    @SerialName("add_text_banner")
    val textBanner: TopBottomTextBanner? = null
)
