package com.eldalix.app.warehouse.warehousecakeorder.presentation.component

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.eldalix.app.warehouse.warehousecakeorder.data.model.AvailableDate
import com.eldalix.app.warehouse.warehousecookieorder.presentation.component.showCookieDatePicker
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The cake and cookie forms' pick-up date pickers open, with nothing to pick, for a warehouse whose
 * dates are all sold out.
 */
@RunWith(RobolectricTestRunner::class)
class PickUpDatePickerTest {

    private val soldOut = listOf(AvailableDate("3/4/25", false, 0))

    /** Whether [open] shows the date picker on an activity. */
    private fun pickerShown(open: (AppCompatActivity) -> Unit): Boolean {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        open(activity)
        shadowOf(Looper.getMainLooper()).idle()
        val shown = activity.supportFragmentManager.findFragmentByTag("DATE_PICKER") != null
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        return shown
    }

    @Test
    fun theCakeDatePickerOpensWhenNoDateIsAvailable() {
        assertTrue(pickerShown { showDatePicker(it, "", soldOut) {} })
    }

    @Test
    fun theCookieDatePickerOpensWhenNoDateIsAvailable() {
        assertTrue(pickerShown { it.showCookieDatePicker("", soldOut) {} })
    }
}
