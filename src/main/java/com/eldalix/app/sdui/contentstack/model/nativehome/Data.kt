/*
 * Serializable id and type pair; either field missing from the input decodes as null.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.Serializable

@Serializable
data class Data(
    val id: String? = null,
    val type: String? = null
)
