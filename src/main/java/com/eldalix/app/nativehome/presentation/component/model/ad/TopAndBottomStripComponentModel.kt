/*
 * Holds a strip component's text and styling as a serializable data class.
 */
package com.eldalix.app.nativehome.presentation.component.model.ad

import com.eldalix.app.nativehome.FontType
import com.eldalix.app.nativehome.GradientType
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so kotlinx decoding accepts input with absent keys; only fontType
 * is val, so it cannot be reassigned after construction.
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
    var type: String? = null,
)
