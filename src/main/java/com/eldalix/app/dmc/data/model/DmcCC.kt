/*
 * Pairs a member card number with its Payment for kotlinx serialization.
 */
package com.eldalix.app.dmc.data.model

import kotlinx.serialization.Serializable

/**
 * The card number's default lets decoding skip it, but payments must be present.
 */
@Serializable
data class DmcCC(
    val memberCardNumber: String = "",
    val payments: Payment
)
