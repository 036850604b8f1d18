/*
 * Handles key events on one sub-department list item. Only a Tab key-down on the last child moves
 * focus to the given view and is consumed. Every other event is left unhandled, so Tab on earlier
 * items moves focus as usual.
 */
package com.eldalix.app.shop.presentation.components

import android.view.View
import androidx.compose.runtime.State
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key
import com.eldalix.app.grs.model.Department

internal class SubDepartmentListTabKeyHandler(
    private val index: Int,
    private val viewToShiftFocus: View?,
    private val departmentList: State<Department>
): ((KeyEvent) -> Boolean) {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        var moveFocus = false
        val event = keyEvent.nativeKeyEvent

        // Tab pressed on the last item moves focus out of the list
        if (keyEvent.key == Key.Tab && event.action == android.view.KeyEvent.ACTION_DOWN && index == departmentList.value.children.size - 1
        ) {
            // With five children, only index 4 matches. With no children, size minus one is -1, so
            // no item matches.
            viewToShiftFocus?.requestFocus()
            // Reported as handled even when viewToShiftFocus is null and no focus actually moves.
            moveFocus = true
        }
        return moveFocus
    }
}
