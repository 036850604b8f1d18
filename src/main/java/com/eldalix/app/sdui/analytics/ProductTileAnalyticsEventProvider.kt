/*
 * Turns a component's analytics data into an espot string for a given event and page type.
 */
package com.eldalix.app.sdui.analytics

import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum

interface ProductTileAnalyticsEventProvider {
    /**
     * Callers omitting eventType get DefaultAnalyticsEventType, and a null result is allowed.
     */
    fun processAnalyticsInfo(
        uiComponentType: SdUiComponentType,
        eventType: SDUIComponentTypeEnum = SDUIComponentTypeEnum.DefaultAnalyticsEventType,
        pageType: String,
    ): String?
}
