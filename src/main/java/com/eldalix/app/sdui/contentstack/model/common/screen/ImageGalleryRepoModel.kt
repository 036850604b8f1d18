/*
 * Mutable gallery model pairing an identifier with a list of Configuration entries, usable
 * wherever an ImageGalleryContentType is expected.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import com.eldalix.app.sdui.contentstack.model.productdetaillanding.Configuration

data class ImageGalleryRepoModel(
    var identifier: String? = null,
    var configuration: List<Configuration>? = null
) : ImageGalleryContentType()
