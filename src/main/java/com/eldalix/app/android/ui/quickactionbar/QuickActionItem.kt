/*
 * Describes one quick action entry's display, target and image data and gives a readable text
 * form; only targetUrl can be reassigned.
 */
package com.eldalix.app.android.ui.quickactionbar

data class QuickActionItem(
    val title: String = "",
    val type: String = "",
    var targetUrl: String = "",
    val imageUrl: String = "",
    val feature: String = "",
    val active: Boolean,
    val useNative: Boolean
) {
    fun print() =
        "QuickActionItem(title='$title', type='$type', targetUrl='$targetUrl', imageUrl='$imageUrl', feature='$feature', active='$active', useNative='$useNative')"
}
