/*
 * Abstract serializable subtype that passes the fixed name BelowFeatureTileComponentType to its
 * FeatureHighlightCardV2ComponentType parent constructor.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
abstract class BelowFeatureTileComponentType :
    FeatureHighlightCardV2ComponentType("BelowFeatureTileComponentType")
