/*
 * Abstract marker type that passes the fixed name LegendImageComponentType to its parent.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
abstract class LegendImageComponentType : FeatureHighlightCardV2ComponentType("LegendImageComponentType")
