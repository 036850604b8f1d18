package com.eldalix.app.sdui.presentation.component

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.media3.exoplayer.ExoPlayer
import com.eldalix.app.sdui.presentation.model.CriteoVideoContentModel
import io.mockk.every
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A sponsored video's controls: the quartile beacons follow the playback position. */
@RunWith(RobolectricTestRunner::class)
class CriteoVideoAdsPlayerTest {

    @Test
    fun aVideoPlayingStraightPastItsMidpointReportsTheFirstTwoQuartiles() {
        // past the midpoint of a 20 s clip, reached by playing on with no pause, seek or other player event
        val player = mockk<ExoPlayer>(relaxed = true).also {
            every { it.duration } returns 20_000L
            every { it.currentPosition } returns 11_000L
        }
        val beacons = mutableListOf<String>()
        val video = CriteoVideoContentModel(firstQuartileBeacon = "q1", midpointBeacon = "q2", thirdQuartileBeacon = "q3")
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            VideoControls(
                exoPlayer = player, isAdPlaying = true, onChangeAdPlayingState = {}, isMuted = false, onMute = {},
                isClosedCaptionEnabled = true, onClosedCaptionEnabled = {}, onVideoBeaconTrigger = { beacons += it },
                criteoVideoData = video,
            )
        }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        Thread.sleep(1_000)
        looper.idle()
        controller.pause().stop().destroy()
        looper.idle()

        assertEquals(listOf("q1", "q2"), beacons)
    }
}
