package com.eldalix.app.android.ui.saving.offers

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.R
import com.eldalix.app.android.ui.saving.offers.department.SelectADepartmentActivity
import com.eldalix.app.android.ui.saving.offers.fragments.NoOffersFragment
import com.eldalix.app.android.ui.saving.shoppinglist.model.CouponDepartmentRelation
import com.eldalix.app.android.ui.saving.shoppinglist.model.Offer
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBook
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBookCover
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferDepartment
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingList
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingList_Table
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingListItem
import com.eldalix.app.android.util.getAllOffersIntent
import com.eldalix.app.android.util.getRelatedShoppingListIntent
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel
import dagger.hilt.android.EntryPointAccessors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The all-offers screen (WarehouseAllOffersActivity with WarehouseOffersFragment), opened as the Savings tab's book
 * card opens it: its terms control shows the terms dialog, its department control starts the department picker; and
 * a list item's related offers, which the picked department tops.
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
        // the offers list spans the screen and ends above the shopping-list panel, the department control between them
        val screen = fragment.requireView()
        val panel = screen.findViewById<View>(R.id.shopping_list_nav_panel)!!
        val list = screen.findViewById<View>(R.id.fragment_warehouse_offers_list)!!
        assertEquals(screen.width, list.width)
        assertTrue(list.bottom <= panel.top && screen.findViewById<View>(R.id.fragment_warehouse_offers_fab_card)!!.bottom <= panel.top)

        assertTrue(fragment.requireView().findViewById<View>(R.id.fragment_warehouse_offers_fab)!!.performClick())
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(controller.get()).nextStartedActivity
        assertEquals(SelectADepartmentActivity::class.java.name, started.component!!.className)
        assertEquals("book-1", started.getStringExtra("SelectADepartmentActivity:couponBookId"))
        close(controller)
    }

    /**
     * A list item's related offers (WarehouseOffersActivity as the list's savings control opens it) in two
     * departments: the department picked in the picker is the one the offers list then shows at its top.
     */
    @Test
    fun aDepartmentPickedForAListItemsOffersTopsTheList() {
        // offline, the saved offers stay (their download clears them here)
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setDefaultNetworkActive(false)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        awaitTheStartsOfferClear()
        val saved = mutableListOf<BaseModel>()
        fun <T : BaseModel> T.keep(): T = apply { save(); saved.add(this) }
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val start = day.format(Date(System.currentTimeMillis() - 86_400_000L))
        val end = day.format(Date(System.currentTimeMillis() + 20 * 86_400_000L))
        OfferBookCover().field("title", "This week").keep()
        OfferBook().field("id", "book-1").field("startDate", start).field("endDate", end).keep()
        listOf("dept-1" to "Automotive", "dept-2" to "Tires").forEach { (id, name) ->
            OfferDepartment().field("id", id).field("name", name).field("couponBookID", "book-1").keep()
            CouponDepartmentRelation().field("coupon_book_id", "book-1").field("department_id", id).keep()
            Offer().field("id", "offer-$id").field("couponBookID", "book-1").field("department_id", id)
                .field("startDate", start).field("endDate", end).field("productName", "Tires")
                .field("shoppingListName", "Tires").keep()
        }
        val list = SQLite.select().from(ShoppingList::class.java).orderBy(ShoppingList_Table.itemOrder, true).queryList().first()
        val item = ShoppingListItem().apply { setName("Tires"); setShoppingListId(list.getId()) }.keep()
        val offerManager = EntryPointAccessors.fromApplication(
            RuntimeEnvironment.getApplication(), WarehouseCoverImageAdapter.HiltEntryPoint::class.java
        ).offerManager()
        offerManager.updateCoupons(emptyList(), false)
        awaitTransactions()
        shadowOf(Looper.getMainLooper()).idle()
        awaitTransactions()
        try {
            val app = RuntimeEnvironment.getApplication()
            val controller = Robolectric.buildActivity(WarehouseOffersActivity::class.java, app.getRelatedShoppingListIntent(item.getId())).setup()
            shadowOf(Looper.getMainLooper()).idle()
            val fragment = controller.get().supportFragmentManager.findFragmentById(R.id.container) as WarehouseOffersFragment
            assertTrue(fragment.requireView().findViewById<View>(R.id.fragment_warehouse_offers_fab)!!.performClick())
            val pick = shadowOf(controller.get()).nextStartedActivityForResult

            // the picker lists the departments by name; the user taps Automotive
            val picker = Robolectric.buildActivity(SelectADepartmentActivity::class.java, pick.intent).setup()
            shadowOf(Looper.getMainLooper()).idle()
            val departments = picker.get().supportFragmentManager.findFragmentById(R.id.container)!!.requireView() as RecyclerView
            departments.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            departments.layout(0, 0, 1080, 1920)
            assertEquals(2, departments.adapter!!.itemCount)
            // a row each, one under the other on the screen
            assertEquals(2, departments.childCount)
            val first = departments.getChildAt(0).findViewById<android.widget.TextView>(R.id.list_item_department_list_item_text)!!
            assertEquals("Automotive", first.text.toString())
            assertTrue(departments.getChildAt(0).performClick())
            val picked = shadowOf(picker.get())
            assertEquals(Activity.RESULT_OK, picked.resultCode)
            picker.pause().stop().destroy()

            // back on the offers, which take the pick as they resume
            controller.pause().stop()
            shadowOf(controller.get()).receiveResult(pick.intent, picked.resultCode, picked.resultIntent)
            controller.restart().resume()
            shadowOf(Looper.getMainLooper()).idle()
            val rows = fragment.requireView().findViewById<ListView>(R.id.fragment_warehouse_offers_list)!!
            // four rows here; on a phone an offer's row is tall: the list's window is a few pixels high
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY))
            rows.layout(0, 0, 1080, 10)
            val top = rows.adapter.getItem(rows.firstVisiblePosition)
            // the department's header, or (off touch mode the list selects offers only) its first offer
            val shown = if (top is Offer) top.getRelation().getDepartmentId() else (top as CouponDepartmentRelation).getDepartmentId()
            assertEquals("dept-1", shown)
            close(controller)
        } finally {
            saved.reversed().forEach { it.delete() }
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Online with no current books (offer state 80), the offers screen shows the no-offers view, whose close button closes the screen. */
    @Test
    fun theNoOffersViewsCloseButtonClosesTheOffers() {
        awaitTheStartsOfferClear()
        val controller = Robolectric.buildActivity(WarehouseOffersActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = controller.get().supportFragmentManager.findFragmentById(R.id.container)
        assertTrue(fragment is NoOffersFragment && fragment.view?.isShown == true)

        assertTrue(fragment!!.requireView().findViewById<View>(R.id.view_offers_none_closeButton)!!.performClick())
        assertTrue(controller.get().isFinishing)
        close(controller)
    }

    /** DBFlow's transactions run on its own thread: a later one there ends after those queued before it. */
    private fun awaitTransactions() {
        val done = CountDownLatch(1)
        FlowManager.getDatabaseForTable(OfferBook::class.java).beginTransactionAsync { done.countDown() }.build().execute()
        assertTrue(done.await(10, TimeUnit.SECONDS))
    }

    /** The rows' columns are package-private: set as the offers' parser sets them. */
    private fun <T : BaseModel> T.field(name: String, value: Any): T = apply {
        javaClass.getDeclaredField(name).apply { isAccessible = true }.set(this, value)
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
