/*
 * Adapts a UViewModel to Compose: use() bundles its lifecycle-aware state, a stable event callback
 * and its effect flow into a UiContract; effects are then consumed through
 * collectInLaunchedEffect.
 */
package com.eldalix.app.geofence.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * The event lambda is remembered per viewModel, so recompositions reuse one instance.
 */
@Composable
inline fun <reified VM, STATE, EVENT, EFFECT> use(
    viewModel: VM = hiltViewModel(),
): UiContract<STATE, EVENT, EFFECT> where VM : UViewModel<STATE, EVENT, EFFECT> = UiContract(
    state   = viewModel.state.collectAsStateWithLifecycle(),
    event   = remember(viewModel) { { event: EVENT -> viewModel.event(event) } },
    effect  = viewModel.effect,
)

@Composable
fun <T> SharedFlow<T>.collectInLaunchedEffect(function: suspend (T) -> Unit) {
    // Keyed on the flow, collection restarts only for a new flow; collectLatest cancels an
    // unfinished handler when the next value arrives.
    LaunchedEffect(key1 = this) { collectLatest(function) }
}
