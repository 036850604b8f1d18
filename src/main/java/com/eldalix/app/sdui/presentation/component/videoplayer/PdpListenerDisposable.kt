/*
 * Removes the PDP listener from its player when the owning DisposableEffect is disposed, so ended
 * events stop updating its state.
 */
package com.eldalix.app.sdui.presentation.component.videoplayer

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class PdpListenerDisposable(
  private val exoPlayer: ExoPlayer,
  private val listener: PdpVideoPlayerListener
) : DisposableEffectResult {
  override fun dispose() {
    exoPlayer.removeListener(listener)
  }
}
