/*
 * Cleanup returned from a DisposableEffect that detaches the lifecycle observer and frees the
 * player.
 */
package com.eldalix.app.sdui.presentation.component

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer

class PlayerDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleObserver: LifecycleEventObserver,
    private val exoPlayer: ExoPlayer,
) : DisposableEffectResult {
    override fun dispose() {
        // Removed before release, so no lifecycle callback arrives after the player is released.
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        exoPlayer.release()
    }
}
