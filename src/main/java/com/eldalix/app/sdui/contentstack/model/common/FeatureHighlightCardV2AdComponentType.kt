/*
 * Abstract serializable base that passes a type-name string, with a default, to
 * SdUiComponentType's constructor.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
abstract class FeatureHighlightCardV2AdComponentType(
    private val componentAdType: String = "FeatureHighlightCardAdV2ComponentType",
) : SdUiComponentType(componentAdType)
