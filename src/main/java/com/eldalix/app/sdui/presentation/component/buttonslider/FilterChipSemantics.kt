/*
 * Gives a filter chip accessibility semantics: a button role, its selected state, and a label made
 * of the title plus "filter". A title "Dairy" gives "Dairy filter", and a null title gives just
 * "filter" after trim.
 */
package com.eldalix.app.sdui.presentation.component.buttonslider

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonComponentModel

private class FilterChipSemantics(
    private val isSelected: Boolean,
    private val item: ButtonComponentModel,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.role = Role.Button
        receiver.selected = isSelected
        receiver.contentDescription = "${item.title.orEmpty()} filter".trim()
    }
}
