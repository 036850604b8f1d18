/*
 * Describes a token record for Gson and kotlinx.serialization; the @SerializedName keys equal the
 * property names, so both libraries use the same field names.
 */
package com.eldalix.app.dmc.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Each field is nullable and defaults to null, so an absent key leaves null.
 */
@Serializable
data class Token(
   @SerializedName("createdUtc")
    val createdUtc: String? = null,
    @SerializedName("expired")
    val expired: Boolean? = null,
    @SerializedName("tokenIssuer")
    val tokenIssuer: String? = null,
    @SerializedName("tokenType")
    val tokenType: String? = null,
    @SerializedName("tokenValue")
    val tokenValue: String? = null,
    @SerializedName("updatedUtc")
    val updatedUtc: String? =null
)
