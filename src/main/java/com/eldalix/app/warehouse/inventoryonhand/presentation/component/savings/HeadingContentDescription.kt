/*
 * Semantics block that marks a node as a heading and announces both strings together as its
 * description.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading

private class HeadingContentDescription(
    private val text: String,
    private val heading: String,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.heading()
        // Joined text-first with one space: "Total" and "Savings" read "Total Savings".
        semantics.contentDescription = "$text $heading"
    }
}
