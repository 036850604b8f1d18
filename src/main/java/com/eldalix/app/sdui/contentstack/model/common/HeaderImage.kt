/*
 * Holds a header image block decoded with kotlinx.serialization from snake_case JSON keys, passing
 * the image list through a custom serializer instead of the default list decoding.
 */
package com.eldalix.app.sdui.contentstack.model.common

import com.eldalix.app.sdui.util.EmptyObjectToImageListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so JSON that lacks any of these keys still
 * decodes and leaves that field null; as vars, the fields can also be changed after decoding.
 */
@Serializable
data class HeaderImage(
    @SerialName("dynamic_row_config")
    var dynamicRowConfig: DynamicRowConfig? = null,
    @SerialName("enable_dynamic_row_config")
    var enableDynamicRowConfig: Boolean? = null,
    @SerialName("image")
    @Serializable(EmptyObjectToImageListSerializer::class)
    var image: List<Image>? = null,
    @SerialName("image_alt_text")
    var imageAltText: String? = null,
    @SerialName("image_placement")
    var imagePlacement: String? = null,
    @SerialName("image_type")
    var imageType: String? = null,
    @SerialName("mobile_image_variant")
    var mobileImageVariant: MobileImageVariant? = null,
    @SerialName("use_mobile_image_variant")
    var useMobileImageVariant: Boolean? = null
)
