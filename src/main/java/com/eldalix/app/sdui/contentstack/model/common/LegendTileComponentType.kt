/*
 * Abstract marker type that passes the fixed name LegendTileComponentType to its parent.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
abstract class LegendTileComponentType : FeatureHighlightCardV2ComponentType("LegendTileComponentType")
