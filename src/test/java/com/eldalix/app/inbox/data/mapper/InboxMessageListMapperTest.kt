package com.eldalix.app.inbox.data.mapper

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.eldalix.app.storage.database.entity.CoreInboxMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The inbox row's footer shows the day the message was sent, whichever inbox stored it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "en-rUS")
class InboxMessageListMapperTest {

    private val context: Application = RuntimeEnvironment.getApplication()

    private fun row(sentDate: String) = CoreInboxMessage(
        id = 1, messageId = "m1", title = "Weekend deals", body = "New savings",
        imageURL = null, imageContentDescription = null, sentDate = sentDate,
    )

    @Test
    fun pushStoredByTheInboxShowsItsSentDayInTheFooter() {
        // InboxDateTimeUtilImpl.sanitizeInboxMessageSentDate stores the Pacific day as MM/dd/yy
        assertEquals("Sent on Mar 15, 2024", row("03/15/24").toInboxMessage(context).footerMessage)
    }

    @Test
    fun messageMigratedFromTheOlderInboxKeepsItsMonth() {
        // the older inbox wrote sent dates as MMddyy
        assertEquals("Sent on Mar 15, 2024", row("031524").toInboxMessage(context).footerMessage)
    }
}
