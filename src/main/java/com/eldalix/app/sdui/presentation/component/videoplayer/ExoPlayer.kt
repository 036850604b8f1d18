/*
 * Builds a muted, autoplaying Media3 player for a video URL, with an optional WebVTT subtitle
 * track, and releases it when the composable leaves composition. The helper functions read its
 * duration as "m:ss" text and set its volume or play state from flags the caller passes in.
 */
package com.eldalix.app.sdui.presentation.component.videoplayer

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

@Composable
fun exoPlayer(
  videoUrl: String,
  ccUrl: String,
  startPosition: Long,
  repeatMode: Int = Player.REPEAT_MODE_OFF
): ExoPlayer {
  val context = LocalContext.current
  // remember keeps one player across recompositions, so later changes to videoUrl, ccUrl,
  // startPosition or repeatMode are not applied to it.
  val exoPlayer = remember {
    ExoPlayer
      .Builder(context)
      .build()
      .apply {
        val mediaItem = MediaItem.fromUri(videoUrl)
        // An empty ccUrl means no subtitles; otherwise the VTT track is flagged as default so it
        // is selected without user action.
        if (ccUrl.isNotEmpty()) {
          val cc = MediaItem.SubtitleConfiguration
            .Builder(Uri.parse(ccUrl))
            .setMimeType(MimeTypes.TEXT_VTT)
            .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
            .build()
          val mediaItemWithSubtitle =
            mediaItem.buildUpon().setSubtitleConfigurations(listOf(cc)).build()
          setMediaItem(mediaItemWithSubtitle)
        } else {
          setMediaItem(mediaItem)
        }
        prepare()
        this.repeatMode = repeatMode
        playWhenReady = true
        // Playback starts silent until toggleMuteUnMute sets the volume back to 1.
        volume = 0f
        seekTo(startPosition)
      }
  }
  // The Unit key means the effect runs once, so the player is released only when this composable
  // leaves composition.
  DisposableEffect(key1 = Unit) {
    onDispose {
      exoPlayer.release()
    }
  }
  return exoPlayer
}

fun fetchVideoDuration(exoPlayer: ExoPlayer): String {
  val durationMillis = exoPlayer.duration
  // If duration is unknown (negative), return a placeholder
  if (durationMillis < 0) {
    return "--:--"
  }

  // Integer division truncates: 125900 ms gives 125 s and shows as "2:05", and minutes are not
  // wrapped into hours.
  val totalSeconds = durationMillis / 1000
  val minutes = totalSeconds / 60
  val seconds = totalSeconds % 60
  return "$minutes:${seconds.toString().padStart(2, '0')}"
}

fun toggleMuteUnMute(exoPlayer: ExoPlayer, isMuted: Boolean) {
  if (isMuted) {
    exoPlayer.volume = 0f
  } else {
    exoPlayer.volume = 1f
  }
}

fun togglePlayPause(exoPlayer: ExoPlayer, isPlaying: Boolean) {
  exoPlayer.apply {
    if (isPlaying) {
      this.play()
    } else {
      this.pause()
    }
  }
}
