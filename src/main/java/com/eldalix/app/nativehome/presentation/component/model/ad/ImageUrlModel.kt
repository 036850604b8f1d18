/*
 * Carries an optional image URL and its alt text for serialization.
 */
package com.eldalix.app.nativehome.presentation.component.model.ad

import kotlinx.serialization.Serializable

/**
 * The null defaults let either field be missing when decoding.
 */
@Serializable
data class ImageUrlModel(
    var url: String? = null,
    var imageAltText:String? = null,
)
