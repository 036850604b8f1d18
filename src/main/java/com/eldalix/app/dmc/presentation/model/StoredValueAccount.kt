/*
 * Holds one stored value account's fields as nullable strings plus a token list, all defaulting to
 * null.
 */
package com.eldalix.app.dmc.presentation.model

import kotlinx.serialization.Serializable

/**
 * Since every property has a default, kotlinx.serialization treats each as optional, so missing
 * keys decode to null.
 */
@Serializable
data class StoredValueAccount(
    val type: String? = null,
    val bucket: String? = null,
    val fundingType: String? = null,
    val id: String? = null,
    val accountClassification: String? = null,
    val tokens: List<Token>? = null,
    val displayAccountNumber: String? = null,
    val createdUtc: String? = null,
    val updatedUtc: String? = null
)
