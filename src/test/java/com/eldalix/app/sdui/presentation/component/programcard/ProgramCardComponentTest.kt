package com.eldalix.app.sdui.presentation.component.programcard

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.eldalix.app.nativehome.presentation.NativeHomeComponentClickHandler
import com.eldalix.app.sdui.contentstack.model.common.ProgramCardConfig
import com.eldalix.app.sdui.contentstack.model.common.TileBlock
import com.eldalix.app.sdui.contentstack.model.common.TileBody
import com.eldalix.app.sdui.presentation.component.HomeRowHost
import com.eldalix.app.sdui.presentation.model.programcard.ProgramCardComponentModel
import io.mockk.mockk
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A program card in a home row: its tiles are on screen. */
@RunWith(RobolectricTestRunner::class)
class ProgramCardComponentTest {

    @Test
    fun tileWithoutHeaderIsShown() {
        val card = ProgramCardComponentModel(
            programCardConfig = ProgramCardConfig(),
            tileBlock = listOf(TileBlock(tileBody = TileBody(imageAltText = "Gas station"))),
        )
        val host = HomeRowHost(card, mockk<NativeHomeComponentClickHandler>(relaxed = true))
        try {
            assertTrue(host.nodes().any {
                it.config.getOrNull(SemanticsProperties.ContentDescription)?.any { d -> "Gas station" in d } == true
            })
        } finally {
            host.close()
        }
    }
}
