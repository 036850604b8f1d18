/*
 * Maps the serialized key add_text_banner to the property strip, an optional TextBannerItem that
 * stays null if missing.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TopAndBottomTextBanner(
    @SerialName("add_text_banner") val strip: TextBannerItem? = null,
)
