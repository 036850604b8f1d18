/*
 * Ties each card background kind to a text key and looks constants up from that text.
 */
package com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurehighlightcardenum

import kotlin.text.equals

enum class FeatureHighlightCardGradientType(val type: String) {
    LINEAR("linear"),
    RADIAL("radial"),
    SOLID("solid"),
    NO_BACKGROUND("no-background");

    companion object {
        /**
         * Case-insensitive, so "RADIAL" yields RADIAL; an unmatched string yields null.
         */
        fun fromString(value: String): FeatureHighlightCardGradientType? {
            return entries.find {
                it.type.equals(
                    other = value,
                    ignoreCase = true
                )
            }
        }
    }
}
