/*
 * OnUiClickEvent with the parent and item part numbers plus the requested quantity.
 */
package com.eldalix.app.nativesearch.presentation.model

class OnUpdateCartEvent(
    val parentPartNumber : String,
    val itemPartNumber: String,
    val quantity: Int
) : OnUiClickEvent
