/*
 * When playback ends, rewinds to zero, pauses and mutes the player, reports the mute through
 * onMute(true), hides the play-icon and control layers and reports ad playback as stopped. Unlike
 * the PDP listener, it sets no ended flag, so the video stays ready to replay from the start.
 */
package com.eldalix.app.sdui.presentation.component.videoplayer

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

class VideoPlayerListener(
  private val exoPlayer: ExoPlayer,
  private val onMute: (Boolean) -> Unit,
  private val onChangeAdPlayingState: (Boolean) -> Unit,
  private val isPlayIconLayerClicked: MutableState<Boolean>,
  private val showAllControls: MutableState<Boolean>
) :
  Player.Listener {
  override fun onPlaybackStateChanged(playbackState: Int) {
    if (playbackState == ExoPlayer.STATE_ENDED) {
      exoPlayer.seekTo(0)
      exoPlayer.playWhenReady = false
      exoPlayer.volume = 0f
      onMute(true)
      isPlayIconLayerClicked.value = false
      showAllControls.value = false
      onChangeAdPlayingState(false)
    }
  }
}
