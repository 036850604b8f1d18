/*
 * Holds an optional banner color entry for each of seven color names, decoded with
 * kotlinx.serialization; any name absent from the input stays null.
 */
package com.eldalix.app.ui.remoteconfig.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The darkGrey property is read from the key "dark-grey", not from its property name.
 */
@Serializable
data class AnnouncementBannerColors(
    val green: AnnouncementBannerColor? = null,
    val orange: AnnouncementBannerColor? = null,
    val blue: AnnouncementBannerColor? = null,
    @SerialName("dark-grey")
    val darkGrey: AnnouncementBannerColor? = null,
    val red: AnnouncementBannerColor? = null,
    val yellow: AnnouncementBannerColor? = null,
    val purple: AnnouncementBannerColor? = null
)
