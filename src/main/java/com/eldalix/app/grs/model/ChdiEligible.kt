/*
 * Serializable record of an optional flag and two string lists; any field missing from the input
 * decodes as null.
 */
package com.eldalix.app.grs.model

import kotlinx.serialization.Serializable

@Serializable
data class ChdiEligible(
    val indexable: Boolean? = null,
    val text: List<String>? = null,
    val numbers: List<String>? = null
)
