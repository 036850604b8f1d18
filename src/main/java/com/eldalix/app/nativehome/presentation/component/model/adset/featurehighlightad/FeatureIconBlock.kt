/*
 * Serializable model of one icon block in a feature highlight card, holding display text, an
 * optional navigation target and the values it feeds into its analytics string.
 */
package com.eldalix.app.nativehome.presentation.component.model.adset.featurehighlightad

import com.eldalix.app.nativehome.FeatureHighlightCardButtonComponentType
import com.eldalix.app.nativehome.analytics.AnalyticsBuilder
import com.eldalix.app.nativehome.presentation.component.model.heading.HeadingComponentModel
import kotlinx.serialization.Serializable

@Serializable
data class FeatureIconBlock(
	val row: Int? = null,
	val itemCuration: String? = null,
	val header: HeadingComponentModel? = null,
	val icon: String?,
	val title: String?,
	val navigationUrl: String? = null,
	val isExternalSite: Boolean? = null,
	val analyticsTitle: String? = null
) : FeatureHighlightCardButtonComponentType() {
	/**
	 * Tags every block with the fixed label "block"; a missing header sends a null title to the
	 * builder.
	 */
	override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String =
		analyticsBuilder.appendEspotAnalytics(
			row,
			itemCuration, "block",
			header?.title, analyticsTitle
		).build()
}
