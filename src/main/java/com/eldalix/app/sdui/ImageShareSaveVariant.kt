/*
 * Maps string codes to share/save variants, with one fixed fallback for unknown codes.
 */
package com.eldalix.app.sdui

import kotlinx.serialization.Serializable

@Serializable
enum class ImageShareSaveVariant(val value: String) {
    VARIANT_0("0"),
    VARIANT_1A("1"),
    VARIANT_1B("2"),
    VARIANT_1C("3"),
    VARIANT_2A("4"),
    VARIANT_2B("5"),
    VARIANT_2C("6");

    companion object {
        fun fromValue(value: String): ImageShareSaveVariant {
            // Unmatched codes, such as "9", return VARIANT_1C rather than throwing.
            return values().firstOrNull { it.value == value }
                ?: VARIANT_1C
        }
    }
}
