/*
 * Gives Compose a semantics block that sets a node's content description to the label and heading,
 * joined by one space.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class ContentDescriptionSetter(
    private val label: String,
    private val heading: String,
) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * For example, label "Qty" and heading "12" give "Qty 12".
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) { receiver.contentDescription = label + " " + heading }
}
