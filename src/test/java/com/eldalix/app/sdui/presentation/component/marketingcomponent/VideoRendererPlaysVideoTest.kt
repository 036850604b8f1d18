package com.eldalix.app.sdui.presentation.component.marketingcomponent

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.ui.PlayerView
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.analytics.ProductDetailsPageServiceLocator
import com.eldalix.app.sdui.presentation.model.marketingcomponent.VideoRendererComponentModel
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A product page's video row (VideoRendererComponent): pressing it starts VideoPlayerActivity with the row's video URL,
 * and that activity hands the URL to its player (the ExoPlayer shown in its PlayerView).
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class VideoRendererPlaysVideoTest {

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun playerView(view: View): PlayerView? = when (view) {
        is PlayerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { playerView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun pressingTheVideoRowPlaysItsVideo() {
        // the product page registers its analytics before it shows this row; only the report is faked here
        ProductDetailsPageServiceLocator.registerProductDetailAnalytics(mockk(relaxed = true))
        val video = "http://localhost:8080/videos/demo.mp4"
        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        page.get().setContent {
            VideoRendererComponent(VideoRendererComponentModel(buttonTitle = "Watch", videoUrl = video), isFromPdp = true)
        }
        shadowOf(Looper.getMainLooper()).idle()
        val label = page.get().getString(R.string.ally_video_render_component_pdp)
        val row = composeRoot(page.get().window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true }
        row.config[SemanticsActions.OnClick].action!!.invoke()

        val started = shadowOf(page.get()).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, started.component!!.className)
        assertEquals(video, started.getStringExtra("video_url"))
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, started).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = playerView(player.get().window.decorView)!!.player!!
        assertEquals(video, shown.currentMediaItem!!.localConfiguration!!.uri.toString())

        player.pause().stop().destroy()
        page.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
