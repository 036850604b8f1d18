package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

/**
 * One announcement_banner entry as the delivery API returns it for a single-entry request.
 * A payload without "entry" decodes with a null entry.
 */
@Serializable
data class AnnouncementBannerDto(
    val entry: AnnouncementBannerEntry? = null
)
