/*
 * Handles the quantity field of a cookie order: stepping down, stepping up and typed entry, each
 * clamped into range. Every method reports through two callbacks, always the new quantity text
 * first and then an error flag.
 */
package com.eldalix.app.warehouse.warehousecookieorder.presentation.common

import javax.inject.Inject
import kotlin.math.max

class CookieOrderQuantityUtils @Inject constructor() {

    fun decrementQuantity(
        currentQuantity: String,
        onQuantityUpdate: (String) -> Unit,
        onErrorUpdate: (Boolean) -> Unit
    ) {
        // Text that does not parse counts as 1, and the result never drops below 1, so "5" gives
        // "4" while "1" and "abc" both give "1".
        val currentQty = currentQuantity.toIntOrNull() ?: 1
        val newQty = max(1, currentQty - 1)
        onQuantityUpdate(newQty.toString())
        onErrorUpdate(false)
    }

    fun incrementQuantity(
        currentQuantity: String,
        maxQuantity: Int,
        onQuantityUpdate: (String) -> Unit,
        onErrorUpdate: (Boolean) -> Unit
    ) {
        val currentQty = currentQuantity.toIntOrNull() ?: 1
        // At or above the limit the value is pinned and flagged, so "12" with max 10 gives "10"
        // and true.
        if (currentQty >= maxQuantity) {
            onQuantityUpdate(maxQuantity.toString())
            onErrorUpdate(true)
            return
        }
        val newQty = currentQty + 1
        onQuantityUpdate(newQty.toString())
        onErrorUpdate(false)
    }

    fun updateQuantity(
        newQuantity: String,
        maxQuantity: Int,
        onQuantityUpdate: (String) -> Unit,
        onErrorUpdate: (Boolean) -> Unit
    ) {
        val quantity = newQuantity.toIntOrNull()

        // Blank, non-numeric, zero or negative entry yields "0" with the error set, unlike the
        // steppers, which stop at 1.
        if (newQuantity.isBlank() || quantity == null || quantity <= 0) {
            onQuantityUpdate("0")
            onErrorUpdate(true)
            return
        }

        if (quantity > maxQuantity) {
            onQuantityUpdate(maxQuantity.toString())
            onErrorUpdate(true)
            return
        }

        // Writing back the parsed number normalises the text, so "007" becomes "7".
        onQuantityUpdate(quantity.toString())
        onErrorUpdate(false)
    }
}
