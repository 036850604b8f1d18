/*
 * Reports an announcement ad click to analytics, unless the ad's privacy toggle disables
 * third-party tracking, tagging the event with the stored response header type.
 */
package com.eldalix.app.nativesearch.presentation.ui

import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.ad.announcementad.AnnouncementAdComponentModel

suspend fun NativeSearchViewModel.reportAnnouncementAdClick(data: SdUiComponentType) {
    // The cast fails for any other component type, and it smart-casts data for the remaining
    // lines.
    data as AnnouncementAdComponentModel

    if (!data.privacyToggle?.disableThirdPartyTracking!!) {
        responseHeaderName = dataStorePrefManager.getResponseHeaderType()
        nativeSearchAnalytics.announcementBannerClick(nativeSearchAnalyticsEventProvider.processAnalyticsInfo(data, SDUIComponentTypeEnum.AnnoucementAdAnalyticsEventType, stringResourceProvider),
            responseHeaderName,
        )
    }
}
