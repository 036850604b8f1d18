/*
 * Sets the event type on a shared injected builder, then has the component build its analytics
 * string from that builder.
 */
package com.eldalix.app.nativehome.analytics

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NativeHomeAnalyticsEventProviderImpl @Inject constructor(
    private val analyticsBuilder: AnalyticsBuilder
) : NativeHomeAnalyticsEventProvider {
    /**
     * Overrides inherit the interface's default eventType.
     */
    override fun processAnalyticsInfo(
        sdUiComponentType: SdUiComponentType,
        eventType: SDUIComponentTypeEnum
    ): String {
        // Set first, because the same builder instance is reused for every call.
        analyticsBuilder.setEventType(eventType)
        return sdUiComponentType.getAnalyticsString(analyticsBuilder)
    }
}
