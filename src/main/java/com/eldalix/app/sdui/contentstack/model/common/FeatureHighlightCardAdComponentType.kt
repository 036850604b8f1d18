/*
 * Abstract subtype that fixes the component type string passed up to
 * FeatureHighlightCardComponentType.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
abstract class FeatureHighlightCardAdComponentType : FeatureHighlightCardComponentType(
    "FeatureHighlightCardAdComponentType"
)
