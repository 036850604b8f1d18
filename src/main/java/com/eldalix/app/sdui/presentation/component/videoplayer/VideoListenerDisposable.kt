/*
 * Removes the listener from its player when the owning DisposableEffect is disposed, so no further
 * callbacks fire.
 */
package com.eldalix.app.sdui.presentation.component.videoplayer

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class VideoListenerDisposable(
  private val exoPlayer: ExoPlayer,
  private val listener: VideoPlayerListener
) : DisposableEffectResult {
  override fun dispose() {
    exoPlayer.removeListener(listener)
  }
}
