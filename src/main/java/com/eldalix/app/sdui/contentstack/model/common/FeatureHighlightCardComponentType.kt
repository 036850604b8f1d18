/*
 * Abstract base that forwards a component type string, which defaults to its own class name, to
 * SdUiComponentType.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
abstract class FeatureHighlightCardComponentType(private val componentType: String = "FeatureHighlightCardComponentType") :
    SdUiComponentType(componentType)
