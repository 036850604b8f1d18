/*
 * Maps text-type strings to enum constants: fromString compares each constant's type
 * case-insensitively and returns null when none matches.
 */
package com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurehighlightcardenum

enum class FeatureHighlightCardTextType(val type: String) {
    TITLE("title"),
    SUBTITLE("subtitle"),
    BODY("body"),
    DISCLAIMER("disclaimer");

    companion object {

        fun fromString(value: String?): FeatureHighlightCardTextType? {
            FeatureHighlightCardTextType.values().forEach {
                // A null value never equals a type, so null input returns null.
                if (it.type.equals(value,true)) {
                    return it
                }
            }
            return null
        }

    }

}
