/*
 * Pairs each delivery stock state with a label string; UNKNOWN's label repeats its name.
 */
package com.eldalix.app.nativesearch.presentation.model

enum class DeliveryStockStatus(val label: String) {
    DELIVERY_IN_STOCK("in stock"),
    UNKNOWN("UNKNOWN")
}
