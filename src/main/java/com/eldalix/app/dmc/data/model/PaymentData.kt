/*
 * Payment payload whose context may be absent, but dmcCC has no default, so decoding requires that
 * key.
 */
package com.eldalix.app.dmc.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PaymentData(
    val context: PaymentContext? = null,
    val dmcCC: List<DmcCC>
)
