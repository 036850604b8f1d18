/*
 * Contract that turns an SDUI component into an analytics string for an event type; callers that
 * omit the type get DefaultAnalyticsEventType.
 */
package com.eldalix.app.nativecategorylanding.analytics

import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum

interface CategoryLandingAnalyticsEventProvider {
    fun processAnalyticsInfo(
        sdUiComponentType: SdUiComponentType,
        eventType: SDUIComponentTypeEnum = SDUIComponentTypeEnum.DefaultAnalyticsEventType
    ): String?
}
