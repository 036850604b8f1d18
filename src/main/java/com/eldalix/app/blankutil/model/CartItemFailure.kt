/*
 * Error details kept as a serializable data class; only errorMessageParam and exceptionData may be
 * null.
 */
package com.eldalix.app.blankutil.model

import kotlinx.serialization.Serializable

/**
 * Non-null fields lack defaults, so each must appear in decoded input.
 */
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
