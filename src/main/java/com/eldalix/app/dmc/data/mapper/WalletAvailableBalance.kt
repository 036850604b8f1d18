/*
 * Serializable wallet balance whose currency or amount, if missing, decodes to its default.
 */
package com.eldalix.app.dmc.data.mapper

import kotlinx.serialization.Serializable

@Serializable
data class WalletAvailableBalance(
    val currency: String = "ALL",
    val amount: Double = 0.0,
)
