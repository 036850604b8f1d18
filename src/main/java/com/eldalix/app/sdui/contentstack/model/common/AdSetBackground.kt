/*
 * Holds background color and transparency settings for an ad set's title and body, decoded by
 * kotlinx.serialization from snake_case keys; every field defaults to null when absent.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdSetBackground(
    @SerialName("title_background_color")
    val titleBackgroundColor: TitleBackgroundColor? = null,

    @SerialName("title_background_transparency")
    val titleBackgroundTransparency: String? = null,

    @SerialName("body_background_color")
    val bodyBackgroundColor: BodyBackgroundColor? = null,

    @SerialName("body_background_transparency")
    val bodyBackgroundTransparency: String? = null
)
