/*
 * Abstract base passing its own class name to SdUiComponentType as type string.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
abstract class ProductMultiItemCarouselSdUiComponentType : SdUiComponentType("ProductMultiItemCarouselSdUiComponentType")
