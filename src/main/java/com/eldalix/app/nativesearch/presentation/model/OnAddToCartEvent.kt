/*
 * Add-to-cart click carrying the parent part number, the item part number and the quantity.
 */
package com.eldalix.app.nativesearch.presentation.model

class OnAddToCartEvent(val parentPartNumber: String, val itemPartNumber: String, val quantity: Int) : OnUiClickEvent
