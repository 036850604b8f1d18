package com.eldalix.app.productlisting.presentation.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.productlisting.analytics.ProductListingAnalytics
import com.eldalix.app.productlisting.analytics.ProductListingAnalyticsEventProvider
import com.eldalix.app.productlisting.data.LocalizedStringProvider
import com.eldalix.app.productlisting.presentation.ProductListingUIClickHandler
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonSetComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.util.StringResourceProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Turns listing UI clicks into analytics events. Reports run in viewModelScope, so any still
 * pending are cancelled when the view model is cleared.
 */
@HiltViewModel
class ProductListingViewModel @Inject constructor(
    private val productListingAnalytics: ProductListingAnalytics,
    private val productListingAnalyticsEventProvider: ProductListingAnalyticsEventProvider,
    private val dataStorePrefManager: DataStorePrefManager,
    private val stringResourceProvider: StringResourceProvider,
    private val featureFlag: FeatureFlag
) : ViewModel(), ProductListingUIClickHandler, FeatureFlagHandler, LocalizedStringProvider {

    /**
     * Reloaded from the data store at the start of each report, so it is never read before that
     * first assignment.
     */
    private var responseHeaderName: String = ""

    fun reportCommerceBannerClickAnalytics(data: ProductMultiItemCarouselComponentModel) {
        viewModelScope.launch {
            // Read before building the payload, so the event carries the header type stored at
            // click time.
            responseHeaderName = dataStorePrefManager.getResponseHeaderType()
            val response = productListingAnalyticsEventProvider.processAnalyticsInfo(
                data,
                SDUIComponentTypeEnum.SearchPageComponent,
                stringResourceProvider
            )
            productListingAnalytics.commerceDisplayBannerClick(response,responseHeaderName)
        }

    }

    fun reportNativeSearchPageFailureEvent() {
        // Sends whether the native search flag is on at the moment of failure.
        productListingAnalytics.reportNativeSearchPageFailureEvent(featureFlag.isNativeSearchFlagOn())
    }

    fun reportNativeSearchVideoComponentClick() {
        viewModelScope.launch {
            productListingAnalytics.nativeSearchVideoComponentClick()
        }
    }

    internal fun reportOnAnnouncementAdClickAnalytics(data: SdUiComponentType) {
        viewModelScope.launch {
            // Passes this view model itself, which implements FeatureFlagHandler and
            // LocalizedStringProvider.
            reportOnAnnouncementAdClickAnalyticsInner(data, this@ProductListingViewModel)
        }
    }

    fun reportOnSponseredCommerceDisplayItemClickAnalytics(data: ProductCardComponentModel, isOAS: Boolean) {
        // OAS items send no click event from here.
        if (!isOAS) {
            viewModelScope.launch {
                responseHeaderName = dataStorePrefManager.getResponseHeaderType()
                productListingAnalytics.sponseredAndCommerceDisplayClick(
                    productListingAnalyticsEventProvider.processAnalyticsInfo(
                        data,
                        SDUIComponentTypeEnum.SearchAdComponentAnalyticsEventType,
                        stringResourceProvider
                    ),
                    responseHeaderName
                )
            }
        }
    }

    internal fun reportButtonSliderClickAnalytics(data: SdUiComponentType) {
        viewModelScope.launch {
            // When the stored preference equals "1", no button slider click is reported.
            if(getPrefIsFsaChdItem() != "1"){
                // The caller must pass a ButtonSetComponentModel whose buttonsList, if present, is
                // non-empty. Only the first button's flag decides, and a null list or flag still
                // reports the click.
                val isThirdPartyTrackingDisabled = (data as ButtonSetComponentModel).buttonsList?.first()?.isThirdPartyTrackingDisabled
                if (isThirdPartyTrackingDisabled != true) {
                    productListingAnalytics.buttonSliderClick(
                        productListingAnalyticsEventProvider.processAnalyticsInfo(
                            data,
                            SDUIComponentTypeEnum.ButtonSliderAnalyticsEventType,
                            stringResourceProvider
                        )
                    )
                }
            }
        }
    }

    fun reportCampaignButtonClickEvent(sduiComponentType: SdUiComponentType) {
        viewModelScope.launch {
            responseHeaderName = dataStorePrefManager.getResponseHeaderType()
            val response  = productListingAnalyticsEventProvider.processAnalyticsInfo(
                sduiComponentType,
                SDUIComponentTypeEnum.CampaignButtonAdComponentType,
                stringResourceProvider
            )
            // Replaces every "NAH" in the payload, e.g. "NAH:banner" becomes "Search:banner"; a
            // null payload stays null and is still sent.
            val iconResponse = response?.replace("NAH","Search")
            productListingAnalytics.adComponentBannerClicked(iconResponse, responseHeaderName)
        }
    }

    fun reportCampaignSliderBannerClickEvent(sduiComponentType: SdUiComponentType) {
        viewModelScope.launch {
            responseHeaderName = dataStorePrefManager.getResponseHeaderType()
            val response = productListingAnalyticsEventProvider.processAnalyticsInfo(
                sduiComponentType,
                SDUIComponentTypeEnum.CampaignBannerAdSetComponentType,
                stringResourceProvider
            )
            // Same "NAH" to "Search" rewrite as the campaign button event.
            val headerResponse  = response?.replace("NAH","Search")
            productListingAnalytics.adComponentBannerClicked(headerResponse, responseHeaderName)
        }
    }

    fun reportCampaignSliderItemClickEvent(adComponentModel: SdUiComponentType) {
        viewModelScope.launch {
            responseHeaderName = dataStorePrefManager.getResponseHeaderType()
            val response = productListingAnalyticsEventProvider.processAnalyticsInfo(
                adComponentModel,
                SDUIComponentTypeEnum.CampaignSliderlItemAdComponentType,
                stringResourceProvider
            )
            // Same "NAH" to "Search" rewrite as the campaign button event.
            val headerResponse  = response?.replace("NAH","Search")
            productListingAnalytics.adComponentBannerClicked(headerResponse, responseHeaderName)
        }
    }

    /**
     * Runs on the calling thread, unlike the launched reports.
     */
    fun reportFulfillmentInfoIconClick() {
        productListingAnalytics.fulfillmentInfoIconClick()
    }

}
