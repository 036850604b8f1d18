package com.eldalix.app.android.ui.saving.offers

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.ui.saving.shoppinglist.model.Offer
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBook
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBookCover
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBookNotification
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.structure.BaseModel
import dagger.hilt.android.EntryPointAccessors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * An offer book's notification alarm: OfferManagerImpl, loading the stored offers, schedules the book's notification
 * on the AlarmManager; the alarm's broadcast reaches OfferBookNotificationReceiver, which posts the notification
 * opening the book's offers (WarehouseAllOffersActivity). An intent without the start flag posts nothing.
 */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class OfferBookAlarmTest {

    private val app = RuntimeEnvironment.getApplication()
    private val saved = mutableListOf<BaseModel>()

    @After
    fun removeRows() {
        saved.reversed().forEach { it.delete() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theBooksAlarmPostsItsNotificationOpeningTheBooksOffers() {
        saveBookWithNotification()
        // offline, the offers load from the stored rows (OfferManager.updateCoupons) and the loaded cover schedules
        // its books' alarms; this completes on DBFlow's transaction thread
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setDefaultNetworkActive(false)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        EntryPointAccessors.fromApplication(app, WarehouseCoverImageAdapter.HiltEntryPoint::class.java)
            .offerManager().updateCoupons(emptyList(), false)
        val done = CountDownLatch(1)
        FlowManager.getDatabaseForTable(OfferBook::class.java).beginTransactionAsync { done.countDown() }.build().execute()
        assertTrue(done.await(10, TimeUnit.SECONDS))

        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .single { shadowOf(it.operation).savedIntent.component?.className == OfferBookNotificationReceiver::class.java.name }
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        // fired as the system fires it
        alarm.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()

        val notification = shadowOf(notificationManager()).allNotifications.single()
        assertEquals("Savings start today", notification.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        assertEquals("New coupons for members", notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        val opens = shadowOf(notification.contentIntent).savedIntents.last()
        assertEquals(WarehouseAllOffersActivity::class.java.name, opens.component?.className)
        assertEquals("book-alarm", opens.getStringExtra("WarehouseAllOffersActivity:BookId"))
    }

    @Test
    fun eachBooksNotificationGetsItsOwnAlarm() {
        saveBookWithNotification()
        saveSecondBookWithNotification()
        loadStoredOffers()

        val alarmBooks = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .map { shadowOf(it.operation).savedIntent }
            .filter { it.component?.className == OfferBookNotificationReceiver::class.java.name }
            .map { it.getStringExtra(OfferBookNotificationReceiver.INTENT_OFFER_BOOK_ID) }
        assertEquals(listOf("book-alarm", "book-alarm-2"), alarmBooks.sortedBy { it })
    }

    @Test
    fun theReceiversIntentWithoutTheStartFlagPostsNothing() {
        val book = OfferBook().field("id", "book-alarm")
        app.sendBroadcast(OfferBookNotificationReceiver.getNotificationIntent(app, book)
            .putExtra(OfferBookNotificationReceiver.OFFER_BOOK_NOTIFICATION_RECEIVER_TITLE_KEY, "Savings start today"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0, shadowOf(notificationManager()).allNotifications.size)
    }

    @Test
    fun aBooksNotificationStillOpensItsBookAfterAnotherBooksNotification() {
        app.sendBroadcast(startIntent("book-one", "Book one starts"))
        shadowOf(Looper.getMainLooper()).idle()
        val first = shadowOf(notificationManager()).allNotifications.single().contentIntent
        app.sendBroadcast(startIntent("book-two", "Book two starts"))
        shadowOf(Looper.getMainLooper()).idle()
        val second = shadowOf(notificationManager()).allNotifications
            .single { it.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString() == "Book two starts" }.contentIntent

        assertEquals("book-one", shadowOf(first).savedIntents.last().getStringExtra("WarehouseAllOffersActivity:BookId"))
        assertEquals("book-two", shadowOf(second).savedIntents.last().getStringExtra("WarehouseAllOffersActivity:BookId"))
    }

    /** The intent a book's notification alarm sends (OfferManagerImpl.createAllBookAlarms). */
    private fun startIntent(bookId: String, title: String) =
        OfferBookNotificationReceiver.getNotificationIntent(app, OfferBook().field("id", bookId))
            .putExtra(OfferBookNotificationReceiver.OFFER_BOOK_NOTIFICATION_RECEIVER_TITLE_KEY, title)
            .putExtra(OfferBookNotificationReceiver.OFFER_BOOK_NOTIFICATION_RECEIVER_MESSAGE_KEY, "New coupons")
            .putExtra(OfferBookNotificationReceiver.OFFER_BOOK_NOTIFICATION_RECEIVER_START, true)

    /**
     * The rows the offers' download (its parser) writes: the cover, a current book (no web tile) with an offer, and
     * the book's notification dated tomorrow.
     */
    private fun saveBookWithNotification() {
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        fun date(fromToday: Int) = day.format(Date(System.currentTimeMillis() + fromToday * 86_400_000L))
        awaitTheStartsOfferClear()
        OfferBookCover().field("title", "This week").keep()
        OfferBook().field("id", "book-alarm").field("title", "Book one").field("startDate", date(-1))
            .field("endDate", date(20)).keep()
        Offer().field("id", "offer-alarm").field("couponBookID", "book-alarm").field("department_id", "dept-1")
            .field("startDate", date(-1)).field("endDate", date(10)).keep()
        OfferBookNotification().field("id", "note-1").field("couponBookId", "book-alarm")
            .field("date", SimpleDateFormat("MM/dd/yy hh:mma", Locale.US).format(Date(System.currentTimeMillis() + 86_400_000L)))
            .field("title", "Savings start today").field("details", "New coupons for members").keep()
    }

    /** A second current book of the cover, with an offer and its own notification dated tomorrow. */
    private fun saveSecondBookWithNotification() {
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        fun date(fromToday: Int) = day.format(Date(System.currentTimeMillis() + fromToday * 86_400_000L))
        OfferBook().field("id", "book-alarm-2").field("title", "Book two").field("startDate", date(-1))
            .field("endDate", date(20)).keep()
        Offer().field("id", "offer-alarm-2").field("couponBookID", "book-alarm-2").field("department_id", "dept-1")
            .field("startDate", date(-1)).field("endDate", date(10)).keep()
        OfferBookNotification().field("id", "note-2").field("couponBookId", "book-alarm-2")
            .field("date", SimpleDateFormat("MM/dd/yy hh:mma", Locale.US).format(Date(System.currentTimeMillis() + 86_400_000L)))
            .field("title", "More savings start today").field("details", "New coupons for members").keep()
    }

    /**
     * Offline, the offers load from the stored rows (OfferManager.updateCoupons) and the loaded cover schedules its
     * books' alarms; this completes on DBFlow's transaction thread.
     */
    private fun loadStoredOffers() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setDefaultNetworkActive(false)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        EntryPointAccessors.fromApplication(app, WarehouseCoverImageAdapter.HiltEntryPoint::class.java)
            .offerManager().updateCoupons(emptyList(), false)
        val done = CountDownLatch(1)
        FlowManager.getDatabaseForTable(OfferBook::class.java).beginTransactionAsync { done.countDown() }.build().execute()
        assertTrue(done.await(10, TimeUnit.SECONDS))
    }

    private fun notificationManager() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun <T : BaseModel> T.keep(): T = apply {
        save()
        saved.add(this)
    }

    /** The rows' columns are package-private: set as the offers' parser sets them. */
    private fun <T : BaseModel> T.field(name: String, value: Any): T = apply {
        javaClass.getDeclaredField(name).apply { isAccessible = true }.set(this, value)
    }
}
