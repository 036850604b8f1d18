/*
 * Holds one linked payment card as a kotlinx.serialization model, with nested expiration and token
 * types taken from the model package.
 */
package com.eldalix.app.dmc.data.mapper

import com.eldalix.app.dmc.data.model.Expiration
import com.eldalix.app.dmc.data.model.Token
import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so decoding succeeds when any field is absent.
 */
@Serializable
data class LinkedDmcPaymentCard(
    val accountClassification: String? = null,
   val cardBrand: String? = null,
   val createdUtc: String? = null,
   val creditProviderAccountId: String? = null,
   val displayAccountNumber: String? = null,
   val expiration: Expiration? = null,
   val id: String? = null,
   val isCobranded: Boolean? = null,
   val tokens: List<Token>? = null,
   val type: String? = null,
   val updatedUtc: String? = null
)
