package com.eldalix.app.dmc.utils

import android.annotation.SuppressLint
import com.eldalix.app.dmc.data.mapper.WalletPreferencesData
import com.eldalix.app.dmc.presentation.model.DigitalWalletStringTranslations
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import java.util.UUID

fun extractAmountString(text: String, onLocale: Locale): String {
    val pattern = if (isCARegionFR(onLocale)) {
        // First regex pattern to match '18 396,30 $'
        Regex("\\d[\\d\\s\\u202F]*,\\d{2}\\s\\$")
    } else {
        // Second regex pattern to match '$18396.30' or '$18,396.30'
        Regex("\\$(?:\\d{1,3}(?:,\\d{3})+|\\d+)(?:\\.\\d{2})?")
    }
    // Returns an empty string when nothing matches. For example, "Total $18,396.30 due" gives
    // "$18,396.30".
    return pattern.find(text)?.value?.trim() ?: ""
}

@SuppressLint("DefaultLocale")
fun formatAmount(amount: Double, onLocale: Locale): String {
    return if (isCARegionFR(onLocale)) {
        // If locale is French-Canadian (fr-CA), do the alternative formatting
        return frenchAmountFormat(amount)
    } else {
        return try {
            // Try formatting using DecimalFormat with pattern #,###.##
            val decimalFormat = DecimalFormat("#,###.##").apply {
                // DOWN truncates instead of rounding: 12.349 becomes "12.34", and 1234.5 becomes
                // "1,234.50".
                roundingMode = RoundingMode.DOWN
                minimumFractionDigits = 2
                maximumFractionDigits = 2
            }
            decimalFormat.format(amount)
        } catch (e: Exception) {
            // Fallback: the formatted value is not used, the plain string value is returned
            String.format("%.2f", amount)
            amount.toString()
        }
    }
}

private fun frenchAmountFormat(amount: Double): String {
    return try {
        // Try using French Canadian locale
        val formatter = NumberFormat.getNumberInstance(Locale.CANADA_FRENCH) as DecimalFormat
        // The grouping separator and the comma decimal come from the fr-CA symbols: 18396.3
        // becomes "18 396,30", with a space-type separator.
        formatter.applyPattern("###,##0.00")
        formatter.roundingMode = RoundingMode.DOWN
        amount.let { formatter.format(it) }
    } catch (e: Exception) {
        // If French fails, fallback to a simple two-decimal string format
        String.format(Locale("fr", "CA"), "%.2f", amount)
    }
}

fun generateNumericUUID(): String {
    val stringBuilder = StringBuilder()
    // A UUID may hold no digits, so segments are appended until there are at least 20 characters.
    // The result is digits only and may start with 0.
    while (stringBuilder.length < 20) {
        val uuid = UUID.randomUUID().toString()  // Generate a standard UUID
        val numericSegment = uuid.filter { it.isDigit() }  // Extract only numeric characters

        if (numericSegment.isNotEmpty()) {
            stringBuilder.append(numericSegment)
        } else {
            // If no digits are found, append a random digit
            stringBuilder.append((0..9).random())
        }
    }
    // Whole segments can overshoot 20 characters, so the result is cut back to exactly 20.
    return stringBuilder.toString().take(20)  // Ensure exactly 20 characters
}

fun getFormattedShopCardBalanceAmount(
    walletCurrentBalance: Double?,
    userLocale: Locale,
    translatedStrings: DigitalWalletStringTranslations
): String {
    // A null balance is shown as 0.00.
    return formatAmount(
        walletCurrentBalance ?: 0.0,
        userLocale
    ).let {
        // en-US and en-CA put "$" first ("$1,234.50"). Every other locale, fr-CA included, puts "
        // $" after the amount ("1 234,50 $").
        if (isUSRegion(userLocale) || isCARegionEN(userLocale)) {
            "$$it"
        } else ("$it ${"$"}")
    }
}

fun WalletPreferencesData?.getShopCardItemData(
    userLocale: Locale,
    translatedStrings: DigitalWalletStringTranslations
): String {
    return this?.let { wallet ->
        getFormattedShopCardBalanceAmount(
            wallet.walletCurrentBalance?.amount,
            userLocale,
            translatedStrings
        )
    } ?: run {
        getFormattedShopCardBalanceAmount(null, userLocale, translatedStrings)
    }
}

fun isCARegionEN(userLocale: Locale): Boolean {
    // This is an exact Locale match, so a bare "en" or a locale with a variant or script is not
    // treated as en-CA.
    return userLocale == Locale("en", "CA")
}

fun isUSRegion(userLocale: Locale): Boolean {
    return userLocale == Locale("en", "US")
}

fun isCARegionFR(userLocale: Locale): Boolean {
    return userLocale == Locale("fr", "CA")
}
