/*
 * Abstract serializable subtype that passes its own fixed type-name string to the superclass
 * constructor.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
abstract class ImageWithLegendComponentType : FeatureHighlightCardV2ComponentType("ImageWithLegendComponentType")
