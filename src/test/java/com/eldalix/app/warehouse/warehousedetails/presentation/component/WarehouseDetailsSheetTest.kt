package com.eldalix.app.warehouse.warehousedetails.presentation.component

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.eldalix.app.model.util.WarehouseTimeUtilImpl
import com.eldalix.app.model.warehouse.Hour
import com.eldalix.app.model.warehouse.HourSet
import com.eldalix.app.model.warehouse.Service
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The warehouse details sheet's pieces: the services list and the weekly hours of the warehouse shown.
 */
@RunWith(RobolectricTestRunner::class)
class WarehouseDetailsSheetTest {

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    /** The texts shown once [content] is composed; the activity is then destroyed and its disposal run. */
    private fun textsOf(content: @Composable () -> Unit): List<String> {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent(content = content)
        shadowOf(Looper.getMainLooper()).idle()
        val texts = composeRoot(controller.get().window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        return texts
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Test
    fun aWarehouseWithNoGasStationListsItsServicesWhileGasHoursAreLoaded() {
        // the gas hours of a warehouse seen before (Colchester's) are still held by the view model
        val viewModel = mockk<WarehouseServiceViewModel>(relaxed = true) {
            every { colchesterGasHours } returns MutableStateFlow(HourSet(mutableListOf(Hour(title = "Mon-Fri", open = "06:00", close = "21:00"))))
        }
        val warehouse = WarehouseModel(warehouseId = 115, services = listOf(Service(code = "pharmacy", name = "Pharmacy")))

        val texts = textsOf {
            ServiceViewComponent(
                warehouse, rememberCoroutineScope(), rememberModalBottomSheetState(ModalBottomSheetValue.Hidden), viewModel,
                mockk(relaxed = true), WarehouseTimeUtilImpl(), { _, _ -> }, { _, _ -> },
            )
        }

        assertTrue(texts.toString(), "Pharmacy" in texts)
    }

    @Test
    fun theHoursOfAWarehouseWithNoTimeZoneAreListed() {
        val viewModel = mockk<WarehouseServiceViewModel>(relaxed = true) {
            every { getShortUserString(any(), any(), any(), any()) } returns "9:00am - 8:30pm"
        }
        val warehouse = WarehouseModel(timeZone = null, hours = listOf(Hour(title = "Mon-Fri", open = "09:00", close = "20:30")))
        var hours = emptyList<String?>()

        textsOf { hours = loadWarehouseOpenCloseHours(warehouse, viewModel, WarehouseTimeUtilImpl()).map { it.data } }

        assertEquals(listOf("9:00am - 8:30pm"), hours)
    }
}
