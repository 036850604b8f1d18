package com.eldalix.app.android.ui.saving.offers

import android.os.Looper
import android.view.View
import android.widget.HeaderViewListAdapter
import android.widget.ListView
import android.widget.TextView
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.R
import com.eldalix.app.android.ui.main.MainActivity
import com.eldalix.app.android.ui.saving.shoppinglist.model.CouponDepartmentRelation
import com.eldalix.app.android.ui.saving.shoppinglist.model.Offer
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBook
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBookCover
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferDepartment
import com.eldalix.app.android.windowTop
import com.raizlabs.android.dbflow.sql.language.Delete
import com.raizlabs.android.dbflow.structure.BaseModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The Savings tab of the started app: the coupon server's offer book reaches its cards, and a downloaded offer book's
 * card (one without a web tile) opens its offers, WarehouseAllOffersActivity for the book.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class SavingsOfferBookTest {

    @Test
    fun anOfferBookOnTheSavingsTabOpensItsOffers() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        // a downloaded book, current and without a web tile: the card's tap goes to the native offers
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val book = OfferBook().field("id", "book-1")
            .field("startDate", day.format(Date(System.currentTimeMillis() - 86_400_000L)))
            .field("endDate", day.format(Date(System.currentTimeMillis() + 20 * 86_400_000L)))
        awaitTheStartsOfferClear()
        book.save()
        try {
            assertTrue(activity.findViewById<View>(R.id.bottom_nav_savings)!!.performClick())
            shadowOf(Looper.getMainLooper()).idle()
            val savings = activity.supportFragmentManager.findFragmentByTag("SavingsFragment")!!
            val list = savings.requireView().findViewById<ListView>(R.id.bookCoverCardView)!!
            val cards = (list.adapter as? HeaderViewListAdapter)?.wrappedAdapter ?: list.adapter
            val card = cards.getView(0, null, list)
            // as the list lays it out, the card spans the list's width and its title stands below its image
            val shown = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View>(R.id.saving_card) != null }
            assertEquals(list.width, shown.findViewById<View>(R.id.saving_card)!!.width)
            val image = shown.findViewById<View>(R.id.saving_card_img)!!
            assertTrue(windowTop(shown.findViewById(R.id.saving_card_title)!!) >= windowTop(image) + image.height)

            assertTrue(card.findViewById<View>(R.id.saving_card)!!.performClick())

            val started = shadowOf(activity).nextStartedActivity
            assertEquals(WarehouseAllOffersActivity::class.java.name, started.component!!.className)
            assertEquals("book-1", started.getStringExtra("WarehouseAllOffersActivity:BookId"))
        } finally {
            book.delete()
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theCouponServersOffersReachTheSavingsTabAndTheBooksOffers() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        awaitTheStartsOfferClear()
        // the coupon server of the app's settings (coupon_file_download_control), answering any coupon address
        val server = HttpServer.create(InetSocketAddress(8080), 0).apply {
            createContext("/coupons") { exchange ->
                val body = offerPayload().toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        try {
            // the tab's resume asks OfferManager for the offers
            assertTrue(activity.findViewById<View>(R.id.bottom_nav_savings)!!.performClick())
            shadowOf(Looper.getMainLooper()).idle()
            val savings = activity.supportFragmentManager.findFragmentByTag("SavingsFragment")!!
            val list = savings.requireView().findViewById<ListView>(R.id.bookCoverCardView)!!
            val cards = (list.adapter as? HeaderViewListAdapter)?.wrappedAdapter ?: list.adapter
            val end = System.currentTimeMillis() + 20_000
            while (cards.count == 0 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }

            val titles = (0 until cards.count).map {
                cards.getView(it, null, list).findViewById<TextView>(R.id.saving_card_title)!!.text.toString()
            }
            assertEquals(listOf("Spring Savings"), titles)

            // its card opens the book's offers, which list the server's coupon
            assertTrue(cards.getView(0, null, list).findViewById<View>(R.id.saving_card)!!.performClick())
            val offers = Robolectric.buildActivity(WarehouseAllOffersActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
            val fragment = offers.get().supportFragmentManager.findFragmentById(R.id.container) as WarehouseOffersFragment
            val rows = fragment.requireView().findViewById<ListView>(R.id.fragment_warehouse_offers_list)!!
            fun shownOffers() = (0 until rows.adapter.count).mapNotNull { (rows.adapter.getItem(it) as? Offer)?.getId() }
            val listed = System.currentTimeMillis() + 20_000
            while (shownOffers().isEmpty() && System.currentTimeMillis() < listed) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals(listOf("server-offer"), shownOffers())
            offers.pause().stop().destroy()
        } finally {
            server.stop(0)
            // the download's write ends on OfferManagerImpl's executor; then its rows go
            awaitTheStartsOfferClear()
            Delete.tables(OfferBookCover::class.java, OfferBook::class.java, OfferDepartment::class.java, Offer::class.java,
                CouponDepartmentRelation::class.java)
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** A coupon file as the server sends it: the cover, one current book (catalog) with a department and its coupon. */
    private fun offerPayload(): String {
        val day = SimpleDateFormat("MM/dd/yy", Locale.US)
        val start = day.format(Date(System.currentTimeMillis() - 86_400_000L))
        val end = day.format(Date(System.currentTimeMillis() + 20 * 86_400_000L))
        return JSONObject()
            .put("title", "This week").put("termsAndConditions", "Limit one per member.")
            .put("catalogs", JSONArray().put(JSONObject()
                .put("id", "server-book").put("title", "Warehouse offers").put("tileTitle", "Spring Savings")
                .put("startDate", start).put("endDate", end)
                .put("departments", JSONArray().put(JSONObject()
                    .put("id", "dept-1").put("name", "Tires").put("orderIndex", "1")
                    .put("coupons", JSONArray().put(JSONObject()
                        .put("id", "server-offer").put("couponType", "dynamicTextLayout1").put("productName", "Tires")
                        .put("startDate", start).put("endDate", end)))))))
            .toString()
    }

    /** The book's columns are package-private: set as the offers' download (its parser) sets them. */
    private fun <T : BaseModel> T.field(name: String, value: Any): T = apply {
        javaClass.getDeclaredField(name).apply { isAccessible = true }.set(this, value)
    }
}
