package com.eldalix.app.android.ui.saving.offers

import android.content.Intent
import android.os.Looper
import android.view.View
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.R
import com.eldalix.app.android.ui.saving.offers.department.SelectADepartmentActivity
import com.eldalix.app.android.util.getAllOffersIntent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The all-offers screen (WarehouseAllOffersActivity with WarehouseOffersFragment), opened as the Savings tab's book
 * card opens it: its terms control shows the terms dialog, its department control starts the department picker.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class AllOffersControlsTest {

    @Test
    fun theTermsControlShowsTheOfferTerms() {
        val controller = openAllOffers()
        val fragment = controller.get().supportFragmentManager.findFragmentById(R.id.container) as WarehouseOffersFragment
        // the control takes one tap a second (elapsed realtime): the user looks at the screen for a moment first
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertTrue(fragment.requireView().findViewById<View>(R.id.fragment_terms)!!.performClick())
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = controller.get().supportFragmentManager.findFragmentByTag("OfferTermsDialogFragment")
        assertTrue(dialog is OfferTermsDialogFragment && dialog.isAdded)
        close(controller)
    }

    @Test
    fun theDepartmentControlStartsTheDepartmentPicker() {
        val controller = openAllOffers()
        val fragment = controller.get().supportFragmentManager.findFragmentById(R.id.container) as WarehouseOffersFragment

        assertTrue(fragment.requireView().findViewById<View>(R.id.fragment_warehouse_offers_fab)!!.performClick())
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(controller.get()).nextStartedActivity
        assertEquals(SelectADepartmentActivity::class.java.name, started.component!!.className)
        assertEquals("book-1", started.getStringExtra("SelectADepartmentActivity:couponBookId"))
        close(controller)
    }

    /** The all-offers screen as the Savings card starts it (ContextExt.getAllOffersIntent). */
    private fun openAllOffers(): ActivityController<WarehouseAllOffersActivity> {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val intent: Intent = app.getAllOffersIntent("book-1")
        val controller = Robolectric.buildActivity(WarehouseAllOffersActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    private fun close(controller: ActivityController<*>) {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
