/*
 * Abstract subtype whose own default type name replaces the ad base's default before it reaches
 * SdUiComponentType.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
abstract class FeatureHighlightCardV2ComponentType(
    private val componentType: String = "FeatureHighlightCardV2ComponentType",
) : FeatureHighlightCardV2AdComponentType(componentType)
