/*
 * Carries one optional flag read from the JSON key chdcategory, null when absent.
 */
package com.eldalix.app.nativesearch.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ExtraQueryParameters(
    @SerialName(value = "chdcategory")var chdCategory: Boolean? = null
)
