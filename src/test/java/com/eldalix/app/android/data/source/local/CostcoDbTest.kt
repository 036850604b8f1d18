package com.eldalix.app.android.data.source.local

import com.eldalix.app.android.data.inbox.model.InboxMessage
import com.eldalix.app.android.ui.digitalmembership.model.DigitalMembershipCardData
import com.eldalix.app.android.ui.digitalmembership.model.LicenseType
import com.eldalix.app.android.ui.search.model.SearchHistory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * CostcoDb (version 26): the search history the search screen keeps still reads back, and the
 * membership card's tables added next to it keep a card's licenses with their card.
 */
@RunWith(RobolectricTestRunner::class)
class CostcoDbTest {

    private val db = CostcoDb.getDatabase(RuntimeEnvironment.getApplication())

    @Test
    fun searchHistoryReadsBackNewestFirst() {
        val dao = db.searchHistoryDao()
        dao.deleteAll()
        dao.insert(SearchHistory("milk", 1L, "milk", null))
        dao.insert(SearchHistory("tires", 2L, "tires", "https://localhost"))

        assertEquals(listOf("tires", "milk"), dao.getAllSearchHistory().map { it.text })
    }

    @Test
    fun deletingTheCardsDeletesTheirLicenses() {
        val cards = db.digitalCardTypeDao()
        val licenses = db.licenseTypeDao()
        cards.deleteAll()
        cards.insert(DigitalMembershipCardData("card-1", "info-1"))
        licenses.insert(LicenseType().apply {
            licenseNumber = "L-1"
            licenseCategory = "Resale"
            issuingAgency = "State"
            licenseMemberCardNumber = "card-1"
        })
        assertEquals("info-1", cards.getCard("card-1").memberCardInfo)
        assertEquals(listOf("L-1"), runBlocking { licenses.getAllLicenses() }.map { it.licenseNumber })

        cards.deleteAll()

        assertTrue(runBlocking { licenses.getAllLicenses() }.isEmpty())
    }

    @Test
    fun expiryCleanupKeepsMessagesThatNeverExpire() = runBlocking {
        val inbox = db.inboxMessageDao()
        inbox.deleteAllInboxMessages()
        inbox.insert(InboxMessage(0, "m-old", "Old", "b", null, null, expiryTime = "2026-12-01"))
        inbox.insert(InboxMessage(0, "m-none", "Kept", "b", null, null, expiryTime = "None"))

        inbox.deleteExpiredInboxMessages("2026-12-21")

        assertTrue(inbox.isInboxMessageExist("m-none"))
        assertTrue(!inbox.isInboxMessageExist("m-old"))
    }
}
