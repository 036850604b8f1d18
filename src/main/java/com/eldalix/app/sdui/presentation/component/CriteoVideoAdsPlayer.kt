package com.eldalix.app.sdui.presentation.component

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.Log
import android.util.TypedValue
import android.view.View
import androidx.annotation.OptIn
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.C
import androidx.media3.common.FlagSet
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.PlayerView
import com.eldalix.app.navheader.presentation.theme.gray900
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.model.CriteoVideoContentModel
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_18
import com.eldalix.app.ui.theme.dp_3
import com.eldalix.app.ui.theme.dp_36
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_6
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_12
import com.eldalix.app.ui.theme.sp_18
import com.eldalix.app.ui.theme.White
import kotlinx.coroutines.delay

const val TAG = "CRITEO_VIDEO"

/**
 * Composable function for rendering a Criteo video advertisement player with advanced features such as autoplay,
 * impression tracking, playback controls, and various video beacon triggers.
 *
 * This player provides a customizable video playback experience specifically designed for Criteo advertising content.
 * It supports mute/unmute, autoplay, play/pause and closed captions, and the ability to
 * track impression and engagement via video beacons.
 *
 * The player automatically pauses and resumes based on the visibility percentage of the video on the screen.
 *
 * @param modifier Modifier for styling the video player layout.
 * @param criteoVideoData Data model containing all the necessary video details (e.g., video URL, closed captions, beacons, etc.).
 * @param onVideoBeaconTrigger Callback triggered when certain video beacons (such as impression, start, complete) are fired.
 * @param onVideoClick Callback triggered when the video is clicked, allowing further action (e.g., navigating to associated content).
 * @param lifecycleOwner Lifecycle owner for the composable, ensuring that video playback is paused and resumed appropriately based on the lifecycle.
 * @param onVideoStarted Callback triggered when the video starts playing for the first time.
 */
@Composable
internal fun CriteoVideoAdsPlayer(
    modifier: Modifier = Modifier,
    criteoVideoData: CriteoVideoContentModel,
    onVideoBeaconTrigger: (String) -> Unit,
    onVideoClick: () -> Unit,
    lifecycleOwner: LifecycleOwner,
    onVideoStarted: () -> Unit
) {
    val videoUrl = criteoVideoData.videoUrl
    val ccUrl = criteoVideoData.ccUrl
    // Both a video URL and a caption URL are required. If either is null or empty, nothing is
    // composed, no player is built and no beacon fires.
    if (!videoUrl.isNullOrEmpty() && !ccUrl.isNullOrEmpty()) {
        val context = LocalContext.current
        // remember has no keys, so the player is built once per composition entry. Later changes
        // to videoUrl or ccUrl do not rebuild it.
        val exoPlayer = remember {
            ExoPlayer.Builder(context).build().apply {
                val mediaItem = MediaItem.Builder()
                    .setUri(Uri.parse(videoUrl))
                    .build()
                // WebVTT captions are loaded alongside the video. The default selection flag
                // selects the text track without user action, so turning captions on or off only
                // hides the subtitle view.
                val ccItem = MediaItem.SubtitleConfiguration.Builder(Uri.parse(ccUrl))
                    .setMimeType(MimeTypes.TEXT_VTT)
                    .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                    .build()

                val mediaItemWithCC = mediaItem.buildUpon()
                    .setSubtitleConfigurations(listOf(ccItem))
                    .build()

                // The media item must be set before prepare() so that preparation loads it.
                setMediaItem(mediaItemWithCC)
                prepare()
                repeatMode = Player.REPEAT_MODE_ONE
                playWhenReady = true
                // Starts silent to match isMuted starting as true.
                volume = 0f
            }
        }
        val isAdPlaying = remember {
            mutableStateOf(false)
        }

        val isMuted = remember {
            mutableStateOf(true)
        }

        val isClosedCaptionEnabled = remember {
            mutableStateOf(true)
        }

        // Once the user taps play/pause, nothing sets this back to false, because 206 and 210 only
        // run while it is already false. From then on, visibility-driven play/pause and
        // play-on-resume stay off for the rest of this composition.
        val isPlayPausedByAction = remember {
            mutableStateOf(false)
        }

        val isStartBeaconFired = remember {
            mutableStateOf(false)
        }
        // Fraction of the player's height that is visible, from 0 to 1. It stays 0 until the first
        // layout, so an ON_RESUME before that never starts playback.
        val visiblePercentage = remember {
            mutableStateOf(0f)
        }

        // Lifecycle state observer to handle video playback based on app lifecycle events
        DisposableEffect(lifecycleOwner) {
            val lifecycleObserver = object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    when (event) {
                        // Pausing here leaves isAdPlaying unchanged. Resuming only plays if the
                        // user has not taken over playback and more than half of the player was
                        // visible at the last layout.
                        Lifecycle.Event.ON_PAUSE -> exoPlayer.pause()
                        Lifecycle.Event.ON_RESUME -> {
                            if (!isPlayPausedByAction.value && visiblePercentage.value > 0.5f) {
                                exoPlayer.play()
                            }
                        }
                        else -> Unit
                    }
                }
            }
            lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
                // The observer is removed before the player is released, so no lifecycle event can
                // reach a released player. The player must not be used after disposal.
                exoPlayer.release()
            }
        }

        Column(
            modifier = modifier
                // Track visibility of the player and adjust playback state accordingly
                .onGloballyPositioned { layoutCoordinates ->
                    val windowBounds = layoutCoordinates.boundsInRoot()
                    val viewBounds = layoutCoordinates.boundsInParent()

                    val visibleBottom = viewBounds.height.coerceAtMost(windowBounds.bottom)

                    val visibleViewHeight = (visibleBottom - viewBounds.top).coerceIn(0f, viewBounds.height)
                    // For example, with top 0, height 400 and root bottom 300, the visible part is
                    // 300, which gives 0.75. A height of 0 gives NaN, and neither threshold branch
                    // below matches it.
                    val percentageVisible = visibleViewHeight / viewBounds.height

                    visiblePercentage.value = percentageVisible

                    if (!isPlayPausedByAction.value) {
                        // Above 0.5 plays and 0.5 or less pauses, so exactly half visible pauses.
                        // The isAdPlaying checks keep each branch from re-running while the state
                        // is unchanged.
                        if (visiblePercentage.value > 0.5f && !isAdPlaying.value) {
                            exoPlayer.play()
                            isAdPlaying.value = true
                            if (!isStartBeaconFired.value) {
                                // The start beacon is tied to the first visibility-driven play
                                // only. Taps on the video or the play button never fire it.
                                criteoVideoData.startBeacon?.also {
                                    Log.d(TAG, "startBeacon: $it")
                                    isStartBeaconFired.value = true
                                    onVideoBeaconTrigger(it)
                                }
                                onVideoStarted()
                            }
                            isPlayPausedByAction.value = false
                        } else if (visiblePercentage.value <= 0.5f && isAdPlaying.value) {
                            exoPlayer.pause()
                            isAdPlaying.value = false
                            isPlayPausedByAction.value = false
                        }

                        // Runs on every layout pass, not just when the visibility crosses a
                        // threshold. It reapplies play or pause from isAdPlaying, so the start
                        // that playWhenReady queued is paused on the first pass if the player is
                        // 50% visible or less.
                        togglePlayPause(exoPlayer, isAdPlaying.value)
                    }
                }.semantics(mergeDescendants = false) {}
        ) {
            val clickUrl = criteoVideoData.clickUrl
            val optionalLegalText = criteoVideoData.optionalLegalText
            // Uses the mobile alt text when it is present, otherwise the general background alt
            // text.
            val altText = if (criteoVideoData.mobileBackgroundVideoAltText.isNullOrEmpty()) {
                criteoVideoData.backgroundAltText
            } else {
                criteoVideoData.mobileBackgroundVideoAltText
            }

            VideoSurface(
                modifier = Modifier
                    .aspectRatio(16f / 9f)
                    .fillMaxWidth()
                    .background(Color(0xFF848484))
                    .clickable {
                        // With a non-empty clickUrl, a tap only opens the link and never changes
                        // playback. Without one, a tap toggles playback, counts as a user action
                        // and fires no pause/resume beacon.
                        if (!clickUrl.isNullOrEmpty()) {
                            if (clickUrl.isNotEmpty()) {
                                onVideoClick.invoke()
                            }
                        } else {
                            // Reads the player's real isPlaying, not the flag, because an ON_PAUSE
                            // from the lifecycle pauses the player without clearing isAdPlaying.
                            isAdPlaying.value = !exoPlayer.isPlaying
                            togglePlayPause(exoPlayer, isAdPlaying.value)
                            isPlayPausedByAction.value = true
                        }
                    }
                    .semantics(mergeDescendants = false) {
                        // Index 0 makes screen readers reach the video before the legal text,
                        // which uses index 1.
                        this.traversalIndex = 0f
                        this.contentDescription = altText.toString()
                        this.role = Role.Button
                    },
                exoPlayer = exoPlayer,
                isAdPlaying = isAdPlaying.value,
                onChangeAdPlayingState = {
                    isAdPlaying.value = it
                    togglePlayPause(exoPlayer, isAdPlaying.value)
                    isPlayPausedByAction.value = true
                },
                isMuted = isMuted.value,
                onMute = {
                    isMuted.value = it
                    toggleMuteUnMute(exoPlayer, isMuted.value)
                },
                isClosedCaptionEnabled = isClosedCaptionEnabled.value,
                onClosedCaptionEnabled = {
                    isClosedCaptionEnabled.value = it
                },
                onVideoBeaconTrigger = onVideoBeaconTrigger,
                criteoVideoData = criteoVideoData
            )
            // Optional legal text displayed below the video (e.g., disclaimers)
            if (!optionalLegalText.isNullOrEmpty()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(gray900)
                        .padding(dp_4)
                        .clearAndSetSemantics {
                            this.traversalIndex = 1f
                            this.contentDescription = optionalLegalText
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = optionalLegalText,
                        style = TextStyle(
                            color = White,
                            fontSize = sp_12,
                            fontWeight = FontWeight(400),
                            fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                            lineHeight = sp_18
                        )
                    )
                }
            }
        }
    }
}

/**
 * Composable function to display playback controls for the video player, such as play/pause, mute/unmute,
 * and closed caption toggling.
 *
 * This function includes UI buttons to control video playback state and tracks video interactions (like play/pause, mute/unmute)
 * by triggering associated video beacons. It also logs beacon triggers for impression, pause/resume, and mute/unmute interactions.
 *
 * @param modifier Modifier for styling the video controls.
 * @param exoPlayer ExoPlayer instance controlling the video playback.
 * @param isAdPlaying State flag indicating whether the video is currently playing.
 * @param onChangeAdPlayingState Callback for toggling the play/pause state.
 * @param isMuted State flag indicating whether the video is muted.
 * @param onMute Callback for toggling mute/unmute.
 * @param isClosedCaptionEnabled State flag indicating whether closed captions are enabled.
 * @param onClosedCaptionEnabled Callback for toggling closed captions.
 * @param onVideoBeaconTrigger Callback to trigger video beacons based on user interactions.
 * @param criteoVideoData Data model containing beacon URLs for tracking video events.
 */
@OptIn(UnstableApi::class)
@Composable
fun VideoControls(
    modifier: Modifier = Modifier,
    exoPlayer: ExoPlayer,
    isAdPlaying: Boolean,
    onChangeAdPlayingState: (Boolean) -> Unit,
    isMuted: Boolean,
    onMute: (Boolean) -> Unit,
    isClosedCaptionEnabled: Boolean,
    onClosedCaptionEnabled: (Boolean) -> Unit,
    onVideoBeaconTrigger: (String) -> Unit,
    criteoVideoData: CriteoVideoContentModel
) {
    // The effect is keyed on the player, so the impression beacon fires once per player instance,
    // not on each recomposition.
    val isImpressionBeaconReported = remember {
        mutableStateOf(false)
    }

    val firstQuartileReported = remember { mutableStateOf(false) }
    val secondQuartileReported = remember { mutableStateOf(false) }
    val thirdQuartileReported = remember { mutableStateOf(false) }
    val isVideoCompleteReported = remember { mutableStateOf(false) }

    LaunchedEffect(exoPlayer) {
        // Fire impression beacon when controls are first displayed
        if (!isImpressionBeaconReported.value) {
            criteoVideoData.impressionBeacon?.also {
                Log.d(TAG, "impressionBeacon: $it")
                onVideoBeaconTrigger(it)
            }
            // Set even when impressionBeacon is null, so a missing beacon is not retried.
            isImpressionBeaconReported.value = true
        }
        val progressListener =
            object : Player.Listener {
                // Report quartile beacons as playback progresses
                override fun onEvents(player: Player, events: Player.Events) {
                    // An unknown duration is C.TIME_UNSET, which is negative, so the guard skips
                    // progress until the duration is known. Progress is checked when the player
                    // reports events and on the half-second poll below, so a quartile fires at the
                    // first check after the position passes it.
                    val duration = exoPlayer.duration
                    if (duration <= 0L) return
                    // For example, a 20000 ms clip at 10000 ms gives 0.5. If neither flag is set
                    // yet, the first and second quartile beacons both fire in this pass.
                    val progress = exoPlayer.currentPosition.toFloat() / duration
                    if (progress >= 0.25f) {
                        reportOnce(firstQuartileReported, criteoVideoData.firstQuartileBeacon)
                    }
                    if (progress >= 0.5f) {
                        reportOnce(secondQuartileReported, criteoVideoData.midpointBeacon)
                    }
                    if (progress >= 0.75f) {
                        reportOnce(thirdQuartileReported, criteoVideoData.thirdQuartileBeacon)
                    }
                }

                // A looping video reaching its end counts as completed
                override fun onPositionDiscontinuity(
                    oldPosition: Player.PositionInfo,
                    newPosition: Player.PositionInfo,
                    reason: Int
                ) {
                    // REPEAT_MODE_ONE makes the player loop instead of ending, so the jump back to
                    // the start arrives as an automatic transition. The first one counts as
                    // completion; seeks by the user use another reason and are ignored.
                    if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
                        reportOnce(isVideoCompleteReported, criteoVideoData.completeBeacon)
                    }
                }

                // The flag is set even when the beacon is null, so a missing beacon is never
                // retried for that quartile or completion.
                private fun reportOnce(reported: MutableState<Boolean>, beacon: String?) {
                    if (reported.value) return
                    reported.value = true
                    beacon?.also {
                        onVideoBeaconTrigger(it)
                    }
                }
            }
        exoPlayer.addListener(progressListener)
        // Mute the video initially
        if (isMuted) {
            onMute.invoke(true)
        }
        // Playback advances the position without any player event, so progress is also polled
        // until the controls leave the composition.
        while (true) {
            delay(500)
            progressListener.onEvents(exoPlayer, Player.Events(FlagSet.Builder().build()))
        }
    }
    Column(
        modifier = modifier
            .background(Color.Unspecified)
            .semantics(mergeDescendants = false) {},
        verticalArrangement = Arrangement.spacedBy(space = dp_4),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        IconButton(
            onClick = {
                onChangeAdPlayingState.invoke(!isAdPlaying)
                val playPauseBeacon = if (!isAdPlaying) {
                    criteoVideoData.resumeBeacon
                } else {
                    criteoVideoData.pauseBeacon
                }
                playPauseBeacon?.also {
                    Log.d(TAG, "Pause/Resume beacon: $it")
                    onVideoBeaconTrigger(it)
                }
            },
            modifier = Modifier
                .size(size = dp_36)
                .semantics(mergeDescendants = false) {}
                .focusable()
                .padding(all = dp_3)
                .clip(CircleShape)
                .padding(all = dp_6)
                .background(Color(0xB2000000).copy(alpha = 0.7f))
        ) {
            Icon(
                painterResource(
                    id = if (isAdPlaying) {
                        R.drawable.ic_video_pause_icon
                    } else {
                        R.drawable.ic_video_play_icon
                    }
                ),
                contentDescription =  if (isAdPlaying) {
                    stringResource(R.string.pause)
                } else {
                    stringResource(R.string.play)
                },
                modifier = Modifier
                    .size(size = dp_18)
                    .padding(all = dp_1),
                tint = White
            )
        }

        // Caption toggling fires no beacon and only changes subtitle view visibility.
        IconButton(
            onClick = {
                onClosedCaptionEnabled.invoke(!isClosedCaptionEnabled)
            },
            modifier = Modifier
                .size(size = dp_36)
                .semantics(mergeDescendants = false) {}
                .padding(all = dp_3)
                .clip(CircleShape)
                .padding(all = dp_6)
                .background(Color(0xB2000000).copy(alpha = 0.7f))
        ) {
            Icon(
                painterResource(
                    id = if (!isClosedCaptionEnabled) {
                        R.drawable.ic_closed_caption_off
                    } else {
                        R.drawable.ic_video_closed_caption
                    }
                ),
                contentDescription = if (!isClosedCaptionEnabled) {
                    stringResource(R.string.captions_off)
                } else {
                    stringResource(R.string.captions)
                },
                modifier = Modifier
                    .size(size = dp_18)
                    .padding(all = dp_1),
                tint = White
            )
        }

        IconButton(
            onClick = {
                onMute.invoke(!isMuted)
                if (!isMuted) {
                    criteoVideoData.muteBeacon?.also {
                        Log.d(TAG, "muteBeacon: $it")
                        onVideoBeaconTrigger(it)
                    }
                } else {
                    criteoVideoData.unmuteBeacon?.also {
                        Log.d(TAG, "unmuteBeacon: $it")
                        onVideoBeaconTrigger(it)
                    }
                }
            },
            modifier = Modifier
                .size(size = dp_36)
                .semantics(mergeDescendants = false) {}
                .focusable()
                .padding(all = dp_3)
                .clip(CircleShape)
                .padding(all = dp_6)
                .background(Color(0xB2000000).copy(alpha = 0.7f))
        ) {
            Icon(
                painterResource(
                    id = if (isMuted) {
                        R.drawable.ic_video_volume_off
                    } else {
                        R.drawable.ic_video_volume_up
                    }
                ),
                contentDescription =
                    if (!isMuted) {
                        stringResource(R.string.mute)
                    } else {
                        stringResource(R.string.unmute)
                    },
                modifier = Modifier
                    .size(size = dp_18)
                    .padding(all = dp_1),
                tint = Color.White
            )
        }
    }
}

/**
 * Composable function to display the video player UI along with the video controls.
 *
 * This function uses `AndroidView` to display the ExoPlayer interface in a Compose environment.
 * It also overlays video controls, such as mute/unmute and play/pause buttons, positioned in the top-right corner.
 *
 * @param modifier Modifier for styling the video surface.
 * @param exoPlayer ExoPlayer instance controlling the video playback.
 * @param isAdPlaying State flag indicating whether the video is playing.
 * @param onChangeAdPlayingState Callback for toggling the play/pause state.
 * @param isMuted State flag indicating whether the video is muted.
 * @param onMute Callback for toggling mute/unmute.
 * @param isClosedCaptionEnabled State flag indicating whether closed captions are enabled.
 * @param onClosedCaptionEnabled Callback for toggling closed captions.
 * @param onVideoBeaconTrigger Callback to trigger video beacons based on user interactions.
 * @param criteoVideoData Data model containing beacon URLs for tracking video events.
 */
@OptIn(UnstableApi::class)
@SuppressLint("OpaqueUnitKey")
@Composable
fun VideoSurface(
    modifier: Modifier = Modifier,
    exoPlayer: ExoPlayer,
    isAdPlaying: Boolean,
    onChangeAdPlayingState: (Boolean) -> Unit,
    isMuted: Boolean,
    onMute: (Boolean) -> Unit,
    isClosedCaptionEnabled: Boolean,
    onClosedCaptionEnabled: (Boolean) -> Unit,
    onVideoBeaconTrigger: (String) -> Unit,
    criteoVideoData: CriteoVideoContentModel
) {
    val context = LocalContext.current
    Box(
        modifier = modifier.semantics(mergeDescendants = false) {},
        contentAlignment = Alignment.TopStart
    ) {
        AndroidView(
            modifier = modifier,
            factory = {
                PlayerView(context).apply {
                    this.player = exoPlayer
                    // The built-in controls are turned off because VideoControls draws its own
                    // overlay.
                    useController = false

                    // Customize subtitle view padding and style
                    val subtitlePadding = (8 * context.resources.displayMetrics.density).toInt()
                    subtitleView?.setPadding(
                        subtitlePadding,
                        subtitlePadding,
                        subtitlePadding, subtitlePadding
                    )
                    val customTypeface = Typeface.create(
                        ResourcesCompat.getFont(context, R.font.helvetica_neue),
                        Typeface.NORMAL
                    )
                    val backgroundDrawable = GradientDrawable().apply {
                        setColor(context.getColor(R.color.subtitle_background))
                        // 6dp as pixels for the caption background corners.
                        cornerRadius = 6 * context.resources.displayMetrics.density
                    }
                    val captionStyle = CaptionStyleCompat(
                        context.getColor(R.color.subtitle_text),
                        context.getColor(R.color.subtitle_background),
                        context.getColor(R.color.subtitle_view_background),
                        CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW,
                        context.getColor(R.color.subtitle_text_outline),
                        customTypeface
                    )

                    subtitleView?.setStyle(captionStyle)
                    subtitleView?.background = backgroundDrawable
                    // A fixed 12sp size replaces any size the caption cues carry.
                    subtitleView?.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    subtitleView?.textAlignment = View.TEXT_ALIGNMENT_CENTER
                }
            },
            update = { playerView ->
                // Toggle subtitle visibility based on closed caption state
                playerView.subtitleView?.visibility = if (isClosedCaptionEnabled) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        )

        VideoControls(
            modifier = Modifier
                .semantics(mergeDescendants = false) {}
                .align(Alignment.TopEnd)
                .padding(all = dp_8),
            exoPlayer = exoPlayer,
            isAdPlaying = isAdPlaying,
            onChangeAdPlayingState = onChangeAdPlayingState,
            isMuted = isMuted,
            onMute = onMute,
            isClosedCaptionEnabled = isClosedCaptionEnabled,
            onClosedCaptionEnabled = onClosedCaptionEnabled,
            onVideoBeaconTrigger = onVideoBeaconTrigger,
            criteoVideoData = criteoVideoData
        )
    }
}

// Toggle the mute/unmute state of the ExoPlayer
fun toggleMuteUnMute(exoPlayer: ExoPlayer, isMute: Boolean) {
    // Volume is only ever full or silent, with no levels in between.
    if (isMute) {
        exoPlayer.volume = 0f
    } else {
        exoPlayer.volume = 1f
    }
}

// Toggle the play/pause state of the ExoPlayer
fun togglePlayPause(exoPlayer: ExoPlayer, isAdPlaying: Boolean) {
    // Only drives the player. Callers must update isAdPlaying and isPlayPausedByAction themselves.
    if (isAdPlaying) {
        exoPlayer.play()
    } else {
        exoPlayer.pause()
    }
}

// Preview of the Criteo video ad player
@Preview
@Composable
fun PreviewCriteoVideoAdsPlayer() {
    val lifecycleOwner = LocalLifecycleOwner.current
    val criteoVideoContentModelData = CriteoVideoContentModel(
        "https://static.criteo.net/design/dt/commerce_max/retailer_180/80b79c8a4db64faf9cfce15beefb7db0_119bbc984c8c457285bdc7fbb94d5218_video_1_horizontal.mp4",
        ccUrl = "https://static.criteo.net/video/onsite_cc/sample-test.vtt",
        optionalLegalText = "https://shop.example/"
    )
    CriteoVideoAdsPlayer(
        modifier = Modifier.fillMaxSize(),
        criteoVideoData = criteoVideoContentModelData,
        onVideoBeaconTrigger = {},
        onVideoClick = {},
        lifecycleOwner = lifecycleOwner,
        onVideoStarted = {}
    )
}
