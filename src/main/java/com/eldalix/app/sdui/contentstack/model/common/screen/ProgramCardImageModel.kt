/*
 * Serializable media data for a program card: an image URL, or a video with its own URL, ccUrl and
 * thumbnail.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import kotlinx.serialization.Serializable

/**
 * Fields missing from the input take these defaults; isVideo becomes false when absent but stays
 * null if sent as null.
 */
@Serializable
data class ProgramCardImageModel(
    val imageUrl: String? = null,
    val isVideo: Boolean? = false,
    val videoUrl: String? = null,
    val ccUrl: String? = null,
    val thumbnailUrl: String? = null
)
