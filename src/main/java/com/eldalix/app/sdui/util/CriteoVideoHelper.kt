/*
 * Computes quartile marks, in whole seconds, for a video's duration. It then polls an ExoPlayer
 * once a second on the main thread and calls a callback when playback crosses each mark.
 */
package com.eldalix.app.sdui.util

import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

const val complete = "complete"
const val first_Quartile = "firstQuartile"
const val second_Quartile = "secondQuartile"
const val third_Quartile = "thirdQuartile"

/**
 * Integer division truncates each mark; for 10000 ms the marks are 2, 5, 7 and 9 seconds, with
 * complete set one second before the end.
 */
fun calculateQuartiles(durationMs: Long): Map<String, Int> {
    return mapOf(
        first_Quartile to ((durationMs / 4) / 1000).toInt(),
        second_Quartile to ((durationMs / 2) / 1000).toInt(),
        third_Quartile to ((durationMs * 3 / 4) / 1000).toInt(),
        complete to ((durationMs / 1000).toInt() - 1) // Last second
    )
}


/**
 * Monitors playback progress and emits quartile events.
 */
fun monitorQuartiles(
    exoPlayer: ExoPlayer,
    onFirstQuartileReported: () -> Unit,
    onSecondQuartileReported: () -> Unit,
    onThirdQuartileReported: () -> Unit,
    onVideoCompletedReported: () -> Unit
) {
    val durationMs = exoPlayer.duration
    val quartiles = if (durationMs > 0) {
        calculateQuartiles(durationMs)
    } else {
        emptyMap()
    }

    var isCompleted = false
    var lastPositionSec = -1
    CoroutineScope(Dispatchers.Main).launch {
        // With no known duration there are no marks, so polling never starts.
        if (durationMs <= 0) {
            return@launch
        }
        // Polling stops once playback is not playing or the complete mark fires, and this function
        // does not restart it.
        while (exoPlayer.isPlaying && !isCompleted) {

            val currentPositionSec = (exoPlayer.currentPosition / 1000).toInt()
            // The first poll covers 0 up to the current second. A backward seek gives an empty
            // range and lowers lastPositionSec, so marks after the new position can fire again.
            val passedSecs = (lastPositionSec + 1)..currentPositionSec
            lastPositionSec = currentPositionSec

            // Every mark passed since the previous poll fires, in order, even when several
            // fall in the same poll.
            if (quartiles.getValue(first_Quartile) in passedSecs) {
                onFirstQuartileReported()
            }
            if (quartiles.getValue(second_Quartile) in passedSecs) {
                onSecondQuartileReported()
            }
            if (quartiles.getValue(third_Quartile) in passedSecs) {
                onThirdQuartileReported()
            }
            if (quartiles.getValue(complete) in passedSecs) {
                onVideoCompletedReported()
                isCompleted = true
            }

            delay(1000L)
        }
    }
}
