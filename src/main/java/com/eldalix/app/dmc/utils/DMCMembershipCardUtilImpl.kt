/*
 * Builds DMC URLs from remote-config values, renders a string as a QR bitmap, derives a numeric
 * token from ANDROID_ID and the current five-minute slot, and classifies membership expiry from a
 * yyyy-MM-dd date. getExpiredType and getMembershipExpiredMessage both call getExpirationCounter,
 * so the type and the day count in the message come from the same day difference. getDeviceId
 * feeds both the renewal URL and the dynamic token. The card-link checks read
 * WalletPreferencesData or CoreDigitalCardType, chosen by fromWallet.
 */
package com.eldalix.app.dmc.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.net.Uri
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.collection.ArrayMap
import com.eldalix.app.dmc.R
import com.eldalix.app.dmc.data.mapper.WalletPreferencesData
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import com.eldalix.app.ui.remoteconfig.AppConfigRemoteConfigProvider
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
import java.util.LinkedHashMap
import java.util.Locale
import javax.inject.Inject
import kotlin.math.ceil

internal class DMCMembershipCardUtilImpl @Inject constructor(
    private val windowManager: WindowManager,
    private val appConfigRemoteConfigProvider: AppConfigRemoteConfigProvider
) : DMCMembershipCardUtil {

    // Returns a String value corresponding to the navigationItemUrl from the DMC navigationItems
    override fun getNavigationItemUrlFromDmc(): String {
        return appConfigRemoteConfigProvider.navigationItemUrlFromDmc
    }

    /**
     * Returns the same remote-config value as getNavigationItemUrlFromDmc.
     */
    override fun getDMCURLFromAppConfig(): String {
        return appConfigRemoteConfigProvider.navigationItemUrlFromDmc
    }

    override fun getDMCDigitalMembershipUrl(): String {
        return appConfigRemoteConfigProvider.navigationItemUrlFromDigitalMembershipValidation
    }

    // Generate renew membership Url
    override fun getRenewMembershipUrl(context: Context?,memberCardNumber: String): String {
        // LinkedHashMap keeps insertion order, so the query string reads deviceId, renew,
        // membershipNumber in that order.
        val httpParams: MutableMap<String, String> = LinkedHashMap()
        // Gets the DMC url from the current navigation items
        val url = getNavigationItemUrlFromDmc()

        // With a null context the safe call yields null, and its toString puts the text "null" in
        // the deviceId parameter.
        httpParams[PARAM_KEY_DEVICE_ID] = context?.let { getDeviceId(it) }.toString()
        httpParams[PARAM_KEY_RENEW] = "true"
        httpParams[PARAM_KEY_MEMBERSHIP_NUMBER] = memberCardNumber
        // buildUpon keeps the path and any existing query of url, and appendQueryParameter encodes
        // and appends after it.
        val uriBuilder = Uri.parse(url).buildUpon()

        // Append each query parameter to the URL
        for ((key, value) in httpParams) {
            uriBuilder.appendQueryParameter(key, value)
        }

        return uriBuilder.build().toString()
    }
    //add deviceId to the url in query param
    override fun buildDMCURLWithDeviceId(urlFromDmc: String?, deviceId: String): String {
        // Only one parameter is added, so the map's iteration order has no effect on the result.
        val httpParams: MutableMap<String, String> = ArrayMap()

        with(httpParams) {
            put(DEVICE_ID, deviceId)
        }

        // A null urlFromDmc makes toString return the text "null" rather than a URL.
        return urlFromDmc?.let { httpParams.buildUrl(it) }.toString()
    }

    /**
     * Each entry is appended as an encoded query parameter, and a key already present in url is
     * added again rather than replaced.
     */
    fun Map<String, String>.buildUrl(url: String): String {
        val parsedUri = Uri.parse(url)
        val uriBuilder = parsedUri.buildUpon()

        // Append each query parameter to the URL
        for ((key, value) in this) {
            uriBuilder.appendQueryParameter(key, value)
        }

        return uriBuilder.build().toString()
    }

    // Encode token as Bitmap
    override suspend fun encodeAsBitmap(content: String): Bitmap? {
        val manager = windowManager ?: return null
        val display = manager.defaultDisplay
        val size = Point()
        display.getSize(size)

        val result: BitMatrix
        try {
            // Set up encoding hints for the QR code
            val hints = EnumMap<EncodeHintType, Any?>(
                EncodeHintType::class.java
            )
            // Margin 1 gives a one-module quiet zone, and level H lets the code survive about 30%
            // damage at the cost of denser modules.
            hints[EncodeHintType.MARGIN] = 1
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H

            // Create a QRCodeWriter instance and encode the string with the hints
            val writer = QRCodeWriter()
            // The matrix is scaled to a WIDTH by WIDTH square, 750 by 750 pixels; empty content
            // throws IllegalArgumentException, which returns null below.
            result = writer.encode(
                content, BarcodeFormat.QR_CODE, WIDTH,
                WIDTH, hints
            )
        } catch (e: IllegalArgumentException) {
            return null
        } catch (e: WriterException) {
            // Handle WriterException by returning null in case of failure
            return null
        }

        val w = result.width
        val h = result.height
        // The pixel array is row-major, with index y*w + x, so with w = 750 the pixel at (2, 1)
        // sits at index 752.
        val pixels = IntArray(w * h)

        for (y in 0 until h) {
            val offset = y * w
            for (x in 0 until w) {
                pixels[offset + x] = if (result[x, y]) BLACK else WHITE
            }
        }

        var bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        bitmap!!.setPixels(pixels, 0, WIDTH, 0, 0, w, h)

        return bitmap
    }

    // Generates a numeric token from the device id that changes every five minutes
    override suspend fun generateDynamicToken(context: Context): String {
        val deviceId = getDeviceId(context)
        // Integer division by 300000 ms (five minutes) keeps the slot fixed inside each window:
        // 1,000,000 and 1,199,999 ms both give 3, while 1,200,000 gives 4.
        val timeSlot = System.currentTimeMillis() / 300000
        val input = deviceId + SALT + timeSlot
        return try {
            val digest = MessageDigest.getInstance(STRING_SHA)
            val hash = digest.digest(input.toByteArray(StandardCharsets.UTF_8))
            // Six hex digits hold 24 bits, at most 16,777,215, which is eight decimal digits. For
            // example "00a3f1" parses to 41969, and padding turns it into "00041969".
            val hexPrefix = bytesToHex(hash).substring(0, 6)
            var number = hexPrefix.toInt(16).toString()
            // The final token is "00" + "01" + eight digits, twelve characters in all.
            val builder = StringBuilder().append(RESERVED_FOR_FUTURE).append(DIGITAL_TOKEN_VERSION)
            // Left-pad the number with zeros to the token length
            while (number.length < TOKEN_LENGTH) {
                number = "0$number"
            }
            builder.append(number).toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            ""
        }
    }

    private fun bytesToHex(bytes: ByteArray): String {
        val builder = StringBuilder()
        for (b in bytes) {
            // Masking with 0xff turns the signed byte into 0 to 255, so byte -1 becomes "ff";
            // single-digit results are padded, so 10 becomes "0a".
            val hex = Integer.toHexString(b.toInt() and 0xff)
            if (hex.length == 1) {
                builder.append('0')
            }
            builder.append(hex)
        }
        return builder.toString()
    }

    // Get device point
    fun getDevicePoint(): Point? {
        if (windowManager == null) return null

        val display = windowManager.defaultDisplay

        val displayMetrics = DisplayMetrics()
        display.getMetrics(displayMetrics)

        val point = Point()
        display.getSize(point)
        return point
    }

    // Get device height
    override fun getDeviceHeight(): Int {
        // Returns 0 when no display point is available.
        val point = getDevicePoint() ?: return 0
        return point.y
    }
     override fun getExpirationCounter(expDate: String) : Int {
        // Parsing with no time part puts the expiry at midnight local time on that date.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        var counter: Int
        try {
            val mDate = sdf.parse(expDate)
            val today = Date()
            // Worked example at 15:00: expiry tomorrow gives 9h/24h = 0.375, which rounds up to 1;
            // expiry today gives -0.625, which rounds up to 0; expiry yesterday gives -1.625,
            // which rounds up to -1.
            var diffInDay = ((mDate?.time?:0)-today.time)/ONE_DAY.toFloat()
            counter = (ceil(diffInDay)).toInt()

        } catch (e: ParseException) {
            // An unparseable date yields ERROR_EXIT (400) in place of a day count.
            counter = ERROR_EXIT
            e.printStackTrace()
        }
        return counter
    }

    /**
     * Get correct MembershipExpiredType for current status
     */
     override fun getExpiredType(expDate: String) : Int {
        var expiredType : Int
        // The checks run in order: a negative count means expired, 0 means expires today, 1 up to
        // the hold-days limit means expires soon, and anything else is normal. With a limit of 7,
        // a count of 3 would be "soon".
        val counter = getExpirationCounter(expDate)
        expiredType = MEMBERSHIP_NORMAL
        if (counter < 0) {
            expiredType = MEMBERSHIP_EXPIRED
            return expiredType
        } else if (counter == 0) {
            expiredType = MEMBERSHIP_EXPIRES_TODAY
            return expiredType
        } else if (counter <= DMCMembershipCardUtil.membershipExpiredType.getHOLD_EXPIRED_DAYS()) {
            expiredType = MEMBERSHIP_EXPIRES_SOON
            return expiredType
        }
        return expiredType
    }

    override fun getMembershipExpiredMessage(context: Context, type: Int, expiredDate: String) : String {
        var message : String
        val counter = getExpirationCounter(expiredDate)
        // The count is inserted only for EXPIRES_SOON; any other type, NORMAL included, falls
        // through to the expired text.
        message = when (type) {
            MEMBERSHIP_EXPIRES_TODAY -> context.getString(R.string.membership_expires_today_text)
            MEMBERSHIP_EXPIRES_SOON -> context.getString(R.string.membership_expires_statement_text,  counter.toString())
            else -> context.getString(R.string.membership_expired_text)
        }
        return  message
    }

    override fun hasCCLinkedLegacy(membershipData: CoreDigitalCardType): Boolean {
        // All three must hold: the linked flag, a non-empty product type and non-empty digits.
        return membershipData.isCCLinked &&
                (!membershipData.ccProductType.isNullOrEmpty()) &&
                (!membershipData.ccDigits.isNullOrEmpty())
    }

    override fun hasCobranded(
        fromWallet: Boolean,
        data: WalletPreferencesData?,
        membershipData: CoreDigitalCardType,
        checkCobranded: Boolean
    ): Boolean {
        // When checkCobranded is false this returns true whatever the data source.
        if (!checkCobranded) return true
        return if (fromWallet) {
            // A null data object or a null linked card makes the comparison with true evaluate to
            // false.
            data?.dmcLinkedPaymentCard?.isCobranded == true
        } else {
            membershipData.isCobranded == true
        }
    }


    override fun hasCobrandedLegacy(membershipData: CoreDigitalCardType, checkCobranded: Boolean) : Boolean {
        if (!checkCobranded) return true
        return (membershipData.isCobranded == true)
    }

    @SuppressLint("HardwareIds")
    override fun getDeviceId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    override fun hasLinkedCardPayment(
        data: WalletPreferencesData?,
        fromWallet: Boolean,
        membershipData: CoreDigitalCardType
    ): Boolean {
        // Keeps the last four characters, so "****1234" gives "1234" and passes, "****12ab" fails
        // the digit check, and a missing number becomes empty and fails.
        val validatePaymentCardDisplayAccountNumber = data?.dmcLinkedPaymentCard?.displayAccountNumber?.takeLast(4).orEmpty()
        return if (fromWallet) {
            data?.dmcLinkedPaymentCard != null && 
                validatePaymentCardDisplayAccountNumber.isNotBlank() && 
                validatePaymentCardDisplayAccountNumber.all { it.isDigit() }
        } else {
            // Outside the wallet, the decision falls back to the legacy fields on
            // CoreDigitalCardType.
            hasCCLinkedLegacy(membershipData)
        }
    } 


    companion object {
        private const val MEMBERSHIP_EXPIRES_TODAY = 0
        private const val MEMBERSHIP_EXPIRES_SOON = 1
        private const val MEMBERSHIP_EXPIRED = 2
        private const val MEMBERSHIP_NORMAL = 3
        private const val WHITE = -0x1
        private const val BLACK = -0x1000000
        private const val WIDTH = 750
        private const val PARAM_KEY_DEVICE_ID = "deviceId"
        private const val PARAM_KEY_RENEW = "renew"
        private const val PARAM_KEY_MEMBERSHIP_NUMBER = "membershipNumber"
        /**
         * One day in milliseconds, the divisor for the day difference in getExpirationCounter.
         */
        private const val ONE_DAY: Long = 86400000
        private const val TOKEN_LENGTH = 8
        private const val DIGITAL_TOKEN_VERSION = "01"
        private const val RESERVED_FOR_FUTURE = "00"
        private const val SALT = "SALT_PLACEHOLDER"
        private const val ERROR_EXIT = 400
        private const val STRING_SHA = "SHA-256"
        private const val DEVICE_ID = "deviceId"
    }

}
