/*
 * Serializable record of two integer bounds, first and last, with a hyperLink string.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
data class CustomIntRange(
    val first: Int,
    val last: Int,
    val hyperLink: String
)
