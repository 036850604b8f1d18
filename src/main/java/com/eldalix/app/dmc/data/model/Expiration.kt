/*
 * Serializable month-and-year expiration pair.
 */
package com.eldalix.app.dmc.data.model

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

/**
 * Either part may be absent; both default to null.
 */
@Serializable
data class Expiration(
    @SerializedName("month")
    val month: Int? = null,

    @SerializedName("year")
    val year: Int? = null
)
