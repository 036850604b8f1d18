/*
 * Serializable pair of a currency string and an amount; either field becomes null when it is
 * missing from the input.
 */
package com.eldalix.app.dmc.presentation.model

import kotlinx.serialization.Serializable

@Serializable
data class CurrencyAmount(
    val currency: String? = null,
    val amount: Double? = null,
)
