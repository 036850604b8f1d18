/*
 * Models add-to-cart status as a closed set of states, each passing its parent part number, item
 * part number and quantity to the shared base properties, so callers can read them without
 * checking the subtype.
 */
package com.eldalix.app.sdui.presentation.component.addToCart

import kotlinx.serialization.Serializable

@Serializable
sealed class CartUiState(
    val cartParentPartNumber: String,
    val cartItemPartNumber: String,
    val cartQuantity: Int
) {
    /**
     * Adds an error message, and messageId falls back to "-1" when no id is supplied.
     */
    @Serializable
    data class Failure(
        val parentPartNumber: String,
        val itemPartNumber: String,
        val quantity: Int,
        val message: String,
        val messageId: String = "-1"
    ) : CartUiState(parentPartNumber, itemPartNumber, quantity)

    /**
     * Holds no item: both part numbers are empty and the quantity is 0.
     */
    object ForceIdle : CartUiState("", "", 0)

    @Serializable
    data class Idle(
        val parentPartNumber: String,
        val itemPartNumber: String,
        val quantity: Int
    ) : CartUiState(parentPartNumber, itemPartNumber, quantity)

    @Serializable
    data class Loading(
        val parentPartNumber: String,
        val itemPartNumber: String,
        val quantity: Int
    ) : CartUiState(parentPartNumber, itemPartNumber, quantity)

    @Serializable
    data class Success(
        val parentPartNumber: String,
        val itemPartNumber: String,
        val quantity: Int,
        val message: String = ""
    ) : CartUiState(parentPartNumber, itemPartNumber, quantity)
}
