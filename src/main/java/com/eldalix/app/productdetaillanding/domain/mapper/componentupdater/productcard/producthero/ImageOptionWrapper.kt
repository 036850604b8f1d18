package com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productcard.producthero

import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ImageOptions

/**
 * Wrapper data model to associate variant (title) with the corresponding ImageOptions.
 *
 * @property imageOption The image option containing images.
 * @property optionValue The variant name.
 */
data class ImageOptionWrapper(
    val imageOption: ImageOptions,
    val optionValue: String?,
)
