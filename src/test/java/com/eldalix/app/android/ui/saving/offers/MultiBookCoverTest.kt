package com.eldalix.app.android.ui.saving.offers

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.R
import com.eldalix.app.android.ui.saving.shoppinglist.model.Offer
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBook
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBookCover
import com.eldalix.app.android.windowTop
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.structure.BaseModel
import dagger.hilt.android.EntryPointAccessors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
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
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * The offers screen with two current coupon books: WarehouseOffersFragment's multi-book cover counts them, its
 * browse-by-book control starts WarehouseOfferCoversActivity, which lists both books, and a book's tap there opens
 * that book's offers (WarehouseAllOffersActivity).
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class MultiBookCoverTest {

    private val saved = mutableListOf<BaseModel>()

    /** Offline, the stored offers stay: OfferManager reads them instead of downloading (which clears them here). */
    @Before
    fun offline() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setDefaultNetworkActive(false)
        shadowOf(connectivity).setActiveNetworkInfo(null)
    }

    @After
    fun removeRows() {
        saved.reversed().forEach { it.delete() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theMultiBookCoverOpensTheBookListAndABookOpensItsOffers() {
        saveBooks()
        // nothing in the app starts the offers screen without a list item: started directly, as registered
        val offers = Robolectric.buildActivity(WarehouseOffersActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = offers.get().supportFragmentManager.findFragmentById(R.id.container) as WarehouseOffersFragment
        val list = fragment.requireView().findViewById<ListView>(R.id.fragment_warehouse_offers_list)!!
        val cover = list.adapter.getView(0, null, list)
        // as the list shows it, the cover's browse-by-book control stands below its title
        val header = list.getChildAt(0)
        val title = header.findViewById<View>(R.id.view_warehouse_offers_cover_image_title)!!
        assertTrue(windowTop(header.findViewById(R.id.view_warehouse_offers_cover_image_browseByBookButton)!!) >= windowTop(title) + title.height)
        assertEquals("2", cover.findViewById<TextView>(R.id.view_warehouse_offers_cover_image_browseByBookBadge)!!.text.toString())
        // the browse-by-book control says what it does
        assertEquals(cover.context.getString(R.string.WarehouseOffers_BrowseByBook), cover.findViewById<TextView>(R.id.view_warehouse_offers_cover_image_browseByBookButton)!!.text.toString())

        assertTrue(cover.findViewById<View>(R.id.view_warehouse_offers_cover_image_browseByBookButton)!!.performClick())

        val app = shadowOf(RuntimeEnvironment.getApplication())
        val started = app.nextStartedActivity
        assertEquals(WarehouseOfferCoversActivity::class.java.name, started.component!!.className)
        close(offers)

        val covers = Robolectric.buildActivity(WarehouseOfferCoversActivity::class.java, started).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val books = covers.get().supportFragmentManager.findFragmentById(R.id.container)!!.requireView() as RecyclerView
        @Suppress("UNCHECKED_CAST")
        val rows = books.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val shown = (0 until rows.itemCount).map { position ->
            rows.createViewHolder(books, rows.getItemViewType(position)).also { rows.bindViewHolder(it, position) }.itemView
        }
        // both books' rows show on the screen at once
        assertEquals(2, books.childCount)
        val titles = shown.map { it.findViewById<TextView>(R.id.view_warehouse_offers_cover_image_title)!!.text.toString() }
        assertEquals(listOf("Book one", "Book two"), titles.sorted())

        val second = titles.indexOf("Book two")
        assertTrue(shown[second].findViewById<View>(R.id.view_warehouse_offers_cover_image_browseCouponBook)!!.performClick())

        val opened = app.nextStartedActivity
        assertEquals(WarehouseAllOffersActivity::class.java.name, opened.component!!.className)
        assertEquals("book-2", opened.getStringExtra("WarehouseAllOffersActivity:BookId"))
        close(covers)
    }

    /**
     * The rows the offers' download (its parser) writes: the cover and two current books with an offer each; then
     * the offers load from them as the app loads them offline (OfferManager.updateCoupons), which completes on
     * DBFlow's transaction thread.
     */
    private fun saveBooks() {
        awaitTheStartsOfferClear()
        OfferBookCover().field("title", "This week").keep()
        listOf("book-1" to "Book one", "book-2" to "Book two").forEach { (id, title) ->
            OfferBook().field("id", id).field("title", title).field("startDate", day(-1)).field("endDate", day(20)).keep()
            Offer().field("id", "offer-$id").field("couponBookID", id).field("department_id", "dept-1")
                .field("startDate", day(-1)).field("endDate", day(10)).keep()
        }
        val offerManager = EntryPointAccessors.fromApplication(
            RuntimeEnvironment.getApplication(), WarehouseCoverImageAdapter.HiltEntryPoint::class.java
        ).offerManager()
        offerManager.updateCoupons(emptyList(), false)
        fun awaitTransactions() {
            val done = CountDownLatch(1)
            FlowManager.getDatabaseForTable(OfferBook::class.java).beginTransactionAsync { done.countDown() }.build().execute()
            assertTrue(done.await(10, TimeUnit.SECONDS))
        }
        awaitTransactions()
        // the start's Firebase config fetch can end while the main looper idles: its refresh loads the offers again
        shadowOf(Looper.getMainLooper()).idle()
        awaitTransactions()
        assertEquals(OfferState.State.Complete, offerManager.offerState.currentState)
    }

    private fun day(fromToday: Int): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(System.currentTimeMillis() + fromToday * 86_400_000L))

    private fun <T : BaseModel> T.keep(): T = apply {
        save()
        saved.add(this)
    }

    /** The rows' columns are package-private: set as the offers' parser sets them. */
    private fun <T : BaseModel> T.field(name: String, value: Any): T = apply {
        javaClass.getDeclaredField(name).apply { isAccessible = true }.set(this, value)
    }

    private fun close(controller: ActivityController<*>) {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/**
 * Online, OfferManager.updateCoupons (which the app's start calls) downloads the offers; with no coupon server up the
 * download fails, and its failure clears the stored offers on OfferManagerImpl's own executor. Rows saved before a
 * queued clear runs go with it: the offers' tests save theirs once the download has ended and a task queued behind the
 * clear has run.
 */
internal fun awaitTheStartsOfferClear() {
    val offerManager = EntryPointAccessors.fromApplication(
        RuntimeEnvironment.getApplication(), WarehouseCoverImageAdapter.HiltEntryPoint::class.java
    ).offerManager()
    val downloads = OfferManagerImpl::class.java.getDeclaredField("requestSet").apply { isAccessible = true }
        .get(offerManager) as Set<*>
    val end = System.currentTimeMillis() + 20_000
    // (a start before the remote-config defaults are in asks with no address: it stays in the set as null, asking nothing)
    while (downloads.any { it != null }) {
        check(System.currentTimeMillis() < end) { "the offers' download did not end: $downloads" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    val executor = OfferManagerImpl::class.java.getDeclaredField("executor").apply { isAccessible = true }
        .get(offerManager) as Executor
    val cleared = CountDownLatch(1)
    executor.execute { cleared.countDown() }
    assertTrue(cleared.await(10, TimeUnit.SECONDS))
}
