/*
 * Declares an abstract serializable subtype of FeatureHighlightCardV2ComponentType, passing the
 * string "ButtonConfigComponentType" to its parent.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
public abstract class ButtonConfigComponentType :
    FeatureHighlightCardV2ComponentType("ButtonConfigComponentType")
