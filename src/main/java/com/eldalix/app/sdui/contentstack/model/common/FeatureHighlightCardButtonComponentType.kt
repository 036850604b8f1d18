/*
 * Abstract subtype that passes its own component type string to
 * FeatureHighlightCardComponentType's constructor.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
abstract class FeatureHighlightCardButtonComponentType : FeatureHighlightCardComponentType(
    "FeatureHighlightCardButtonComponentType"
)
