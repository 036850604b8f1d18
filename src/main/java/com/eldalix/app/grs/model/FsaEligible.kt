/*
 * Serializable record of an indexable flag plus text and number string lists, each defaulting to
 * null.
 */
package com.eldalix.app.grs.model

import kotlinx.serialization.Serializable

@Serializable
data class FsaEligible(
    val indexable: Boolean? = null,
    val text: List<String>? = null,
    val numbers: List<String>? = null
)
