/*
 * Converts dates between the server pattern (MM/dd/yy), the database pattern (yyyy MM dd) and a
 * client pattern that depends on the device country, always in the America/Los_Angeles zone. The
 * formatters are built lazily from AppUtils and shared by every method. Expiry handling uses
 * "None" as the no-expiry marker, and when no usable value is present it falls back to a default
 * of now plus five days. Sent timestamps from push messages are turned into server-format day
 * strings.
 */
package com.eldalix.app.inbox.util

import android.util.Log
import com.eldalix.app.common.util.AppUtils
import com.eldalix.app.core.logger.Logger
import timber.log.Timber
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

internal class InboxDateTimeUtilImpl @Inject constructor(
    appUtils: AppUtils,
    private val logger: Logger,
) : InboxDateTimeUtil {

    private val locale: Locale = appUtils.locale
    /**
     * Canada gets day-first and the US month-first; lazy, so the country is read once, on first
     * use.
     */
    private val clientFormat by lazy {
        when {
            locale.country == "CA" -> CLIENT_FORMAT_CA
            locale.country == "US" -> CLIENT_FORMAT_US
            else -> ""
        }
    }
    private val sdfServer by lazy { appUtils.getSimpleDateFormat(SERVER_FORMAT, PST_TIME_ZONE) }
    private val sdfDB by lazy { appUtils.getSimpleDateFormat(DB_FORMAT, PST_TIME_ZONE) }
    private val sdfClient by lazy { appUtils.getSimpleDateFormat(clientFormat, PST_TIME_ZONE) }
    private fun formatToClientDateTime(date: Date, sdfClient: SimpleDateFormat = this.sdfClient) =
        sdfClient.format(date)
    private fun formatToDBDateTime(date: Date, sdfDB: SimpleDateFormat = this.sdfDB) =
        sdfDB.format(date)
    /**
     * Parses a client-format string and rewrites it as yyyy-MM-dd, e.g. US "03/15/2024" becomes
     * "2024-03-15"; a parse exception yields "None", and a null parse yields "" through orEmpty.
     */
    override fun convertToDBStandardFormat(expiryTime: String): String {
        return try {
            val clientDate = sdfClient.parse(expiryTime)
            clientDate?.let {
                val standardFormat = SimpleDateFormat(STANDARD_DB_FORMAT, locale).apply {
                    timeZone = TimeZone.getTimeZone(PST_TIME_ZONE)
                }
                standardFormat.format(it)
            }
        } catch (exception: Exception) {
            Timber.tag(TAG).e(exception)
            "None"
        }.orEmpty()
    }

    /**
     * Adds days times DAY to the current time, so 5 days adds 432,000,000 ms, then formats the
     * result in the DB pattern.
     */
    override fun createCurrentDatePlusDaysDBFormat(days: Int): String {
        val date = Date()
        val noOfDaysInMillis = DAY * days
        date.time += noOfDaysInMillis
        return formatToDBDateTime(date)
    }

    override fun getDefaultExpireValue() = createCurrentDatePlusDaysDBFormat(DEFAULT_NUMBER_OF_EXPIRE_DAYS)

    /**
     * A null input returns "None", while unparseable text throws ParseException to the caller.
     */
    @Throws(ParseException::class)
    override fun sanitiseClientTime(dbTime: String?): String {
        return dbTime?.let { sdfDB.parse(it) }
            ?.let { formatToClientDateTime(it, sdfClient) }
            ?: "None"
    }

    /**
     * A null, empty or unparseable server time falls back to the five-day default; "03/15/24"
     * becomes "2024 03 15".
     */
    override fun sanitiseServerTime(serverTime: String?): String {
        val time = if (serverTime.isNullOrEmpty()) {
            getDefaultExpireValue()
        } else {
            var sanitisedTime: String? = null
            try {
                sanitisedTime = sdfServer.parse(serverTime)?.let { sdfDB.format(it) }
            } catch (exception: Exception) {
                Timber.tag(TAG).e(exception)
            }
            sanitisedTime ?: getDefaultExpireValue()
        }
        Log.d(TAG, "sanitiseServerTime: ---> $time")
        return time
    }

    /**
     * The calendar day is taken in the device's default zone, then placed at midnight in Los
     * Angeles and formatted as MM/dd/yy; any exception is logged and yields "".
     */
    override fun sanitizeInboxMessageSentDate(sentDate: Long): String? {
        return try {
            val localDate = sentDate.toLocalDateTime().toLocalDate()
            val instant = localDate.atStartOfDay(ZoneId.of(PST_TIME_ZONE))
            val formatter = DateTimeFormatter.ofPattern(SERVER_FORMAT)
            formatter.format(instant)
        } catch (e: Exception) {
            logger.error(TAG, "Exception occurred while converting sentDate for inbox push notification: ${e.message}", e)
            ""
        }
    }

    companion object {
        const val STANDARD_DB_FORMAT = "yyyy-MM-dd"
        const val DB_FORMAT = "yyyy MM dd"
        const val SENT_DATE_FORMAT_PST = "MMddyy"
        private const val DEFAULT_NUMBER_OF_EXPIRE_DAYS = 5
        private const val TAG = "InboxDateTimeUtil"
        /**
         * One day in milliseconds: 86,400,000.
         */
        private const val DAY = 24 * 60 * 60 * 1000L
        private const val SERVER_FORMAT = "MM/dd/yy"
        private const val CLIENT_FORMAT_CA = "dd/MM/yyyy"
        private const val CLIENT_FORMAT_US = "MM/dd/yyyy"
        private const val PST_TIME_ZONE = "America/Los_Angeles"
    }
}
