/*
 * Serializable mobile image variant holding an image list, alt text and a flag, each null when its
 * key is absent.
 */
package com.eldalix.app.sdui.contentstack.model.common

import com.eldalix.app.sdui.util.EmptyObjectToImageListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MobileImageVariant(
    @SerialName("mobile_image")
    @Serializable(with = EmptyObjectToImageListSerializer::class)
    var mobileImage: List<Image>? = null,
    @SerialName("mobile_image_alt_text")
    var mobileImageAltText: String? = null,
    @SerialName("use_mobile_image_alt_text")
    var useMobileImageAltText: Boolean? = null,
)
