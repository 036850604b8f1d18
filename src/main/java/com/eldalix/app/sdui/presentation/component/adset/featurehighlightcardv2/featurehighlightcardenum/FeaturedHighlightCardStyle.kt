/*
 * Ties each card style to a text key and resolves keys back to styles.
 */
package com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurehighlightcardenum

import kotlin.text.equals

enum class FeaturedHighlightCardStyle(val type: String) {
    GENERAL_VARIANT("general_variant"),
    FEATURE_VARIANT("feature_variant"),
    IMAGE_WITH_LEGEND("image_with_legend");

    companion object {
        fun fromString(value: String): FeaturedHighlightCardStyle? {
            // Matches ignoring case, so "Feature_Variant" gives FEATURE_VARIANT; no match gives
            // null.
            return entries.find { it.type.equals(value, ignoreCase = true) }
        }
    }
}
