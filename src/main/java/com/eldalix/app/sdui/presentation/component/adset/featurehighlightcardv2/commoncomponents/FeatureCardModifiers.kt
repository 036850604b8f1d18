/*
 * Builds Compose modifiers for feature highlight cards. One turns a gradient type and hex color
 * codes into a background, substituting a default color for any code that is null or empty. The
 * other makes the card box focusable and sets its accessibility semantics. Both are extensions
 * that return the receiver with more modifiers chained on, so callers can keep chaining.
 */
package com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.commoncomponents

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurehighlightcardenum.FeatureHighlightCardGradientType
import com.eldalix.app.sdui.presentation.component.ui.defaultTransparentColor
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighlightV2ComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.getFeatureCardContentDescriptions
import com.eldalix.app.sdui.util.hexToColor

/**
 * Picks a solid color, a vertical or diagonal two-color gradient, a radial gradient or a
 * transparent background, depending on type.
 */
@Composable
fun Modifier.getBackgroundModifier(
    type: FeatureHighlightCardGradientType?,
    backgroundColorCode: String?,
    startColorCode: String?,
    endColorCode: String?,
    defaultColor: String? = "#FFFFFF",
    useVerticalGradient: Boolean = true,
): Modifier {
    // A caller can pass defaultColor as null explicitly, so white is restored here, and every
    // missing code resolves to this one value.
    val fallbackColorCode = defaultColor ?: "#FFFFFF"
    // Start and end colors are computed for every type, even SOLID and NO_BACKGROUND, which don't
    // use them. For example, startColorCode "" with defaultColor null resolves to "#FFFFFF".
    val startColor = (if (startColorCode.isNullOrEmpty()) fallbackColorCode else startColorCode).hexToColor() // color for background
    val endColor = (if (endColorCode.isNullOrEmpty()) fallbackColorCode else endColorCode).hexToColor() // color for background

    return when (type) {
        FeatureHighlightCardGradientType.SOLID -> {
            // SOLID reads only backgroundColorCode and ignores the start and end codes.
            this.background(
                (if (backgroundColorCode.isNullOrEmpty()) fallbackColorCode else backgroundColorCode).hexToColor()
            )
        }
        FeatureHighlightCardGradientType.LINEAR -> {
            // Vertical gradient (top to bottom) by default, otherwise a diagonal linear gradient
            if (useVerticalGradient) {
                this.background(
                    brush = Brush.verticalGradient(colors = listOf(startColor, endColor))
                )
            } else {
                // With its default offsets, linearGradient runs from the top-left corner to the
                // bottom-right corner of the drawn area.
                this.background(
                    brush = Brush.linearGradient(colors = listOf(startColor, endColor))
                )
            }
        }

        FeatureHighlightCardGradientType.RADIAL -> {
            // The start color sits at the center and fades outward to the end color.
            this.background(
                brush = Brush.radialGradient(colors = listOf(startColor, endColor))
            )
        }

        // A null type is handled like NO_BACKGROUND, so a missing type gives a transparent
        // background rather than white.
        FeatureHighlightCardGradientType.NO_BACKGROUND,
        null ->
            this.background(defaultTransparentColor)
    }
}

/**
 * The box is focusable in both branches; disableFocus only decides whether the card is read as one
 * element or its children are read on their own.
 */
@Composable
fun Modifier.getBoxModifier(
    featureHighlightV2ComponentModel: FeatureHighlightV2ComponentModel,
    disableFocus: Boolean,
): Modifier =
    if (disableFocus) {
        // Clearing the child semantics and setting one combined description makes screen readers
        // announce the whole card once, as a button.
        this
            .focusable(true)
            .clearAndSetSemantics {
                contentDescription = featureHighlightV2ComponentModel.getFeatureCardContentDescriptions()
                role = Role.Button
            }
    } else { this.focusable(true).semantics(mergeDescendants = false) { invisibleToUser() } }
