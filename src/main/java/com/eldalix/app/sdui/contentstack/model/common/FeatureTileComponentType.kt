/*
 * Abstract serializable type that passes the string "FeatureTileComponentType" to
 * FeatureHighlightCardV2ComponentType's constructor.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
public abstract class FeatureTileComponentType :
    FeatureHighlightCardV2ComponentType("FeatureTileComponentType")
