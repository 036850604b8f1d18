package com.eldalix.app.warehouse.warehouselocator.presentation.component

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.eldalix.app.model.warehouse.FilterModel
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel
import io.mockk.mockk
import io.mockk.verify
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A filter row of the warehouse locator's filter sheet is announced as a checkbox; a screen reader toggles the
 * filter through that row's click action.
 */
@RunWith(RobolectricTestRunner::class)
class WarehouseFilterRowAccessibilityTest {

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun aScreenReaderTogglesAFilterRow() {
        val viewModel = mockk<WarehouseMapViewModel>(relaxed = true)
        val gas = FilterModel(id = R.string.GasStationOnly, type = FilterModel.SERVICE, key = "gas")
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent { WarehouseResultFilterRow(gas, false, viewModel) }
        shadowOf(Looper.getMainLooper()).idle()
        val row = composeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { it.config.getOrNull(SemanticsProperties.Role) == Role.Checkbox }
        row.config.getOrNull(SemanticsActions.OnClick)?.action?.invoke()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()

        verify { viewModel.updateWarehouseFilterValueState(gas, true) }
    }
}
