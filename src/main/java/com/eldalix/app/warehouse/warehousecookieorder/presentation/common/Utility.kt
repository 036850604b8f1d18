/*
 * Compose helpers for wiring screens to a UViewModel: one collects a SharedFlow of one-off values
 * inside a LaunchedEffect, and the other splits a view model into its state, an event sender and
 * its effect flow.
 */
package com.eldalix.app.warehouse.warehousecookieorder.presentation.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest

@Composable
fun <T> SharedFlow<T>.collectInLaunchedEffect(function: suspend (T) -> Unit) {
    // Keying on the flow restarts collection only when a different flow instance arrives, and
    // collectLatest cancels an unfinished handler when a newer value comes in.
    LaunchedEffect(this) {
        this@collectInLaunchedEffect.collectLatest(function)
    }
}

// Exposes the view model's state, an event sender and its effect flow.
@Composable
inline fun <reified VM : UViewModel<STATE, EVENT, EFFECT>, STATE : Any, EVENT : Any, EFFECT : Any>
        use(viewModel: VM = hiltViewModel()): Triple<State<STATE>, (EVENT) -> Unit, SharedFlow<EFFECT>> {
    val state = viewModel.state.collectAsStateWithLifecycle()

    // Remembering per view model keeps the sender lambda the same across recompositions.
    val sendEvent = remember(viewModel) { { event: EVENT -> viewModel.event(event) } }
    val effects = viewModel.effect

    return Triple(state, sendEvent, effects)
}
