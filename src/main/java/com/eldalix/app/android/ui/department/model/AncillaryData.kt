/*
 * Immutable value holding a name, a feature and a required url, with a readable toString.
 */
package com.eldalix.app.android.ui.department.model

data class AncillaryData(
    val name: String = "",
    val feature: String = "",
    val url: String
) {
    override fun toString(): String = "AncillaryData(name='$name', feature='$feature', url='$url')"
}
