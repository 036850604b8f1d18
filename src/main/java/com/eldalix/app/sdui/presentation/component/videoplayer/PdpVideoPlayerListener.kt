/*
 * Handles a PDP video reaching its end by clearing the play-icon and controls flags, reporting ad
 * playback as stopped, marking the video ended and clearing playWhenReady so it stays paused. All
 * other playback states are ignored.
 */
package com.eldalix.app.sdui.presentation.component.videoplayer

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

class PdpVideoPlayerListener(
  private val onChangeAdPlayingState: (Boolean) -> Unit,
  private val exoPlayer: ExoPlayer,
  private val isPlayIconLayerClicked: MutableState<Boolean>,
  private val showAllControls: MutableState<Boolean>,
  private val isVideoEnded: MutableState<Boolean>
) : Player.Listener {
  override fun onPlaybackStateChanged(playbackState: Int) {
    if (playbackState == ExoPlayer.STATE_ENDED) {
      isPlayIconLayerClicked.value = false
      showAllControls.value = false
      onChangeAdPlayingState(false)
      isVideoEnded.value = true
      exoPlayer.playWhenReady = false
    }
  }
}
