/*
 * Holds a serializable response of page identifiers, placements, status and three beacon strings;
 * every field defaults to null when absent.
 */
package com.eldalix.app.sdui.bff.model

import kotlinx.serialization.Serializable

@Serializable
data class BffCriteoResponseDto(
    val pageId: String? = null,
    val pageUid: String? = null,
    val placements: List<CriteoPlacement>? = null,
    val status: String? = null,
    val onLoadBeacon: String? = null,
    val onViewBeacon: String? = null,
    val onClickBeacon: String? = null,
)
