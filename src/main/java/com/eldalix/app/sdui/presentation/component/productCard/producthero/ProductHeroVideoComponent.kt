/*
 * Plays a product hero video through an ExoPlayer whose state (position, mute, captions and play
 * flags) is kept in a Hilt-provided VideoControlsViewModel. On disposal that state is written back
 * to the view model, so the next composition can rebuild the player from it. A player listener
 * marks the video ready and retries once on a bad HTTP status. Effects keyed on orientation,
 * disposal and the lifecycle owner re-apply play, mute and seek, save state and release the
 * player, and pause on ON_PAUSE. Taps in VideoPlayerWithControls go through callbacks into both
 * the view model and the player.
 */
package com.eldalix.app.sdui.presentation.component.productCard.producthero

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.eldalix.app.sdui.presentation.component.videoplayer.VideoControlsViewModel
import com.eldalix.app.sdui.presentation.component.videoplayer.VideoPlayerWithControls
import com.eldalix.app.sdui.presentation.component.videoplayer.exoPlayer
import com.eldalix.app.sdui.presentation.component.videoplayer.toggleMuteUnMute

/**
 * Log tag shared by every player error message below.
 */
const val EXO_PLAYER_TAG = "ExoPlayer"

@Composable
fun ProductHeroVideoComponent(
    modifier: Modifier = Modifier,
    videoUrl: String,
    ccText: String = "",
    pageIndex: Int = 0,
    onStateChange: (isPlaying: Boolean) -> Unit = {},
) {
    // Initialize the ViewModel using Hilt
    val videoControlsViewModel: VideoControlsViewModel = hiltViewModel()
    // Despite the ad-related name, this flag is the play or pause state handed to the controls.
    val isPlaying by videoControlsViewModel.isAdPlaying.collectAsState()
    val isPlayPausedByAction by videoControlsViewModel.isPlayPausedByAction.collectAsState()
    val position by videoControlsViewModel.playbackPosition.collectAsState()
    val isMuted by videoControlsViewModel.isMuted.collectAsState()
    val isCcEnabled by videoControlsViewModel.isClosedCaptionEnabled.collectAsState()
    val isInitialClick by videoControlsViewModel.isInitialClick.collectAsState()
    val isVideoReady by videoControlsViewModel.isVideoReady.collectAsState()

    val lifeCycleOwner = LocalLifecycleOwner.current

    // The player starts at the position saved in the view model, which the disposal effect writes
    // from currentPosition.
    val exoPlayer = exoPlayer(
        videoUrl = videoUrl,
        ccUrl = ccText,
        startPosition = position,
    )
    DisposableEffect(exoPlayer) {
    val playerListener = object : Player.Listener {
        // The flag belongs to this listener instance, so each player gets its own retry budget.
        private var hasRetried = false

        override fun onPlayerError(error: PlaybackException) {
            Log.e(EXO_PLAYER_TAG, "Player error: ${error.errorCodeName}, ${error.message}")
            when (error.errorCode) {
                PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> {
                    Log.e(EXO_PLAYER_TAG, "Network connection failed: ${error.message}")
                }
                PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND -> {
                    Log.e(EXO_PLAYER_TAG, "File not found: ${error.message}")
                }
                PlaybackException.ERROR_CODE_TIMEOUT -> {
                    Log.e(EXO_PLAYER_TAG, "Timeout error: ${error.message}")
                }
                // Only a bad HTTP status triggers a retry, once until the player is ready again,
                // by reloading the current item and preparing again. Every other error is only
                // logged.
                PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS -> {
                    // Reload the media item and prepare the player again
                    if (!hasRetried) {
                        hasRetried = true
                        // Re-setting the current item replaces the playlist with just that item;
                        // with no current item, only prepare() runs.
                        exoPlayer.currentMediaItem?.let { exoPlayer.setMediaItem(it) }
                        exoPlayer.prepare()
                    }
                }
                PlaybackException.ERROR_CODE_DECODING_FAILED -> {
                    Log.e(EXO_PLAYER_TAG, "Decoding failed: ${error.message}")
                }
                else -> {
                    Log.e(EXO_PLAYER_TAG, "Unhandled error: ${error.errorCodeName}")
                }
            }
        }

        // Reaching READY clears the retry flag, so a later bad HTTP status can retry once more.
        override fun onPlaybackStateChanged(playbackState: Int) {
            if(playbackState==Player.STATE_READY){
                hasRetried = false
                videoControlsViewModel.setIsVideoReadyTrue()
            }
        }
    }
    exoPlayer.addListener(playerListener)
    // Keying on exoPlayer means that when a different player instance is returned, the old
    // listener is removed before the new one is added.
    onDispose { exoPlayer.removeListener(playerListener) }
    }

    val currentConfig = LocalConfiguration.current
    // Runs on first composition and on each orientation change. With pageIndex 0 it pauses and
    // with pageIndex 1 it plays, then re-applies mute and seeks to the saved position.
    LaunchedEffect(currentConfig.orientation) {
        // Fully qualified, so this calls the videoplayer package's togglePlayPause and not the
        // helper at the end of this file.
        com.eldalix.app.sdui.presentation.component.videoplayer.togglePlayPause(exoPlayer, pageIndex > 0)
        toggleMuteUnMute(exoPlayer, isMuted)
        exoPlayer.seekTo(position)
    }

    // Manage player lifecycle
    DisposableEffect(Unit) {
        // Player state is saved into the view model before release(), while the player is still
        // usable.
        onDispose {
            videoControlsViewModel.setPlaybackPosition(exoPlayer.currentPosition)
            videoControlsViewModel.setMuteStatus(isMuted)//Save mute state
            // Playing is stored as false, so the controls come back showing the paused state.
            videoControlsViewModel.setAdPlayingStatus(false)
            videoControlsViewModel.setPlayPauseByAction(isPlayPausedByAction)
            videoControlsViewModel.setClosedCaptionEnabled(isCcEnabled)
            exoPlayer.release()
        }
    }

    DisposableEffect(lifeCycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // Leaving the foreground pauses the player and clears both flags, so the stop is
                // not recorded as a user action. Every other event is ignored.
                Lifecycle.Event.ON_PAUSE -> {
                    exoPlayer.pause()
                    videoControlsViewModel.setAdPlayingStatus(false)
                    videoControlsViewModel.setPlayPauseByAction(false)
                }
                else -> {}
            }
        }
        lifeCycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifeCycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Render UI
    VideoPlayerWithControls(
        modifier = modifier,
        exoPlayer = exoPlayer,
        isAdPlaying = isPlaying,
        onChangeAdPlayingState = {
                isPlaying ->
            videoControlsViewModel.setAdPlayingStatus(isPlaying)
            togglePlayPause(exoPlayer, isPlaying)
            videoControlsViewModel.setPlayPauseByAction(true)
            if(isInitialClick){
                // Fires only on the first tap and always passes true, not the new play state. The
                // flag is then cleared, so later taps skip this.
                onStateChange(isInitialClick)
                videoControlsViewModel.setIsInitialClickToFalse()
            }
                  },
        isMuted = isMuted,
        onMute = { isMuted ->
            videoControlsViewModel.setMuteStatus(isMuted)
            toggleMuteUnMute(exoPlayer, isMuted)
                 },
        isClosedCaptionEnabled = isCcEnabled,
        onClosedCaptionEnabled = { videoControlsViewModel.setClosedCaptionEnabled(it) },
        showPlayButton = pageIndex > 0,
        isPdpVideo = true
    )
}

@Preview
@Composable
fun ProductHeroVideoComponentPreview() {
    ProductHeroVideoComponent(
        videoUrl = "https://static.criteo.net/design/dt/commerce_max/retailer_180/80b79c8a4db64faf9cfce15beefb7db0_119bbc984c8c457285bdc7fbb94d5218_video_1_horizontal.mp4",
    )
}
/**
 * Used by the controls callback above: true plays the player and false pauses it.
 */
fun togglePlayPause(exoPlayer: ExoPlayer, isVideoPlaying: Boolean) {
    if (isVideoPlaying) exoPlayer.play()
    else exoPlayer.pause()
}
