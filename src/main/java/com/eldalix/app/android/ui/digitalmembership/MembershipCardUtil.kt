/*
 * Declares the helpers for the digital membership card: config and payment URLs, device id and
 * dynamic token strings, QR and image sizing, bitmap encoding, card selection, fragment slide-up,
 * arrow visibility, expiry checks and dialog arguments. As an interface it holds no state and
 * fixes no call order, so implementations supply all behaviour.
 */
package com.eldalix.app.android.ui.digitalmembership

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.eldalix.app.ui.account.model.DigitalCardType

interface MembershipCardUtil {

    fun getDMCURLFromAppConfig(): String?
    fun getDMCPaymentUrl(): String?
    val deviceHeight: Int
    fun getQRCodeSize(): Int
    fun getDMCImageSize(): Int
    fun getDMC_Card(cardTypes: List<DigitalCardType>): DigitalCardType?
    fun getDeviceId(context: Context): String
    fun buildDMCURLWithDeviceId(baseDmcUrl: String?, deviceId: String): String
    fun generateDynamicToken(context: Context): String
    fun encodeAsBitmap(context: Context?, source: String): Bitmap?
    fun slideUpCard(fragmentManager: FragmentManager, fragment: Fragment, containerId: Int)
    fun showRightArrow(size: Int, pos: Int): Boolean
    fun showLeftArrow(size: Int, pos: Int): Boolean
    /**
     * The expiry date comes in as a String, so its parsing and format are left to implementations.
     */
    fun getExpiredType(expDate: String): Int
    fun getExpirationCounter(expDate: String): Int
    fun showCustomDialog(title: String, body: String, button: String): Bundle
    /**
     * Distinct Int codes for expiry state, running from 3 for not expired down to 0 for expired
     * today.
     */
    object MembershipExpiredType {
        const val NOT_EXPIRED = 3
        const val EXPIRED = 2
        const val EXPIRED_FUTURE = 1
        const val EXPIRED_TODAY = 0
    }

    companion object {
        /**
         * A 90-day count shared through the companion object.
         */
        const val HOLD_EXPIRED_DAYS = 90
    }
}
