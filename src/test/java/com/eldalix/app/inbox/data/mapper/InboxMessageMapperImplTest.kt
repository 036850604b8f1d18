package com.eldalix.app.inbox.data.mapper

import android.app.Application
import com.eldalix.app.inbox.util.InboxDateTimeUtil
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A received push becomes the inbox row that the inbox list and the notification show. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InboxMessageMapperImplTest {

    private val expiries = mutableListOf<String?>()

    private val dateTimeUtil = object : InboxDateTimeUtil {
        override fun sanitizeInboxMessageSentDate(timeInMillSeconds: Long): String? = null
        override fun sanitiseServerTime(inputDate: String?): String {
            expiries += inputDate
            return "DB:$inputDate"
        }
        override fun sanitiseClientTime(endDate: String?): String = ""
        override fun getDefaultExpireValue(): String = ""
        override fun convertToDBStandardFormat(dbExpireTime: String): String = ""
        override fun createCurrentDatePlusDaysDBFormat(daysToAdd: Int): String = ""
    }

    private val mapper = InboxMessageMapperImpl(Gson(), dateTimeUtil)

    @Test
    fun pushWithCustomPayloadBecomesAnInboxMessage() {
        val push = RemoteMessage.Builder("sender@fcm")
            .addData("title", "Weekend deals")
            .addData("body", "New savings inside")
            .addData("url", "https://img.example.com/a.png")
            .addData(
                "custom",
                """{"type":"message","url":"  https://www.example.com/deals  ","deepLink":"app://deals",""" +
                    """"buttonText":"Shop now","expire":"03/15/24","imageContentDescription":"Banner"}"""
            )
            .build()

        val message = mapper.convert(push)

        assertEquals("Weekend deals", message.title)
        assertEquals("New savings inside", message.body)
        assertEquals("https://img.example.com/a.png", message.imageURL)
        assertEquals("message", message.type)
        assertEquals("https://www.example.com/deals", message.url)
        assertEquals("app://deals", message.deepLink)
        assertEquals("Shop now", message.buttonText)
        assertEquals("Banner", message.imageContentDescription)
        assertEquals("DB:03/15/24", message.expiryTime)
        assertEquals(listOf<String?>("03/15/24"), expiries)
    }

    @Test
    fun pushWithoutCustomPayloadIsAMarketingMessageThatNeverExpires() {
        val push = RemoteMessage.Builder("sender@fcm").addData("body", "Hello").build()

        val message = mapper.convert(push)

        assertEquals("NA", message.title)
        assertEquals("Hello", message.body)
        assertEquals("marketing", message.type)
        assertEquals("View Page", message.buttonText)
        assertEquals("None", message.expiryTime)
        assertEquals("", message.url)
    }

    @Test
    fun unreadableCustomPayloadFallsBackToDefaults() {
        val push = RemoteMessage.Builder("sender@fcm")
            .addData("title", "T")
            .addData("body", "B")
            .addData("custom", "{not json")
            .build()

        val message = mapper.convert(push)

        assertEquals("marketing", message.type)
        assertEquals("View Page", message.buttonText)
        assertEquals(listOf<String?>("None"), expiries)
    }
}
