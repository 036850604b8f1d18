package com.eldalix.app.sdui.presentation.component.announcementad

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.eldalix.app.nativehome.presentation.NativeHomeComponentClickHandler
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.HomeRowHost
import com.eldalix.app.sdui.presentation.model.ad.announcementad.AnnouncementAdComponentModel
import io.mockk.mockk
import io.mockk.verify
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An announcement banner in a home row: its message is on screen and a tap reports the banner with its link. */
@RunWith(RobolectricTestRunner::class)
class AnnouncementAdComponentTest {

    @Test
    fun bannerShowsItsMessageAndATapReportsIt() {
        val banner = AnnouncementAdComponentModel(title = "Holiday hours", text = "Closed *Dec 25*", navigationUrl = "/holiday-hours")
        val host = HomeRowHost(banner, mockk<NativeHomeComponentClickHandler>(relaxed = true))
        try {
            val node = host.nodes().first {
                it.config.getOrNull(SemanticsProperties.ContentDescription)?.any { d -> "Closed  Dec 25" in d } == true
            }
            host.tap(node)
        } finally {
            host.close()
        }

        verify(atLeast = 1) {
            host.clickHandler.onNativeHomeUIComponentClicked(
                SDUIComponentTypeEnum.AnnouncementAd,
                match { it is AnnouncementAdComponentModel && it.navigationUrl == "/holiday-hours" }
            )
        }
    }
}
