/*
 * Holds nullable price-regulation flags and allowed state codes, decoded from JSON via
 * kotlinx.serialization.
 */
package com.eldalix.app.productlisting.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let the JSON omit any of these keys.
 */
@Serializable
data class CAPriceRegulation(
    var enabled: Boolean? = null,
    @SerialName("feature_eco_fees_enabled")
    var ecoFeeEnabled: Boolean? = null,
    @SerialName("allowed_state_codes")
    var allowedStateCodes: List<String>? = null
)
