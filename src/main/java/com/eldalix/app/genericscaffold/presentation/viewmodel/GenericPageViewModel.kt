/*
 * Holds the state of a server-driven generic page screen and passes requests on to a use case, a
 * cross-link helper, feature flags and a row-height store. The use case owns the screen, page-type
 * and UI-state flows; this view model re-exposes them, copies the title into Compose state and
 * turns the UI state into a lazily started StateFlow. Callers start loading with
 * fetchGenericPageSelected, and the results then arrive through those flows rather than as return
 * values. The URL helpers add a store domain before relative paths, choosing the Canadian one when
 * the user locale is Locale.CANADA or Locale.CANADA_FRENCH.
 */
package com.eldalix.app.genericscaffold.presentation.viewmodel

import android.webkit.URLUtil
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.genericscaffold.domain.usecase.GenericFeaturePageUseCase
import com.eldalix.app.genericscaffold.util.GenericPageMaxHeightRowUtil
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentModel
import com.eldalix.app.sdui.crosslink.CrossLinkHelper
import com.eldalix.app.sdui.crosslink.CrossLinkRedirectState
import com.eldalix.app.sdui.presentation.component.productslider.MaxHeightRowHandler
import com.eldalix.app.sdui.presentation.model.genericscaffold.GenericScaffoldContentModel
import com.eldalix.app.ui.featureflag.FeatureFlag
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@HiltViewModel
class GenericPageViewModel @Inject constructor(
    private val genericPageUseCaseImpl: GenericFeaturePageUseCase,
    private val localeUtil: LocaleUtil,
    private val crossLinkHelper: CrossLinkHelper,
    private val featureFlag: FeatureFlag,
    private val maxHeightRowUtil: GenericPageMaxHeightRowUtil
) : ViewModel(), MaxHeightRowHandler {

    // Data
    private val _genericPageScreenFlow = genericPageUseCaseImpl.getFeaturePageComponentModelFlow()
    /**
     * The getter builds a new read-only view on each access, and every view is backed by the same
     * mutable flow from the use case.
     */
    val genericPageScreenFlow: StateFlow<ScreenSdUiComponentModel?>
        get() = _genericPageScreenFlow.asStateFlow()

    // Data

    private val _pageTypeFlow: MutableStateFlow<String> =
        genericPageUseCaseImpl.getPageTypeFlow()
    val pageTypeFlow = _pageTypeFlow.asStateFlow()

    // TODO: Why are both flow and live data needed for this?
    val pageType: LiveData<String> = _pageTypeFlow.asLiveData()

    /**
     * Starts from the flow's current value, then a collector in viewModelScope keeps it updated
     * while the view model lives; a null screen or a null title gives an empty string.
     */
    val title: State<String> = mutableStateOf(_genericPageScreenFlow.value?.title ?: "").also { state ->
        _genericPageScreenFlow.onEach { state.value = it?.title ?: "" }.launchIn(viewModelScope)
    }

    /**
     * Starts true and is changed through showProgress; because the property is a var, the flow
     * instance itself can also be replaced.
     */
    var isLoading = MutableStateFlow(true)

    /**
     * Any RedirectToWeb from the use case is swapped for one with a null url, so observers never
     * receive the redirect target. An upstream exception becomes a final Error emission and ends
     * the flow. Lazily starts collecting at the first subscriber and keeps running until
     * viewModelScope is cancelled; until the first upstream value, readers see Loading.
     */
    val genericPageUiState = genericPageUseCaseImpl.getGenericScaffoldPageUiState()
        .map { uiState ->
            when (uiState) {
                is GenericScaffoldPageUiState.RedirectToWeb -> {
                    // Replace with a redirect that carries no url
                    GenericScaffoldPageUiState.RedirectToWeb()
                }

                else -> {
                    // Do Nothing
                    uiState
                }
            }
        }
        .catch { exception ->
            emit(GenericScaffoldPageUiState.Error(exception))
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = GenericScaffoldPageUiState.Loading
        )

    // Flags

    fun isProductCarouselAddToCartEnabled() =
        featureFlag.isProductCarouselAddToCartEnabled()

    fun isProductCarouselSaveToListEnabled() =
        featureFlag.isProductCarouselSaveToListEnabled()

    val currentLocale: Locale
        get() = localeUtil.getUserLocale()

    // Functions

    fun fetchGenericPageSelected(pageId: String) {
        // Returns at once; the page reaches the UI through the use case's flows, not through a
        // return value.
        viewModelScope.launch {
            genericPageUseCaseImpl.fetchGenericFeaturePageScreen(pageId)
        }
    }

    fun isGRSFeatureEnabled() = featureFlag.isGRSEnabled()

    fun fetchClpReferenceLink(
        isCategory: Boolean? = null,
        currentUrl: String? = null,
        brand: String?,
        isCPCFilterEnabled: Boolean = false
    ): String? = crossLinkHelper.fetchClpReferenceLink(isCategory, currentUrl, brand, isCPCFilterEnabled)

    /**
     * A null page type becomes an empty vararg instead of a null argument.
     */
    fun handleRedirectForFeaturePage(pageType: String?): CrossLinkRedirectState =
        crossLinkHelper.shouldRedirectNativeState(*listOfNotNull(pageType).toTypedArray())

    fun getCategoryPageId(pageId: String): String {
        return crossLinkHelper.getCategoryPageId(pageId)
    }

    fun showProgress(show: Boolean) {
        isLoading.value = show
    }

    companion object {
        private const val HTTPS = "https://"
        private const val DOMAIN_URL = "https://www.store.example/"
        private const val DOMAIN_URL_CA = "https://www.store-ca.example/"
        private const val HTTP = "http://"

        // Page types
        const val PAGE_TYPE_ERROR = "errorPage"
        const val PAGE_TYPE_FEATURE = "feature"
        const val PAGE_TYPE_UNKNOWN = "unknown_feature"
    }

    fun appendCostcoDomain(url: String): String {
        return if (url.startsWith(HTTPS) || url.startsWith(HTTP)) {
            if (url.startsWith(HTTP)) {
                HTTPS + url.removePrefix(HTTP)
            } else {
                url
            }
        } else if (url.startsWith("/")) {
            getDomainUrl() + url.substring(1)
        } else {
            getDomainUrl() + url
        }
    }

    /**
     * currentLocale is read twice here, and each read calls localeUtil again.
     */
    private fun getDomainUrl() =
        if (currentLocale == Locale.CANADA || currentLocale == Locale.CANADA_FRENCH) DOMAIN_URL_CA else DOMAIN_URL

    /**
     * The row-height writers launch coroutines and return before the store changes, so a
     * getMaxRowHeight made right after a set may still return the older value.
     */
    override fun clearMaxRowHeight() {
        viewModelScope.launch {
            maxHeightRowUtil.clearMaxRowHeight()
        }
    }

    override fun setMaxRowHeight(uid: String, maxHeight: Int, isPortrait: Boolean) {
        viewModelScope.launch {
            maxHeightRowUtil.setMaxRowHeight(uid, maxHeight, isPortrait)
        }
    }

    /**
     * Blocks the calling thread until the store answers; -1 stands for no stored height.
     */
    override fun getMaxRowHeight(uid: String, isPortrait: Boolean): Int {
        return runBlocking {
            maxHeightRowUtil.getMaxRowHeight(uid, isPortrait) ?: -1
        }
    }
    override fun clearMaxRowHeightWhenListUpdated(
        uid: String,
        hashCode: Int,
        isPortrait: Boolean
    ) {
        viewModelScope.launch {
            maxHeightRowUtil.clearMaxRowHeightWhenListUpdated(
                uid,
                hashCode,
                isPortrait
            )
        }
    }

    /**
     * Unlike appendCostcoDomain, these base constants have no trailing slash, so the url is
     * appended unchanged: "/p" becomes the base plus "/p", while "p" would join with no separator.
     */
    fun convertToValidUrl(url: String): String {
        return if (URLUtil.isValidUrl(url))
            url
        else {
            val userLocale = localeUtil.getUserLocale()
            if (userLocale == java.util.Locale.CANADA || userLocale == java.util.Locale.CANADA_FRENCH
            ) {
                HTTPS_COSTCO_COT_CA + url
            } else HTTPS_COSTCO_DOT_COM + url
        }
    }

    /**
     * Declared after convertToValidUrl but set during construction, so both already hold their
     * values when any method runs.
     */
    private val HTTPS_COSTCO_DOT_COM = "https://www.store.example"
    private val HTTPS_COSTCO_COT_CA = "https://www.store-ca.example"

    // Model class for exposing to the view
    sealed interface GenericScaffoldPageUiState {
        /**
         * Only Error is a data class, so Ready and RedirectToWeb instances compare by identity.
         */
        class Ready(
            val genericScaffoldContentModel: GenericScaffoldContentModel,
        ) : GenericScaffoldPageUiState

        data class Error(val error: Throwable) : GenericScaffoldPageUiState

        class RedirectToWeb(val url: String? = null) : GenericScaffoldPageUiState

        /**
         * Idle and Loading are singletons; Loading is the initial value of genericPageUiState.
         */
        object Idle : GenericScaffoldPageUiState

        object Loading : GenericScaffoldPageUiState
    }
}
