/*
 * Pauses the player when its lifecycle owner pauses, and on resume plays it again only if enough
 * of it is on screen, reading visibility from shared state.
 */
package com.eldalix.app.sdui.presentation.component

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer

internal class PlayerLifecycleObserver(
    private val exoPlayer: ExoPlayer,
    private val isPlayPausedByActionState: MutableState<Boolean>,
    private val visiblePercentageState: MutableState<Float>,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                exoPlayer.pause()
                // Clears the paused-by-action flag here as well as on the resume path.
                isPlayPausedByActionState.value = false
            }
            Lifecycle.Event.ON_RESUME -> {
                // Resume only when more than half of the player is visible
                val currentVisiblePercent = visiblePercentageState.value
                // Strictly greater, so at exactly 0.5 visible play is not called, while at 0.51 it
                // is; all other lifecycle events are ignored.
                if (currentVisiblePercent > 0.5f) {
                    exoPlayer.play()
                    isPlayPausedByActionState.value = false
                }
            }
            else -> {}
        }
    }
}
