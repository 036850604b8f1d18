/*
 * Declares two overloads that turn a server-driven UI component into an analytics string, one for
 * search scaffold components and one for general components, and each may return null when there
 * is no string.
 */
package com.eldalix.app.productlisting.analytics

import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.SearchScaffoldComponentType
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.ui.util.StringResourceProvider

interface ProductListingAnalyticsEventProvider {
    /**
     * eventType defaults to DefaultAnalyticsEventType when callers leave it out.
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
