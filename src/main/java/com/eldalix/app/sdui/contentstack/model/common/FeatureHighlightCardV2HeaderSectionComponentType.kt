/*
 * Abstract type that fixes a type name, which passes through both parent constructors to
 * SdUiComponentType.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
abstract class FeatureHighlightCardV2HeaderSectionComponentType :
    FeatureHighlightCardV2ComponentType("FeatureHighlightCardV2HeaderSectionComponentType")
