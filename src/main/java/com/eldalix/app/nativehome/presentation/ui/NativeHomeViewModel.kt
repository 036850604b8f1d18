/*
 * Backs the native home screen: it exposes the home screen, announcement ad, app header and
 * readiness streams held by NativeHomeUseCase, starts their fetches, and turns clicks, add-to-cart
 * actions and visibility reports into analytics events. An observer registered on the global store
 * in init keeps login and network state in step. A login change resets cached row heights,
 * republishes loggedInFlow and refreshes the segment flow, and a network change updates
 * isNetworkResumed. Link targets get an encoded analytics parameter appended, sign-in links are
 * built from a locale-dependent domain, and cart and heart updates are written into the product
 * models held by the home screen flow. The observer is removed in onCleared using the value
 * addObserver returned.
 */
package com.eldalix.app.nativehome.presentation.ui

import android.util.Log
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.blankutil.BlankUtil
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.statemanagement.state.Observer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.featuresnavigationinfo.data.FeaturesNavigationInfoBaseUrlRepository
import com.eldalix.app.model.auth.AuthTokenState
import com.eldalix.app.nativehome.analytics.NativeHomeAnalytics
import com.eldalix.app.nativehome.analytics.NativeHomeAnalyticsEventProvider
import com.eldalix.app.nativehome.data.repository.HomeConfigProvider
import com.eldalix.app.nativehome.domain.BffUseCase
import com.eldalix.app.nativehome.domain.NativeHomeUseCase
import com.eldalix.app.nativehome.presentation.NativeHomeComponentClickHandler
import com.eldalix.app.nativehome.presentation.cache.HomeScreenCache
import com.eldalix.app.nativehome.util.MaxHeightRowUtil
import com.eldalix.app.sdui.adobeTarget.AdobeTarget
import com.eldalix.app.sdui.analytics.NavigationSource
import com.eldalix.app.sdui.analytics.ProductCarouselAnalyticsServiceLocator
import com.eldalix.app.sdui.analytics.ProductTileAnalyticsData
import com.eldalix.app.sdui.analytics.ProductTileAnalyticsEventProvider
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentModel
import com.eldalix.app.sdui.data.repository.RedirectConfigProvider
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.addToCart.CartEvent
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState
import com.eldalix.app.sdui.presentation.model.ProductCarouselTile
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import com.eldalix.app.sdui.presentation.model.ad.announcementad.AnnouncementAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryComponentModel
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryItemComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.ButtonComponent
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighlightV2ComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.setHeartState
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.updateCartData
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardButtonComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardComponentModel
import com.eldalix.app.sdui.presentation.model.programcard.ProgramCardComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.AddToCartActionType
import com.eldalix.app.sdui.presentation.model.tieredoffercard.TieredOfferCardComponentModel
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.login.LoginState
import com.eldalix.app.statemanagement.network.NetworkState
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.model.ProductCarouselColors
import com.eldalix.app.ui.util.CookieUtil
import com.eldalix.app.ui.util.NetworkUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.URLEncoder
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hilt-injected view model that also acts as the click handler and feature-flag source for home
 * components. Most flag methods only forward to FeatureFlag, and coroutines run in viewModelScope
 * unless launched on the injected IO dispatcher.
 */
@HiltViewModel
class NativeHomeViewModel @Inject constructor(
    val store: Store<GlobalAppState>,
    val searchRemoteConfigProvider: SearchRemoteConfigProvider,
    private val nativeHomeUseCase: NativeHomeUseCase,
    private val nahAnalytics: NativeHomeAnalyticsEventProvider,
    private val bffUseCase: BffUseCase,
    private val analytics: NativeHomeAnalytics,
    private val homeConfigProvider: HomeConfigProvider,
    private val nativeHomeBaseUrl: NativeHomeBaseUrl,
    private val homeScreenCache: HomeScreenCache,
    private val networkUtil: NetworkUtil,
    private val cookieUtil: CookieUtil,
    private val maxHeightRowUtil: MaxHeightRowUtil,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val featureFlag: FeatureFlag,
    private val localeUtil: LocaleUtil,
    private val redirectConfigProvider: RedirectConfigProvider,
    private val adobeTarget: AdobeTarget,
    private val blankUtil: BlankUtil,
    private val analyticsEventProvider: ProductTileAnalyticsEventProvider,
    private val baseUrlRepository: FeaturesNavigationInfoBaseUrlRepository,

    ) : ViewModel(),
    NativeHomeComponentClickHandler,
    FeatureFlagHandler {
    /**
     * Holds the list scroll position in Compose state so the screen can read it and swap in a new
     * one; a fresh LazyListState starts at the top of the list.
     */
    val scrollState = mutableStateOf( LazyListState())
    /**
     * The use case's mutable flow is kept here so setHeartIconState can assign a new screen value
     * and setCartUIState can reach the products it holds; the UI only gets the read-only view
     * through homeScreenFlow.
     */
    private val _homeScreenFlow = nativeHomeUseCase.getHomeScreenComponentModelFlow()
    private val _nativeHomeScreenPerformanceTraceFlow =
        nativeHomeUseCase.getHomeScreenPerformanceTraceFlow()
    private val _homeAnnouncementAdFlow = nativeHomeUseCase.getHomeAnnouncementAdFlow()
    private val _homeAppHeaderFlow = nativeHomeUseCase.getAppHeaderScaffoldFlow()
    /**
     * Starts as true and keeps that value until loadPageScaffoldingReady begins collecting the use
     * case's readiness flow into it.
     */
    internal val _isHomeScreenReady = MutableLiveData<Boolean?>(true)
    private val _bffNetworkError = nativeHomeUseCase.getBffNetworkError()

    /**
     * Prefix used when the target URL has no query string yet; nahNaeAnd is used when the URL
     * already has one.
     */
    private var nahNae = "?NAE="
    private var nahNaeAnd = "&NAE="

    /**
     * Holds whatever store.state.addObserver returned in init; onCleared passes this same value to
     * removeObserver, so it must not be reassigned.
     */
    private var stateObserverCount: Int

    private var COSTCO_NEXT = "costconext"
    private var COSTCO_TRAVEL = "costcotravel"
    private var COSTCO_CONNECTION = "costcoconnection"
    private var COSTCO_SAME_DAY = "sameday"
    private var COSTCO_CITI = "citicards"
    private var COSTCO_ONLINE_CITI = "online.citi"
    /**
     * Each entry is matched as a case-insensitive substring of a target URL; any match leaves that
     * URL without the analytics parameter.
     */
    private val externalDomains = listOf(
        COSTCO_NEXT,
        COSTCO_TRAVEL,
        COSTCO_CONNECTION,
        COSTCO_SAME_DAY,
        COSTCO_CITI,
        COSTCO_ONLINE_CITI
    )
    /**
     * Seeded from the store's login state at construction and then updated only by the LoginState
     * branch of the store observer.
     */
    private val _loggedInFlow = MutableStateFlow(store.state.loginState.isLoggedIn)
    val loggedInFlow = _loggedInFlow.asStateFlow()

    /**
     * Seeded from the connection status at construction, then posted from every NetworkState
     * update.
     */
    val isNetworkResumed = MutableLiveData(networkUtil.isNetworkConnected())

    /**
     * Snapshot of the cookie setting, refreshed on each getHomeComponentModel call and compared by
     * isPersonalizedAdvertisingUpdated. Before the first fetch it is true, so a user with the
     * setting off already reads as updated.
     */
    private var isPersonalizedAdvertisingOn = true

    //observe as state so that it triggers recompose of screen when scroll state changes to ensure composition takes place
    var shouldResetScrollState by mutableStateOf(false)

    init {
        // Callbacks act only on LoginState and NetworkState; any other state passed to onUpdate is
        // ignored.
        stateObserverCount = store.state.addObserver(
            object : Observer<GlobalAppState> {
                override fun onUpdate(state: State) {
                    if (state is LoginState) {
                        // Login handling runs in a viewModelScope coroutine, so it is cancelled
                        // together with the view model.
                        viewModelScope.launch {
                            // Cached maximum row heights are cleared only when the login flag
                            // differs from the one maxHeightRowUtil last stored; repeated updates
                            // with the same flag keep them.
                            if (maxHeightRowUtil.getLoginState() != state.isLoggedIn) {
                                maxHeightRowUtil.setLoginState(state.isLoggedIn)
                                maxHeightRowUtil.clearMaxRowHeight()
                            }
                            _loggedInFlow.value = state.isLoggedIn
                            // The segment flow is first set to null. It then holds fetched
                            // segments when personalized advertising is on and the user is logged
                            // in, and an empty list in every other case. A logout therefore ends
                            // with an empty list, not null.
                            nativeHomeUseCase.getAjoSegmentsFlow().value = null
                            if (cookieUtil.isPersonalizedAdvertisingOn() && state.isLoggedIn) {
                                nativeHomeUseCase.getAjoSegmentsFlow().value =
                                    adobeTarget.updateAndFetchAjoSegments()
                            } else {
                                nativeHomeUseCase.getAjoSegmentsFlow().update { emptyList() }
                            }

                        }
                    } else if (state is NetworkState) {
                        // postValue may be called from any thread, and LiveData delivers the value
                        // to observers on the main thread afterwards.
                        isNetworkResumed.postValue(state.isConnectionAvailable)
                    }
                }
            }
        )
    }

    val bffNetworkError: LiveData<Boolean?> get() = _bffNetworkError
    /**
     * Read again on every access, so it follows changes to the user's locale.
     */
    val currentLocale get() = localeUtil.getUserLocale()
    val homeAnnouncementAdFlow: StateFlow<AnnouncementAdComponentModel?>
        get() = _homeAnnouncementAdFlow.asStateFlow()
    val homeAppHeaderFlow: StateFlow<ScreenSdUiComponentModel?>
        get() = _homeAppHeaderFlow.asStateFlow()
    val homeScreenFlow: StateFlow<ScreenSdUiComponentModel?>
        get() = _homeScreenFlow.asStateFlow()
    val nativeHomeScreenPerformanceTraceFlow: LiveData<Boolean?>
        get() = _nativeHomeScreenPerformanceTraceFlow

    val isHomeScreenReady: LiveData<Boolean?>
        get() = _isHomeScreenReady

    val productCarouselColors: ProductCarouselColors
        get() = homeConfigProvider.productCarouselColors

    /**
     * Safe cast: any component that is not a ProductCardComponentModel, or has a null fsaProduct,
     * counts as not FSA.
     */
    private fun isFSAProduct(type: SdUiComponentType): Boolean {
        return (type as? ProductCardComponentModel)?.fsaProduct ?: false
    }

    fun getCompleteTargetURL(targetUrl: String): String {
        return nativeHomeBaseUrl.getCompleteTargetURL(targetUrl)
    }

    /**
     * Builds the sign-in URL that carries the product URL as its return target. Every locale
     * except Canada and Canada French uses DOMAIN_URL; those two use DOMAIN_URL_CA. The domain's
     * trailing slash is trimmed so it joins SIGN_IN_PATH with a single slash. Example: productUrl
     * "/p?id=1" is encoded to "%2Fp%3Fid%3D1" and placed after "/logonForm?URL=".
     */
    fun getSignInRedirectProductDetailsUrl(productUrl: String): String {
        val domainUrl = if (localeUtil.getUserLocale() != Locale.CANADA &&
            localeUtil.getUserLocale() != Locale.CANADA_FRENCH
        ) {
            DOMAIN_URL
        } else {
            DOMAIN_URL_CA
        }
        // productUrl is encoded into SIGN_IN_PATH's "URL=" parameter.
        return domainUrl.trimEnd('/') + SIGN_IN_PATH + URLEncoder.encode(productUrl, "UTF-8")
    }

    /**
     * Runs the interactive token request; a null result is turned into a Failure state, so callers
     * always receive an AuthTokenState.
     */
    internal suspend fun navigateToSignIn(): AuthTokenState = blankUtil.getTokenInteractively() ?: AuthTokenState.Failure("")

    /**
     * The callback runs inside the viewModelScope coroutine after navigateToSignIn returns, so it
     * is invoked on the main dispatcher.
     */
    fun attemptLogin(loginResult: (afterSignInConfiguration: AuthTokenState) -> Unit) {
        viewModelScope.launch {
            val authTokenState = navigateToSignIn()
            loginResult.invoke(authTokenState)
        }
    }

    /**
     * Appends the analytics string from nahAnalytics as the NAE parameter. A "[]" marker is
     * inserted first and then replaced by the prefix that matches whether the URL already contains
     * "?". Example: "/deals" becomes "/deals?NAE=<encoded>", and "/deals?x=1" becomes
     * "/deals?x=1&NAE=<encoded>".
     */
    private fun returnAppendCostcoDomain(
        sdUiComponentType: SdUiComponentType,
        targetUrl: String
    ): String {
        // The first external-domain match returns the URL unchanged before any analytics string is
        // built.
        for (domain in externalDomains) {
            //stop appending analytics events for URL which has external domains
            if (targetUrl.contains(domain, true)) return targetUrl
        }
        val getAnalytics = nahAnalytics.processAnalyticsInfo(
            sdUiComponentType,
            SDUIComponentTypeEnum.DefaultAnalyticsEventType
        )
        // URLEncoder uses form encoding, so spaces in the analytics string become "+" and reserved
        // characters are percent-escaped.
        var targetUrlWithNAH = "${targetUrl}[]${URLEncoder.encode(getAnalytics, "utf-8")}"
        if (targetUrl.contains("?")) {
            targetUrlWithNAH = targetUrlWithNAH.replace("[]", nahNaeAnd)
        } else {
            targetUrlWithNAH = targetUrlWithNAH.replace("[]", nahNae)

        }
        return targetUrlWithNAH
    }

    /**
     * The parameter is added only when the call is not for add-to-cart, the
     * bffTargetUrlIncludeParameters config flag is on and the component is not an FSA product
     * card. In every other case the URL is returned exactly as given.
     */
    fun appendAnalyticsToCostcoDomain(
        sdUiComponentType: SdUiComponentType,
        url: String,
        isAddToCarts: Boolean = false,
    ): String {
        return if (isAddToCarts.not() && homeConfigProvider.bffTargetUrlIncludeParameters && !isFSAProduct(
                sdUiComponentType
            )
        ) {
            returnAppendCostcoDomain(sdUiComponentType, url)
        } else {
            url
        }
    }

    /**
     * Launches the fetch and returns at once; nothing is handed back to the caller.
     */
    fun fetchAnnouncementBanner() {
        viewModelScope.launch {
            nativeHomeUseCase.fetchAnnouncementBanner()
        }
    }

    fun fetchAppHeaderScaffold() {
        viewModelScope.launch {
            nativeHomeUseCase.fetchAppHeaderScaffold()
        }
    }

    /**
     * With isUpdated true, the use case cache and the cached row heights are cleared before
     * fetching; with false, both are kept. The cookie setting is read once and stored, so the
     * value passed to fetchHomeScreen is the same one isPersonalizedAdvertisingUpdated later
     * compares against.
     */
    fun getHomeComponentModel(isUpdated: Boolean) {
        viewModelScope.launch {
            if (isUpdated) {
                nativeHomeUseCase.clearCache()
                maxHeightRowUtil.clearMaxRowHeight()
            }
            isPersonalizedAdvertisingOn = cookieUtil.isPersonalizedAdvertisingOn()
            nativeHomeUseCase.fetchHomeScreen(isPersonalizedAdvertisingOn)
        }
    }

    /**
     * Suspends while reading the cached screen model; the result may be null.
     */
    suspend fun homeScreenCache(): ScreenModel? = homeScreenCache.getCache()

    override fun isGRSFeatureEnabled(): Boolean {
        return featureFlag.isGRSEnabled()
    }

    fun isSwipeToRefreshEnabled() = homeConfigProvider.isSwipeToRefreshEnabled

    fun isNativeCouponID() = featureFlag.isNativeCouponPageEnabled()

    /**
     * Returns the first page id of the first redirect page. An empty pages list, an empty pageIds
     * list or any other throwable yields an empty string instead of an exception.
     */
    fun isNativeCouponPageID(): String {
        return try {
            redirectConfigProvider.getPages()[0].pageIds.first()
        } catch (exception: Throwable) {
            ""
        }
    }

    fun isNativeCategoryLandingFlagOn(): Boolean {
        return featureFlag.isNativeCategoryLandingFlagOn()
    }

    fun isGrsFlagOn(): Boolean {
        return featureFlag.isGRSEnabled()
    }

    override fun categorySetNavigationArrowsEnabled(): Boolean {
        return featureFlag.categorySetNavigationArrowsEnabled()
    }

    /**
     * Compares exactly and case-sensitively against each blocked keyword and returns at the first
     * match; a null list means no keyword is blocked.
     */
    fun isBlockedSearchKeyword(keyword: String?): Boolean {
        searchRemoteConfigProvider.getBlockedSearchKeywordsList()?.forEach { kwd ->
            if (kwd.equals(keyword, ignoreCase = false)) {
                return true
            }
        }
        return false
    }
    override fun isProductCarouselAddToCartEnabled() = featureFlag.isProductCarouselAddToCartEnabled()

    override fun isProductCarouselSaveToListEnabled() = featureFlag.isProductCarouselSaveToListEnabled()

    override fun isPricesOffModelFlagEnabled() = featureFlag.isPricesOffModelFeatureFlagOn()

    fun noInternetFlagOn() = featureFlag.isNoInternetFlagOn()

    /**
     * True when the current cookie setting differs from the snapshot taken by the last
     * getHomeComponentModel call.
     */
    fun isPersonalizedAdvertisingUpdated(): Boolean {
        return isPersonalizedAdvertisingOn != cookieUtil.isPersonalizedAdvertisingOn()
    }

    /**
     * Collects the use case's readiness flow into _isHomeScreenReady until viewModelScope is
     * cancelled. Each call to this method starts one more collector.
     */
    fun loadPageScaffoldingReady() {
        viewModelScope.launch {
            val isHomeScreenReady = nativeHomeUseCase.isHomeScreenReady()
            isHomeScreenReady.collectLatest {
                _isHomeScreenReady.value = it
            }
        }
    }


    /**
     * Maps each add-to-cart action to its product carousel analytics call. Every event carries the
     * same fixed page fields, the espot analytics string (empty when processAnalyticsInfo returns
     * null), the FSA flag (false when null) and the product map from ProductCarouselTile. When the
     * service locator returns null, no event is sent.
     */
    override fun onAddToCartAnalytics(data: AddToCartActionType, item: ProductCardComponentModel, isEdit: Boolean, isNewTypedQuantity: Boolean) {
        when (data) {
            AddToCartActionType.ADDTOCART -> ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.addToCartClick(ProductTileAnalyticsData("Native App Homepage", "NA", "NA", "", false, analyticsEventProvider.processAnalyticsInfo(item, SDUIComponentTypeEnum.AddToCartEspotAnalyticsEventType, "NAH") ?: "", pageType = NavigationSource.isNAH, isFSAChd = item.fsaProduct ?: false, productData = ProductCarouselTile(item).analyticsProductMap))
            AddToCartActionType.INCREMENT ->  ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.addToCartPlusClick(ProductTileAnalyticsData("Native App Homepage", "NA", "NA", "", false, analyticsEventProvider.processAnalyticsInfo(item, SDUIComponentTypeEnum.AddToCartEspotAnalyticsEventType, "NAH") ?: "", pageType = NavigationSource.isNAH, isFSAChd = item.fsaProduct ?: false, productData = ProductCarouselTile(item).analyticsProductMap))
            AddToCartActionType.DECREMENT ->  ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.addToCartMinusClick(ProductTileAnalyticsData("Native App Homepage", "NA", "NA", "", false, analyticsEventProvider.processAnalyticsInfo(item, SDUIComponentTypeEnum.AddToCartEspotAnalyticsEventType, "NAH") ?: "", pageType = NavigationSource.isNAH, isFSAChd = item.fsaProduct ?: false, productData = ProductCarouselTile(item).analyticsProductMap))
            AddToCartActionType.TRASH -> ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.addToCartTrashClick(ProductTileAnalyticsData("Native App Homepage", "NA", "NA", "", false, analyticsEventProvider.processAnalyticsInfo(item, SDUIComponentTypeEnum.AddToCartEspotAnalyticsEventType, "NAH") ?: "", pageType = NavigationSource.isNAH, isFSAChd = item.fsaProduct ?: false, productData = ProductCarouselTile(item).analyticsProductMap))
            // Both typed actions share one event; isNewTypedQuantity becomes the
            // quantity-increased flag and isEdit the manually-entered flag.
            AddToCartActionType.TYPED_INCREASED, AddToCartActionType.TYPED_DECREASED -> ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.addToCartTypedClick(
                ProductTileAnalyticsData("Native App Homepage", "NA", "NA", "", false, analyticsEventProvider.processAnalyticsInfo(item, SDUIComponentTypeEnum.AddToCartEspotAnalyticsEventType, "NAH") ?: "",pageType = NavigationSource.isNAH, isQuantityIncreased = isNewTypedQuantity, isManuallyEntered = isEdit, isFSAChd = item.fsaProduct ?: false, productData = ProductCarouselTile(item).analyticsProductMap))
            // A failed add-to-cart sends no analytics.
            AddToCartActionType.ERROR_ADDTOCART -> return
            AddToCartActionType.SIGN_IN_FOR_DETAILS -> ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.signInForDetailsClick(ProductTileAnalyticsData("Native App Homepage", "NA", "NA", "", false, analyticsEventProvider.processAnalyticsInfo(item, SDUIComponentTypeEnum.AddToCartEspotAnalyticsEventType, "NAH") ?: "",pageType = NavigationSource.isNAH, isFSAChd = item.fsaProduct ?: false, productData = ProductCarouselTile(item).analyticsProductMap))
            AddToCartActionType.SELECT_OPTIONS -> ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.selectOptionsClick(ProductTileAnalyticsData("Native App Homepage", "NA", "NA", "", false, analyticsEventProvider.processAnalyticsInfo(item, SDUIComponentTypeEnum.AddToCartEspotAnalyticsEventType, "NAH") ?: "",pageType = NavigationSource.isNAH, isFSAChd = item.fsaProduct ?: false, productData = ProductCarouselTile(item).analyticsProductMap))
            AddToCartActionType.SEE_DETAILS -> ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.seeDetailsClick(ProductTileAnalyticsData("Native App Homepage", "NA", "NA", "", false, analyticsEventProvider.processAnalyticsInfo(item, SDUIComponentTypeEnum.AddToCartEspotAnalyticsEventType, "NAH") ?: "", pageType = NavigationSource.isNAH, isFSAChd = item.fsaProduct ?: false, productData = ProductCarouselTile(item).analyticsProductMap))
        }


    }

    /**
     * Only logs; the cart event itself is not acted on here.
     */
    override fun onAddToCartButtonClicked(data:CartEvent) {
        Log.i("CTA", "NativeHomeviewModel. CTA event.")
    }

    /**
     * Removes the store observer registered in init, so the store no longer calls into a cleared
     * view model.
     */
    override fun onCleared() {
        super.onCleared()
        store.state.removeObserver(stateObserverCount)
    }

    /**
     * Chooses one analytics event per component type. Each cast with "as" requires data to be the
     * matching model and throws ClassCastException otherwise. For the types that are checked, a
     * toggle with disableThirdPartyTracking set to true sends nothing, while a null toggle or null
     * flag counts as tracking allowed.
     */
    override fun onNativeHomeUIComponentClicked(
        nativeHomeUIComponentType: SDUIComponentTypeEnum,
        data: SdUiComponentType
    ) {

        when (nativeHomeUIComponentType) {
            SDUIComponentTypeEnum.Ad -> {
                data.let {
                    // Video ads report a video click with no label; all other ads report an image
                    // click labelled with the processed analytics string.
                    val adComponentModel = it as AdComponentModel
                    var adComponentModelPrivacyToggle = adComponentModel.privacyToggle
                    if (adComponentModelPrivacyToggle?.disableThirdPartyTracking == true) {
                        return@let
                    } else {
                        if (adComponentModel.isVideo == true) {
                            reportVideoComponentClick()
                        } else {
                            reportImageClick(nahAnalytics.processAnalyticsInfo(data))
                        }
                    }
                }
            }

            SDUIComponentTypeEnum.BulletDetailCard -> {
                data.let {
                    val bulletDetailCardComponentModel = (it as BulletDetailCardComponentModel)
                    var bulletDetailCardModelPrivacyToggle = bulletDetailCardComponentModel.privacyToggle
                    if (bulletDetailCardModelPrivacyToggle?.disableThirdPartyTracking == true) {
                        return@let
                    } else {
                        reportBulletDetailCardClick(nahAnalytics.processAnalyticsInfo(data))
                    }
                }
            }

            // The button reports the same bullet detail card event as the card itself.
            SDUIComponentTypeEnum.BulletDetailCardButton -> {
                data.let {
                    val bulletDetailCardButtonComponentModel = (it as BulletDetailCardButtonComponentModel)
                    var bulletDetailCardModelPrivacyToggle = bulletDetailCardButtonComponentModel.privacyToggle
                    if (bulletDetailCardModelPrivacyToggle?.disableThirdPartyTracking == true) {
                        return@let
                    } else {
                        reportBulletDetailCardClick(nahAnalytics.processAnalyticsInfo(data))
                    }
                }
            }

            // Product cards have no privacy-toggle check; only FSA products skip the report.
            SDUIComponentTypeEnum.ProductCard -> {
                data.let {
                    val productCardComponentModel = (it as ProductCardComponentModel)
                    val isFsaProduct = productCardComponentModel.fsaProduct
                    if (isFsaProduct == true) {
                        //No click for FSA products
                    } else {
                        reportImageClick(nahAnalytics.processAnalyticsInfo(data))
                    }
                }
            }

            SDUIComponentTypeEnum.AdSetCategoryCostco -> {
                data.let {
                    val adSetCategoryItemComponentModel =
                        (it as AdSetCategoryItemComponentModel)
                    var adSetCategoryItemComponentModelPrivacyToggle =
                        adSetCategoryItemComponentModel.privacyToggle
                    if (adSetCategoryItemComponentModelPrivacyToggle?.disableThirdPartyTracking == true) {
                        return@let

                    } else {
                        reportImageClick(nahAnalytics.processAnalyticsInfo(data))
                    }
                }
            }

            SDUIComponentTypeEnum.AdSetCategoryCostcoSeeAll -> {
                data.let {
                    val adSetCategoryComponentModel = (it as AdSetCategoryComponentModel)
                    var adSetCategoryComponentModelPrivacyToggle =
                        adSetCategoryComponentModel.privacyToggle
                    if (adSetCategoryComponentModelPrivacyToggle?.disableThirdPartyTracking == true) {
                        return@let
                    } else {
                        // The see-all label is built with the see-all event type passed
                        // explicitly, unlike the one-argument calls used for image clicks.
                        reportSeeAllButtonClick(
                            nahAnalytics.processAnalyticsInfo(
                                data,
                                SDUIComponentTypeEnum.AdSetCategoryCostcoSeeAll
                            )
                        )
                    }
                }
            }

            SDUIComponentTypeEnum.AnnouncementAd -> {
                data.let {
                    val adSetCategoryItemComponentModel =
                        (it as AnnouncementAdComponentModel)
                    var adSetCategoryItemComponentModelPrivacyToggle =
                        adSetCategoryItemComponentModel.privacyToggle
                    if (adSetCategoryItemComponentModelPrivacyToggle?.disableThirdPartyTracking == true) {
                        return@let

                    } else {
                        reportImageClick(nahAnalytics.processAnalyticsInfo(data))
                    }
                }
            }

            SDUIComponentTypeEnum.FeatureHighlightBannerFeatureBlock -> {
                data.let {
                    // Safe cast: data that is not a ButtonComponent has no toggle to check and is
                    // still reported as an image click.
                    val buttonComponent = (it as? ButtonComponent)
                    val buttonComponentPrivacyToggle = buttonComponent?.privacyToggle
                    if (buttonComponentPrivacyToggle?.disableThirdPartyTracking == true) {
                        return@let
                    } else {
                        reportImageClick(nahAnalytics.processAnalyticsInfo(data))
                    }
                }
            }

            SDUIComponentTypeEnum.TieredOfferCardComponentType -> {
                data.let {
                    val tieredOfferCardComponentModel =
                        (it as TieredOfferCardComponentModel)
                    var tieredOfferCardComponentModelPrivacyToggle =
                        tieredOfferCardComponentModel.privacyToggle
                    if (tieredOfferCardComponentModelPrivacyToggle?.disableThirdPartyTracking == true) {
                        return@let
                    } else {
                        reportImageClick(nahAnalytics.processAnalyticsInfo(data))
                    }
                }
            }

            SDUIComponentTypeEnum.CriteoVideoAnalyticsComponentType -> {
                // Reported without any privacy-toggle check or cast of data.
                reportVideoComponentClick()
            }

            SDUIComponentTypeEnum.FeatureHighlightV2ComponentLinkEventType -> {
                data.let {
                    val adSetCategoryItemComponentModel =
                        (it as FeatureHighlightV2ComponentModel)
                    var adSetCategoryItemComponentModelPrivacyToggle =
                        adSetCategoryItemComponentModel.privacyToggle
                    if (adSetCategoryItemComponentModelPrivacyToggle?.disableThirdPartyTracking == true) {
                        return@let

                    } else {
                        reportImageClick(nahAnalytics.processAnalyticsInfo(data))
                    }
                }
            }

            SDUIComponentTypeEnum.programCardComponent -> {
                data.let {
                    val adSetCategoryItemComponentModel =
                        (it as ProgramCardComponentModel)
                    var adSetCategoryItemComponentModelPrivacyToggle =
                        adSetCategoryItemComponentModel.privacyToggle
                    if (adSetCategoryItemComponentModelPrivacyToggle?.disableThirdPartyTracking == true) {
                        return@let

                    } else {
                        reportImageClick(nahAnalytics.processAnalyticsInfo(data))
                    }
                }
            }

            // These event types send nothing from this handler.
            SDUIComponentTypeEnum.SaveToListEventType, SDUIComponentTypeEnum.ProductTileCTAEventType ->  {}


            else -> {
                // Any other type falls back to an image click labelled from data.
                reportImageClick(nahAnalytics.processAnalyticsInfo(data))
            }
        }
    }


    override fun onProductCardFulfillmentDisclaimerAnalytics() {
        analytics.reportOnProductCardFulfillmentDisclaimerAnalyticsEvent()
    }

    fun reportBulletDetailCardClick(label: String?) {
        analytics.nativeHomeBulletDetailCardClick(label)
    }

    fun reportImageClick(label: String?) {
        analytics.nativeHomeClickImage(label)
    }

    fun reportSeeAllButtonClick(label: String?) {
        analytics.nativeHomeSeeAllButtonClick(label)
    }

    fun reportSegmentBasedEntryBecomeVisible(
        data: SdUiComponentType,
    ) {
        // The label is built with the segment-based-entry visible event type.
        analytics.nativeHomeSegmentBasedEntryIsVisible(
            nahAnalytics.processAnalyticsInfo(
                data,
                SDUIComponentTypeEnum.SegmentBasedEntryComponentVisibleEventType
            )
        )
    }

    fun reportVideoComponentClick() {
        analytics.nativeHomeVideoComponentClick()
    }

    // Updates the cart data of matching products in place; the flow value is not replaced.
    fun setCartUIState(data: CartUiState) {
        // Visits every home component holding at least one product carousel and updates each
        // product whose item number equals the cart's parent part number. When several carousels
        // hold the same product, all of them are updated. A null screen value or a null component
        // list does nothing.
        _homeScreenFlow.value?.homeComponents?.forEach { item ->
            val isThisItemMatch = item.sdUiComponentTypes.any {
                it is ProductMultiItemCarouselComponentModel
            }
            if (isThisItemMatch) {
                item.sdUiComponentTypes.forEach {
                    if (it is ProductMultiItemCarouselComponentModel)
                        it.products?.forEach { product ->
                            if (product.productItemNumber == data.cartParentPartNumber) {
                                product.updateCartData(data)
                            }
                        }

                }
            }
        }
    }

    /**
     * Sets the heart state on every product whose item number matches, changing those product
     * models in place. Components holding a carousel are copied with a new list instance, all
     * others are reused as they are, and the copied screen model is then assigned to the flow. A
     * null screen value or a null component list leaves the flow untouched.
     */
    fun setHeartIconState(
        productCardComponentModel: ProductCardComponentModel,
        newHeartIconState: Boolean
    ) {
        val value = _homeScreenFlow.value
        val list = value?.homeComponents?.map { item ->
            val isThisItemMatch = item.sdUiComponentTypes.any {
                it is ProductMultiItemCarouselComponentModel
            }
            if (isThisItemMatch) {
                item.sdUiComponentTypes.forEach {
                    if (it is ProductMultiItemCarouselComponentModel)
                        it.products?.forEach { product ->
                            if (product.productItemNumber == productCardComponentModel.productItemNumber) {
                                product.setHeartState(newHeartIconState)
                            }
                        }

                }
                return@map item.copy(sdUiComponentTypes = item.sdUiComponentTypes.toMutableList())
            } else {
                return@map item
            }
        }?.toMutableList()
        if (value != null && list != null) {
            _homeScreenFlow.value = value.copy(homeComponents = list)
        }
    }

    fun triggerAdbutlerBeacon(url: String) {
        // Sends the beacon request on the IO dispatcher and discards its result.
        viewModelScope.launch(ioDispatcher) { bffUseCase.triggerAdButlerBeacon(url) }
    }

    fun triggerCriteoBeacon(url: String) {
        // Same as triggerAdbutlerBeacon but through the other beacon call of bffUseCase.
        viewModelScope.launch(ioDispatcher) { bffUseCase.triggerCriteoBeacon(url) }
    }

    companion object {
        /**
         * Ends with the URL parameter name, so the encoded product URL is appended directly after
         * it in getSignInRedirectProductDetailsUrl.
         */
        const val SIGN_IN_PATH = "/logonForm?URL="

        /**
         * The trailing slash is trimmed where these are used, before SIGN_IN_PATH is appended.
         */
        private const val DOMAIN_URL = "https://www.eldalix.com/"
        private const val DOMAIN_URL_CA = "https://www.costco.ca/"

    }

}
