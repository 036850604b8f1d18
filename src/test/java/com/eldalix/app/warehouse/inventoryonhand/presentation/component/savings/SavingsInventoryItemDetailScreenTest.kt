package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.warehouse.warehousesavings.data.model.IOHSavingItem
import com.eldalix.app.warehouse.warehousesavings.ui.IOHSavingViewModel
import com.eldalix.app.warehouse.warehouseioh.domain.usecase.BFFIOHUserCase
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.flow.MutableStateFlow
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A savings item's details in landscape: scrolling down from the top hides the Warehouse tab's top bar. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "land")
class SavingsInventoryItemDetailScreenTest {

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun scrollingInLandscapeHidesTheTopBar() {
        val store = mockk<Store<GlobalAppState>>(relaxed = true).also {
            every { it.state } returns mockk<GlobalAppState>(relaxed = true)
        }
        val savings = IOHSavingViewModel(
            mockk(relaxed = true), mockk(relaxed = true),
            mockk<BFFIOHUserCase>(relaxed = true) { coEvery { iohTextContent() } returns MutableStateFlow(null) },
            store, mockk(relaxed = true), Dispatchers.Main
        )
        savings.setSelectedIOHSavingItem(IOHSavingItem(itemNumber = "1"))

        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            SavingsInventoryItemDetailScreen(FeatureFlagFontsFactory(false), mockk(relaxed = true), savings, mockk(relaxed = true))
        }
        shadowOf(Looper.getMainLooper()).idle()
        composeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .first { SemanticsActions.ScrollBy in it.config }.config[SemanticsActions.ScrollBy].action!!(0f, 100f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val hidden = savings.isHideTopBar().value
        controller.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(hidden)
    }
}
