/*
 * Serializable pair of optional colour strings for background and text.
 */
package com.eldalix.app.ui.remoteconfig.model

import kotlinx.serialization.Serializable

/**
 * Null defaults let either key be absent when decoding.
 */
@Serializable
data class AnnouncementBannerColor(
    val background: String? = null,
    val text: String? = null,
)
