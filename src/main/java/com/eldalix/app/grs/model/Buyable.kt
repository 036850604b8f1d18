/*
 * Serializable model holding one optional indexable flag, null when absent.
 */
package com.eldalix.app.grs.model

import kotlinx.serialization.Serializable

@Serializable
data class Buyable(
    val indexable: Boolean? = null
)
