/*
 * Turns an SDUI component into its analytics string by setting the event type on the injected
 * AnalyticsBuilder and letting the component build the string from that builder.
 */
package com.eldalix.app.categorylanding.analytics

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
        // Must run before getAnalyticsString so the component reads the requested event type from
        // the builder.
        analyticsBuilder.setEventType(eventType)
        return sdUiComponentType.getAnalyticsString(analyticsBuilder)
    }

}
