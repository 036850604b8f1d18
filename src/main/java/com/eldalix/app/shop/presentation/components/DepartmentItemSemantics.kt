/*
 * Semantics block that sets the measurer as the node's designInfoProvider, so design-info lookups
 * on that node reach this measurer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.eldalix.app.shop.presentation.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

internal class DepartmentItemSemantics(
    private val measurer: Measurer2
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        // Runs whenever the semantics block is applied, and it always assigns the same measurer
        // held since construction.
        semanticsPropertyReceiver.designInfoProvider = measurer
    }
}
