/*
 * Holds optional color settings for a screen element, decoded with kotlinx.serialization; every
 * field defaults to null, so keys missing from the input leave that field null instead of failing
 * decoding.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import com.eldalix.app.sdui.contentstack.model.common.BackgroundGradientColor
import com.eldalix.app.sdui.contentstack.model.common.BorderColor
import com.eldalix.app.sdui.contentstack.model.common.TextColor
import kotlinx.serialization.Serializable

/**
 * Only borderColorType is a bare String; every other field uses a dedicated model type.
 */
@Serializable
data class ColorConfigModel(
    val backgroundGradientColor: BackgroundGradientColor? = null,
    val backgroundColor : TextSectionColorModel? = null,
    val backgroundGradientStyle : TextSectionGradientTypeModel? = null,
    val textColor: TextColor? = null,
    val borderColorType: String? = null,
    val borderColor: BorderColor? = null
)
