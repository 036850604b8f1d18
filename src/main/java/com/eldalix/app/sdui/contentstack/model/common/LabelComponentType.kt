/*
 * Abstract serializable base passing "LabelComponentType" to its parent constructor.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
abstract class LabelComponentType : FeatureHighlightCardV2ComponentType("LabelComponentType")
