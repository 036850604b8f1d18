/*
 * Builds a component's analytics string through an injected AnalyticsBuilder, and narrows the
 * interface's nullable result to a non-null String.
 */
package com.eldalix.app.nativecategorylanding.analytics

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import javax.inject.Inject

class CategoryLandingAnalyticsEventProviderImpl @Inject constructor(
    private val analyticsBuilder: AnalyticsBuilder
) : CategoryLandingAnalyticsEventProvider {
    override fun processAnalyticsInfo(
        sdUiComponentType: SdUiComponentType,
        eventType: SDUIComponentTypeEnum
    ): String {
        // The event type is set on the shared builder before the component reads it, so it
        // persists between calls.
        analyticsBuilder.setEventType(eventType)
        return sdUiComponentType.getAnalyticsString(analyticsBuilder = analyticsBuilder)
    }
}
