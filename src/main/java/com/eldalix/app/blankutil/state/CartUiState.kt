/*
 * Models the states of a cart request for one item under a parent part. Every state carries the
 * parent and item part numbers and the quantity, and the sealed hierarchy lets a `when` over the
 * states be exhaustive.
 */
package com.eldalix.app.blankutil.state

sealed class CartUiState(
    open val parentPartNumber: String,
    open val itemPartNumber: String,
    open val quantity: Int
) {
    object Initial : CartUiState("", "", 0)
    /**
     * Carries the same empty part numbers and zero quantity as Initial, so only a type check tells
     * the two apart.
     */
    object ForceToInitial : CartUiState("", "", 0)
    data class Idle(
        override val parentPartNumber: String,
        override val itemPartNumber: String,
        override val quantity: Int,
    ) : CartUiState(parentPartNumber, itemPartNumber, quantity)

    data class Loading(
        override val parentPartNumber: String,
        override val itemPartNumber: String,
        override val quantity: Int
    ) : CartUiState(parentPartNumber, itemPartNumber, quantity)

    data class Success(
        override val parentPartNumber: String,
        override val itemPartNumber: String,
        override val quantity: Int
    ) : CartUiState(parentPartNumber, itemPartNumber, quantity)

    /**
     * Adds error text; messageId is "-1" unless a caller passes one.
     */
    data class Failure(
        override val parentPartNumber: String,
        override val itemPartNumber: String,
        override val quantity: Int,
        val message: String,
        val messageId: String = "-1",
    ) : CartUiState(parentPartNumber, itemPartNumber, quantity)
}
