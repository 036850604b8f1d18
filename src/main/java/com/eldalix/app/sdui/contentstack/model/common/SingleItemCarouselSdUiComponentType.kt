/*
 * Passes its own simple name to SdUiComponentType, so every subclass reports
 * "SingleItemCarouselSdUiComponentType" regardless of its own class.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
abstract class SingleItemCarouselSdUiComponentType: SdUiComponentType(SingleItemCarouselSdUiComponentType::class.java.simpleName)
