/*
 * Declares one conversion from an SDUI component to an optional analytics string, with the event
 * type defaulting to DefaultAnalyticsEventType when callers omit it.
 */
package com.eldalix.app.categorylanding.analytics

import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum

interface CategoryLandingAnalyticsEventProvider {
    fun processAnalyticsInfo(
        sdUiComponentType: SdUiComponentType,
        eventType: SDUIComponentTypeEnum = SDUIComponentTypeEnum.DefaultAnalyticsEventType
    ): String?
}
