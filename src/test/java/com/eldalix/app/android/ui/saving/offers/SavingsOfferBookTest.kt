package com.eldalix.app.android.ui.saving.offers

import android.os.Looper
import android.view.View
import android.widget.HeaderViewListAdapter
import android.widget.ListView
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.R
import com.eldalix.app.android.ui.main.MainActivity
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBook
import com.raizlabs.android.dbflow.structure.BaseModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The Savings tab of the started app: a downloaded offer book's card (one without a web tile) opens its offers,
 * WarehouseAllOffersActivity for the book.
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

    /** The book's columns are package-private: set as the offers' download (its parser) sets them. */
    private fun <T : BaseModel> T.field(name: String, value: Any): T = apply {
        javaClass.getDeclaredField(name).apply { isAccessible = true }.set(this, value)
    }
}
