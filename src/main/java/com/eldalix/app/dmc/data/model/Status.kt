/*
 * Serializable status whose fields all default to null, so absent keys still decode.
 */
package com.eldalix.app.dmc.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Status(
    val statusCode: String? = null,
    val description: Description? = null,
    val errorCode: Int? = null
)
