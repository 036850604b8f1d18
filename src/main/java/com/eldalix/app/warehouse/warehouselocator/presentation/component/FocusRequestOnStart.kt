/*
 * Suspending start-up callback that asks the held FocusRequester for focus when run; the scope
 * argument is not used.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.component

import androidx.compose.ui.focus.FocusRequester

import kotlinx.coroutines.CoroutineScope

class FocusRequestOnStart(private val requester: FocusRequester) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        requester.requestFocus()
    }
}
