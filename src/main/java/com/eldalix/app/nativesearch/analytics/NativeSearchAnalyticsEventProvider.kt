/*
 * Declares the service that turns a server-driven search component into its analytics string. It
 * has one overload for scaffold components and one for general component types.
 */
package com.eldalix.app.nativesearch.analytics

import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.SearchScaffoldComponentType
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.ui.util.StringResourceProvider

/**
 * Service to provide analytics data for Search UI components
 */
interface NativeSearchAnalyticsEventProvider {
    /**
     * eventType defaults to DefaultAnalyticsEventType when omitted, and the nullable result lets
     * an implementation return no string.
     */
    fun processAnalyticsInfo(
        searchUiComponentType: SearchScaffoldComponentType,
        eventType: SDUIComponentTypeEnum = SDUIComponentTypeEnum.DefaultAnalyticsEventType,
        stringResourceProvider: StringResourceProvider
    ): String?

    fun processAnalyticsInfo(
        searchUiComponentType: SdUiComponentType,
        eventType: SDUIComponentTypeEnum = SDUIComponentTypeEnum.DefaultAnalyticsEventType,
        stringResourceProvider: StringResourceProvider
    ): String?
}
