/*
 * Carries an ad response decoded by kotlinx.serialization, keeping the link, alt text and image
 * sizes as strings.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All properties default to null, so missing keys still decode; only the size fields map
 * snake_case keys.
 */
@Serializable
data class AdobeTargetAdResponseDto(
    val dimg: String? = null,
    val featureAttribs: FeatureAttribsDto? = null,
    @SerialName("mimg_height") val mimgHeight: String? = null,
    val mimg: String? = null,
    val alt: String? = null,
    @SerialName("dimg_width") val dimgWidth: String? = null,
    val link: String? = null,
    val contentType: String? = null,
    @SerialName("dimg_height") val dimgHeight: String? = null,
    @SerialName("mimg_width") val mimgWidth: String? = null,
    val target: String? = null,
)
