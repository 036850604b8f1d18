/*
 * Abstract serializable base that gives SdUiComponentType the fixed name
 * "SingleItemCarouselSdUiComponentType".
 */
package com.eldalix.app.nativehome

import kotlinx.serialization.Serializable

@Serializable
abstract class SingleItemCarouselSdUiComponentType : SdUiComponentType("SingleItemCarouselSdUiComponentType") {
}
