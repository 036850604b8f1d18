/*
 * Holds one cart change: two part numbers, a quantity and an update flag that defaults to false.
 */
package com.eldalix.app.sdui.presentation.component.addToCart

data class CartEvent(val parentPartNumber: String, val itemPartNumber: String, val quantity: Int, val isUpdate: Boolean = false)
