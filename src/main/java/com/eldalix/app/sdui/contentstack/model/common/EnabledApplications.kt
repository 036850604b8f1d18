/*
 * Holds an optional list of strings; it defaults to null, so the field may be omitted when
 * decoding.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
data class EnabledApplications(
    val applications: List<String>? = null
)
