/*
 * Parses yyyy-MM-dd strings into Date objects or display strings. Each method falls back to the
 * current date or to null when the input is null, empty or unparseable.
 */
package com.eldalix.app.account.utils

import android.annotation.SuppressLint
import android.util.Log

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

object DateUtil {
    private val SIMPLE_DATE_FORMAT_ALT = SimpleDateFormat("yyyy-MM-dd")

    // Falls back to the current date when the string cannot be parsed
    fun convertToDate(strDate: String?): Date {
        // Created before the null check, so both null and unparseable input return the moment of
        // the call.
        val date = Date()
        val sdFormat = SimpleDateFormat("yyyy-MM-dd")
        if (strDate == null) return date
        try {
            return sdFormat.parse(strDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return date
    }

    fun getEnrollmentDate(enrDate: String): String? {
        if (enrDate.length == 0) {
            return null
        }
        val newDate: Date
        try {
            // For example, 2021-03-15 becomes March 2021, with the month name in the default
            // locale. Unparseable input falls through to null.
            newDate = SIMPLE_DATE_FORMAT_ALT.parse(enrDate)
            val sdFormat = SimpleDateFormat("MMMM yyyy")
            return sdFormat.format(newDate)
        } catch (e: ParseException) {
            // just eating the error
        }
        return null
    }

    @SuppressLint("SimpleDateFormat")
    fun getSimpleMonthDayYear(date: String?): String? {
        val newDate: Date
        if (date == null || date.length == 0) return null
        try {
            newDate = SIMPLE_DATE_FORMAT_ALT.parse(date)
            // For example, 2021-03-15 becomes 03/15/2021. On a parse error the message is logged
            // and null is returned.
            val sdFormat = SimpleDateFormat("MM/dd/yyyy")
            return sdFormat.format(newDate)
        } catch (e: ParseException) {
            Log.e("AccountViewModel", "Simple Date Format error:" + e.message)
        }
        return null
    }


}
