/*
 * Holds one optional AnnouncementBannerColor per color name, read by kotlinx.serialization; a key
 * missing from the input leaves its property null.
 */
package com.eldalix.app.sdui.util

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The input key "dark-grey" fills darkGrey, while every other property uses its own name as its
 * key.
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
    val purple: AnnouncementBannerColor? = null,
)
