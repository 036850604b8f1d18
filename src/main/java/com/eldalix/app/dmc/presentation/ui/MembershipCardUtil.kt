package com.eldalix.app.dmc.presentation.ui

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import com.eldalix.app.storage.database.entity.CoreDigitalCardType

interface MembershipCardUtil {

    /**
     * Plain int codes 0–3 rather than an enum, so the compiler does not reject an int outside this
     * set.
     */
    object MembershipExpiredType {
        const val EXPIRED = 2
        const val EXPIRED_FUTURE = 1
        const val EXPIRED_TODAY = 0
        const val NOT_EXPIRED = 3
    }

    companion object {
        /**
         * Mutable and static. The setter changes the value for every user in the process, without
         * synchronization. It starts at 90.
         */
        var HOLD_EXPIRED_DAYS = 90
    }

    fun getDMCImageSize(): Int

    fun getDMC_Card(digitalCards: List<CoreDigitalCardType>): CoreDigitalCardType?

    fun getDeviceId(context: Context): String

    fun encodeAsBitmap(context: Context?, shareText: String): Bitmap?

    fun getQRCodeSize(): Int

    fun getDMCURLFromAppConfig(): String?

    fun buildDMCURLWithDeviceId(url: String?, deviceId: String): String

    fun generateDynamicToken(context: Context): String

    fun getDMCPaymentUrl(): String?

    fun showCustomDialog(title: String, message: String, buttonText: String): Bundle

    fun getDeviceHeight(): Int

    fun showLeftArrow(position: Int, totalCards: Int): Boolean

    fun showRightArrow(position: Int, totalCards: Int): Boolean

    fun getExpirationCounter(expirationDate: String): Int

    fun getExpiredType(expirationDate: String): Int
}
