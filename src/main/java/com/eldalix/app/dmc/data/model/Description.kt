/*
 * Wraps one text value, which takes its default when decoded input omits it.
 */
package com.eldalix.app.dmc.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Description(
    val value: String = ""
)
