/*
 * Serializable status entry; absent fields decode to an empty code and a null description.
 */
package com.eldalix.app.dmc.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AdditionalStatusMessage(
    val statusCode: String = "",
    val description: Description? = null
)
