/*
 * Serializable payment response whose missing fields fall back to null or an empty list.
 */
package com.eldalix.app.dmc.data.model

import kotlinx.serialization.Serializable

@Serializable
data class LegacyPaymentResponse(
    val context: LegacyContext? = null,
    val dmcCC: List<DmcCC> = emptyList(),
    val dmcHash: String? = null,
)
