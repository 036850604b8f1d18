/*
 * Reports an announcement-ad click to product-listing analytics in the view model's coroutine
 * scope, unless the ad's privacy toggle disables third-party tracking; the event is sent with the
 * stored response header type.
 */
package com.eldalix.app.productlisting.presentation.ui

import androidx.lifecycle.viewModelScope
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.ad.announcementad.AnnouncementAdComponentModel
import kotlinx.coroutines.launch

internal fun ProductListingViewModel.reportOnAnnouncementAdClickAnalytics(data: SdUiComponentType?) {
    viewModelScope.launch {
        // Callers must pass an AnnouncementAdComponentModel whose privacyToggle and
        // disableThirdPartyTracking are non-null, or the cast or non-null assertion throws inside
        // the coroutine; the event is sent only when the flag is false.
        if (!(data as AnnouncementAdComponentModel).privacyToggle?.disableThirdPartyTracking!!) {
            val responseHeaderType = dataStorePrefManager.getResponseHeaderType()
            responseHeaderName = responseHeaderType
            productListingAnalytics.announcementBannerClick(
                productListingAnalyticsEventProvider.processAnalyticsInfo(
                    searchUiComponentType = data,
                    eventType = SDUIComponentTypeEnum.AnnoucementAdAnalyticsEventType,
                    stringResourceProvider = stringResourceProvider
                ),
                responseHeaderName
            )
        }
    }
}
