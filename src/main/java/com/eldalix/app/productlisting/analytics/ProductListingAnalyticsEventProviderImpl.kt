/*
 * Builds analytics strings for server-driven components by handing them one injected
 * AnalyticsBuilder that is shared across the singleton. Each call first sets the event type on
 * that builder and only then asks the component for its string, so the type is always in place
 * before building. Both overloads narrow the interface's nullable return to String.
 */
package com.eldalix.app.productlisting.analytics

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.SearchScaffoldComponentType
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.ui.util.StringResourceProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProductListingAnalyticsEventProviderImpl @Inject constructor(
    private val analyticsBuilder: AnalyticsBuilder
) : ProductListingAnalyticsEventProvider {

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
        // This variant passes only the builder, so the event type reaches the component solely
        // through the builder's state.
        return searchUiComponentType.getAnalyticsString(analyticsBuilder)
    }
}
