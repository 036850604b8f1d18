/*
 * Sets the event type on an injected AnalyticsBuilder, then prefixes the page type to the
 * component's analytics string built with that builder.
 */
package com.eldalix.app.sdui.analytics

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import javax.inject.Inject
import javax.inject.Singleton

/**
 * As a singleton, it shares one builder across all calls.
 */
@Singleton
class ProductTileAnalyticsEventProviderImpl @Inject constructor(
    private val analyticsBuilder: AnalyticsBuilder,
) : ProductTileAnalyticsEventProvider {
    /**
     * Narrows the interface's return type to a non-null String.
     */
    override fun processAnalyticsInfo(
        uiComponentType: SdUiComponentType,
        eventType: SDUIComponentTypeEnum,
        pageType: String,
    ): String {
        // Must run before getAnalyticsString so that the builder carries this call's event type.
        analyticsBuilder.setEventType(eventType)
        // No separator is inserted: pageType "Search" plus component string "_x" gives "Search_x".
        return "$pageType${uiComponentType.getAnalyticsString(analyticsBuilder)}"
    }
}
