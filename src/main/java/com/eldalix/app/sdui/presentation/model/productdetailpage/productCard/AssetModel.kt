/*
 * Describes one asset by an optional type and three optional URL strings, every field defaulting
 * to null.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productCard

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class AssetModel(
	val type: AssetModelType? = null,
	val url: String? = null,
	val thumbNail: String? = null,
	val ccUrl: String? = null,
)
