/*
 * Contract for turning a server-driven component into an analytics string for one event type.
 */
package com.eldalix.app.nativehome.analytics

import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum

interface NativeHomeAnalyticsEventProvider {
    /**
     * Callers that omit eventType get DefaultAnalyticsEventType.
     */
    fun processAnalyticsInfo(
        sdUiComponentType: SdUiComponentType,
        eventType: SDUIComponentTypeEnum = SDUIComponentTypeEnum.DefaultAnalyticsEventType
    ): String?
}
