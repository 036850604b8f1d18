/*
 * Wraps a serializable list that may be absent and may contain null entries.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
data class AppHeaderScaffoldDto(
    val entries: List<AppHeaderEntriesDto?>? = null
)
