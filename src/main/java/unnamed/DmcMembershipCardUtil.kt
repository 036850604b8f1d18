/*
 * Helpers that turn a digital membership card's data into display values: tenure in whole years,
 * the enrollment year, a scaled member photo, a content description for the card number and a
 * title-cased full name. Both date functions read the card's yyyy-MM-dd enrollment date. Failures
 * there yield an empty string and go to the optional Logger. Photo failures go to Android's log
 * and yield null.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log

import com.eldalix.app.core.logger.Logger
import com.eldalix.app.dmc.R
import com.eldalix.app.dmc.repository.remote.DmcWalletApiCallException
import com.eldalix.app.storage.database.entity.CoreDigitalCardType

import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale

/**
 * Gives null for null, empty or non-matching input, so callers can fall back with orEmpty.
 */
private fun extractYearFromDateString(dateStr: String?): String? {
    if (dateStr.isNullOrEmpty()) return null
    return try {
        val date = LocalDate.parse(dateStr, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        date.year.toString()
    } catch (e: DateTimeParseException) {
        null
    }
}

fun getMemberTenure(
    digitalCardType: CoreDigitalCardType,
    enrollDate: String?,
    @Suppress("UNUSED_PARAMETER")
    updateMemberSinceDate: Boolean,
    logger: Logger? = null
): String {
    val enrollmentDate = digitalCardType.enrollmentDate
    if (!enrollmentDate.isNullOrEmpty()) {
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val currentDate = LocalDate.now()
        return try {
            val enrollLocalDate = LocalDate.parse(enrollmentDate, formatter)
            // Only whole years count, so one day short of nine years after enrollment gives "8".
            val period = Period.between(enrollLocalDate, currentDate)
            period.years.toString()
        } catch (e: Exception) {
            logException(e, logger)
            ""
        }
    }
    return ""
}

fun getMemberSinceYear(
    coreDigitalCardType: CoreDigitalCardType,
    logger: Logger? = null,
    updateMemberSinceDate: Boolean = false,
    memberSinceDate: String? = null
): String = try {
    val enrollmentDate = coreDigitalCardType.enrollmentDate
    if (enrollmentDate.isNullOrEmpty()) {
        ""
    } else {
        // A date that does not parse comes back null from the helper, and orEmpty turns that into
        // an empty string.
        extractYearFromDateString(enrollmentDate).orEmpty()
    }
} catch (e: Exception) {
    logger?.error(
        "Dmc Wallet",
        "While Parsing enrollment date got exception",
        DmcWalletApiCallException(e.message, e)
    )
    ""
}

private fun logException(e: Exception, logger: Logger?) {
    // Parse errors get a fixed message; any other exception's own message is included.
    val message = when (e) {
        is DateTimeParseException -> "Error while parsing enrollment date"
        else -> "An unexpected error occurred: ${e.message}"
    }
    logger?.error(
        "Dmc Wallet",
        message,
        e
    )
}

fun loadScaledMemberPhoto(memberImage: String?, size: Int): Bitmap? {
    val barcodeX = 550
    val barcodeY = 2500
    // Integer division, so size 100 gives 100*550/2500 = 22 pixels square. A size below 5 gives 0,
    // which createScaledBitmap rejects, and the catch then returns null.
    val scaleFactor = size * barcodeX / barcodeY

    return try {
        // Null or empty input skips decoding. decodeByteArray returns null for bytes that are not
        // an image, which also makes the result null.
        val framePhoto = memberImage?.takeIf { it.isNotEmpty() }?.let {
            val imageByteArray = Base64.decode(it, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.size)
        }
        framePhoto?.let { Bitmap.createScaledBitmap(it, scaleFactor, scaleFactor, true) }
    } catch (ex: Exception) {
        Log.e("DMC", "Exception Occurred: ${ex.message}", ex)
        null
    }
}

/**
 * Splitting on the empty string leaves empty pieces at both ends, so "123" joins to " 1 2 3 ". A
 * null card number appears as the text null.
 */
fun getCardNumberContentDescription(
    context: Context,
    cardNumber: String?
): String = "${context.getString(R.string.membership)}#${cardNumber?.split("")?.joinToString(" ")}"

/**
 * listOfNotNull drops a null receiver or missing name, so the result may be one name or empty.
 */
fun CoreDigitalCardType?.formattedMemberFullName(): String {
    val firstNameCapitalized = this?.firstName?.let {
        toTitleCase(it)
    }
    val lastNameFirstCapLetterCapitalized = this?.lastName?.let {
        toTitleCase(it)
    }

    return listOfNotNull(firstNameCapitalized, lastNameFirstCapLetterCapitalized).joinToString(
        " "
    )
}

/**
 * Only the first character is uppercased and all others lowercased, so "hELLO wORLD" becomes
 * "Hello world".
 */
fun String.toCamelCase(): StringBuilder {
    val result = StringBuilder()
    val isCapitalize = arrayOf(true)
    for (c in this) {
        if (isCapitalize[0]) {
            result.append(c.uppercaseChar())
        } else {
            result.append(c.lowercaseChar())
        }
        isCapitalize[0] = false
    }
    return result
}

/**
 * Converts a string to title case.
 */
private fun toTitleCase(input: String) =
    input.trim().split("\\s+".toRegex())
        .map {
            // Each whitespace-separated word is lowercased, then its first letter is title-cased,
            // so "  mARY   ann " gives "Mary Ann".
            it.lowercase().replaceFirstChar { word ->
                if (word.isLowerCase()) word.titlecase(Locale.ROOT) else word.toString()
            }
        }
        .joinToString(" ")
