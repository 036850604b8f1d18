/*
 * Implements the membership-card helpers from the device's ANDROID_ID, the clock, ZXing and the
 * injected WindowManager and AccountNavigation. generateDynamicToken hashes the device id, SALT
 * and the current five-minute window into a 12-character numeric code. getExpirationCounter turns
 * a yyyy-MM-dd string into a day count, which getExpiredType and getMembershipExpiredMessage then
 * map to a type code and a localized string. encodeAsBitmap renders any text as a QR bitmap, and
 * buildDMCURLWithDeviceId appends the device id as a query parameter to a base URL from
 * AccountNavigation.
 */
package com.eldalix.app.account.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.net.Uri
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.WindowManager

import androidx.collection.ArrayMap

import com.eldalix.app.account.R
import com.eldalix.app.account.presentation.AccountNavigation
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.EnumMap
import java.util.Locale

import javax.inject.Inject

import kotlin.math.ceil

class DMCMembershipCardUtilImpl @Inject constructor(
    private val windowManager: WindowManager,
    private val accountNavigation: AccountNavigation,
) :
    DMCMembershipCardUtil {

    companion object {
        private const val STRING_SHA = "SHA-256"
        private const val SALT = "SALT_PLACEHOLDER"
        private const val DIGITAL_TOKEN_VERSION = "01"
        private const val TOKEN_LENGTH = 8
        private const val RESERVED_FOR_FUTURE = "00"
        private const val DEVICE_ID = "deviceId"
        /**
         * Milliseconds in one day, used to turn a millisecond difference into days.
         */
        private const val ONE_DAY = 86400000L
        /**
         * Returned by getExpirationCounter when parsing fails; 400 is above the default
         * HOLD_EXPIRED_DAYS of 90, so getExpiredType then reports NOT_EXPIRED.
         */
        private const val ERROR_EXIT = 400
    }

    /**
     * Writes each byte as two lowercase hex digits; a byte such as 0x0a gives "a" from
     * toHexString, so a leading zero is added to keep every byte two characters wide.
     */
    private fun bytesToHex(hash: ByteArray): String {
        val hexString = StringBuilder()
        for (aHash in hash) {
            val hex = Integer.toHexString(0xff and aHash.toInt())
            if (hex.length == 1) {
                hexString.append('0')
            }
            hexString.append(hex)
        }
        return hexString.toString()
    }

    override fun generateDynamicToken(context: Context): String {
        val uid = getDeviceId(context)
        var token = ""
        // The token changes every five minutes
        val step = System.currentTimeMillis() / (5 * 60 * 1000)
        val clear = uid + SALT + step
        try {
            val digest = MessageDigest.getInstance(STRING_SHA)
            val hash = digest.digest(clear.toByteArray(StandardCharsets.UTF_8))
            // Takes the first 6 hex digits (24 bits, at most 16777215, so at most 8 decimal
            // digits) and converts them to decimal, e.g. prefix "00ff10" gives "65296".
            var decimalStr = java.lang.Integer.toString(Integer.parseInt(bytesToHex(hash).substring(0, 6), 16))
            token = RESERVED_FOR_FUTURE + DIGITAL_TOKEN_VERSION
            // Left-pads with zeros to 8 digits, so "65296" becomes "00065296" and the full token
            // is "000100065296".
            while (decimalStr.length < TOKEN_LENGTH) {
                decimalStr = "0$decimalStr"
            }
            token += decimalStr
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return token
    }

    /**
     * Maps the day count to a type: below 0 is EXPIRED, 0 is EXPIRED_TODAY, 1 to HOLD_EXPIRED_DAYS
     * (90 by default) is EXPIRED_FUTURE, anything higher is NOT_EXPIRED.
     */
    override fun getExpiredType(expDate: String): Int {
        val expirationCounter = getExpirationCounter(expDate)
        return if (expirationCounter < 0) {
            DMCMembershipCardUtil.MembershipExpiredType.EXPIRED
        } else if (expirationCounter == 0) {
            DMCMembershipCardUtil.MembershipExpiredType.EXPIRED_TODAY
        } else if (expirationCounter <= DMCMembershipCardUtil.MembershipExpiredType.HOLD_EXPIRED_DAYS) {
            DMCMembershipCardUtil.MembershipExpiredType.EXPIRED_FUTURE
        } else {
            DMCMembershipCardUtil.MembershipExpiredType.NOT_EXPIRED
        }
    }

    /**
     * Recomputes the day count itself for the "expires in N days" text; any type other than
     * EXPIRED_TODAY and EXPIRED_FUTURE gets the membership_expired_text string.
     */
    override fun getMembershipExpiredMessage(context: Context, expiredType: Int, expiredDate: String): String {
        val expirationCounter = getExpirationCounter(expiredDate)
        return when (expiredType) {
            DMCMembershipCardUtil.MembershipExpiredType.EXPIRED_TODAY -> context.getString(R.string.membership_expires_today_text)
            DMCMembershipCardUtil.MembershipExpiredType.EXPIRED_FUTURE -> context.getString(R.string.membership_expires_statement_text, expirationCounter.toString())
            else -> context.getString(R.string.membership_expired_text)
        }
    }

    override fun getExpirationCounter(expDate: String): Int {
        var expirationCounter: Int
        try {
            // The parsed date is midnight, in the default time zone, at the start of the given
            // day.
            val expirationDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(expDate)
            val currentDate = Date()

            val dif = (expirationDate?.time ?: 0L) - currentDate.time
            // Rounds the day fraction up: with 1.3 days left the count is 2, and anywhere during
            // the expiry day itself the difference lies between -1 and 0 days, which rounds to 0
            // and so gives EXPIRED_TODAY.
            expirationCounter = ceil(dif.toFloat().div(ONE_DAY).toDouble()).toInt()
        } catch (ex: ParseException) {
            ex.printStackTrace()
            expirationCounter = ERROR_EXIT
        }

        return expirationCounter
    }

    /**
     * Returns null when ZXing rejects the input; otherwise the bitmap is ARGB_8888 with black
     * modules on white.
     */
    override fun encodeAsBitmap(source: String): Bitmap? {
        if (windowManager == null) {
            return null
        }
        val display = windowManager.defaultDisplay
        val displaySize = Point()
        display.getSize(displaySize)

        // Requested side length in pixels for the square QR matrix.
        val QR_CODE_SIZE = 750
        val result: BitMatrix = try {
            val hints: MutableMap<EncodeHintType, Any> = EnumMap(EncodeHintType::class.java)
            hints[EncodeHintType.MARGIN] = 1
            // Margin 1 keeps the quiet zone at one module, and level H lets the code still be read
            // with about 30% of it damaged.
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
            QRCodeWriter().encode(source, BarcodeFormat.QR_CODE, QR_CODE_SIZE, QR_CODE_SIZE, hints)
        } catch (e: IllegalArgumentException) {
            return null
        } catch (e: WriterException) {
            return null
        }
        val width = result.width
        val height = result.height
        val pixels = IntArray(width * height)
        // Fills the pixel array row by row: index y * width + x holds the colour of module (x, y).
        for (y in 0 until height) {
            val offset = y * width
            for (x in 0 until width) {
                pixels[offset + x] = if (result.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            setPixels(pixels, 0, QR_CODE_SIZE, 0, 0, width, height)
        }
    }

    override fun getDMCDigitalMembershipUrl(): String = accountNavigation.getDmcDigitalMembershipUrl()

    override fun getDMCURLFromAppConfig(): String? = accountNavigation.getDmcURL()

    override fun getDeviceHeight(): Int = getDevicePoint()?.y ?: 0

    /**
     * A null base URL yields an empty string; otherwise deviceId is added as the "deviceId" query
     * parameter.
     */
    override fun buildDMCURLWithDeviceId(baseDmcUrl: String?, deviceId: String): String {
        val queryParams: MutableMap<String, String> = ArrayMap()
        queryParams[DEVICE_ID] = deviceId
        return baseDmcUrl?.let { queryParams.buildUrl(it) } ?: ""
    }

    /**
     * appendQueryParameter URL-encodes each key and value and keeps any query parameters already
     * in url.
     */
    fun Map<String, String>.buildUrl(url: String): String {
        val uriBuilder = Uri.parse(url).buildUpon()
        this.forEach {
            uriBuilder.appendQueryParameter(it.key, it.value)
        }
        return uriBuilder.build().toString()
    }

    /**
     * Reads Settings.Secure.ANDROID_ID, which is the same for every call on the device for a given
     * app signing key and user.
     */
    @SuppressLint("HardwareIds")
    override fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * Fills a Point with the default display's size; getDeviceHeight uses its y value.
     */
    fun getDevicePoint(): Point? {
        val windowManager = this.windowManager ?: return null
        val defaultDisplay = windowManager.defaultDisplay.apply {
            getMetrics(DisplayMetrics())
        }
        return Point().apply {
            defaultDisplay.getSize(this)
        }
    }
}
