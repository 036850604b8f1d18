/*
 * Pairs each delivery type with a label string; UNKNOWN's label repeats its constant name.
 */
package com.eldalix.app.nativesearch.presentation.model

enum class DeliveryTypeAttributes(val label: String) {
    WAREHOUSE_PICK_UP("Warehouse Pick-up"),
    WHITE_GLOVE("WhiteGlove"),
    UNKNOWN("UNKNOWN")
}
