/*
 * Wraps a nullable URL and alt text in an ImageUrlModel; the ad mapper takes it as a default
 * parameter.
 */
package com.eldalix.app.nativehome.data.repository.mapper

import com.eldalix.app.sdui.contentstack.model.common.screen.ImageUrlModel

class ImageUrlModelFactory {
    fun create(
        url: String?,
        imageAltText: String?
    ) =
        ImageUrlModel(
            url,
            imageAltText
        )
}
