/*
 * Decodes an optional announcement-banners block and an optional segment-based entry from
 * snake_case JSON keys, each null when its key is absent.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TopAnnouncementBannersDto(
    @SerialName("announcement_banners")
    val announcementBanner: AnnouncementBannersDto? = null,
    @SerialName("segment_based_entry")
    val segmentBasedEntry: SegmentBasedEntry? = null,
)
