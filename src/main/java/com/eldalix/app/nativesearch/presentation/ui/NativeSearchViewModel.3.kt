package com.eldalix.app.nativesearch.presentation.ui

import android.webkit.URLUtil
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.blankutil.BlankUtil
import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.model.auth.AuthTokenState
import com.eldalix.app.nativesearch.R
import com.eldalix.app.nativesearch.analytics.NativeSearchAnalytics
import com.eldalix.app.nativesearch.analytics.NativeSearchAnalyticsEventProvider
import com.eldalix.app.nativesearch.data.LocalizedStringProvider
import com.eldalix.app.nativesearch.domain.NativeSearchUseCase
import com.eldalix.app.nativesearch.presentation.NativeSearchUIClickHandler
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.data.model.SortItem
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonSetComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.util.StringResourceProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class NativeSearchViewModel @Inject constructor(
    private val nativeSearchUseCase: NativeSearchUseCase,
    private val nativeSearchAnalytics: NativeSearchAnalytics,
    private val nativeSearchAnalyticsEventProvider: NativeSearchAnalyticsEventProvider,
    private val dataStorePrefManager: DataStorePrefManager,
    private val stringResourceProvider: StringResourceProvider,
    private val localeUtil: LocaleUtil,
    private val featureFlag: FeatureFlag,
    private val analyticsDataHelper: AnalyticsDataHelper,
    private val blankUtil: BlankUtil,
) : ViewModel(),
    NativeSearchUIClickHandler,
    FeatureFlagHandler,
    LocalizedStringProvider {

    private val searchTerm: MutableState<String> = mutableStateOf("")
    val onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent> = MutableStateFlow(OnClickNetworkEvent.Empty)

    private fun getUpdatedFilterComponents(filterGroupComponentsList: List<FilterGroupComponentModel>) {
        viewModelScope.launch {
            nativeSearchUseCase.lookUpForSearchResultsUsingFilters(filterGroupComponentsList)
        }
    }

    private fun handleNetworkEvents() {
        viewModelScope.launch {
            // collectLatest cancels handling of the previous event when a new one arrives.
            // Collection runs until the ViewModel is cleared.
            onClickNetworkEventState.collectLatest(networkEventCollector)
        }
    }

    /**
     * Appends the ad id as a query parameter, using "&" if the URL already has a query. For
     * example, "/p.html" with id "42" becomes "/p.html?ADBUTLERID=42", and "/p?x=1" becomes
     * "/p?x=1&ADBUTLERID=42". An empty id leaves the URL unchanged.
     */
    private fun getPDPUrl(pdpUrl: String): String {
        var separator = "?ADBUTLERID="
        if (pdpUrl.contains("?")) {
            separator = "&ADBUTLERID="
        }
        val adButlerId = analyticsDataHelper.getAdButlerId()
        if (adButlerId.isNotEmpty()) {
            return pdpUrl + separator + adButlerId
        }
        return pdpUrl
    }

    /**
     * Unlike a search key, a whitespace-only category id counts as valid.
     */
    private fun isValidCategory(categoryId: String?): Boolean {
        return !(categoryId.isNullOrEmpty())
    }

    private fun isValidSearchKey(searchKey: String?): Boolean {
        return !searchKey.isNullOrBlank()
    }

    /**
     * Index 0 is the initially selected sort item.
     */
    private fun getSortComponentModel(items: List<SortItem>): SortComponentModel {
        return SortComponentModel(
            stringResourceProvider.getString(R.string.sort_best_match),
            items,
            0,
        )
    }

    /**
     * Keys are scoped to the current search term. An unset value reads as "1".
     */
    private suspend fun getPrefIsFsaChdException(): String {
        return dataStorePrefManager.getStringValue(
            key = searchTerm.value + "responseFsaChdExceptionType",
            default = "1"
        )
    }

    private suspend fun getPrefIsFsaChdItem(): String {
        return dataStorePrefManager.getStringValue(
            key = searchTerm.value + "responseFsaChdType",
            default = "1"
        )
    }

    // Returns the user's auth token, interactively signing in if needed.
    private suspend fun navigateToSignIn(): AuthTokenState {
        return blankUtil.getTokenInteractively()
    }

    private fun reportButtonSliderClickAnalytics(sdUiComponentType: SdUiComponentType) {
        viewModelScope.launch {
            // A stored value of "1", or no stored value, skips the report for this search term.
            if (getPrefIsFsaChdItem() != "1") {
                // Callers must pass a ButtonSetComponentModel, because any other type fails this
                // cast.
                val dataModel: ButtonSetComponentModel = sdUiComponentType as ButtonSetComponentModel
                // Only the first button's flag decides. A null list or null flag counts as
                // tracking enabled.
                if (dataModel.buttonsList?.first()?.isThirdPartyTrackingDisabled != true) {
                    val analyticsEvent = nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
                        eventObject = sdUiComponentType,
                        eventType = SDUIComponentTypeEnum.ButtonSliderAnalyticsEventType,
                        stringProvider = stringResourceProvider
                    )
                    nativeSearchAnalytics.buttonSliderClick(analyticsEvent)
                }
            }
        }
    }

    private fun reportOnAnnouncementAdClickAnalytics(sdUiComponentType: SdUiComponentType) {
        viewModelScope.launch {
            // When the flag is on, announcement ad clicks are not reported.
            if (!featureFlag.wwwHideAdClickEventAnalytics()) {
                announcementAdClickAnalytics(sdUiComponentType, this@NativeSearchViewModel)
            }
        }
    }

    /**
     * A null or empty value falls back to the string resource. A blank value is kept as is.
     */
    private fun String?.toLocalizedString(stringResId: Int): String {
        return if (!this.isNullOrEmpty()) {
            this
        } else {
            stringResourceProvider.getString(stringResId)
        }
    }

    /**
     * The callback is skipped if the ViewModel is cleared before the token arrives.
     */
    fun attemptLogin(loginResult: (AuthTokenState) -> Unit) {
        viewModelScope.launch {
            loginResult(navigateToSignIn())
        }
    }

    override fun categorySetNavigationArrowsEnabled(): Boolean {
        return featureFlag.categorySetNavigationArrowsEnabled()
    }

    // Adjusts relative URLs to valid URL based on the user's locale.
    fun convertToValidUrl(url: String): String {
        if (URLUtil.isValidUrl(url)) {
            return url
        }

        val userLocale = localeUtil.getUserLocale()
        val isCanadaOrCAFrench = userLocale == Locale.CANADA || userLocale == Locale.CANADA_FRENCH
        val baseUrl = if (isCanadaOrCAFrench) {
            "https://www.retailer-ca.example"
        } else {
            "https://www.retailer.example"
        }
        return "$baseUrl$url"
    }
}
