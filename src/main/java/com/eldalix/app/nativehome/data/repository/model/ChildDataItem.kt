/*
 * Holds one kotlinx-serialized item; a missing "itemNumber" key leaves itemNumber null.
 */
package com.eldalix.app.nativehome.data.repository.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChildDataItem(
    @SerialName("itemNumber")
    val itemNumber: String? = null,
)
