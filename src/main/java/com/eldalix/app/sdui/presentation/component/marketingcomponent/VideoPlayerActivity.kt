/*
 * Plays a full-screen video taken from the intent extras, using an ExoPlayer built by exoPlayer.
 * It shows a spinner until the first frame renders and an error dialog if playback fails. The
 * ad-playing, paused-by-action, mute, caption and position values live in VideoControlsViewModel
 * and are read as Compose state. They are written back to the view model when the content is
 * disposed, just before the player is released. Lifecycle pause and resume events and orientation
 * changes drive play, pause, mute and seek on the same player.
 */
package com.eldalix.app.sdui.presentation.component.marketingcomponent

import androidx.activity.ComponentActivity

import android.app.Activity
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

import com.eldalix.app.sdui.presentation.component.videoplayer.VideoControlsViewModel
import com.eldalix.app.sdui.presentation.component.videoplayer.VideoPlayerWithControls
import com.eldalix.app.sdui.presentation.component.videoplayer.exoPlayer
import com.eldalix.app.sdui.presentation.component.videoplayer.toggleMuteUnMute
import com.eldalix.app.sdui.presentation.component.videoplayer.togglePlayPause

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ComponentActivity::class)
class VideoPlayerActivity : Hilt_VideoPlayerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing caption extra becomes an empty string, while a missing or empty video URL
        // returns before setContent, so no player is created and no content is set.
        val videoUrl = intent.getStringExtra("video_url")
        val ccUrl = intent.getStringExtra("cc_url").orEmpty()
        val isFromPdp = intent.getBooleanExtra("is_from_pdp", false)
        if (videoUrl.isNullOrEmpty()) return

        setContent {
            val lifecycleOwner = LocalLifecycleOwner.current
            val viewModel = hiltViewModel<VideoControlsViewModel>()

            //States
            val isAdPlaying by viewModel.isAdPlaying().collectAsState()
            val isPlayPausedByAction by viewModel.isPlayPausedByAction().collectAsState()
            val isMuted by viewModel.isMuted().collectAsState()
            val isClosedCaptionEnabled by viewModel.isClosedCaptionEnabled().collectAsState()
            val playbackPosition by viewModel.playbackPosition.collectAsState()
            val context = LocalContext.current

            var showErrorDialog by remember { mutableStateOf(false) }
            var hasFirstFrameRendered by remember { mutableStateOf(false) }


            // startPosition comes from the view model, so content composed again after disposal
            // starts from the position saved in the dispose block below.
            val player = exoPlayer(
                videoUrl = videoUrl,
                ccUrl = ccUrl,
                startPosition = playbackPosition
            )
            
            // Keyed on the player, so the listener is attached once per player instance and
            // removed when the effect leaves composition.
            DisposableEffect(player) {
                val listener = object : Player.Listener {
                    override fun onPlayerError(error: PlaybackException) {
                        // An error also counts as the end of loading, so the spinner is hidden
                        // while the dialog is up.
                        hasFirstFrameRendered = true
                        showErrorDialog = true
                    }
                    
                    override fun onRenderedFirstFrame() {
                        hasFirstFrameRendered = true
                    }
                }
                player.addListener(listener)
                
                onDispose {
                    player.removeListener(listener)
                }
            }

            if (showErrorDialog) {
                // Remembered so the dismiss lambda keeps one instance across recompositions.
                // Dismissing this way only hides the dialog, while OK also finishes the activity.
                val onDismiss: () -> Unit = remember { { showErrorDialog = false } }

                AlertDialog(
                    onDismissRequest = onDismiss,
                    title = { Text("Error") },
                    text = { Text("Unable to play video") },
                    confirmButton = {
                        Button(onClick = {
                            showErrorDialog = false
                            (context as? Activity)?.finish()
                        }) {
                            Text("OK")
                        }
                    }
                )
            }

            // Runs on first composition and again whenever the orientation value changes. It
            // reapplies the play or pause state, the mute state and the saved position to the
            // player.
            LaunchedEffect(LocalConfiguration.current.orientation) {
                togglePlayPause(player, isAdPlaying)
                toggleMuteUnMute(player, isMuted)
                player.seekTo(playbackPosition)
            }

            // The Unit key makes this run its dispose block once, when the content leaves
            // composition. The state is saved first because currentPosition must be read before
            // release() frees the player.
            DisposableEffect(Unit) {
                onDispose {
                    viewModel.setPlaybackPosition(player.currentPosition)
                    viewModel.setMuteStatus(isMuted)
                    viewModel.setAdPlayingStatus(isAdPlaying)
                    viewModel.setPlayPauseByAction(isPlayPausedByAction)
                    viewModel.setClosedCaptionEnabled(isClosedCaptionEnabled)
                    player.release()
                }
            }

            DisposableEffect(lifecycleOwner) {
                // ON_PAUSE always pauses and clears the paused-by-action flag. ON_RESUME plays
                // unless that flag is set, then lets togglePlayPause settle the final state from
                // isAdPlaying.
                val lifecycleObserver = LifecycleEventObserver { _, event ->
                    when (event) {
                        Lifecycle.Event.ON_PAUSE -> {
                            player.pause()
                            viewModel.setPlayPauseByAction(false)
                        }

                        Lifecycle.Event.ON_RESUME -> {
                            if (!isPlayPausedByAction) {
                                player.play()
                            }
                            togglePlayPause(player, isAdPlaying)
                        }

                        else -> {}
                    }
                }
                // Added in the effect and removed in onDispose, so a new lifecycle owner gets a
                // fresh observer and the old one is not left attached.
                lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
                onDispose {
                    lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
                }
            }


            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    modifier = Modifier
                ) {
                    // The video area spans the full width at a 16:9 ratio. For example, a width of
                    // 1920 gives a height of 1080. Its semantics put it first in accessibility
                    // traversal and expose it as a button.
                    val aspectRatioModifier = Modifier
                        .aspectRatio(16f / 9f)
                        .fillMaxWidth()
                        .background(Color.Black)
                        .semantics {
                            traversalIndex = 0f
                            role = Role.Button
                        }

                    // Each callback updates the view model first and then the player. Toggling
                    // ad-playing also sets paused-by-action to true, so the next ON_RESUME does
                    // not call play() on its own.
                    VideoPlayerWithControls(
                        exoPlayer = player,
                        modifier = aspectRatioModifier,
                        isAdPlaying = isAdPlaying,
                        onChangeAdPlayingState = { isPlaying ->
                            viewModel.setAdPlayingStatus(isPlaying)
                            togglePlayPause(player, isPlaying)
                            viewModel.setPlayPauseByAction(true)
                        },
                        isMuted = isMuted,
                        onMute = { muted ->
                            viewModel.setMuteStatus(muted)
                            toggleMuteUnMute(player, muted)
                        },
                        isClosedCaptionEnabled = isClosedCaptionEnabled,
                        onClosedCaptionEnabled = { enabled ->
                            viewModel.setClosedCaptionEnabled(enabled)
                        },
                        isPdpVideo = isFromPdp,
                    )

                }

                // The spinner shows only while neither the first frame nor an error has arrived,
                // and it is centered over the video by the Box alignment.
                if (!hasFirstFrameRendered && !showErrorDialog) {
                    CircularProgressIndicator(
                        modifier = Modifier,
                        color = Color.White
                    )
                }

            }
        }
    }
}
