/*
 * Serializable holder for three optional strings, each defaulting to null when absent.
 */
package com.eldalix.app.common.configuration

import kotlinx.serialization.Serializable

@Serializable
data class CssKeys(
    val dataToPrint: String? = null,
    val printButton: String? = null,
    val onClickHandler: String? = null
)
