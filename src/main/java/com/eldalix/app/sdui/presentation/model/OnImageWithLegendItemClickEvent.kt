/*
 * Carries the clicked legend tile and an optional category page title as one OnUiClickEvent.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.LegendTileComponentModel

class OnImageWithLegendItemClickEvent(
    val legendTile: LegendTileComponentModel,
    val categoryPageTitle: String?,
) : OnUiClickEvent
