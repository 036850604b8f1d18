/*
 * Serializable wrapper for an optional TextBannerItem, read from the add_text_banner key rather
 * than strip, and null when absent.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TopAndBottomTextBanner(
    @SerialName("add_text_banner")
    val strip: TextBannerItem? = null,
)
