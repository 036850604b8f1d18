/*
 * Renders an ExoPlayer video surface with a Compose overlay that shows one of three states: the
 * shared VideoControls, a thumbnail with a central play button, or nothing once playback has
 * started and the controls are hidden. VideoPlayerWithControls is the public entry point. When
 * isPdpVideo is set, it passes its arguments to PdpVideoPlayerWithControls, which adds a seek
 * slider fed by a 200 ms polling loop and a replay state. Both paths keep their started and
 * visible flags in remembered state. Each registers a Player.Listener that rewinds and pauses on
 * STATE_ENDED. The shown code never calls play; it signals a start through
 * onChangeAdPlayingState(true). Mute and caption state belong to the caller and change only
 * through onMute and onClosedCaptionEnabled.
 */
package com.eldalix.app.sdui.presentation.component.videoplayer

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import androidx.annotation.OptIn
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.PlayerView
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.ui.theme.dp_10
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_18
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.dp_3
import com.eldalix.app.ui.theme.dp_8
import kotlinx.coroutines.delay

/**
 * PDP variant reached only through VideoPlayerWithControls with isPdpVideo true. A listener, a
 * polling loop and the slider share the six remembered states below, so the end of the video, user
 * drags and button taps all converge on the same flags that pick the overlay.
 */
@SuppressLint("OpaqueUnitKey")
@Composable
private fun PdpVideoPlayerWithControls(
    modifier: Modifier = Modifier,
    exoPlayer: ExoPlayer,
    isAdPlaying: Boolean,
    onChangeAdPlayingState: (Boolean) -> Unit,
    isMuted: Boolean,
    onMute: (Boolean) -> Unit,
    isClosedCaptionEnabled: Boolean,
    onClosedCaptionEnabled: (Boolean) -> Unit,
    onLanguageSelected: ((String) -> Unit)? = {},
    reportPdpVideoAnalytics: (() -> Unit)? = {},
    showPlayButton: Boolean = false,
    showControlBar: Boolean = true,
    showControls: Boolean = true,
    thumbnailUrl: String? = null,
    onVideoAudioIconClickPdpAdobeAnalytics: String? = null,
    onVideoClosedCaptionIconClickPdpAdobeAnalytics: String? = null,
    videoFullScreenIcon: String? = null,
    videoSpeedIcon: String? = null,
    videoResumeIcon: String? = null,
    videoPauseIcon: String? = null,
    videoVolumeIcon: String? = null,
    aaAADLStatus: String? = null,
    videoLanguageOptionsDropdownIcon: String? = null,
    replayVideoIconPdpAdobeAnalytics: String? = null,
    videoSeek: String? = null,
    isInteractive: Boolean = true,
    isAutoPlay: Boolean = false,
) {
    // Used both to build the PlayerView and to build the thumbnail image request.
    val context = LocalContext.current

    // Starts true under autoplay, so the thumbnail and play overlay are skipped from the first
    // frame.
    val isVideoStarted = remember { mutableStateOf(isAutoPlay) }
    // Seeded from showControls only on first composition; remember has no key, so later changes to
    // showControls are not picked up.
    val isControlsVisible = remember { mutableStateOf(showControls) }
    // Set by the listener when playback ends. It selects the replay icon and makes the slider read
    // 1f while the duration is unknown.
    val isVideoEnded = remember { mutableStateOf(false) }
    // Last fraction computed by the polling loop, in the range 0f to 1f.
    val videoProgress = remember { mutableStateOf(0f) }
    // True from the first onValueChange until onValueChangeFinished. While it is set, the poll
    // leaves both fractions alone so the thumb does not jump back under the finger.
    val isUserSeeking = remember { mutableStateOf(false) }
    // Fraction the thumb is dragged to, later turned into a millisecond seek target.
    val seekPositionFraction = remember { mutableStateOf(0f) }

    // Keyed on exoPlayer, so a different player instance gets its own listener and the old one is
    // removed.
    DisposableEffect(exoPlayer) {
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                when (playbackState) {
                    // Rewinding and pausing leaves the next start at the beginning. With started
                    // and controls both false, the overlay falls through to the thumbnail branch
                    // with the replay icon.
                    Player.STATE_ENDED -> {
                        exoPlayer.seekTo(0)
                        exoPlayer.pause()
                        onChangeAdPlayingState(false)
                        isVideoStarted.value = false
                        isVideoEnded.value = true
                        isControlsVisible.value = false
                    }
                }
            }
        }

        exoPlayer.addListener(listener)

        onDispose {
            // Without removal, the listener would keep writing into the state of a composable that
            // has left the tree.
            exoPlayer.removeListener(listener)
        }
    }

    // Polls the playback position to drive the progress slider
    LaunchedEffect(exoPlayer) {
        // Runs until the effect is cancelled on leaving composition or on a new exoPlayer; the
        // delay at the bottom is where cancellation lands.
        while (true) {
            // ExoPlayer reports C.TIME_UNSET, a negative value, before the duration is known. The
            // total > 0L branch therefore guards the division. Example: position 15000 ms of 60000
            // ms gives 0.25.
            val total = exoPlayer.duration
            val current = exoPlayer.currentPosition

            val progress = when {
                total > 0L -> {
                    (current.toFloat() / total.toFloat()).coerceIn(0f, 1f)
                }

                // Keeps the bar full after the end even when no duration is available.
                isVideoEnded.value -> 1f
                else -> 0f
            }

            if (!isUserSeeking.value) {
                videoProgress.value = progress
                seekPositionFraction.value = progress
            }

            delay(200)
        }
    }

    Box(
        modifier = modifier.semantics {
            // Paired with traversalIndex 1f on the controls, this orders accessibility focus
            // within this Box.
            isTraversalGroup = true
        },
        contentAlignment = Alignment.TopStart,
    ) {
        // Built once by the factory; the built-in controller is off, so the Compose overlay is the
        // only control UI.
        AndroidView(
            factory = {
                PlayerView(context).apply {
                    this.player = exoPlayer
                    this.useController = false
                }
            },
            modifier = modifier
        )

        // Keyed on Unit, so it runs once per entry into composition. Autoplay mirrors the
        // play-button path: it signals playing and reports analytics.
        LaunchedEffect(Unit) {
            if (isAutoPlay) {
                onChangeAdPlayingState(true)
                reportPdpVideoAnalytics?.invoke()
            }
        }

        // Overlay choice: controls first; otherwise the thumbnail and play button until started;
        // otherwise only the slider sits over the video.
        if (isControlsVisible.value) {
            VideoControls(
                modifier = Modifier
                    .semantics {
                        traversalIndex = 1f
                    }
                    .align(Alignment.TopEnd)
                    .padding(dp_8),
                // The controls in the tree are the ad player's (play, mute, captions and the ad
                // beacons); this player sends no beacons, and the PDP icon labels, language menu
                // and control bar switch have no place in them.
                exoPlayer = exoPlayer,
                isPlaying = isAdPlaying,
                onChangeAdPlayingState = onChangeAdPlayingState,
                isMuted = isMuted,
                onMute = onMute,
                isClosedCaptionEnabled = isClosedCaptionEnabled,
                onClosedCaptionEnabled = onClosedCaptionEnabled,
                isClosedCaptionVisible = true,
                onVideoBeaconTrigger = {},
                impressionBeacon = null,
                firstQuartileBeacon = null,
                midpointBeacon = null,
                thirdQuartileBeacon = null,
                completeBeacon = null,
                errorBeacon = null,
                playBeacon = null,
                pauseBeacon = null,
                muteBeacon = null,
                unmuteBeacon = null,
            )
        } else if (!isVideoStarted.value) {
            // matchParentSize covers the video exactly without changing the outer Box's measured
            // size.
            Box(
                modifier = Modifier.matchParentSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // With no URL, the play button sits directly over the video surface.
                thumbnailUrl?.let { url ->
                    AsyncImage(
                        model = ImageRequest.Builder(context).data(url).build(),
                        contentDescription = "",
                        modifier = Modifier.matchParentSize(),
                        contentScale = ContentScale.Crop,
                        filterQuality = FilterQuality.None,
                    )
                }

                // Both the icon and its spoken label follow isVideoEnded, switching between replay
                // and play.
                Icon(
                    painter = painterResource(
                        id = if (isVideoEnded.value) R.drawable.ic_video_replay_icon
                        else R.drawable.ic_video_play_icon
                    ),
                    contentDescription = if (isVideoEnded.value)
                        stringResource(R.string.replay)
                    else
                        stringResource(R.string.play),
                    modifier = Modifier
                        .size(118.dp)
                        .clip(CircleShape)
                        .align(Alignment.Center)
                        .background(PalletColor.black.copy(alpha = 0.7f))
                        .clickable {
                            // When isInteractive is false, the button is still drawn and clickable
                            // but its click does nothing.
                            if (isInteractive) {
                                // A replay rewinds, zeroes the volume and reports muted, so
                                // replays start silent. Clearing the ended flag turns the icon and
                                // the progress fallback back to normal.
                                if (isVideoEnded.value) {
                                    exoPlayer.seekTo(0)
                                    exoPlayer.volume = 0f
                                    onMute.invoke(true)
                                    isVideoEnded.value = false
                                }
                                isVideoStarted.value = true
                                isControlsVisible.value = true
                                // Starting actual playback is left to whoever handles
                                // onChangeAdPlayingState(true).
                                onChangeAdPlayingState.invoke(true)
                                reportPdpVideoAnalytics?.invoke()
                            }
                        },
                    tint = PalletColor.white
                )

                // Shown only when showPlayButton is set. focusable(enabled = false) keeps the
                // label out of focus traversal.
                AnimatedVisibility(
                    visible = showPlayButton,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .focusable(enabled = false)
                ) {
                    Box(
                        modifier = Modifier
                            .padding(end = dp_18, bottom = dp_10)
                            .clip(RoundedCornerShape(dp_24))
                            .background(PalletColor.black.copy(alpha = 0.7f)),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            text = fetchVideoDuration(exoPlayer),
                            modifier = Modifier.padding(
                                vertical = dp_3,
                                horizontal = dp_12
                            ),
                            color = PalletColor.white
                        )
                    }
                }
            }
        }

        // visible is fixed at true, so the slider is drawn in every overlay state, pinned to the
        // bottom.
        AnimatedVisibility(
            visible = true,
            modifier = Modifier.align(Alignment.BottomCenter)
        ) {
            // During a drag the thumb follows the finger; otherwise it follows the polled
            // progress.
            val sliderValue =
                if (isUserSeeking.value) seekPositionFraction.value else videoProgress.value

            // onValueChange only records the fraction. The player is moved once, on release, not
            // on every drag step.
            Slider(
                value = sliderValue,
                onValueChange = { newValue ->
                    isUserSeeking.value = true
                    seekPositionFraction.value = newValue.coerceIn(0f, 1f)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dp_8),
                onValueChangeFinished = {
                    val duration = exoPlayer.duration
                    if (duration > 0) {
                        // Fraction times duration gives the target. For example, 0.5 of 60000 ms
                        // seeks to 30000 ms. Nothing moves while the duration is unknown.
                        val newPositionMs = (seekPositionFraction.value * duration).toLong()
                        exoPlayer.seekTo(newPositionMs)
                    }
                    if (isVideoEnded.value && seekPositionFraction.value < 1f) {
                        // Dragging back below the end leaves the replay state, so the play icon
                        // returns and the poll stops forcing 1f. Resetting isUserSeeking
                        // afterwards hands the slider back to the poll.
                        isVideoEnded.value = false
                    }
                    isUserSeeking.value = false
                },
                colors = SliderDefaults.colors(
                    thumbColor = PalletColor.white,
                    activeTrackColor = PalletColor.white,
                    inactiveTrackColor = PalletColor.white.copy(alpha = 0.3f)
                ),
            )
        }
    }
}

/**
 * Public entry point. With isPdpVideo it delegates everything to the PDP variant and returns.
 * Otherwise it draws a styled caption surface whose subtitle visibility follows
 * isClosedCaptionEnabled, plus the same overlay logic without a slider or a replay state.
 */
@SuppressLint("OpaqueUnitKey")
@OptIn(UnstableApi::class)
@Composable
fun VideoPlayerWithControls(
    modifier: Modifier = Modifier,
    exoPlayer: ExoPlayer,
    isAdPlaying: Boolean,
    onChangeAdPlayingState: (Boolean) -> Unit,
    isMuted: Boolean,
    onMute: (Boolean) -> Unit,
    isClosedCaptionEnabled: Boolean,
    onClosedCaptionEnabled: (Boolean) -> Unit,
    onLanguageSelected: ((String) -> Unit)? = {},
    reportPdpVideoAnalytics: (() -> Unit)? = {},
    showPlayButton: Boolean = false,
    showControlBar: Boolean = true,
    showControls: Boolean = true,
    thumbnailUrl: String? = null,
    onVideoAudioIconClickPdpAdobeAnalytics: String? = null,
    onVideoClosedCaptionIconClickPdpAdobeAnalytics: String? = null,
    videoFullScreenIcon: String? = null,
    videoSpeedIcon: String? = null,
    videoResumeIcon: String? = null,
    videoPauseIcon: String? = null,
    videoVolumeIcon: String? = null,
    aaAADLStatus: String? = null,
    videoLanguageOptionsDropdownIcon: String? = null,
    replayVideoIconPdpAdobeAnalytics: String? = null,
    videoSeek: String? = null,
    isInteractive: Boolean = true,
    isAutoPlay: Boolean = false,
    isPdpVideo: Boolean = false,
) {
    // The early return means only one branch composes at a time. Flipping isPdpVideo discards the
    // other branch's remembered state.
    if (isPdpVideo) {
        PdpVideoPlayerWithControls(
            modifier = modifier,
            exoPlayer = exoPlayer,
            isAdPlaying = isAdPlaying,
            onChangeAdPlayingState = onChangeAdPlayingState,
            isMuted = isMuted,
            onMute = onMute,
            isClosedCaptionEnabled = isClosedCaptionEnabled,
            onClosedCaptionEnabled = onClosedCaptionEnabled,
            onLanguageSelected = onLanguageSelected,
            reportPdpVideoAnalytics = reportPdpVideoAnalytics,
            showPlayButton = showPlayButton,
            showControlBar = showControlBar,
            showControls = showControls,
            thumbnailUrl = thumbnailUrl,
            onVideoAudioIconClickPdpAdobeAnalytics = onVideoAudioIconClickPdpAdobeAnalytics,
            onVideoClosedCaptionIconClickPdpAdobeAnalytics = onVideoClosedCaptionIconClickPdpAdobeAnalytics,
            videoFullScreenIcon = videoFullScreenIcon,
            videoSpeedIcon = videoSpeedIcon,
            videoResumeIcon = videoResumeIcon,
            videoPauseIcon = videoPauseIcon,
            videoVolumeIcon = videoVolumeIcon,
            aaAADLStatus = aaAADLStatus,
            videoLanguageOptionsDropdownIcon = videoLanguageOptionsDropdownIcon,
            replayVideoIconPdpAdobeAnalytics = replayVideoIconPdpAdobeAnalytics,
            videoSeek = videoSeek,
            isInteractive = isInteractive,
            isAutoPlay = isAutoPlay
        )
        return
    }

    val context = LocalContext.current
    // Same roles as in the PDP variant: autoplay skips the thumbnail, and showControls seeds
    // visibility once.
    val isVideoStarted = remember { mutableStateOf(isAutoPlay) }
    val isControlsVisible = remember { mutableStateOf(showControls) }

    DisposableEffect(exoPlayer) {
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                // Unlike the PDP listener, this one also reports muted and keeps no ended flag, so
                // the overlay comes back with the plain play icon.
                if (playbackState == Player.STATE_ENDED) {
                    exoPlayer.seekTo(0)
                    exoPlayer.pause()
                    onChangeAdPlayingState.invoke(false)
                    isVideoStarted.value = false
                    isControlsVisible.value = false
                    onMute.invoke(true)
                }
            }
        }

        exoPlayer.addListener(listener)

        onDispose {
            exoPlayer.removeListener(listener)
        }
    }

    Box(
        modifier = modifier.semantics {
            isTraversalGroup = true
        },
        contentAlignment = Alignment.TopStart,
    ) {
        // Density converts dp to pixels for the View APIs. At density 2.75, padding is (8 ×
        // 2.75).toInt() = 22 px and the corner radius is 16.5 px.
        val scale = context.resources.displayMetrics.density
        val padding = (8 * scale).toInt() // 8dp in pixels
        val cornerRadius = 6 * scale  // 6dp in pixels

        // The app typography's typeface in NORMAL style, handed to the caption style below.
        val captionTypeface =
            Typeface.create(LocalCostcoTypography.current.fontTypeface, Typeface.NORMAL)

        AndroidView(
            factory = {
                PlayerView(context).apply {
                    this.player = exoPlayer
                    this.useController = false // Disable default controller
                    // Transparent shutter plus keep-content-on-reset leave the last frame on
                    // screen instead of a filled shutter when the player resets.
                    this.setShutterBackgroundColor(Color.TRANSPARENT)
                    this.setKeepContentOnPlayerReset(true)
                    setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT)
                    setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH)
                    // Orientation is read once in the factory. The bottom padding lifts captions
                    // 15 or 12 units of 8dp off the bottom edge; at density 2.75 that is 330 px or
                    // 264 px.
                    if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        this.subtitleView?.setPadding(
                            padding,
                            0,
                            padding,
                            padding * 15
                        )
                    } else {
                        this.subtitleView?.setPadding(
                            padding,
                            0,
                            padding,
                            padding * 12
                        )
                    }

                    // Rounded box drawn behind the whole subtitle view, using the density-scaled
                    // radius.
                    val backgroundDrawable = GradientDrawable().apply {
                        setColor(context.getColor(R.color.subtitle_background))
                        this.cornerRadius = cornerRadius
                    }
                    this.subtitleView?.apply {
                        // Colors come from resources in CaptionStyleCompat's order: text, text
                        // background, window, drop-shadow edge with its color, then the typeface.
                        setStyle(
                            CaptionStyleCompat(
                                context.getColor(R.color.subtitle_text),
                                context.getColor(R.color.subtitle_background),
                                context.getColor(R.color.subtitle_view_background),
                                CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW,
                                context.getColor(R.color.subtitle_text_outline),
                                captionTypeface
                            )
                        )
                        background = backgroundDrawable
                        // A fixed 12sp size replaces SubtitleView's default sizing relative to the
                        // view's height.
                        setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                        textAlignment = View.TEXT_ALIGNMENT_CENTER
                    }
                }
            },
            modifier = modifier,
            update = { playerView ->
                // This update block is called whenever the composable recomposes
                // or its state changes.
                if (isClosedCaptionEnabled) {
                    // Toggling visibility here applies the caption switch to the existing view
                    // without rebuilding it.
                    playerView.subtitleView?.visibility = View.VISIBLE
                } else {
                    playerView.subtitleView?.visibility = View.GONE
                }
            }
        )

        // Runs once per entry into composition; autoplay signals playing and reports analytics, as
        // a tap on play would.
        LaunchedEffect(Unit) {
            if (isAutoPlay) {
                onChangeAdPlayingState(true)
                reportPdpVideoAnalytics?.invoke()
            }
        }

        // Same overlay order as the PDP variant. With no slider, a started video with hidden
        // controls shows only the surface.
        if (isControlsVisible.value) {
            VideoControls(
                modifier = Modifier
                    .semantics {
                        traversalIndex = 1f
                    }
                    .align(Alignment.TopEnd)
                    .padding(dp_8),
                // The controls in the tree are the ad player's (play, mute, captions and the ad
                // beacons); this player sends no beacons, and the PDP icon labels, language menu
                // and control bar switch have no place in them.
                exoPlayer = exoPlayer,
                isPlaying = isAdPlaying,
                onChangeAdPlayingState = onChangeAdPlayingState,
                isMuted = isMuted,
                onMute = onMute,
                isClosedCaptionEnabled = isClosedCaptionEnabled,
                onClosedCaptionEnabled = onClosedCaptionEnabled,
                isClosedCaptionVisible = true,
                onVideoBeaconTrigger = {},
                impressionBeacon = null,
                firstQuartileBeacon = null,
                midpointBeacon = null,
                thirdQuartileBeacon = null,
                completeBeacon = null,
                errorBeacon = null,
                playBeacon = null,
                pauseBeacon = null,
                muteBeacon = null,
                unmuteBeacon = null,
            )
        } else if (!isVideoStarted.value) {
            Box(
                modifier = Modifier.matchParentSize(),
                contentAlignment = Alignment.TopStart
            ) {
                thumbnailUrl?.let { url ->
                    AsyncImage(
                        model = ImageRequest.Builder(context).data(url).build(),
                        contentDescription = "",
                        modifier = Modifier.matchParentSize(),
                        contentScale = ContentScale.Crop,
                        filterQuality = FilterQuality.None,
                    )
                }

                Icon(
                    painter = painterResource(id = R.drawable.ic_video_play_icon),
                    contentDescription = stringResource(R.string.play),
                    modifier = Modifier
                        .size(118.dp)
                        .clip(CircleShape)
                        .align(Alignment.Center)
                        .background(PalletColor.black.copy(alpha = 0.7f))
                        .clickable {
                            // No replay handling is needed here, because the end listener has
                            // already rewound and muted.
                            if (isInteractive) {
                                isVideoStarted.value = true
                                isControlsVisible.value = true
                                onChangeAdPlayingState.invoke(true)
                                reportPdpVideoAnalytics?.invoke()
                            }
                        },
                    tint = PalletColor.white
                )

                // Same duration label as the PDP variant, shown only with showPlayButton and kept
                // out of focus traversal.
                AnimatedVisibility(
                    visible = showPlayButton,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .focusable(enabled = false)
                ) {
                    Box(
                        modifier = Modifier
                            .padding(end = dp_18, bottom = dp_10)
                            .clip(RoundedCornerShape(dp_24))
                            .background(PalletColor.black.copy(alpha = 0.7f)),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            text = fetchVideoDuration(exoPlayer),
                            modifier = Modifier.padding(
                                vertical = dp_3,
                                horizontal = dp_12
                            ),
                            color = PalletColor.white
                        )
                    }
                }
            }
        }
    }
}
