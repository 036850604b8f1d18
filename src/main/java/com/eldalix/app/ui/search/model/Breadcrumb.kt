/*
 * Serializable breadcrumb entry; all three fields are required when decoding, since none has a
 * default.
 */
package com.eldalix.app.ui.search.model

import kotlinx.serialization.Serializable

@Serializable
data class Breadcrumb(
    val url: String,
    val fq: String,
    val name: String,
)
