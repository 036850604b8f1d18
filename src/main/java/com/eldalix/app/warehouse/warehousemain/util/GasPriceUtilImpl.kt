package com.eldalix.app.warehouse.warehousemain.util

import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Formats a gas price for the warehouse's country: a US price gets a "$" prefix, a Canadian price
 * (cents a litre) gets its point moved before the last digit ("1.459" becomes "145.9"); other
 * countries keep the price as given. With a French device language a leading "." gets a "0".
 * The second argument is the warehouse's country code.
 */
@Singleton
class GasPriceUtilImpl @Inject constructor() : GasPriceUtil {

    override fun formatPriceByLocal(gasPrice: String, divideBy: String?): String? {
        if (gasPrice.isEmpty()) return null
        val price = when (divideBy) {
            Locale.US.country -> "$$gasPrice"
            Locale.CANADA.country -> getCAGasPrice(gasPrice)
            else -> return gasPrice
        }
        return if (Locale.getDefault().language == "fr") formatFromEngToFrench(price) else price
    }

    private fun formatFromEngToFrench(gasPrice: String): String =
        if (gasPrice.startsWith(".")) gasPrice.replaceFirst(".", "0.") else gasPrice

    private fun getCAGasPrice(gasPrice: String): String {
        val stripped = gasPrice.replace(".", "")
        if (stripped.isEmpty()) return gasPrice
        return stripped.dropLast(1) + "." + stripped.last()
    }
}
