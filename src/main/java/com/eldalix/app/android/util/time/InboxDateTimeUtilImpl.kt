/*
 * Converts inbox date strings between these formats: the server's MM/dd/yy, the stored "yyyy MM
 * dd", a region-dependent client format, and yyyy-MM-dd. The server and DB formatters are built
 * lazily once and shared across calls. The client formatter is rebuilt on every call, so a region
 * change applies at once. Failures never throw. Client conversions return "None", server parsing
 * falls back to today plus five days, and sent-date formatting returns "".
 */
package com.eldalix.app.android.util.time

import android.util.Log
import com.eldalix.app.android.config.AppBuildConfig
import com.eldalix.app.android.util.toLocalDateTime
import com.eldalix.app.android.util.locale.LocaleManager
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject

/**
 * Converts inbox dates between server, DB and client formats.
 *
 * All times are handled in the America/Los_Angeles time zone.
 * Client formats are limited to CA (dd/MM/yyyy) and US (MM/dd/yyyy).
 */

class InboxDateTimeUtilImpl @Inject constructor(private val localeManager: LocaleManager, private val appBuildConfig: AppBuildConfig) : InboxDateTimeUtil {
    companion object {
        const val standardDBFormat = "yyyy-MM-dd"

        /**
         * Space-separated, unlike standardDBFormat. sanitiseServerTime writes this form and
         * sanitiseClientTime reads it.
         */
        const val dbFormat = "yyyy MM dd"
        const val sentDateFormatPST = "MMddyy"

        private const val serverFormat = "MM/dd/yy"
        private const val clientFormatCA = "dd/MM/yyyy"
        private const val clientFormatUS = "MM/dd/yyyy"
        /**
         * One day in milliseconds: 24 × 60 × 60 × 1000.
         */
        private const val DAY = 86400000L
        private const val DEFAULT_NUMBER_OF_EXPIRE_DAYS = 5
    }

    private var americaOrLosAngeles = "America/Los_Angeles"

    /**
     * This lambda checks the region each time it is invoked. CA gives day-first order and every
     * other region gives month-first.
     */
    private val clientFormat = {
        if (localeManager.userRegionIsCA()) { "dd/MM/yyyy" } else { "MM/dd/yyyy" }
    }

    /**
     * Being lazy, the locale is read at first use and then stays fixed for this instance.
     */
    private val sdfServer by lazy {
        SimpleDateFormat(serverFormat, localeManager.getLocaleForConfig()).apply {
            timeZone = TimeZone.getTimeZone(americaOrLosAngeles)
        }
    }

    private val sdfDB by lazy {
        SimpleDateFormat(dbFormat, localeManager.getLocaleForConfig()).apply {
            timeZone = TimeZone.getTimeZone(americaOrLosAngeles)
        }
    }

    private fun getSDFClient(): SimpleDateFormat =
        SimpleDateFormat(clientFormat.invoke(), localeManager.getLocaleForConfig()).apply {
            timeZone = TimeZone.getTimeZone(americaOrLosAngeles)
        }

    private fun formatToClientDateTime(date: Date, sdf: SimpleDateFormat = getSDFClient()): String = sdf.format(date)

    private fun formatToDBDateTime(date: Date, sdf: SimpleDateFormat = sdfDB): String = sdf.format(date)

    /**
     * The input is parsed with the client pattern, not the DB pattern. In the US region,
     * "03/15/2024" becomes "2024-03-15". Unparseable input is logged and yields "None".
     */
    override fun convertToDBStandardFormat(expiryTime: String): String {
        return try {
            val sdfDB = getSDFClient()
            val date = sdfDB.parse(expiryTime)
            val sdfStandard = SimpleDateFormat(standardDBFormat, localeManager.getLocaleForConfig()).apply {
                timeZone = TimeZone.getTimeZone(americaOrLosAngeles)
            }
            sdfStandard.format(date!!)
        } catch (firstException: Exception) {
            firstException.printStackTrace()
            "None"
        }
    }

    /**
     * Returns the current date plus the given number of days in DB format (yyyy MM dd).
     */
    override fun createCurrentDatePlusDaysDBFormat(daysPlus: Int): String {
        // The offset is added as fixed 24-hour blocks. For example, daysPlus 5 adds 432,000,000
        // ms.
        val date = Date()
        date.time = date.time + daysPlus.times(DAY)
        return formatToDBDateTime(date)
    }

    override fun getDefaultExpireValue(): String = createCurrentDatePlusDaysDBFormat(DEFAULT_NUMBER_OF_EXPIRE_DAYS)

    /**
     * Convert expire DB to client date time format
     */
    override fun sanitiseClientTime(expiryDate: String?): String {
        return try {
            // Null input leaves date null, so the !! throws and the catch returns "None". For
            // example, "2024 03 15" becomes "15/03/2024" in CA and "03/15/2024" elsewhere.
            val date = expiryDate?.let { sdfDB.parse(it) }
            formatToClientDateTime(date!!, getSDFClient())
        } catch (firstException: Exception) {
            "None"
        }
    }

    /**
     * Convert server time to DB format, or to the default expiry value if it can't be parsed.
     */
    override fun sanitiseServerTime(serverTime: String?): String {
        return try {
            // For example, "03/15/24" becomes "2024 03 15". A null or unparseable value instead
            // gets the default expiry, computed at the time of this call.
            val serverFormatted = serverTime?.let { sdfServer.parse(it) }
            sdfDB.format(serverFormatted!!)
        } catch (firstException: Exception) {
            getDefaultExpireValue()
        }
    }

    // Formats the start of the sent day in Pacific time as MMddyy
    override fun sanitizeInboxMessageSentDate(
        sentDate: Long,
    ): String? {
        return try {
            // Only the calendar date of the converted value is kept, so any time of day maps to
            // the same output. For example, any moment on 15 March 2024 yields "031524".
            val currentDateTimePST = toLocalDateTime(sentDate)
                .toLocalDate().atStartOfDay(ZoneId.of(americaOrLosAngeles))
            currentDateTimePST.format(DateTimeFormatter.ofPattern(sentDateFormatPST))
        } catch (e: Exception) {
            e.message?.let { Log.e("sanitizeInboxMessageSentDate", it) }
            ""
        }
    }
}
