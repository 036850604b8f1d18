package com.eldalix.app.warehouse.warehousesavings.presentation.component

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.warehouse.warehousesavings.data.model.IOHSavingItem
import com.eldalix.app.warehouse.warehousesavings.ui.IOHSavingViewModel
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A savings item's images full screen, as the savings list opens them (SavingsItemDetailImage
 * route): the Warehouse tab's top bar hides while they show, and back closes them and brings it back.
 */
@RunWith(RobolectricTestRunner::class)
class SavingsImageFullscreenTest {

    @Test
    fun imagesHideTheTopBarUntilBackClosesThem() {
        val store = mockk<Store<GlobalAppState>>(relaxed = true).also {
            every { it.state } returns mockk<GlobalAppState>(relaxed = true)
        }
        val savings = IOHSavingViewModel(
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), store, mockk(relaxed = true), Dispatchers.Main
        )
        savings.setSelectedIOHSavingItem(IOHSavingItem(itemNumber = "1", images = mutableListOf("https://localhost/1a.jpg", "https://localhost/1b.jpg")))
        var closes = 0

        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent { SavingsImageFullscreenComponent(savings) { closes++ } }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(savings.isHideTopBar().value)

        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, closes)
        assertFalse(savings.isHideTopBar().value)
        controller.destroy() // ends the composition's 2 s hint timer, which would resume into a later test
        shadowOf(Looper.getMainLooper()).idle()
    }
}
