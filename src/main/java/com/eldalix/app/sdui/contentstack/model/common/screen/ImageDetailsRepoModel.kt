/*
 * Immutable record for one media item: image, video and thumbnail URLs, alt text and a video flag,
 * all null by default.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

data class ImageDetailsRepoModel(
    val imageUrl: String? = null,
    val imageAltText: String? = null,
    val videoUrl: String? = null,
    val thumbnailUrl: String? = null,
    val isVideo :  Boolean? = null,
    val ccUrl: String? = null
)
