/*
 * Carries the chosen FilterComponentModel as an OnClickNetworkEvent when filters are applied.
 */
package com.eldalix.app.nativesearch.presentation.model

class OnFiltersAppliedAnalyticsEvent(
    val filterComponentModel: FilterComponentModel,
): OnClickNetworkEvent
