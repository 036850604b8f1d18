/*
 * Serializable data model for one image entry, holding optional metadata, CDN and thumbnail URLs,
 * and nested assets.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from the input decode as null instead of
 * failing.
 */
@Serializable
data class Image(
    val key: String? = null,
    val name: String? = null,
    val type: String? = null,
    val position: Int? = null,
    val variantName: String? = null,
    val description: String? = null,
    val extension: String? = null,
    val cdnUrl: String? = null,
    val thumbnailUrl: String? = null,
    val assets: List<Assets>? = null
)
