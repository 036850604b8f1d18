/*
 * Groups quick action items under a type string, with a readable text form.
 */
package com.eldalix.app.android.ui.quickactionbar

data class QuickAction(
    val type: String = "",
    val quickActionItemList: List<QuickActionItem>
) {
    fun print() =
        "QuickAction(type='$type', quickActionItemList='$quickActionItemList')"
}
