/*
 * Serializable request payload with a partner id, three environment strings and a list of
 * placements; every field is mutable and optional.
 */
package com.eldalix.app.productlisting.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property has a default, so a missing JSON key decodes to null instead of failing.
 */
@Serializable
data class SearchCriteoRequestData(
    @SerialName("criteo_partner_id")
    var criteoPartnerId: String? = null,
    @SerialName("environment")
    var environment: String? = null,
    @SerialName("ios_environment")
    var iosEnvironment: String? = null,
    @SerialName("and_environment")
    var andEnvironment: String? = null,
    @SerialName("placements")
    var placements: ArrayList<Placements>? = null
)
