/*
 * Maps a JSON object onto nullable Kotlin fields, renaming snake_case keys through SerialName.
 */
package com.eldalix.app.nativesearch.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so any key absent from the JSON decodes as null instead of failing.
 */
@Serializable
data class CAPriceRegulation(
    @SerialName("enabled") var enabled: Boolean? = null,
    @SerialName("feature_eco_fees_enabled") var ecoFeeEnabled: Boolean? = null,
    @SerialName("allowed_state_codes") var allowedStateCodes: List<String>? = null
)
