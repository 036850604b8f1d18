/*
 * Abstract serializable base that hands SdUiComponentType the fixed name
 * "ProductMultiItemCarouselSdUiComponentType".
 */
package com.eldalix.app.nativehome

import kotlinx.serialization.Serializable

@Serializable
abstract class ProductMultiItemCarouselSdUiComponentType :
    SdUiComponentType("ProductMultiItemCarouselSdUiComponentType")
