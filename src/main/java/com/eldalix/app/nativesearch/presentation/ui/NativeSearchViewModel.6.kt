package com.eldalix.app.nativesearch.presentation.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.nativesearch.analytics.NativeSearchAnalytics
import com.eldalix.app.nativesearch.analytics.NativeSearchAnalyticsEventProvider
import com.eldalix.app.nativesearch.data.LocalizedStringProvider
import com.eldalix.app.nativesearch.presentation.NativeSearchUIClickHandler
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryItemComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardButtonComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardComponentModel
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.util.StringResourceProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Click analytics for native search. Work that reads stored preferences runs in viewModelScope, so
 * it is cancelled once this ViewModel is cleared.
 */
@HiltViewModel
class NativeSearchViewModel @Inject constructor(
    private val nativeSearchAnalytics: NativeSearchAnalytics,
    private val nativeSearchAnalyticsEventProvider : NativeSearchAnalyticsEventProvider,
    private val dataStorePrefManager: DataStorePrefManager,
    private val stringResourceProvider: StringResourceProvider,
) : ViewModel(), NativeSearchUIClickHandler, FeatureFlagHandler, LocalizedStringProvider {

    /**
     * Set only inside the report coroutines, right before use; reading it before any of them has
     * run throws UninitializedPropertyAccessException.
     */
    lateinit var responseHeaderName: String

    fun reportAdComponentClickAnalyticsEvent(searchItemComponentModel: SdUiComponentType) {
        viewModelScope.launch {
            // The header type is read again on each click, so the event carries the value stored
            // at click time, not one cached earlier.
            responseHeaderName =
                dataStorePrefManager.getResponseHeaderType()

            nativeSearchAnalytics.adComponentBannerClicked(
                nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
                    searchItemComponentModel,
                    SDUIComponentTypeEnum.SearchAdComponentAnalyticsEventType, stringResourceProvider
                ), responseHeaderName
            )
        }
    }

    fun reportAdSetCategoryClickAnalytics(data: SdUiComponentType) {
        viewModelScope.launch {
            // Category clicks are only reported when the FSA/CHD preference is not "1"
            if (getPrefIsFsaChdItem() != "1") {
                // data must be an AdSetCategoryItemComponentModel or the cast throws; a null
                // toggle or null flag fails the == false test, so nothing is sent.
                if ((data as AdSetCategoryItemComponentModel).privacyToggle?.disableThirdPartyTracking == false) {
                    nativeSearchAnalytics.adSetCategoryClick(
                        nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
                            data,
                            SDUIComponentTypeEnum.AdSetCategoryItemAnalyticsEventType, stringResourceProvider
                        )
                    )
                }
            }
        }
    }

    /**
     * Runs synchronously with no stored preference read; types other than the two bullet detail
     * card models are ignored.
     */
    fun reportBulletDetailCardClick(data: SdUiComponentType) {
        if (data is BulletDetailCardComponentModel) {
            // Requires privacyToggle and its disableThirdPartyTracking flag to be non-null, since
            // a null either way throws here; the event is sent only when the flag is false.
            if (!data.privacyToggle?.disableThirdPartyTracking!!) {
                nativeSearchAnalytics.nativeSearchBulletDetailCardClick(
                    nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
                        data,
                        SDUIComponentTypeEnum.BulletDetailCard, stringResourceProvider
                    ),
                )
            }
        } else if (data is BulletDetailCardButtonComponentModel) {
            // Same precondition as the card branch: a null toggle or flag throws, and the click is
            // reported only when the flag is false.
            if (!data.privacyToggle?.disableThirdPartyTracking!!) {
                nativeSearchAnalytics.nativeSearchBulletDetailCardClick(
                    nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
                        data,
                        SDUIComponentTypeEnum.BulletDetailCard, stringResourceProvider
                    ),
                )
            }
        }
    }

    fun reportCampaignButtonClickEvent(sduiComponentType: SdUiComponentType) {
        viewModelScope.launch {
            responseHeaderName =
                dataStorePrefManager.getResponseHeaderType()

            // Every "NAH" in the processed identifier becomes "Search", e.g. "NAH_Banner" turns
            // into "Search_Banner"; a null result stays null and is passed on as null.
            val pageIdentifier = nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
                sduiComponentType,
                SDUIComponentTypeEnum.CampaignButtonAdComponentType, stringResourceProvider
            )?.replace("NAH", "Search")
            nativeSearchAnalytics.adComponentBannerClicked(
                pageIdentifier,
                responseHeaderName
            )
        }
    }

    fun reportCampaignSliderBannerClickEvent(sduiComponentType: SdUiComponentType) {
        viewModelScope.launch {
            responseHeaderName =
                dataStorePrefManager.getResponseHeaderType()

            val pageIdentifier = nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
                sduiComponentType,
                SDUIComponentTypeEnum.CampaignBannerAdSetComponentType, stringResourceProvider
            )?.replace("NAH", "Search")

            nativeSearchAnalytics.adComponentBannerClicked(
                pageIdentifier,
                responseHeaderName
            )
        }
    }

    fun reportCampaignSliderItemClickEvent(adComponentModel: SdUiComponentType) {
        viewModelScope.launch {
            responseHeaderName =
                dataStorePrefManager.getResponseHeaderType()

            val pageIdentifier = nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
                adComponentModel,
                SDUIComponentTypeEnum.CampaignSliderlItemAdComponentType, stringResourceProvider
            )?.replace("NAH", "Search")

            nativeSearchAnalytics.adComponentBannerClicked(
                pageIdentifier,
                responseHeaderName
            )
        }
    }

    fun reportCommerceBannerClickAnalytics(data: ProductMultiItemCarouselComponentModel) {
        viewModelScope.launch {
            responseHeaderName =
                dataStorePrefManager.getResponseHeaderType()

            nativeSearchAnalytics.commerceDisplayBannerClick(
                nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
                    data,
                    SDUIComponentTypeEnum.SearchPageComponent, stringResourceProvider
                ),
                responseHeaderName
            )
        }
    }

    fun reportFulfillmentInfoIconClick() {
        nativeSearchAnalytics.fulfillmentInfoIconClick()
    }

    fun reportNativeSearchPageFailureEvent(isFailure: Boolean) {
        nativeSearchAnalytics.nativeSearchPageFailureEvent(isFailure)
    }
}
