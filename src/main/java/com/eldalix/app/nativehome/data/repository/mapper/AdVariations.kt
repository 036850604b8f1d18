/*
 * Chooses an AdVariations value by fixed precedence: an enabled mobile image, then a desktop
 * image, then an enabled product link, else DEFAULT. Only the first image entry's url is checked.
 */
package com.eldalix.app.nativehome.data.repository.mapper

import com.eldalix.app.sdui.contentstack.model.common.AdBuilderDto

internal fun AdBuilderDto.determineCondition(): AdVariations {
    return when {
        enableMobileImageVariation == true && !mobileImage.isNullOrEmpty() && mobileImage?.firstOrNull()?.url.isNullOrEmpty().not() -> {
            AdVariations.MOBILE_IMAGE_VARIATION
        }

        !image.isNullOrEmpty() && image?.firstOrNull()?.url.isNullOrEmpty().not() -> {
            AdVariations.DESKTOP_IMAGE_VARIATION
        }

        enableProductLinked == true && !productLink.isNullOrEmpty() -> {
            AdVariations.PRODUCT_LINKED_VARIATION
        }

        else -> {
            AdVariations.DEFAULT
        }
    }
}
