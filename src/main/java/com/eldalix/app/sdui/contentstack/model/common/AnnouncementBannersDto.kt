package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The announcement_banners block of a row or header: references first, replaced by the resolved
 * entries once they are fetched. Missing or null items are kept as null.
 */
@Serializable
data class AnnouncementBannersDto(
    @SerialName("announcement_banners")
    val announcementBanners: ArrayList<AnnouncementBannerEntry?>? = null
)
