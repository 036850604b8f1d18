package com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.sdui.presentation.component.videoplayer.VideoControlsViewModel
import com.eldalix.app.sdui.presentation.component.videoplayer.VideoPlayerWithControls
import com.eldalix.app.sdui.presentation.component.videoplayer.exoPlayer
import com.eldalix.app.sdui.presentation.component.videoplayer.togglePlayPause
import com.eldalix.app.sdui.presentation.component.videoplayer.toggleMuteUnMute
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighlightCardV2HeaderSectionComponentModel
import com.eldalix.app.ui.util.onGloballyPositionedCrashPrevention

/**
 * Composable function to display the video player for feature highlight cards.
 * @param serverModel The [FeatureHighlightCardV2HeaderSectionComponentModel] containing image
 *     details and video URL.
 * @param modifier The [Modifier] to apply to the layout.
 * @param clickThroughUrl The click-through URL of the card.
 * @param contentDescription The content description of the video surface.
 * @param onVideoClick A lambda to be invoked when the card is clicked.
 * @param title The title text for the accessibility
 * @param canPlayVideo A [MutableState<Boolean>] indicating whether the video may play.
 */
@Suppress("LongParameterList")
@OptIn(UnstableApi::class)
@Composable
fun FeatureHighlightCardsVideoAdsPlayer(
    serverModel: FeatureHighlightCardV2HeaderSectionComponentModel?,
    modifier: Modifier = Modifier,
    clickThroughUrl: String?,
    contentDescription: String?,
    onVideoClick: () -> Unit,
    title: String?,
    canPlayVideo: MutableState<Boolean>,
) {
    val lifecycleOwner = LocalLifecycleOwner.current

    val videoUrl = serverModel?.backgroundImageDetailsRepoModel?.videoUrl
    val ccUrl = serverModel?.backgroundImageDetailsRepoModel?.ccUrl

    val videoControlsViewModel = remember { VideoControlsViewModel() }
    val visibilityPercent = remember { mutableFloatStateOf(0f) }
    val isInitialClick = videoControlsViewModel.isInitialClick.collectAsState()
    // Computed once. A later change to ccUrl does not update it, and a null ccUrl leaves it null.
    val hasClosedCaptions = remember { mutableStateOf(ccUrl?.isNotEmpty()) }
    val isAdPlaying = videoControlsViewModel.isAdPlaying.collectAsState()
    val isMuted = videoControlsViewModel.isMuted.collectAsState()
    val isPauseByAction = videoControlsViewModel.isPlayPausedByAction.collectAsState()
    val isClosedCaptionEnabled = videoControlsViewModel.isClosedCaptionEnabled.collectAsState()
    // Saved across rotation and passed as the start position when the player is built.
    val playerPosition = rememberSaveable { mutableLongStateOf(0L) }
    val showDuration = videoControlsViewModel.showDuration.collectAsState()

    // All state above is remembered before this return. Without a video URL nothing is drawn.
    if (videoUrl.isNullOrEmpty()) return

    val exoPlayer = exoPlayer(videoUrl, ccUrl.orEmpty(), startPosition = playerPosition.longValue)

    // Runs on every recomposition while playback is disallowed, keeping the player and flags
    // paused.
    if (!canPlayVideo.value) {
        exoPlayer.pause()
        videoControlsViewModel.setAdPlayingStatus(false)
        videoControlsViewModel.setPlayPauseByAction(false)
    }

    val configuration = LocalConfiguration.current

    // Re-sync player state on rotation
    LaunchedEffect(configuration.orientation) {
        togglePlayPause(exoPlayer, isAdPlaying.value)
        toggleMuteUnMute(exoPlayer, isMuted.value)

        // Save the current playback position and seek back to it.
        playerPosition.longValue = exoPlayer.currentPosition
        videoControlsViewModel.setPlaybackPosition(playerPosition.longValue)
        exoPlayer.seekTo(playerPosition.longValue)
    }

    // Release player when composable is removed
    DisposableEffect(Unit) {
        onDispose { exoPlayer.release() }
    }

    DisposableEffect(lifecycleOwner) {
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    // Resume only when playback is allowed, the video was playing before the
                    // pause and more than half the card is on screen. The action flag is cleared
                    // so scroll-based autoplay stays active.
                    if (canPlayVideo.value && isAdPlaying.value && visibilityPercent.floatValue > 0.50f) {
                        exoPlayer.play()
                        videoControlsViewModel.setPlayPauseByAction(false)
                    }
                }

                // A lifecycle pause is not a user action: it keeps the playing status and the
                // user's play/pause flag, so ON_RESUME restarts only a video that was playing.
                Lifecycle.Event.ON_PAUSE -> {
                    exoPlayer.pause()
                    playerPosition.longValue = exoPlayer.currentPosition
                }

                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
            exoPlayer.release()
        }
    }

    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .onGloballyPositionedCrashPrevention { layoutCoordinates ->
                    val visibleRect: Rect = layoutCoordinates.boundsInRoot()
                    val rect: Rect = layoutCoordinates.boundsInParent()

                    // Visible height is the height of the bounds clipped to the root, limited
                    // below to the card height.
                    val visibleHeight: Float = visibleRect.bottom - visibleRect.top
                    val exactVisibleHeight: Float = visibleHeight.coerceIn(0f, rect.bottom - rect.top)

                    // A zero-height layout gives 0 / 0 = NaN, which fails both 0.50 checks below,
                    // so it neither plays nor pauses.
                    visibilityPercent.floatValue = exactVisibleHeight / (rect.bottom - rect.top)

                    // Autoplay needs playback to be allowed, no earlier user play/pause, more than
                    // half visible, not already playing, and a known positive duration. ExoPlayer
                    // reports a negative duration until the media length is known.
                    if (canPlayVideo.value &&
                        !isPauseByAction.value &&
                        visibilityPercent.floatValue > 0.50f &&
                        !isAdPlaying.value &&
                        exoPlayer.duration > 0
                    ) { // This will ensure that the video will only start playing if any action has not been taken earlier
                        exoPlayer.play()
                        videoControlsViewModel.setAdPlayingStatus(true)
                        videoControlsViewModel.setPlayPauseByAction(false)
                        videoControlsViewModel.setShowDuration(true)
                    }

                    // Scrolling out pauses without marking a user action, so scrolling back in can
                    // autoplay again.
                    if (visibilityPercent.floatValue <= 0.50f && isAdPlaying.value) {
                        exoPlayer.pause()
                        videoControlsViewModel.setAdPlayingStatus(false)
                        videoControlsViewModel.setPlayPauseByAction(false)
                    }
                }.semantics(mergeDescendants = false) {
                    // Keeps the video surface and its controls together in accessibility traversal
                    // order.
                    isTraversalGroup = true
                },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Render the video player with controls
        VideoPlayerWithControls(
            modifier =
                Modifier
                    .aspectRatio(16f / 9f)
                    .fillMaxWidth()
                    .background(PalletColor.gray60)
                    .clickable {
                        handleVideoSurfaceClick(
                            clickThroughUrl,
                            videoControlsViewModel,
                            exoPlayer,
                            onVideoClick,
                        )
                    }.semantics(mergeDescendants = false) {
                        traversalIndex = 0f
                        // A null description becomes an empty string.
                        this.contentDescription = contentDescription ?: ""
                        role = Role.Button
                    },
            exoPlayer = exoPlayer,
            isAdPlaying = isAdPlaying.value,
            onChangeAdPlayingState = {
                videoControlsViewModel.setAdPlayingStatus(it)
                togglePlayPause(exoPlayer, it)
                if (isInitialClick.value) {
                    videoControlsViewModel.setPlayPauseByAction(false)
                    videoControlsViewModel.setIsInitialClickToFalse()
                } else {
                    videoControlsViewModel.setPlayPauseByAction(true)
                }
            },
            isMuted = isMuted.value,
            onMute = { isMute ->
                videoControlsViewModel.setMuteStatus(isMute)
                toggleMuteUnMute(exoPlayer, isMute)
            },
            isClosedCaptionEnabled = isClosedCaptionEnabled.value,
            onClosedCaptionEnabled = { isCCEnabled ->
                videoControlsViewModel.setClosedCaptionEnabled(isCCEnabled)
            },
        )
    }
}

/**
 * Handles the click event on the video surface.
 * If a click-through URL is provided, it invokes [onVideoClick] and pauses the video.
 * Otherwise, it toggles the play/pause state of the video.
 *
 * @param clickThroughUrl The click-through URL of the card.
 * @param videoViewModel The [VideoControlsViewModel] to manage the video state.
 * @param exoPlayer The [ExoPlayer] instance to control playback.
 * @param onVideoClick A lambda to be invoked when the video is clicked.
 */
@OptIn(UnstableApi::class)
fun handleVideoSurfaceClick(
    clickThroughUrl: String?,
    videoViewModel: VideoControlsViewModel,
    exoPlayer: ExoPlayer,
    onVideoClick: () -> Unit,
) {
    // With no click-through URL, the surface toggles playback and counts as a user action.
    if (clickThroughUrl.isNullOrEmpty()) {
        videoViewModel.setAdPlayingStatus(!exoPlayer.isPlaying)
        togglePlayPause(exoPlayer, !exoPlayer.isPlaying)
        videoViewModel.setPlayPauseByAction(true)
    } else {
        // With a click-through URL, the card opens and the video pauses. Marking it as a user
        // action stops scrolling from restarting it.
        onVideoClick()
        exoPlayer.pause()
        videoViewModel.setPlayPauseByAction(true)
        videoViewModel.setAdPlayingStatus(false)
    }
}
