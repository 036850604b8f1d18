/*
 * Groups a text section's optional color settings for kotlinx.serialization, holding background,
 * gradient, text and border values, with background and text colors each wrapped in a hex-bearing
 * object.
 */
package com.eldalix.app.sdui.presentation.model.textsection

import com.eldalix.app.sdui.contentstack.model.common.BackgroundGradientColor
import com.eldalix.app.sdui.contentstack.model.common.BorderColor
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so a key missing from the decoded input stays null instead of
 * failing.
 */
@Serializable
data class ColorConfig(
    val backgroundGradientColor: BackgroundGradientColor? = null,
    val backgroundColor: ColorComponentModel? = null,
    val backgroundGradientStyle: TextSectionGradientType? = null,
    val textColor: ColorComponentModel? = null,
    val borderColorType: String? = null,
    val borderColor: BorderColor? = null,
)
