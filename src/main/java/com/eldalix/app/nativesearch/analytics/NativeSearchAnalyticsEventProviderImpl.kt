/*
 * Implements the analytics string service by passing each component one injected AnalyticsBuilder
 * and calling its getAnalyticsString. The builder is set to the requested event type before every
 * build.
 */
package com.eldalix.app.nativesearch.analytics

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.SearchScaffoldComponentType
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.ui.util.StringResourceProvider
import javax.inject.Inject
import javax.inject.Singleton

/**
 * As a singleton, every caller shares the one analyticsBuilder, whose event type stays as the
 * previous call left it until setEventType overwrites it.
 */
@Singleton
class NativeSearchAnalyticsEventProviderImpl @Inject constructor(
    private val analyticsBuilder: AnalyticsBuilder
) : NativeSearchAnalyticsEventProvider {

    override fun processAnalyticsInfo(
        searchUiComponentType: SearchScaffoldComponentType,
        eventType: SDUIComponentTypeEnum,
        stringResourceProvider: StringResourceProvider
    ): String {
        analyticsBuilder.setEventType(eventType)
        return searchUiComponentType.getAnalyticsString(analyticsBuilder, eventType, stringResourceProvider)
    }

    override fun processAnalyticsInfo(
        searchUiComponentType: SdUiComponentType,
        eventType: SDUIComponentTypeEnum,
        stringResourceProvider: StringResourceProvider
    ): String {
        analyticsBuilder.setEventType(eventType)
        // For general component types only the builder is passed, so the event type reaches the
        // component only through the setEventType call above, which must come first.
        return searchUiComponentType.getAnalyticsString(analyticsBuilder)
    }
}
