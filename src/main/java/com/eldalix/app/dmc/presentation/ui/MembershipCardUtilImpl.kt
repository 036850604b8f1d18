/*
 * Supplies helpers for the membership card screen. It adds the device id to a card URL as a query
 * parameter, draws a string as a black-and-white QR bitmap with ZXing, and sizes the QR code and
 * card image from the display and its orientation. It also counts the days to an expiry date to
 * pick an expiry type code. It builds a short numeric token by hashing the device id, a salt and
 * the current five-minute window with SHA-256. Display-based methods read the injected
 * WindowManager and return 0 or null when it is absent.
 */
package com.eldalix.app.dmc.presentation.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.collection.ArrayMap
import com.eldalix.app.common.util.AppUtils
import com.eldalix.app.dmc.presentation.util.DmcPreferences
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import com.eldalix.app.ui.remoteconfig.AppConfigRemoteConfigProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import kotlin.math.ceil

class MembershipCardUtilImpl @Inject constructor(
    private val windowManager: WindowManager?,
    private val dmcPreferences: DmcPreferences,
    private val appConfigRemoteConfigProvider: AppConfigRemoteConfigProvider,
    private val appUtils: AppUtils
) : MembershipCardUtil {

    override fun buildDMCURLWithDeviceId(
        dmcUrl: String?,
        deviceId: String
    ): String {
        val params = ArrayMap<String, String>()
        params[DEVICE_ID] = deviceId
        // A null base URL gives an empty string rather than a URL holding only the device id.
        return dmcUrl?.let { buildUrl(dmcUrl, params) }  ?: ""
    }

    private fun buildUrl(baseUrl: String, params: Map<String, String>): String {
        val builder = Uri.parse(baseUrl).buildUpon()

        for ((key, value) in params) {
            // appendQueryParameter percent-encodes the key and value, so a device id with special
            // characters cannot break the query string.
            builder.appendQueryParameter(key, value)
        }

        return  builder.build().toString()
    }


    /**
     * Returns null when there is no WindowManager or when ZXing rejects the input; otherwise the
     * bitmap is QR_CODE_HEIGHT_WIDTH pixels square.
     */
    override fun encodeAsBitmap(context: Context?, source: String): Bitmap? {
        windowManager?.let {
            val display = it.defaultDisplay
            val point = Point().also(display::getSize)
            val qrCodeWriter = QRCodeWriter()
            val width = QR_CODE_HEIGHT_WIDTH
            val height = QR_CODE_HEIGHT_WIDTH
            val bitMatrix : BitMatrix = try {
                qrCodeWriter.encode(
                    source, BarcodeFormat.QR_CODE, width, height, null
                )
            } catch (e: IllegalArgumentException) {
                return null
            } catch (e: WriterException) {
                return null
            }

            val bmpWidth = bitMatrix.width
            val bmpHeight = bitMatrix.height
            val pixels = IntArray(bmpWidth * bmpHeight)
            val colorBlack = 0xFF000000.toInt()
            val colorWhite = 0xFFFFFFFF.toInt()
            for (y in 0 until bmpHeight) {
                // Pixels are stored row by row, so the cell (x, y) sits at index y * bmpWidth + x.
                var offset = y * bmpWidth
                for (x in 0 until bmpWidth) {
                    pixels[offset + x] = if (bitMatrix.get(x, y)) colorBlack else colorWhite
                }
            }
            val bitmap = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, width, 0, 0, bmpWidth, bmpHeight)
            return bitmap
        }
        return null
    }

    private  fun isNullOrEmpty(value: String?): Boolean {
        // The literal text "null" also counts as empty, so a stored card number of "null" is
        // treated as missing.
        return value == null || value.isEmpty() || value == "null"
    }

    override fun getDMC_Card(cardTypes: List<CoreDigitalCardType>): CoreDigitalCardType? {
        // returns null when the member card number or the card list is empty
        return if (isNullOrEmpty(dmcPreferences.memberCardNumber) || cardTypes.isEmpty()) {
            null
        } else cardTypes[0]
    }

    override fun getQRCodeSize(): Int {
        windowManager?.let {
            val point = getDevicePoint() ?: return 0

            // Half the shorter screen side is chosen by orientation. For example, a 1080x2340
            // portrait screen gives 1080 / 2 = 540.
            return  if(appUtils.isLandscapeMode()) point.y / 2
                    else  point.x / 2
        }
        return 0
    }

    override fun getDeviceHeight(): Int {
        getDevicePoint()?.let {
            return it.y
        }?:run {
            return 0
        }
    }



    override fun getExpirationCounter(expDate: String): Int {
        try {
            val formatter = SimpleDateFormat("yyyy-MM-dd")
            val date = formatter.parse(expDate)
            val today = Date()
            // Rounding up means a date later today still counts as days ahead. At 10:00 with an
            // expiry of tomorrow, 14h / 24h = 0.58 rounds up to 1. With an expiry of today (local
            // midnight already passed), -0.41 rounds up to 0. Two days ago gives -2.41, which
            // rounds up to -2.
            return ceil((date.time - today.time).toFloat() / ONE_DAY).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Any parse failure returns ERROR_EXIT (400), which getExpiredType then treats as a large
        // day count.
        return ERROR_EXIT
    }

    override fun getExpiredType(expDate: String): Int {
        val dateDifference = getExpirationCounter(expDate)
        // Codes: 2 if already past, 0 if it expires today, 1 if it expires within
        // HOLD_EXPIRED_DAYS, and 3 otherwise, including the ERROR_EXIT value.
        return when {
            dateDifference < 0 -> { // getNew Card
                2
            }

            dateDifference == 0 -> { // expires today
                0
            }

            dateDifference <= MembershipCardUtil.HOLD_EXPIRED_DAYS -> { // expires within the hold period
                1
            }

            else -> { // expires after the hold period
                3
            }
        }
    }

    private fun getDevicePoint(): Point? {
        windowManager?.let {
            val display = it.defaultDisplay
            val displayMetrics = DisplayMetrics()
            display.getMetrics(displayMetrics)
            return Point().also(display::getSize)
        } ?: return null
    }
    @SuppressLint("HardwareIds")
    override fun getDeviceId(context: Context): String {
        return Settings.Secure.getString( context.contentResolver,  Settings.Secure.ANDROID_ID)
    }

    override fun generateDynamicToken(context : Context) : String {
        // index of the current five-minute window
        val fiveMinutes = (System.currentTimeMillis() / 300000).toString()

        // The hash input changes only when the five-minute window or the device changes, so every
        // token made in the same window on one device is identical.
        val uniqueID = getDeviceId(context) + SALT + fiveMinutes  // Generating DGTL Token
        val digest: MessageDigest? = try {
            MessageDigest.getInstance(STRING_SHA)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            null
        }
        val hashBytes: ByteArray =
            uniqueID.toByteArray(StandardCharsets.UTF_8)
        val encodedHashBytes: ByteArray = digest!!.digest(hashBytes)
        // Six hex digits are 24 bits, at most 16777215. That is eight decimal digits, so the
        // padding below always reaches exactly TOKEN_LENGTH.
        var hexPrefix = bytesToHex(encodedHashBytes).substring(0, 6)
        var decimalStr = Integer.parseInt(hexPrefix, 16).toString()
        var token = RESERVED_FOR_FUTURE + DIGITAL_TOKEN_VERSION
        // For example, the prefix "00a1b2" parses to 41394, which is padded to "00041394". The
        // final token is "00" + "01" + "00041394", 12 characters.
        while (decimalStr.length <TOKEN_LENGTH) {
            decimalStr = "0$decimalStr"
        }
        token += decimalStr
        return token.toString()
    }
    private fun bytesToHex(bytes: ByteArray): String {
        val hexString = StringBuffer()
        for (aByte in bytes) {
            // Masking with 0xff turns a negative byte into 0..255. For example, -1 becomes "ff",
            // and 10 becomes "a" before the zero padding makes it "0a".
            val hex = Integer.toHexString(0xff and aByte.toInt())
            if (hex.length == 1) {
                hexString.append('0')
            }
            hexString.append(hex)
        }
        return hexString.toString()
    }

    override fun getDMCImageSize() : Int {
        return  if (appUtils.isLandscapeMode()) DMC_IMAGE_SIZE
                else DMC_IMAGE_SIZE_PORTRAIT

    }

    override fun getDMCPaymentUrl(): String? {
       return  appConfigRemoteConfigProvider.getNavigationItemUrlFromDmcPayment()

    }

    override fun getDMCURLFromAppConfig(): String? {
        return appConfigRemoteConfigProvider.getNavigationItemUrlFromDmc()

    }
    /**
     * Only packs the three strings into a Bundle under the TITLE, BODY and BUTTON keys; it shows
     * nothing itself.
     */
    override fun showCustomDialog(title : String, body : String, button : String): Bundle {
        val bundle = Bundle()
        bundle.putString(TITLE, title)
        bundle.putString(BODY, body)
        bundle.putString(BUTTON, button)
        return  bundle
    }

    override fun showLeftArrow(size : Int, currentItem : Int) : Boolean {
        // For size 3, items 1 and 2 show a left arrow and item 0 does not; with size 1 no arrow is
        // shown.
        return (currentItem > 0 && currentItem <= (size - 1))
    }

    override fun showRightArrow(size : Int, currentItem : Int) : Boolean {
        // For size 3, items 0 and 1 show a right arrow and the last item, 2, does not.
        return (currentItem >= 0 && currentItem < (size -1))
    }




    companion object {
        private const val STRING_SHA = "SHA-256"
        private const val SALT = "SALT_PLACEHOLDER"

        private const val DIGITAL_TOKEN_VERSION = "01"
        private const val RESERVED_FOR_FUTURE = "00"
        private const val DEVICE_ID = "deviceId"
        private const val TOKEN_LENGTH = 8
        private const val TITLE = "title"
        private const val BODY = "body"
        private const val BUTTON = "button"
        private const val ERROR_EXIT = 400
        private const val ONE_DAY = 86400000L
        private const val QR_CODE_HEIGHT_WIDTH = 550
        private const val DMC_IMAGE_SIZE = 120
        private const val DMC_IMAGE_SIZE_PORTRAIT = 100

    }

}
