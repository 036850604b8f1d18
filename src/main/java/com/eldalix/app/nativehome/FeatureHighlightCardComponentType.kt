/*
 * Abstract serializable base that passes a component type string up to SdUiComponentType; the
 * string defaults to this class's own name.
 */
package com.eldalix.app.nativehome

import kotlinx.serialization.Serializable

@Serializable
abstract class FeatureHighlightCardComponentType(
    private val componentType: String = "FeatureHighlightCardComponentType"
) : SdUiComponentType(componentType)
