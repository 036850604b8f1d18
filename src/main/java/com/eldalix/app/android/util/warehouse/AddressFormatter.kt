/*
 * Joins an address's line1, city, territory and postal code into one line separated by ", ", or
 * returns an empty string when no address is given.
 */
package com.eldalix.app.android.util.warehouse

import com.eldalix.app.model.warehouse.Address

class AddressFormatter {

    companion object {
        private const val DEFAULT_SEPARATOR = ", "

        @JvmStatic
        fun formatWarehouseAddress(
            warehouseAddress: Address?,
        ): String {
            if (warehouseAddress != null) {
                // For example, line1 "1 Main St", city "Springfield", territory "ST" and postal
                // code "00000" give "1 Main St, Springfield, ST, 00000".
                return "${warehouseAddress.line1}${DEFAULT_SEPARATOR}${warehouseAddress.city}${DEFAULT_SEPARATOR}" +
                        "${warehouseAddress.territory}$DEFAULT_SEPARATOR${warehouseAddress.postalCode}"
            }
            return ""
        }
    }
}
