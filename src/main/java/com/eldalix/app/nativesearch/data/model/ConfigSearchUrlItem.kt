/*
 * Serializable record of one search URL entry, with string identifiers and two Boolean flags.
 */
package com.eldalix.app.nativesearch.data.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so fields missing from the input decode as empty or false.
 */
@Serializable
data class ConfigSearchUrlItem(
    val key: String = "",
    val url: String = "",
    val idKey: String = "",
    val id: String = "",
    val activeUS: Boolean = false,
    val activeCA: Boolean = false,
)
