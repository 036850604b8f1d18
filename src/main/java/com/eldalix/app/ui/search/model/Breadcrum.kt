/*
 * Serializable value type of three required strings, url, fq and name, with value-based equality.
 */
package com.eldalix.app.ui.search.model

import kotlinx.serialization.Serializable

@Serializable
data class Breadcrum(
    val url: String,
    val fq: String,
    val name: String
)
