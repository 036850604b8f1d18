package com.eldalix.app.android.ui.saving.offers

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.ListView
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.R
import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListFragment
import com.eldalix.app.android.ui.saving.shoppinglist.model.CouponDepartmentRelation
import com.eldalix.app.android.ui.saving.shoppinglist.model.Offer
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBook
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingList
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingList_Table
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingListItem
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingListItem_Table
import com.eldalix.app.android.util.getWarehouseDetailsIntent
import com.eldalix.app.android.windowTop
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel
import org.junit.After
import org.junit.Before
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
import java.util.Date
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The warehouse offer detail: a shopping-list item holding a current offer opens it (ShoppingListFragment's item
 * click, WarehouseOfferDetailActivity through ContextExt.getWarehouseDetailsIntent), and clipping an offer that needs
 * the coupon at the register shows the "show at checkout" prompt (ShowAtCheckoutDialogFragment).
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class WarehouseOfferDetailTest {

    private val saved = mutableListOf<BaseModel>()

    /** Offline, the saved offers stay: OfferManager reads them instead of downloading (which clears them here). */
    @Before
    fun offline() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setDefaultNetworkActive(false)
        shadowOf(connectivity).setActiveNetworkInfo(null)
    }

    @After
    fun removeRows() {
        // the list items first (they refer to the offer), the clip's own item among them
        SQLite.select().from(ShoppingListItem::class.java).where(ShoppingListItem_Table.associatedOffer.eq(OFFER_ID))
            .queryList().forEach { it.delete() }
        saved.reversed().forEach { it.delete() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun clippingACouponRequiredOfferShowsTheShowAtCheckoutPrompt() {
        saveOffer()
        val controller = openDetail(firstList().getId())
        val clip = controller.get().findViewById<View>(R.id.fragment_offerDetails_clipButton)!!
        // the offer ends before its book: the clip control is shown, below the detail's content, which spans the screen
        assertEquals(View.VISIBLE, clip.visibility)
        val content = controller.get().findViewById<View>(R.id.fragment_offerDetails_contentView)!!
        assertEquals((content.parent as View).width, content.width)
        assertTrue(windowTop(clip) >= windowTop(content) + content.height)

        assertTrue(clip.performClick())
        shadowOf(Looper.getMainLooper()).idle()

        val prompt = controller.get().supportFragmentManager.findFragmentByTag("OfferTermsDialogFragment")
        assertTrue(prompt is ShowAtCheckoutDialogFragment && prompt.isAdded)
        close(controller)
    }

    @Test
    fun anOfferOfABookWithoutTermsOpensItsDetail() {
        // the server's book may come without termsAndConditions: the detail's body still loads
        saveOffer(terms = null)
        val controller = openDetail(firstList().getId())
        assertEquals(View.VISIBLE, controller.get().findViewById<View>(R.id.fragment_offerDetails_clipButton)!!.visibility)
        close(controller)
    }

    @Test
    fun aListItemWithAnOfferOpensTheOfferDetail() {
        val offer = saveOffer()
        // the list the detail's list chip shows: the first by order
        val list = firstList()
        // an id apart from the list's: the intent's item and list ids cannot pass for each other
        val item = ShoppingListItem().field("id", list.getId() + 40).apply {
            setName("Tires")
            setShoppingListId(list.getId())
            setAssociatedOffer(offer)
        }.keep()
        val controller = openDetail(list.getId())
        val activity = controller.get()
        assertTrue(activity.findViewById<View>(R.id.saving_to_shopping_list_chip)!!.performClick())
        shadowOf(Looper.getMainLooper()).idle()
        awaitListLoad()
        val shown = activity.supportFragmentManager.findFragmentByTag("child") as ShoppingListFragment
        val rows = shown.requireView().findViewById<ListView>(R.id.fragment_shoppingList_swipeAndDragListView)!!
        val position = (0 until rows.adapter.count).first { (rows.adapter.getItem(it) as? ShoppingListItem)?.getId() == item.getId() }

        assertTrue(rows.performItemClick(rows.adapter.getView(position, null, rows), position, rows.adapter.getItemId(position)))

        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WarehouseOfferDetailActivity::class.java.name, started.component!!.className)
        assertEquals(OFFER_ID, started.getStringExtra("WarehouseOfferDetail:OfferID"))
        assertEquals(item.getId(), started.getLongExtra("WarehouseOfferDetail:ShoppingListItemId", -1L))
        assertEquals(list.getId(), started.getLongExtra("WarehouseOfferDetail:ShoppingListId", -1L))
        close(controller)
    }

    /** The offer's detail for a list, as ContextExt.getWarehouseDetailsIntent opens it (no list item). */
    private fun openDetail(listId: Long): ActivityController<WarehouseOfferDetailActivity> {
        val intent = RuntimeEnvironment.getApplication().getWarehouseDetailsIntent(OFFER_ID, listId, -1L)
        val controller = Robolectric.buildActivity(WarehouseOfferDetailActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    /** The lists as ShoppingListManager.fetchListByOrderSync reads them (the app's start makes a default one). */
    private fun firstList(): ShoppingList =
        SQLite.select().from(ShoppingList::class.java).orderBy(ShoppingList_Table.itemOrder, true).queryList().first()

    /**
     * A current book, the offer's department in it, and an offer that needs the coupon at the register and ends
     * before the book does: the rows the offers' download (its parser) writes.
     */
    private fun saveOffer(terms: String? = ""): Offer {
        awaitTheStartsOfferClear()
        OfferBook().field("id", BOOK_ID).field("startDate", day(-1)).field("endDate", day(20))
            .field("termsAndConditions", terms).keep()
        CouponDepartmentRelation().field("coupon_book_id", BOOK_ID).field("department_id", "dept-1").keep()
        return Offer().field("id", OFFER_ID).field("couponBookID", BOOK_ID).field("department_id", "dept-1")
            .field("startDate", day(-1)).field("endDate", day(10))
            .field("productName", "Tires").field("shoppingListName", "Tires").field("shoppingListPrice", "\$10 OFF")
            .field("couponDetailHTMLHeader", "<p>Tires</p>").field("couponDetailHTMLBody", "<p>\$10 off</p>")
            .field("showRequiresCoupon", true).keep()
    }

    /** The list's items come from DBFlow's transaction thread: a later transaction there ends after the fetch. */
    private fun awaitListLoad() {
        val done = CountDownLatch(1)
        FlowManager.getDatabaseForTable(ShoppingListItem::class.java)
            .beginTransactionAsync { done.countDown() }.build().execute()
        assertTrue(done.await(10, TimeUnit.SECONDS))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun day(fromToday: Int): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(System.currentTimeMillis() + fromToday * 86_400_000L))

    private fun <T : BaseModel> T.keep(): T = apply {
        save()
        saved.add(this)
    }

    /** The rows' columns are package-private: set as the offers' parser sets them. */
    private fun <T : BaseModel> T.field(name: String, value: Any?): T = apply {
        javaClass.getDeclaredField(name).apply { isAccessible = true }.set(this, value)
    }

    private fun close(controller: ActivityController<*>) {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private companion object {
        const val BOOK_ID = "book-1"
        const val OFFER_ID = "offer-1"
    }
}

