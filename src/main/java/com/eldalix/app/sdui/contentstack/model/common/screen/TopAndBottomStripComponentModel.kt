/*
 * Describes a strip's background colour, two gradient colours and gradient style, plus its text,
 * text colour and font, for kotlinx serialization.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import com.eldalix.app.sdui.util.FontType
import com.eldalix.app.sdui.util.GradientType
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts input that omits any field; only fontType
 * cannot be reassigned afterwards.
 */
@Serializable
data class TopAndBottomStripComponentModel(
    var backgroundColor: String? = null,
    var backgroundGradientColor1: String? = null,
    var backgroundGradientColor2: String? = null,
    var backgroundGradientStyle: GradientType? = null,
    var text: String? = null,
    var textColor: String? = null,
    val fontType: FontType? = null,
    var type: String? = null
)
