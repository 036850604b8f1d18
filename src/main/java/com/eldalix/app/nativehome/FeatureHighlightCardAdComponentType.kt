/*
 * Abstract serializable card type that passes its own class name to
 * FeatureHighlightCardComponentType.
 */
package com.eldalix.app.nativehome

import kotlinx.serialization.Serializable

@Serializable
public abstract class FeatureHighlightCardAdComponentType : FeatureHighlightCardComponentType("FeatureHighlightCardAdComponentType")
