/*
 * Converts between Date values and "yyyy-MM-dd HH:mm:ss" text in the user's locale. Each call
 * builds a new SimpleDateFormat, so this singleton shares no formatter state between threads. Any
 * exception is logged at debug level, and the method returns null instead of throwing.
 */
package com.eldalix.app.auth.util

import android.annotation.SuppressLint

import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.logger.Logger

import java.text.SimpleDateFormat
import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

@Suppress("TooGenericExceptionCaught")
@Singleton
class DateFormatterImpl @Inject constructor(
    private val localeUtil: LocaleUtil,
    private val logger: Logger
) : DateFormatter {

    @SuppressLint("SimpleDateFormat")
    override fun getTimestamp(firstLaunchDate: String) : Date? {
        var date: Date? = null
        try {
            // Text that doesn't match the pattern throws, so the method returns null.
            date = getSimpleDateFormat().parse(firstLaunchDate)
        } catch (ex: Exception) {
            logger.debug(TAG, "getTimestamp: Exception occurred while parsing date: ${ex.message}")
        }
        return date
    }

    @SuppressLint("SimpleDateFormat")
    override fun getTimestamp(expiryTimestamp : Long) : Date? {
        var date: Date? = null
        // The argument is in seconds, so 3600 becomes 3,600,000 ms, making the result one hour
        // from now.
        val milliSecond = expiryTimestamp * 1000
        try {
            date = Date(System.currentTimeMillis() + milliSecond)
            val formatter = getSimpleDateFormat()
            // The format-then-parse round trip drops the milliseconds, since the pattern stops at
            // seconds: 12:00:05.750 becomes 12:00:05.000.
            date = formatter.parse(formatter.format(date))
        } catch (ex: Exception) {
            date = null
            logger.debug(TAG, "getTimestamp: Exception occurred while parsing date: ${ex.message}")
        }
        return date
    }

    /**
     * Uses the device's default time zone.
     */
    private fun getSimpleDateFormat(): SimpleDateFormat {
        return SimpleDateFormat(SIMPLE_DATE_FORMAT, localeUtil.getUserLocale())
    }

    @SuppressLint("SimpleDateFormat")
    override fun getCurrentTimeStamp(): String? {
        return try {
            getSimpleDateFormat().format(Date(System.currentTimeMillis()))
        } catch (ex: Exception) {
            logger.debug(TAG, "getCurrentTimeStamp: Exception occurred while parsing date: ${ex.message}")
            null
        }
    }

    companion object {
        private const val TAG = "PasskeyProcess-DateFormatterImpl"
        private const val SIMPLE_DATE_FORMAT: String = "yyyy-MM-dd HH:mm:ss"
    }
}
