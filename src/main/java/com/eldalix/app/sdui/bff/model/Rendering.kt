/*
 * Holds presentation settings decoded from JSON with kotlinx.serialization: background images and
 * videos with their alt text, footer options, a border color and legal text. Each property maps a
 * snake_case JSON key to a camelCase Kotlin name through @SerialName, so renaming a property
 * leaves the wire format unchanged.
 */
package com.eldalix.app.sdui.bff.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is a nullable String that defaults to null, so an object missing any of these
 * keys still decodes and that property reads as null. Callers must handle null for each field, and
 * values such as the border color stay raw strings here.
 */
@Serializable
data class Rendering(
    @SerialName("desktop_background_image")
    val desktopBackgroundImage: String? = null,

    @SerialName("desktop_background_image_alt_text")
    val desktopBackgroundImageAltText: String? = null,

    @SerialName("mobile_background_image")
    val mobileBackgroundImage: String? = null,

    @SerialName("mobile_background_image_alt_text")
    val mobileBackgroundImageAltText: String? = null,

    @SerialName("optional_footer_type")
    val optionalFooterType: String? = null,

    @SerialName("optional_footer_redirect_url")
    val optionalFooterRedirectUrl: String? = null,

    @SerialName("optional_footer_redirect_target")
    val optionalFooterRedirectTarget: String? = null,

    @SerialName("optional_footer_redirect_url_app")
    val optionalFooterRedirectUrlApp: String? = null,

    @SerialName("optional_footer_media_file")
    val optionalFooterMediaFile: String? = null,

    @SerialName("border_color")
    val borderColor: String? = null,

    @SerialName("background_video_alt_text")
    val backgroundVideoAltText: String? = null,

    @SerialName("mobile_video_background")
    val mobileVideoBackground: String? = null,

    @SerialName("mobile_background_video_alt_text")
    val mobileBackgroundVideoAltText: String? = null,

    @SerialName("optional_legal_text")
    val optionalLegalText: String? = null,
)
