/*
 * Serializable wrapper around one required AnnouncementBannerEntry; because entry has no default,
 * decoding fails when that key is missing.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import com.eldalix.app.sdui.contentstack.model.common.AnnouncementBannerEntry
import kotlinx.serialization.Serializable

@Serializable
data class AnnouncementBannerDto(
    val entry: AnnouncementBannerEntry
)
