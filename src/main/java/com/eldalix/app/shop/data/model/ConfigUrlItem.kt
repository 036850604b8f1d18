/*
 * Serializable URL config entry; absent keys decode to defaults, with both flags true.
 */
package com.eldalix.app.shop.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ConfigUrlItem(
    val active: Boolean = true,
    val key: String = "",
    val password: String = "",
    val url: String = "",
    val useNativeImplementation: Boolean = true,
    val username: String = "",
)
