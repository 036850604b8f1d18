/*
 * Pairs a required url with a name and feature that default to empty strings.
 */
package com.eldalix.app.android.ui.main.model

data class AncillaryData(
    val name: String = "",
    val feature: String = "",
    val url: String,
) {
    override fun toString(): String =
        "AncillaryData(name='$name', feature='$feature', url='$url')"
}
