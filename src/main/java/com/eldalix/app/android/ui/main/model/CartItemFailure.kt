/*
 * Holds the details of a cart item failure for kotlinx.serialization. No field has a default, so
 * each must be present when decoding. Only errorMessageParam and exceptionData may be null.
 */
package com.eldalix.app.android.ui.main.model

import kotlinx.serialization.Serializable

@Serializable
data class CartItemFailure(
    val errorCode: String,
    val errorMessage: String,
    val errorMessageKey: String,
    val errorMessageParam: String?,
    val correctiveActionMessage: String,
    val correlationIdentifier: String,
    val exceptionData: String?,
    val exceptionType: String,
    val originatingCommand: String,
    val systemMessage: String,
)
