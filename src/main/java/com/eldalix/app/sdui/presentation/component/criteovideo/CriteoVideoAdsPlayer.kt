/*
 * Renders a video ad whose playback follows how much of it is on screen, an external permission
 * flag, the app lifecycle and user taps. Playback state (playing, muted, captions, position,
 * whether the user paused or played it by hand) lives in the shared view model, so it survives
 * when the composable is disposed and recreated. A position callback computes the visible
 * fraction, and an effect keyed on it starts or pauses the player. A separate player listener
 * sends the start, quartile, complete and error tracking URLs through one callback.
 */
package com.eldalix.app.sdui.presentation.component.criteovideo

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.eldalix.app.sdui.presentation.component.CompleteBeaconAction
import com.eldalix.app.sdui.presentation.component.FirstQuartileBeaconAction
import com.eldalix.app.sdui.presentation.component.MidpointBeaconAction
import com.eldalix.app.sdui.presentation.component.ThirdQuartileBeaconAction
import com.eldalix.app.sdui.util.monitorQuartiles
import com.eldalix.app.sdui.presentation.component.videoplayer.VideoControlsViewModel
import com.eldalix.app.sdui.presentation.component.videoplayer.VideoPlayerWithControls
import com.eldalix.app.sdui.presentation.component.videoplayer.exoPlayer
import com.eldalix.app.sdui.presentation.component.videoplayer.toggleMuteUnMute
import com.eldalix.app.sdui.presentation.component.videoplayer.togglePlayPause
import com.eldalix.app.sdui.presentation.model.CriteoVideoContentModel
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.sp_12
import com.eldalix.app.ui.theme.sp_18
import com.eldalix.app.ui.util.onGloballyPositionedCrashPrevention

/**
 * Renders nothing unless both the video URL and the caption URL are present. The caller owns
 * canPlayVideo and can stop playback at any time by setting it to false.
 */
@Composable
fun CriteoVideoAdsPlayer(
    modifier: Modifier = Modifier,
    viewModel: VideoControlsViewModel,
    criteoVideoData: CriteoVideoContentModel,
    onVideoBeaconTrigger: (url: String) -> Unit,
    onVideoClick: () -> Unit,
    lifecycleOwner: LifecycleOwner,
    onVideoStarted: () -> Unit,
    canPlayVideo: MutableState<Boolean>,
) {
    val videoUrl = criteoVideoData.videoUrl
    val ccUrl = criteoVideoData.ccUrl
    // Returning here comes before every remember and effect call, so no player or listener is ever
    // created for incomplete data.
    if (videoUrl.isNullOrEmpty() || ccUrl.isNullOrEmpty()) {
        return
    }
    val isAdPlaying by viewModel.isAdPlaying().collectAsState()
    val isPlayPausedByAction by viewModel.isPlayPausedByAction().collectAsState()
    val isMuted by viewModel.isMuted().collectAsState()
    val isClosedCaptionEnabled by viewModel.isClosedCaptionEnabled().collectAsState()
    val currentPosition by viewModel.getPlaybackPosition().collectAsState()
    // Each flag makes its tracking URL fire at most once for as long as this composable stays in
    // the composition.
    val startBeaconFired = remember { mutableStateOf(false) }
    val firstQuartileReported = remember { mutableStateOf(false) }
    val midpointReported = remember { mutableStateOf(false) }
    val thirdQuartileReported = remember { mutableStateOf(false) }
    val completeReported = remember { mutableStateOf(false) }

    // The start position comes from the view model, so a recreated player resumes where the
    // disposed one stopped.
    val player =
        exoPlayer(
            videoUrl = videoUrl,
            ccUrl = ccUrl,
            startPosition = currentPosition,
            repeatMode = 1,
        )
    // Runs once per player instance and keeps a new player from starting on its own unless the ad
    // was already playing and is allowed to play.
    LaunchedEffect(player) {
        if (!(isAdPlaying && canPlayVideo.value)) player.playWhenReady = false
    }
    val visiblePercentage = remember { mutableFloatStateOf(0f) }
    // Reruns whenever visibility, the user-action flag or the permission changes. The permission
    // check comes first, so it overrides both visibility and any user choice.
    LaunchedEffect(visiblePercentage.floatValue, isPlayPausedByAction, canPlayVideo.value) {
        when {
            !canPlayVideo.value -> {
                if (player.isPlaying || player.playWhenReady) {
                    player.pause()
                    viewModel.setAdPlayingStatus(false)
                }
            }

            // Once the user has paused or played the ad by hand, scrolling no longer starts or
            // stops it.
            !isPlayPausedByAction -> {
                // play only while more than half of the ad is visible
                when {
                    // For example, a visible fraction of 0.6 on a paused ad starts it. At exactly
                    // 0.5 the next branch pauses it instead.
                    visiblePercentage.floatValue > 0.5f && !isAdPlaying -> {
                        player.play()
                        viewModel.setAdPlayingStatus(true)
                        // The flag is set only when a start URL exists, and it keeps the start
                        // beacon from firing again on later auto-plays.
                        if (!startBeaconFired.value) {
                            criteoVideoData.startBeacon?.let { startBeacon ->
                                startBeaconFired.value = true
                                onVideoBeaconTrigger(startBeacon)
                            }
                            onVideoStarted()
                        }
                    }

                    visiblePercentage.floatValue <= 0.5f && isAdPlaying -> {
                        player.pause()
                        viewModel.setAdPlayingStatus(false)
                    }
                }
            }
        }
    }

    // Maintain state while toggling orientation
    val configuration = LocalConfiguration.current
    val orientation = configuration.orientation
    // Also runs on first composition. After rotation it reapplies the saved play and mute state
    // and seeks to the saved position.
    LaunchedEffect(orientation) {
        togglePlayPause(player, isAdPlaying)
        toggleMuteUnMute(player, isMuted)
        player.seekTo(currentPosition)
    }

    // Handling lifecycle events
    DisposableEffect(player, lifecycleOwner) {
        val observer =
            LifecycleEventObserver { _, event ->
                when (event) {
                    // Resuming uses the same conditions as the visibility effect, so coming back
                    // to the app does not start an ad that is hidden, blocked or paused by the
                    // user.
                    Lifecycle.Event.ON_RESUME -> {
                        if (visiblePercentage.floatValue > 0.5f && !isPlayPausedByAction && canPlayVideo.value) {
                            player.play()
                            viewModel.setAdPlayingStatus(true)
                        }
                    }

                    // The view model status is left unchanged here, so the ad still counts as
                    // playing and can resume on ON_RESUME.
                    Lifecycle.Event.ON_PAUSE -> player.pause()

                    else -> {}
                }
            }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Saves the current state into the view model before the player goes away, so the next
        // composition restores the position, mute, caption and user-action state.
        onDispose {
            player.pause()
            viewModel.setPlaybackPosition(player.currentPosition)
            viewModel.setMuteStatus(isMuted)
            viewModel.setAdPlayingStatus(isAdPlaying)
            viewModel.setPlayPauseByAction(isPlayPausedByAction)
            viewModel.setClosedCaptionEnabled(isClosedCaptionEnabled)
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    val visibilityColumnSemanticsModifier =
        modifier
            .onGloballyPositionedCrashPrevention { coordinates ->
                val viewBoundsInWindow = coordinates.boundsInRoot()
                // The height inside the window is divided by the height inside the parent. For
                // example, 150 of 300 pixels on screen gives 0.5.
                val viewBoundsInScrollableContainer = coordinates.boundsInParent()
                val nodeHeight =
                    viewBoundsInScrollableContainer.bottom - viewBoundsInScrollableContainer.top
                // Skipping zero-height layouts avoids dividing by zero before the node has been
                // measured.
                if (nodeHeight > 0f) {
                    val totalPx = viewBoundsInWindow.bottom - viewBoundsInWindow.top
                    visiblePercentage.floatValue =
                        totalPx / (viewBoundsInScrollableContainer.bottom - viewBoundsInScrollableContainer.top)
                }
            }.semantics {
                // Groups the video and the legal text so the traversal indexes below order them
                // together.
                isTraversalGroup = true
            }
    Column(
        modifier = visibilityColumnSemanticsModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val clickUrl = criteoVideoData.clickUrl
        // Optional legal text shown below the video
        val legalText = criteoVideoData.optionalLegalText

        // An empty mobile alt text is treated like a missing one and falls back to the background
        // alt text.
        val videoDescription =
            criteoVideoData.mobileBackgroundVideoAltText.takeIf { !it.isNullOrEmpty() }
                ?: criteoVideoData.backgroundAltText
        // video player
        VideoPlayerWithControls(
            modifier =
                Modifier
                    .aspectRatio(16f / 9f)
                    .fillMaxWidth()
                    .background(PalletColor.gray60)
                    .clickable {
                        // Without a click URL, a tap toggles playback. With one, a tap pauses and
                        // hands off to the caller. Both branches mark the change as a user action,
                        // so visibility stops driving playback.
                        when {
                            clickUrl.isNullOrEmpty() -> {
                                // on click of video, toggle play/pause
                                viewModel.setAdPlayingStatus(!isAdPlaying)
                                togglePlayPause(player, !isAdPlaying)
                                viewModel.setPlayPauseByAction(true)
                            }

                            clickUrl.isNotEmpty() -> {
                                player.pause()
                                viewModel.setAdPlayingStatus(false)
                                viewModel.setPlayPauseByAction(true)
                                onVideoClick()
                            }
                        }
                    }.semantics {
                        // Index 0 puts the video before the legal text, which uses index 1.
                        traversalIndex = 0f
                        contentDescription = videoDescription ?: ""
                        role = Role.Button
                    },
            exoPlayer = player,
            isAdPlaying = isAdPlaying,
            onChangeAdPlayingState = {
                viewModel.setAdPlayingStatus(it)
                togglePlayPause(player, it)
                viewModel.setPlayPauseByAction(true)
            },
            isMuted = isMuted,
            onMute = {
                viewModel.setMuteStatus(it)
                toggleMuteUnMute(player, it)
            },
            isClosedCaptionEnabled = isClosedCaptionEnabled,
            onClosedCaptionEnabled = {
                viewModel.setClosedCaptionEnabled(it)
            },
        )
        // The quartile, complete and error beacons are sent from the player's events.
        DisposableEffect(player) {
            // The quartile checks are restarted each time the player reaches the ready state. The
            // remembered flags keep each quartile and completion URL from being sent twice.
            val beaconListener = object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    if (playbackState == Player.STATE_READY) {
                        monitorQuartiles(
                            player,
                            FirstQuartileBeaconAction(criteoVideoData, firstQuartileReported, onVideoBeaconTrigger),
                            MidpointBeaconAction(criteoVideoData, midpointReported, onVideoBeaconTrigger),
                            ThirdQuartileBeaconAction(criteoVideoData, thirdQuartileReported, onVideoBeaconTrigger),
                            CompleteBeaconAction(criteoVideoData, completeReported, onVideoBeaconTrigger),
                        )
                    }
                }

                override fun onPlayerError(error: PlaybackException) {
                    // There is no flag here, so the error URL is sent for every playback error
                    // reported.
                    criteoVideoData.errorBeacon?.let { onVideoBeaconTrigger(it) }
                }
            }
            player.addListener(beaconListener)
            // Removing the listener on dispose keeps a discarded composition from sending beacons
            // for this player.
            onDispose { player.removeListener(beaconListener) }
        }
        if (!legalText.isNullOrEmpty()) {
            // clearAndSetSemantics replaces the inner Text's semantics, so the legal text is read
            // once as a single description.
            Box(
                modifier = Modifier
                    .clearAndSetSemantics {
                        traversalIndex = 1f
                        contentDescription = legalText
                    }
                    .fillMaxWidth()
                    .background(color = PalletColor.gray20)
                    .padding(all = dp_4),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = legalText,
                    style = TextStyle(
                        color = PalletColor.white,
                        fontSize = sp_12,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = sp_18,
                    ),
                )
            }
        }
    }
}

/**
 * Preview with only the video, caption and click URLs set, playback allowed, and no-op callbacks.
 */
@Preview
@Composable
fun PreviewCriteoVideoAdsPlayer() {
    val criteoVideoData = CriteoVideoContentModel(
        videoUrl = "https://media.example/video/sample_video_horizontal.mp4",
        ccUrl = "https://media.example/video/sample_captions.vtt",
        clickUrl = "https://shop.example/",
    )
    val lifecycleOwner = LocalLifecycleOwner.current
    val modifier = Modifier.fillMaxSize()
    // The view model comes from the preview's owner, so its saved playback state starts empty.
    val viewModel: VideoControlsViewModel = viewModel()
    val canPlayVideo = remember { mutableStateOf(true) }
    CriteoVideoAdsPlayer(
        modifier = modifier,
        viewModel = viewModel,
        criteoVideoData = criteoVideoData,
        onVideoBeaconTrigger = { },
        onVideoClick = { },
        lifecycleOwner = lifecycleOwner,
        onVideoStarted = { },
        canPlayVideo = canPlayVideo
    )
}
