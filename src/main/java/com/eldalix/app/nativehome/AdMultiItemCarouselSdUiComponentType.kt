/*
 * Serializable abstract base whose subclasses all pass "AdMultiItemCarouselSdUiComponentType" as
 * their SdUiComponentType type.
 */
package com.eldalix.app.nativehome

import kotlinx.serialization.Serializable

@Serializable
abstract class AdMultiItemCarouselSdUiComponentType:
    SdUiComponentType(type = "AdMultiItemCarouselSdUiComponentType")
