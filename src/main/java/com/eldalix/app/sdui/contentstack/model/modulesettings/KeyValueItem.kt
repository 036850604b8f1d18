/*
 * A serializable pair of optional strings; a field missing from the input decodes as null.
 */
package com.eldalix.app.sdui.contentstack.model.modulesettings

import kotlinx.serialization.Serializable

@Serializable
data class KeyValueItem(
    val value: String? = null,
    val key: String? = null,
)
