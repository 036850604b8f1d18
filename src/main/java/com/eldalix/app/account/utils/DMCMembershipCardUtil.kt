/*
 * Declares the membership-card helpers that DMCMembershipCardUtilImpl provides: a time-based
 * device token, expiry classification and its message, a QR bitmap, membership URLs and device
 * queries, with shared expiry-type codes.
 */
package com.eldalix.app.account.utils

import android.content.Context
import android.graphics.Bitmap

interface DMCMembershipCardUtil {

    fun generateDynamicToken(context: Context): String

    companion object MembershipExpiredType {
        const val EXPIRED_TODAY = 0
        const val EXPIRED_FUTURE = 1
        const val EXPIRED = 2
        const val NOT_EXPIRED = 3

        /**
         * This is a mutable shared var: the implementation reads it on every getExpiredType call,
         * so changing it moves the EXPIRED_FUTURE/NOT_EXPIRED boundary for all callers.
         */
        var HOLD_EXPIRED_DAYS = 90
    }

    fun getExpiredType(expDate: String): Int

    fun getMembershipExpiredMessage(context: Context, expiredType: Int, expiredDate: String): String

    fun getExpirationCounter(expDate: String): Int

    fun encodeAsBitmap(source: String): Bitmap?

    fun getDMCURLFromAppConfig(): String?

    fun getDMCDigitalMembershipUrl(): String

    fun buildDMCURLWithDeviceId(baseDmcUrl: String?, deviceId: String): String

    fun getDeviceHeight(): Int

    fun getDeviceId(context: Context): String
}
