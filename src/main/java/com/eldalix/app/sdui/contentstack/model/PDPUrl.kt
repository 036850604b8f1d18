/*
 * Holds three optional URL parts decoded by kotlinx.serialization; any key missing from the input
 * becomes null.
 */
package com.eldalix.app.sdui.contentstack.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName fixes each JSON key, so renaming a property leaves the decoded keys unchanged.
 */
@Serializable
data class PDPUrl(
    @SerialName("base")
    val base: String? = null,
    @SerialName("path")
    val path: String? = null,
    @SerialName("optionsPath")
    val optionsPath: String? = null
)
