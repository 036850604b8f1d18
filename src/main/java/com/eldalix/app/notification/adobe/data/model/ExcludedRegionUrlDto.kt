/*
 * Holds excluded URL lists read from the JSON keys "US" and "CA"; missing keys decode as null.
 */
package com.eldalix.app.notification.adobe.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ExcludedRegionUrlDto(
    @SerialName("US") val usExList: List<String>? = null,
    @SerialName("CA") val caExList: List<String>? = null,
)
