/*
 * Draws a vertical column of round overlay buttons (play/pause, closed captions, mute) for an
 * ExoPlayer-driven ad video, and sends tracking beacon URLs through onVideoBeaconTrigger.
 * Playback, caption and mute state belong to the caller: each button only calls its callback with
 * the toggled value, and the new state comes back in on recomposition. A DisposableEffect sends
 * the impression beacon and attaches a Player.Listener. Once the player is ready, that listener
 * hands quartile and completion callbacks to monitorQuartiles. The listener is detached when the
 * player changes or the composable leaves, and remembered flags limit each progress beacon to one
 * send per composition instance.
 */
package com.eldalix.app.sdui.presentation.component.videoplayer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.util.monitorQuartiles
import com.eldalix.app.ui.theme.dp_18
import com.eldalix.app.ui.theme.dp_3
import com.eldalix.app.ui.theme.dp_36
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_6

/**
 * A null beacon parameter is skipped silently. The matching event still happens, and for progress
 * events it is still marked as reported.
 */
@Composable
fun VideoControls(
    modifier: Modifier = Modifier,
    exoPlayer: ExoPlayer,
    isPlaying: Boolean,
    onChangeAdPlayingState: (isPlaying: Boolean) -> Unit,
    isMuted: Boolean,
    onMute: (isMuted: Boolean) -> Unit,
    isClosedCaptionEnabled: Boolean,
    onClosedCaptionEnabled: (isClosedCaptionEnabled: Boolean) -> Unit,
    isClosedCaptionVisible: Boolean,
    onVideoBeaconTrigger: (beaconUrl: String?) -> Unit,
    impressionBeacon: String?,
    firstQuartileBeacon: String?,
    midpointBeacon: String?,
    thirdQuartileBeacon: String?,
    completeBeacon: String?,
    errorBeacon: String?,
    playBeacon: String?,
    pauseBeacon: String?,
    muteBeacon: String?,
    unmuteBeacon: String?
) {
    // These flags are remembered without a key, so they survive recomposition and also a change of
    // exoPlayer. A new player therefore does not resend impression or quartile beacons while this
    // composable stays in the composition.
    val firstQuartileReported = remember { mutableStateOf(false) }
    val secondQuartileReported = remember { mutableStateOf(false) }
    val thirdQuartileReported = remember { mutableStateOf(false) }
    val isVideoCompleteReported = remember { mutableStateOf(false) } // Flag to ensure completeBeacon is reported only once
    val isImpressionBeaconReported = remember { mutableStateOf(false) }

    // Keyed on exoPlayer, so this runs again only for a new player instance. The callbacks below
    // keep the beacon values from the effect run that created them.
    DisposableEffect(exoPlayer) {
        // Sent as soon as the effect first runs, not on any playback event.
        if (!isImpressionBeaconReported.value) { // Report only if impression beacon is not already reported
            impressionBeacon?.let { onVideoBeaconTrigger(it) }
            isImpressionBeaconReported.value = true
        }

        // The listener captures the flags and the beacon strings from the effect run that created
        // it.
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // Every move into STATE_READY, such as after buffering or a seek, calls
                // monitorQuartiles again. The per-quartile flags below are what stop those
                // repeated calls from resending beacons.
                if (playbackState == Player.STATE_READY) {
                    monitorQuartiles(
                        exoPlayer,
                        onFirstQuartileReported = {
                            if (!firstQuartileReported.value) {
                                firstQuartileBeacon?.let { onVideoBeaconTrigger(it) }
                                firstQuartileReported.value = true
                            }
                        },
                        onSecondQuartileReported = {
                            if (!secondQuartileReported.value) {
                                midpointBeacon?.let { onVideoBeaconTrigger(it) }
                                secondQuartileReported.value = true
                            }
                        },
                        onThirdQuartileReported = {
                            if (!thirdQuartileReported.value) {
                                thirdQuartileBeacon?.let { onVideoBeaconTrigger(it) }
                                thirdQuartileReported.value = true
                            }
                        },
                        onVideoCompletedReported = {
                            if (!isVideoCompleteReported.value) {
                                // Completion follows the same once-only pattern as the quartiles.
                                // The flag is never reset, so replaying the video in the same
                                // composition sends no second complete beacon.
                                completeBeacon?.let { onVideoBeaconTrigger(it) }
                                isVideoCompleteReported.value = true // Set the flag to avoid re-reporting
                            }
                        }
                    )
                }
            }

            // Unlike the progress beacons, errorBeacon has no once-only flag, so it is sent for
            // every error the player reports.
            override fun onPlayerError(error: PlaybackException) {
                errorBeacon?.let { onVideoBeaconTrigger(it) }
            }
        }
        exoPlayer.addListener(listener)

        // Each time the effect runs, a muted start state is applied again through the caller's
        // handler. No mute beacon is sent here, only on a user tap.
        if (isMuted) {
            onMute(true)
        }
        // Removing the listener stops a replaced or disposed player from calling into callbacks of
        // a composable that is gone.
        onDispose { exoPlayer.removeListener(listener) }
    }

    Column(
        modifier = modifier
            .background(Color.Unspecified)
            .semantics {
                // Makes the column one traversal group, so the traversalIndex values on the
                // buttons set screen-reader order within it: play/pause 0, captions 1, mute 2.
                isTraversalGroup = true
            },
        verticalArrangement = Arrangement.spacedBy(dp_4),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Play/Pause Control
        Box(
            modifier = Modifier
                .size(dp_36)
                .clickable(
                    onClick = {
                        onChangeAdPlayingState(!isPlaying)
                        (if (isPlaying) pauseBeacon else playBeacon)?.let { onVideoBeaconTrigger(it) }
                    }
                )
                .padding(dp_3)
                .clip(CircleShape)
                .semantics {
                    // clickable comes before padding and clip, so the whole outer box is the touch
                    // target while the circular background is drawn inside the padding.
                    role = Role.Button
                    traversalIndex = 0f
                }
                .focusable()
                .background(Color(0xB2000000).copy(alpha = 0.7f))
                .padding(dp_6),
            contentAlignment = Alignment.Center
        ) {
            // The click handler reads isPlaying from before the toggle. A tap while isPlaying is
            // true requests pause and sends pauseBeacon, and a tap while it is false requests play
            // and sends playBeacon.
            Icon(
                painter = painterResource(
                    id = if (isPlaying) R.drawable.ic_video_pause_icon else R.drawable.ic_video_play_icon
                ),
                contentDescription = if (isPlaying) {
                    // The description names the action a tap performs, matching the icon: pause
                    // while playing, play otherwise.
                    stringResource(id = R.string.pause)
                } else stringResource(
                    id = R.string.play
                ),
                modifier = Modifier.size(dp_18),
                tint = PalletColor.white
            )
        }
        // Closed Caption Control
        AnimatedVisibility(visible = isClosedCaptionVisible) {
            // When isClosedCaptionVisible is false, the caption button animates out and leaves
            // only play/pause and mute. Caption toggles have no beacon.
            Box(
                modifier = Modifier
                    .size(dp_36)
                    .clickable(
                        onClick = {
                            onClosedCaptionEnabled(!isClosedCaptionEnabled)
                        }
                    )
                    .padding(dp_3)
                    .clip(CircleShape)
                    .semantics {
                        role = Role.Button
                        traversalIndex = 1f
                    }
                    .focusable()
                    .background(Color(0xB2000000).copy(alpha = 0.7f))
                    .padding(dp_6),
                contentAlignment = Alignment.Center
            ) {
                // Here the icon shows the current state while the description names the action.
                // With captions off, the icon is the caption-off drawable and the description is
                // the captions-on string.
                Icon(
                    painter = painterResource(
                        id = if (!isClosedCaptionEnabled) R.drawable.ic_closed_caption_off else R.drawable.ic_video_closed_caption
                    ),
                    contentDescription = if (!isClosedCaptionEnabled)
                        stringResource(id = R.string.captions_on)
                    else stringResource(id = R.string.captions_off),
                    modifier = Modifier.size(dp_18),
                    tint = PalletColor.white
                )
            }
        }
        // Mute Control
        Box(
            modifier = Modifier
                .size(dp_36)
                .clickable(
                    onClick = {
                        onMute(!isMuted)
                        if (!isMuted) {
                            // isMuted is the value from before the toggle. A tap while unmuted
                            // requests mute and sends muteBeacon, and a tap while muted sends
                            // unmuteBeacon.
                            muteBeacon?.let { onVideoBeaconTrigger(it) }
                        } else {
                            unmuteBeacon?.let { onVideoBeaconTrigger(it) }
                        }
                    }
                )
                .padding(dp_3)
                .clip(CircleShape)
                .semantics {
                    role = Role.Button
                    traversalIndex = 2f
                }
                .focusable()
                .background(Color(0xB2000000).copy(alpha = 0.7f))
                .padding(dp_6),
            contentAlignment = Alignment.Center
        ) {
            // Icon to show the appropriate mute/unmute symbol
            Icon(
                painter = painterResource(
                    id = if (isMuted) R.drawable.ic_video_volume_off else R.drawable.ic_video_volume_up
                ),
                contentDescription = if (!isMuted) {
                    // As with captions, the description names the tap's action (mute while sound
                    // is on) while the icon shows the current state (volume-up while unmuted).
                    stringResource(
                        id = R.string.mute
                    )
                } else {
                    stringResource(
                        id = R.string.unmute
                    )
                },
                modifier = Modifier.size(dp_18),
                tint = Color.White
            )
        }
    }
}
