/*
 * Wraps the homepage object of a response, and a missing homepage key decodes to null.
 */
package com.eldalix.app.nativehome.data.repository.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BffDataResponse(
    @SerialName("homepage") val homepage: HomepageResponse? = null,
)
