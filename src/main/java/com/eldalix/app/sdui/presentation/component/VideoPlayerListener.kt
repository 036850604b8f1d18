package com.eldalix.app.sdui.presentation.component

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.eldalix.app.sdui.presentation.model.CriteoVideoContentModel
import com.eldalix.app.sdui.util.monitorQuartiles

/**
 * Player.Listener class for handling ExoPlayer events and triggering video beacons.
 *
 * @param exoPlayer The ExoPlayer instance to monitor.
 * @param criteoVideoData The Criteo video data containing the beacon URLs.
 * @param firstQuartileReportedState State tracking if first quartile beacon was reported.
 * @param onVideoBeaconTrigger The callback to trigger beacon URLs.
 * @param secondQuartileReportedState State tracking if second quartile beacon was reported.
 * @param thirdQuartileReportedState State tracking if third quartile beacon was reported.
 * @param videoCompleteReportedState State tracking if video complete beacon was reported.
 */
class VideoPlayerListener(
    private val exoPlayer: ExoPlayer,
    private val criteoVideoData: CriteoVideoContentModel,
    private val firstQuartileReportedState: MutableState<Boolean>,
    private val onVideoBeaconTrigger: (String) -> Unit,
    private val secondQuartileReportedState: MutableState<Boolean>,
    private val thirdQuartileReportedState: MutableState<Boolean>,
    private val videoCompleteReportedState: MutableState<Boolean>,
) : Player.Listener {
    /**
     * Every entry into STATE_READY, including the one after buffering or a seek, starts quartile
     * monitoring again. The shared reported-state flags keep each beacon to a single send.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_READY) {
            monitorQuartiles(
                exoPlayer,
                FirstQuartileBeaconAction(criteoVideoData, firstQuartileReportedState, onVideoBeaconTrigger),
                MidpointBeaconAction(criteoVideoData, secondQuartileReportedState, onVideoBeaconTrigger),
                ThirdQuartileBeaconAction(criteoVideoData, thirdQuartileReportedState, onVideoBeaconTrigger),
                CompleteBeaconAction(criteoVideoData, videoCompleteReportedState, onVideoBeaconTrigger),
            )
        }
    }

    /**
     * The error beacon has no reported flag, so every playback error sends it again. Nothing is
     * sent when errorBeacon is null.
     */
    override fun onPlayerError(error: PlaybackException) {
        criteoVideoData.errorBeacon?.let {
            Log.d("CRITEO_VIDEO", "errorBeacon: $it")
            onVideoBeaconTrigger(it)
        }
    }
}
