/*
 * Enumerates stock states, each paired with its label string.
 */
package com.eldalix.app.nativesearch.presentation.model

/**
 * Stock status model
 */
enum class StockStatus(val label: String) {
    IN_STOCK("in stock"),
    LOW_STOCK("low stock"),
    OUT_STOCK("out of stock"),
    NO_STOCK("NOSTOCK"),
    UNKNOWN("UNKNOWN")
}
