/*
 * Each call snapshots the layout scope's container into a RawConstraintSet. The first call, or any
 * call while either state is null, stores that one snapshot in both start and end. Later snapshots
 * go to the channel instead. The file-level suppression lets this code reach otherwise non-visible
 * members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.eldalix.app.shop.presentation.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * Lambda that updates constraint set in the measure policy.
 */
internal class SubDepartmentConstraintSetUpdate(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val updatedRaw = RawConstraintSet(scope.containerObject.clone())
        if (start.value == null || end.value == null) {
            start.value = updatedRaw
            end.value = start.value
        } else {
            // trySend does not suspend; if the channel is full or closed, the result is ignored
            // and this snapshot is not delivered.
            channel.trySend(updatedRaw)
        }
    }
}
