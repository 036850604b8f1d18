/*
 * Contract for converting inbox expiry and sent dates between server, DB and client string
 * formats, including the fallback defaults used when parsing fails.
 */
package com.eldalix.app.android.util.time

interface InboxDateTimeUtil {
    fun getDefaultExpireValue(): String
    fun sanitiseClientTime(expiryDate: String?): String
    fun convertToDBStandardFormat(expiryTime: String): String
    fun createCurrentDatePlusDaysDBFormat(daysPlus: Int): String
    fun sanitiseServerTime(serverTime: String?): String
    fun sanitizeInboxMessageSentDate(sentDate: Long): String?
}
