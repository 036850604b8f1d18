/*
 * Wraps a pointer-input block in a callable object. Invoking it with a PointerInputScope opens an
 * event scope and runs PointerResetLoop's reset loop over the four shared states it was built
 * with.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

class AwaitPointerScopeBlock(
    private val offset: MutableState<Offset>,
    private val scale: MutableFloatState,
    private val doubleTapTextVisible: MutableState<Boolean>,
    private val zoomIndex: MutableIntState
) {
    suspend operator fun invoke(scope: PointerInputScope) {
        scope.awaitPointerEventScope {
            // The loop never returns, so this call stays suspended until the surrounding
            // pointer-input coroutine is cancelled.
            with(PointerResetLoop(offset, scale, doubleTapTextVisible, zoomIndex)) { awaitResets() }
        }
    }
}
