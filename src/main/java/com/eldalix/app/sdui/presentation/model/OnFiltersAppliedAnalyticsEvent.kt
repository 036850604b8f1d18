package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel

/**
 * Carries the applied filter model to analytics; a network event, unlike the OnUiClickEvent types.
 */
class OnFiltersAppliedAnalyticsEvent(
    val filterComponentModel: FilterComponentModel,
) : OnClickNetworkEvent
