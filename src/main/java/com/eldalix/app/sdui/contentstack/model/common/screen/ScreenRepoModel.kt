/*
 * Chooses an ad variation from flags and image lists, with identical checks for two DTO types, and
 * names two alignment strings.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import com.eldalix.app.sdui.contentstack.model.common.AdBuilderDto
import com.eldalix.app.sdui.contentstack.model.common.BaseContentReferenceDto

/**
 * Checks go in priority order: an enabled mobile image with a non-empty first URL, then a desktop
 * first URL, then an enabled product link; e.g. mobile flag off plus a desktop URL gives
 * DESKTOP_IMAGE_VARIATION.
 */
fun AdBuilderDto.determineCondition(): AdVariations {
    if (enableMobileImageVariation == true && !mobileImage.isNullOrEmpty() && !mobileImage?.firstOrNull()?.url.isNullOrEmpty()) {
        return AdVariations.MOBILE_IMAGE_VARIATION
    }

    if (!image?.firstOrNull()?.url.isNullOrEmpty()) {
        return AdVariations.DESKTOP_IMAGE_VARIATION
    }

    if (enableProductLinked == true && !productLink.isNullOrEmpty()) {
        return AdVariations.PRODUCT_LINKED_VARIATION
    }

    return AdVariations.DEFAULT
}

/**
 * Same order and results as the AdBuilderDto version; a null flag counts as off, so nothing set
 * gives DEFAULT.
 */
fun BaseContentReferenceDto.determineCondition(): AdVariations {
    if (enableMobileImageVariation == true && !mobileImage.isNullOrEmpty() && !mobileImage?.firstOrNull()?.url.isNullOrEmpty()) {
        return AdVariations.MOBILE_IMAGE_VARIATION
    }

    if (!image?.firstOrNull()?.url.isNullOrEmpty()) {
        return AdVariations.DESKTOP_IMAGE_VARIATION
    }

    if (enableProductLinked == true && !productLink.isNullOrEmpty()) {
        return AdVariations.PRODUCT_LINKED_VARIATION
    }

    return AdVariations.DEFAULT
}

const val ALIGNMENT_TOP = "top"
const val ALIGNMENT_BOTTOM = "bottom"
