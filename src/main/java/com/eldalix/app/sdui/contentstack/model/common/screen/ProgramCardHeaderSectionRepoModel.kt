/*
 * Serializable header section of a program card, grouping an image and its display settings with
 * optional dynamic-row and mobile-variant settings, each paired with a Boolean flag.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import com.eldalix.app.sdui.contentstack.model.common.DynamicRowConfig
import com.eldalix.app.sdui.contentstack.model.common.MobileImageVariant
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization can decode a payload that omits any
 * key, leaving that property null.
 */
@Serializable
data class ProgramCardHeaderSectionRepoModel(
    var dynamicRowConfig: DynamicRowConfig? = null,
    var enableDynamicRowConfig: Boolean? = null,
    var image: ProgramCardImageModel? = null,
    var imageAltText: String? = null,
    var imagePlacement: String? = null,
    var imageType: String? = null,
    var mobileImageVariant: MobileImageVariant? = null,
    var useMobileImageVariant: Boolean? = null,
)
