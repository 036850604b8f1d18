/*
 * Serializable model holding a required domains list; decoding fails when the field is absent.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
data class DevBrowse(
    val domains: List<String>,
)
