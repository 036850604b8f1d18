package com.eldalix.app.sdui.util

import android.content.res.Configuration
import com.eldalix.app.sdui.contentstack.model.common.DynamicRowConfig
import com.eldalix.app.sdui.contentstack.model.common.ProgramCardConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A program card with dynamic rows on a screen wider than 1024 dp takes its extra-large setting. */
@RunWith(RobolectricTestRunner::class)
class ProgramCardRowsTest {

    @Test
    fun anExtraLargeScreenUsesTheExtraLargeRowSetting() {
        val screen = Configuration().apply { screenWidthDp = 1280 }
        val card = ProgramCardConfig(
            enableDynamicRowConfig = true,
            dynamicRowConfig = DynamicRowConfig(largeViewport = "one_third_3", extraLargeViewport = "one_fourth_4"),
        )

        assertEquals(4, card.getNumberOfRowsForProgramCard(screen))
    }
}
