/*
 * Pairs a locale code with a text value, and either key decodes to an empty string when it is
 * absent.
 */
package com.eldalix.app.model.warehouse

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JSName(
    @SerialName("localeCode")
    val localeCode: String = "",

    @SerialName("value")
    val value: String = ""
)
