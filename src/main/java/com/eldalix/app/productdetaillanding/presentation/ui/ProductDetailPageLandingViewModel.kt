/*
 * Holds the state of one native product detail page and links the composables, the product detail
 * use cases and the global app store. In init, the ViewModel seeds the warehouse details from the
 * store and then collects the use case's product-id flow. Each emission of that flow starts
 * fetchProductDetailLandingPageScreen on the IO dispatcher, using this ViewModel's own _productId
 * and preselect colour, which setUrlWithPreselectColor and setProductId derive from the page URL.
 * Results come back through the use case's pdpUiState, which the update methods here patch in
 * place while it is Ready. Two store observers keep the login flag, home warehouse, delivery code
 * and coordinates current until onCleared removes them. Small setters record per-page values, such
 * as crumbs, tokens and fulfillment type, that the analytics helpers read later to build their
 * payloads.
 */
package com.eldalix.app.productdetaillanding.presentation.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.blankutil.BlankUtil
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.featuresnavigationinfo.data.FeaturesNavigationInfoBaseUrlRepository
import com.eldalix.app.model.auth.AuthTokenState
import com.eldalix.app.productdetaillanding.R
import com.eldalix.app.productdetaillanding.domain.usecase.GetProductDetailConfigUseCase
import com.eldalix.app.productdetaillanding.domain.usecase.PdpUiState
import com.eldalix.app.productdetaillanding.domain.usecase.ProductDetailPageLandingUseCase
import com.eldalix.app.productdetaillanding.presentation.model.Coordinates
import com.eldalix.app.productdetaillanding.presentation.model.WarehouseModel
import com.eldalix.app.productdetaillanding.presentation.viewmodel.ProductAddToCartViewModel
import com.eldalix.app.productdetaillanding.util.ProductDetailLandingMaxHeightRowUtil
import com.eldalix.app.sdui.ImageShareSaveVariant
import com.eldalix.app.sdui.PdpAbTestingInfo
import com.eldalix.app.sdui.Translations.PDPKeys
import com.eldalix.app.sdui.Translations.PDPStringsUtil
import com.eldalix.app.sdui.analytics.ProductDetailPageAnalytics
import com.eldalix.app.sdui.analytics.ProductTileAnalyticsEventProvider
import com.eldalix.app.sdui.contentstack.model.common.AddToCartButtonComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProductHeroComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProductInformationCardComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProductPricingComponentType
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler
import com.eldalix.app.sdui.presentation.component.addToCart.ProductUIState
import com.eldalix.app.sdui.presentation.model.ProductDetailLandingScaffoldContentModel
import com.eldalix.app.sdui.presentation.model.adset.carousel.SingleItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.setHeartState
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.updateCartData
import com.eldalix.app.sdui.presentation.model.marketingcomponent.VideoRendererComponentModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AddToCartButtonModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.FulfillmentType
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ImageGalleryComponentModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.InfoIconDetails
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ProductPricingCardModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.WarehouseAndDeliveryZipcodeDetails
import com.eldalix.app.sdui.presentation.model.productdetailpage.productRecommendation.ProductRecommendationCardModel
import com.eldalix.app.sdui.presentation.model.scrollabletab.ScrollableTabModel
import com.eldalix.app.sdui.presentation.model.searchItem.AddToCartActionType
import com.eldalix.app.sdui.presentation.model.segmentbasedentry.SegmentBasedEntryComponentModel
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.homewarehouse.HomeWarehouseCoordinatesChange
import com.eldalix.app.statemanagement.login.LoginState
import com.eldalix.app.statemanagement.warehouse.WarehouseDeliveryCodeSelectorState
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.baseurl.BaseUrlsInterface
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.remoteconfig.PdpRemoteConfigProvider
import com.eldalix.app.ui.util.CookieUtil
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.URI
import java.net.URLEncoder
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hilt builds this ViewModel with its injected dependencies. ioDispatcher runs the use-case calls
 * that go to the network or storage. maxHeightRowUtil and analyticsEventProvider are internal, so
 * other code in the module can reach them through this instance.
 */
@HiltViewModel
class ProductDetailPageLandingViewModel @Inject constructor(
    private val productDetailPageLandingUseCase: ProductDetailPageLandingUseCase,
    private val getProductDetailConfigUseCase: GetProductDetailConfigUseCase,
    private val globalAppState: Store<GlobalAppState>,
    private val featureFlag: FeatureFlag,
    internal val maxHeightRowUtil: ProductDetailLandingMaxHeightRowUtil,
    private val blankUtil: BlankUtil,
    private val cookieUtil: CookieUtil,
    private val localeUtil: LocaleUtil,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val baseUrlProductDetailLandingInterface: BaseUrlsInterface,
    internal  val analyticsEventProvider: ProductTileAnalyticsEventProvider,
    private val baseUrlRepository: FeaturesNavigationInfoBaseUrlRepository,
    private val dataStorePrefManager: DataStorePrefManager,
    private val warehouseConfigHandler: WarehouseConfigHandler,
    private val pdpRemoteConfigProvider: PdpRemoteConfigProvider
) : ViewModel() {

    /**
     * Sends the beacon request off the main thread. Because it runs in viewModelScope, it is
     * cancelled if the ViewModel is cleared first. Nothing observes the outcome.
     */
    fun triggerCriteoBeacon(url: String) {
        viewModelScope.launch(ioDispatcher) {
            productDetailPageLandingUseCase.triggerCriteoBeacon(url)
        }
    }

    /**
     * Overload that passes quantity, price, product id and page uid to the use case, which builds
     * the beacon from them. It also runs on the injected IO dispatcher.
     */
    fun triggerCriteoBeacon(quantity: Int, price: String, productId: String, pageUid: String) {
        viewModelScope.launch(ioDispatcher) {
            productDetailPageLandingUseCase.triggerCriteoBeacon(quantity, price, productId, pageUid)
        }
    }
    /**
     * Holds the numeric product id that setProductId parses from the page URL. It starts as "" and
     * is read by both fetch calls, updateWarehouse and every analytics payload.
     */
    internal val _productId = MutableStateFlow("")
    
    
    /**
     * Every locale-dependent choice here goes through localeUtil's user locale rather than the
     * device default.
     */
    private fun getCurrentLocale(): Locale {
        return localeUtil.getUserLocale()
    }

    /**
     * The suppression is needed because resolveActivity is used below to probe which map apps are
     * installed, and lint flags that as a package query.
     */
    @SuppressLint("QueryPermissionsNeeded")
    fun openDirections(context: Context, lat: Double, lng: Double) {
        // The package manager is taken from the caller's context, and each candidate intent below
        // is checked against it.
        val packageManager = context.packageManager

        // Google Maps
        val googleMapsIntent = Intent(Intent.ACTION_VIEW, "google.navigation:q=$lat,$lng&mode=d".toUri()).apply {
            // Pinning the package makes resolveActivity return null when that app is missing, so
            // the app is left out of the chooser rather than failing at launch.
            setPackage("com.google.android.apps.maps")
            // NEW_TASK is required because the context passed in need not be an Activity, and
            // starting an activity from a non-Activity context needs that flag.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        // Waze
        val wazeIntent = Intent(Intent.ACTION_VIEW, "waze://?ll=$lat,$lng&navigate=yes".toUri()).apply {
            setPackage("com.waze")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        // Generic Geo Intent
        val genericIntent = Intent(Intent.ACTION_VIEW, "geo:$lat,$lng?q=$lat,$lng".toUri()).apply {
            // This intent names no package, so any installed app that handles geo: URIs can
            // resolve it.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        // Only the intents that resolve are collected, in the order Google Maps, Waze, generic.
        // For example, with only Waze and some geo app installed, the list is [waze, generic].
        val appIntents = mutableListOf<Intent>()
        if (googleMapsIntent.resolveActivity(packageManager) != null) appIntents.add(googleMapsIntent)
        if (wazeIntent.resolveActivity(packageManager) != null) appIntents.add(wazeIntent)
        if (genericIntent.resolveActivity(packageManager) != null) appIntents.add(genericIntent)

        if (appIntents.isNotEmpty()) {
            // The first resolvable intent becomes the chooser's main target, and the rest go into
            // EXTRA_INITIAL_INTENTS so they show up as extra options. For example, [maps, waze,
            // generic] gives a chooser targeting maps that also lists waze and generic.
            val chooser = Intent.createChooser(appIntents.removeAt(0), "Open with")
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, appIntents.toTypedArray())
            context.startActivity(chooser)
        } else {
            // This branch is reached only when none of the three intents resolves. The message
            // text is fixed English and is not localised.
            Toast.makeText(context, "No map application found", Toast.LENGTH_LONG).show()
        }
    }


    /**
     * This is the same StateFlow object the use case exposes, not a copy. The update calls below
     * therefore change the state the use case emits, and its writes show up here.
     */
    private val _pdpUiState = productDetailPageLandingUseCase.pdpUiState
    /**
     * Seeded from the store's current login flag when the ViewModel is built, so the UI has a
     * value before observeLoginState delivers any change.
     */
    internal val _loggedInFlow = MutableStateFlow(globalAppState.state.loginState.isLoggedIn)
    val loggedInFlow: StateFlow<Boolean> = _loggedInFlow.asStateFlow()

    /**
     * Tri-state: null until setIsFsaChdItem is first called, then true or false.
     */
    private var _isfsaChdItem: Boolean? = null

    // Debounce job for scroll effect config
    private var debounceJob : Job? = null

    /**
     * Stays false until checkForValidMembership reads the membership cookie from a Context.
     */
    private val _hasValidMembership = MutableStateFlow(false)
    val hasValidMembership: StateFlow<Boolean> = _hasValidMembership.asStateFlow()

    /**
     * These are the ids returned by addObserver, kept so onCleared can unregister each observer.
     * Null means that observer was never registered.
     */
    private var observerId: Int? = null
    private var warehouseObserverId: Int? = null

    /**
     * A plain mutable holder that the seeding code and both observers change field by field.
     * Changing a field emits nothing, so readers only see the values that are current at the
     * moment they read.
     */
    var myWarehouse: WarehouseAndDeliveryZipcodeDetails =
        WarehouseAndDeliveryZipcodeDetails()

    /**
     * Set to true when the inline add-to-cart row is inside the visible range, and written only by
     * updateFloatingButtonVisibility.
     */
    private val _shouldHideFloatingButton = MutableStateFlow(false)
    val shouldHideFloatingButton: StateFlow<Boolean> = _shouldHideFloatingButton.asStateFlow()

    /**
     * TAG is used for logging. The domain constants feed domainUrl and the sign-in redirect.
     * ONLINE_PRICE is matched against the sheet title, and SIMILAR_IN_STOCK against carousel
     * headings.
     */
    companion object {
        const val TAG = "ProductDetailPageLandingViewModel"
        private const val DOMAIN_URL = "https://www.shop-us.example/"
        private const val ONLINE_PRICE = "Online Price"
        private const val HTTPS = "https://"
        private const val HTTP = "http://"
        private const val DOMAIN_URL_CA = "https://www.shop-ca.example/"
        // The path ends with "URL=", so the encoded product URL can be appended straight after it.
        const val SIGN_IN_PATH = "/logonForm?URL="
        const val SIMILAR_PRODUCTS: String = "Similar Products"
        const val SIMILAR_IN_STOCK: String = "Similar In-Stock Products"

    }

    /**
     * productUrl is encoded into the URL parameter. The locale check here uses Locale
     * equality rather than tags.
     */
    fun getSignInRedirectProductDetailsUrl(productUrl: String = ""): String {
        // Locale equality means only locales equal to Locale.CANADA (en-CA) or
        // Locale.CANADA_FRENCH (fr-CA) choose the Canadian domain; any other locale, en-US
        // included, falls to the US domain.
        val domain = when (localeUtil.getUserLocale()) {
            Locale.CANADA, Locale.CANADA_FRENCH -> DOMAIN_URL_CA // Canada
            else -> DOMAIN_URL // Default to US
        }
        // trimEnd drops the domain's trailing slash, so SIGN_IN_PATH's leading slash is not
        // doubled. URLEncoder turns spaces into '+' and '/' into %2F. For example, productUrl "/a
        // b.html" becomes "%2Fa+b.html" after "URL=".
        return "${domain.trimEnd('/')}${SIGN_IN_PATH}${URLEncoder.encode(productUrl, "UTF-8")}"
    }

    /**
     * Called from init's coroutine. The login update moves into viewModelScope, so the flow write
     * happens on its main dispatcher whichever thread dispatched the action.
     * HomeWarehouseCoordinatesChange is also handled by the warehouse observer, and both write the
     * same myWarehouse fields.
     */
    internal fun observeLoginState() {
        observerId = globalAppState.state.addObserver { state ->
            when (state) {
                is LoginState -> {
                    viewModelScope.launch {
                        _loggedInFlow.value = state.isLoggedIn
                    }

                }

                is HomeWarehouseCoordinatesChange -> {
                    // Only the mutable holder changes here. _myWarehouseCoordinates, and with it
                    // the coordinates flow, is not touched by this action.
                    myWarehouse.latitude = state.newLocation.latitude
                    myWarehouse.longitude = state.newLocation.longitude
                }
            }
        }
    }


    /**
     * A StateFlow replays its current value on collect, so one fetch starts as soon as init runs,
     * and another follows each distinct new id. Equal ids are conflated. The fetch reads this
     * ViewModel's _productId, not the value emitted by the use case's flow.
     */
    private fun observeProductIdChange() {
        viewModelScope.launch {
            updatedProductId.collect {
                    fetchProductDetailLandingPageScreen()
            }
        }
    }

    /**
     * The use-case flows and myWarehouse are seeded from the current global state before the
     * observer is added, so they have values before any change action arrives. This observer's id
     * is stored, so onCleared removes it.
     */
    private fun observeWarehouseAndDeliveryAction() {
        productDetailPageLandingUseCase._uiStateWarehouseName.value = globalAppState.state.warehouseState.homeWarehouseName
        productDetailPageLandingUseCase._uiStateWarehouseId.value= globalAppState.state.warehouseState.homeWarehouseId.toString()
        myWarehouse.warehouseId = globalAppState.state.warehouseState.homeWarehouseId.toString()
        myWarehouse.name = globalAppState.state.warehouseState.homeWarehouseName
        productDetailPageLandingUseCase._uiStateDeliveryCode.value = globalAppState.state.defaultDeliveryCodeState.deliveryCode
        myWarehouse.latitude = globalAppState.state.homeWarehouseCoordinatesState.newLocation.latitude
        myWarehouse.longitude = globalAppState.state.homeWarehouseCoordinatesState.newLocation.longitude
        // Only the HomeWarehouse and DefaultDeliveryCode subtypes change anything. Other selector
        // subtypes and unrelated actions fall through without effect.
        warehouseObserverId = globalAppState.state.addObserver { actionState ->
            when (actionState) {
                is WarehouseDeliveryCodeSelectorState -> {
                    // The inner when narrows the sealed selector state. A home-warehouse change
                    // updates both the use-case flows and myWarehouse, while a delivery-code
                    // change only updates the use case.
                    when (actionState) {
                        is WarehouseDeliveryCodeSelectorState.HomeWarehouse -> {
                            productDetailPageLandingUseCase._uiStateWarehouseName.value =
                                actionState.homeWarehouseName
                            productDetailPageLandingUseCase._uiStateWarehouseId.value =
                                actionState.homeWarehouseId.toString()
                            myWarehouse.warehouseId = actionState.homeWarehouseId.toString()
                            myWarehouse.name = actionState.homeWarehouseName
                        }

                        is WarehouseDeliveryCodeSelectorState.DefaultDeliveryCode -> {
                            productDetailPageLandingUseCase._uiStateDeliveryCode.value =
                                actionState.deliveryCode
                        }

                        else -> Unit
                    }
                }

                is HomeWarehouseCoordinatesChange -> {
                    myWarehouse.latitude = actionState.newLocation.latitude
                    myWarehouse.longitude = actionState.newLocation.longitude
                }
            }
        }
    }

    /**
     * _productId and _preselectColor are read when the coroutine runs, not when this is called.
     * setUrlWithPreselectColor and setProductId must therefore have run first, or the fetch goes
     * out with "" values.
     */
    fun fetchProductDetailLandingPageScreen() {
        viewModelScope.launch(ioDispatcher) {
            productDetailPageLandingUseCase.fetchProductDetailLandingPageScreen(
                _productId.value,
                _preselectColor.value
            )
        }
    }

    /**
     * Fetches the page for one chosen variant of the current product. Like the other fetches,
     * nothing is returned: the result arrives through the use case's state flows.
     */
    fun fetchProductDetailPageLandingResults(itemNumber: String, selectedVariant: String) {

        viewModelScope.launch(ioDispatcher) {
            productDetailPageLandingUseCase.fetchProductVariantDetailLandingPageScreen(
                productId = _productId.value,
                itemNumber = itemNumber ,
                selectedVariant = selectedVariant
            )
        }
    }





    /**
     * Returns the colour named in a "preselect" query value. For example, "?preselect=color:Navy"
     * gives "Navy" and "?preselect=colour:Red" gives "Red". It returns null for a blank URL, for a
     * URL with no colour-bearing preselect value, or if parsing throws; setUrlWithPreselectColor
     * turns that null into "".
     */
    private fun extractPreSelectColor(url: String?): String? {
        if (url.isNullOrBlank()) return null

        return try {
            val uri = url.toUri()

            // Directly fetch all values for the "preselect" key
            val preselectValues = uri.getQueryParameters("preselect")

            // Check if any of them contain "color:" or "colour:"
            val matchedValue = preselectValues.firstOrNull {
                // contains matches anywhere in the value, so a value such as "size:M;color:Red"
                // still matches and yields "Red". "colour:" does not contain "color:", so the
                // branch below picks the right prefix.
                it.contains("color:") || it.contains("colour:")
            } ?: return null

            // Get the value after "color:" or "colour:"
            val colorPart = matchedValue
                .substringAfter(if (matchedValue.contains("color:")) "color:" else "colour:")

            // Replace '+' with spaces and decode percent characters if any
            colorPart.replace("+", " ").let { Uri.decode(it) }

        } catch (e: Exception) {
            null
        }
    }


    private fun extractUrlUntilHtml(url: String?): String? {
        if (url.isNullOrBlank()) return null

        return try {
            val path = URI(url.trim()).path ?: return null

            // Find first occurrence of ".html"
            val htmlIndex = path.indexOf(".html")
            return if (htmlIndex != -1) {
                // 5 is the length of ".html", so the suffix is kept in the result.
                path.substring(0, htmlIndex + 5) // include ".html"
            } else {
                null
            }

        } catch (e: Exception) {
            null
        }
    }


    /**
     * -1 means no add-to-cart component has been located. An index of -1 is never inside a visible
     * range starting at 0, so the floating button is then never hidden.
     */
    private var addToCartButtonIndex = -1

    private val _isBuyInWarehouseOptionSelected = MutableStateFlow(false)
    val isBuyInWarehouseOptionSelected: StateFlow<Boolean> = _isBuyInWarehouseOptionSelected

    private val _selectedWarehouse = MutableStateFlow<WarehouseModel?>(null)
    val selectedWarehouse: StateFlow<WarehouseModel?> = _selectedWarehouse

    /**
     * (0.0, 0.0) means no home coordinates are known yet. init replaces it only when the stored
     * latitude and longitude are both non-zero.
     */
    private val _myWarehouseCoordinates = MutableStateFlow(Coordinates(0.0, 0.0))
    /**
     * Null means no fulfillment location is set, so the coordinates flow falls back to the
     * warehouse coordinates.
     */
    private val _fulfillmentCoordinates = MutableStateFlow<Coordinates?>(null)

    // Combined coordinates of the selected warehouse, the home warehouse and the fulfillment location
    val coordinates: StateFlow<Coordinates> =
        combine(_selectedWarehouse, _myWarehouseCoordinates, _fulfillmentCoordinates) { warehouse, myWarehouseCoords, fulfillmentCoords ->
            // Priority: 1. Fulfillment coordinates, 2. Selected warehouse coords, 3. My warehouse coords
            fulfillmentCoords ?: when {
                // A selected warehouse whose address is missing yields (0.0, 0.0).
                // isDefaultWarehouseSelected reads the store directly, so a change of home
                // warehouse alone does not recompute this value; recomputation waits for one of
                // the three flows to emit. Eagerly starts collection at once, so the value is
                // valid before anyone collects.
                warehouse != null && !isDefaultWarehouseSelected() -> Coordinates(warehouse.address?.latitude ?: 0.0, warehouse.address?.longitude ?: 0.0)
                else -> myWarehouseCoords
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, Coordinates(0.0, 0.0))

    /**
     * Stores the whole warehouse. The coordinates flow derives the latitude and longitude from its
     * address.
     */
    fun updateWarehouseCoordinates(warehouse: WarehouseModel) {
        _selectedWarehouse.value = warehouse
    }

    fun setFulfillmentCoordinates(latitude: Double?, longitude: Double?) {
        // Both values must be non-null. Passing a single null clears the fulfillment location and
        // returns the coordinates flow to its warehouse fallback.
        _fulfillmentCoordinates.value = if (latitude != null && longitude != null) Coordinates(latitude, longitude) else null
    }

    fun setBuyInWarehouseOption(isSelected: Boolean) {
        _isBuyInWarehouseOptionSelected.value = isSelected
    }
    // StateFlow for price change detection
    private val _priceChanged = MutableStateFlow(false)
    val priceChanged: StateFlow<Boolean> = _priceChanged.asStateFlow()
    private val _previousPrice = MutableStateFlow<Double?>(null)

    /**
     * Compares each price with the one before it. The calls 10.0, 10.0, 12.0 give false, false,
     * true. The first call always gives false. A move from 12.0 to null counts as a change, but a
     * later call that follows a null gives false, because null means there is no previous price.
     */
    fun trackPriceChange(currentPrice: Double?) {
        _priceChanged.value = when {
            _previousPrice.value == null -> false
            _previousPrice.value != currentPrice -> true
            else -> false
        }
        _previousPrice.value = currentPrice
    }

    /**
     * Holds the colour parsed from the URL, with "" meaning no preselection. It is sent with the
     * screen fetch and with updateWarehouse.
     */
    private val _preselectColor = MutableStateFlow("")

    private val _productRecommendation = MutableStateFlow<List<ProductRecommendationCardModel>>(emptyList())
    val productRecommendation: StateFlow<List<ProductRecommendationCardModel>> = _productRecommendation.asStateFlow()

    /**
     * Runs on Dispatchers.IO directly, not on the injected ioDispatcher. The result replaces the
     * whole recommendation list.
     */
    fun fetchRecommendation(list: List<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            _productRecommendation.value = productDetailPageLandingUseCase.fetchRecommendedProducts(list)
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in textual order, so everything this block
     * touches must be declared above it. The product-id collector starts a fetch at once with
     * whatever _productId holds. Login observation and the DataStore read run inside a coroutine
     * because the coordinate read is a suspend call.
     */
    init {
        observeWarehouseAndDeliveryAction()
        observeProductIdChange()
        viewModelScope.launch {
            observeLoginState()
            // Destructures the stored pair. Both parts must be non-zero, so (0.0, 5.0) is ignored
            // and the (0.0, 0.0) default is kept.
            getWarehouseLocationCoordinates()?.let { (lat, lng) ->
                if ((lat != 0.0 && lng != 0.0)) {
                    _myWarehouseCoordinates.value = Coordinates(lat, lng)
                }
            }
        }
    }

    /**
     * Index of the colour chosen in the hero slider, starting at 0. It is exposed below as the
     * mutable flow itself, so writing through that flow and calling the setter do the same thing.
     */
    private val _selectedHeroSliderColorIndex = MutableStateFlow(0)
    fun setSelectedHeroSliderColorIndex(index: Int) {
        _selectedHeroSliderColorIndex.value = index
    }
    val selectedHeroSliderColorIndex: MutableStateFlow<Int> = _selectedHeroSliderColorIndex

    val preselectColor: MutableStateFlow<String> = _preselectColor
    private val _url = MutableStateFlow("")
    /**
     * Also resets the preselect colour. A URL without a colour-bearing preselect value clears any
     * earlier colour to "". It does not touch the product id; setProductId has to be called
     * afterwards.
     */
    fun setUrlWithPreselectColor(url: String) {
        _url.value = url
        _preselectColor.value = extractPreSelectColor(url) ?: ""
    }
    fun getUrl(): StateFlow<String> = _url.asStateFlow()

    private val _showHeaderAndFooter = MutableStateFlow(true)
    fun setShowHeaderAndFooter(value: Boolean) { _showHeaderAndFooter.value = value }
    fun getShowHeaderAndFooter(): StateFlow<Boolean> = _showHeaderAndFooter.asStateFlow()
    fun getProductId(): StateFlow<String> = _productId.asStateFlow()

    private val _infoDetailsBottomSheet = MutableStateFlow<InfoIconDetails?>(null)
    fun setInfoDetailsBottomSheet(infoDetails: InfoIconDetails?) { _infoDetailsBottomSheet.value = infoDetails }
    fun getInfoDetailsBottomSheet(): StateFlow<InfoIconDetails?> = _infoDetailsBottomSheet.asStateFlow()

    private val _whIconClicked = MutableStateFlow(false)
    fun setWHInfoIconClicked(value: Boolean) { _whIconClicked.value = value }
    fun getWhIconClicked(): StateFlow<Boolean> = _whIconClicked.asStateFlow()

    private val _memberIconClicked = MutableStateFlow(false)
    fun setMemberInfoIconClicked(value: Boolean) { _memberIconClicked.value = value }
    fun getMemberIconClicked(): StateFlow<Boolean> = _memberIconClicked.asStateFlow()

    private val _showDeliveryChangeBottomSheet = MutableStateFlow(false)
    fun setShowDeliveryChangeBottomSheet(value: Boolean) { _showDeliveryChangeBottomSheet.value = value }
    fun getShowDeliveryChangeBottomSheet(): StateFlow<Boolean> = _showDeliveryChangeBottomSheet.asStateFlow()

    private val _showSheet = MutableStateFlow(false)
    fun setShowSheet(value: Boolean) { _showSheet.value = value }
    fun getShowSheet(): StateFlow<Boolean> = _showSheet.asStateFlow()

    private val _imageGalleryModel = MutableStateFlow<ImageGalleryComponentModel?>(null)
    fun setImageGalleryModel(model: ImageGalleryComponentModel) { _imageGalleryModel.value = model }
    fun getImageGalleryModel(): StateFlow<ImageGalleryComponentModel?> = _imageGalleryModel.asStateFlow()

    private val _sheetTitle = MutableStateFlow("")
    fun setSheetTitle(title: String) { _sheetTitle.value = title }
    fun getSheetTitle(): StateFlow<String> = _sheetTitle.asStateFlow()
    /**
     * Only an exact title of "Online Price" selects the online-price text. Any other title,
     * including "", selects the warehouse-price pair of translation key and string resource id.
     */
    fun getPriceHalfSheetText(): Pair<PDPKeys, Int> {
        return if (_sheetTitle.value == ONLINE_PRICE) {
            Pair(PDPKeys.ONLINE_PRICE_TOOL_TIP_TEXT, R.string.online_price_info_messsage)
        } else {
            Pair(PDPKeys.WAREHOUSE_PRICE_TOOLTIP_TEXT, R.string.warehouse_price_info_message)
        }
    }


    /**
     * A one-shot guard for the page-load event. Nothing in this class sets it back to false.
     */
    private var _isOnPageLoadFired = MutableStateFlow(false)
    fun isOnPageLoadFired(): StateFlow<Boolean> = _isOnPageLoadFired.asStateFlow()
    private var _isOpenedFromProductFeaturesCard = MutableStateFlow(false)
    fun isOpenedFromProductFeaturesCard(): StateFlow<Boolean> = _isOpenedFromProductFeaturesCard.asStateFlow()

    fun setIsOpenedFromProductFeaturesCard(value: Boolean) { _isOpenedFromProductFeaturesCard.value = value }

    /**
     * Keyed by "parent", "child" and "image". Each save replaces the entries under its own keys
     * and leaves the others in place.
     */
    private val _userVariantSelection = MutableStateFlow<Map<String, Pair<String, String>>>(emptyMap())
    val userVariantSelection: StateFlow<Map<String, Pair<String, String>>> = _userVariantSelection.asStateFlow()


    /**
     * Map plus map overwrites any existing "parent" and "child" entries and keeps "image".
     */
    fun saveUserSelectionVariant(parent: Pair<String, String>, child: Pair<String, String>) {
        _userVariantSelection.update {
            it + (
                    mapOf("parent" to parent, "child" to child)
                    )
        }
    }

    /**
     * Blank URLs are ignored. The pair's second element is always "".
     */
    fun saveUserImageSelection(url: String) {
        if (url.isNotBlank()) {
            _userVariantSelection.update {
                it + ("image" to Pair(url, ""))
            }
        }
    }
    /**
     * Empty until setProductType is called. fireOnPageLoadEvent checks it for marker substrings.
     */
    private var _productType: String = ""
    fun getProductType(): String? = _productType

    private val _productTitle = MutableStateFlow("")

    fun setProductTitle(title: String) {
        _productTitle.value = title
    }

    fun setProductType(productType: String) {
        _productType = productType
    }

    /**
     * Parses the stored URL. For example, ".../thing.product.109257.html" sets "109257". When
     * nothing can be extracted, the previous id is kept rather than cleared.
     */
    fun setProductId() {
        val id = extractProductId(_url.value)
        if (id.isNotEmpty()) {
            _productId.value = id
        }
    }

    private val _attributionToken = MutableStateFlow<String?>(null)
    fun getAttributionToken(): StateFlow<String?> = _attributionToken.asStateFlow()
    fun setAttributeToken(token: String?) { _attributionToken.value = token }

    private val _experienceId = MutableStateFlow<String?>(null)
    fun getExperienceId(): StateFlow<String?> = _experienceId.asStateFlow()
    fun setExperienceId(experienceId: String?) { _experienceId.value = experienceId }


    private val _entity = MutableStateFlow<String?>(null)
    fun getEntity(): StateFlow<String?> = _entity.asStateFlow()
    fun setEntity(entity: String?) { _entity.value = entity }


    private val _pageCrumbs = MutableStateFlow("")
    /**
     * Pads each separator for display. For example, "Home|Tools" is stored as "Home | Tools".
     * getPageCrumbsTop later splits on "|" and trims the parts.
     */
    fun setPageCrumbs(pageCrumbs: String) {
        if (pageCrumbs.contains("|")) {
            _pageCrumbs.value = pageCrumbs.replace("|", " | ")
        } else {
            _pageCrumbs.value = pageCrumbs
        }
    }
    fun getPageCrumbs(): StateFlow<String> = _pageCrumbs.asStateFlow()

    private val _fulfillmentType = MutableStateFlow<FulfillmentType?>(null)
    fun getFulfillmentType(): StateFlow<FulfillmentType?> = _fulfillmentType.asStateFlow()
    fun setFulfillmentType(fulfillmentType: FulfillmentType?) { _fulfillmentType.value = fulfillmentType }


    private var _prodDetailType = MutableStateFlow(false)
    fun getHasSingleSku(): StateFlow<Boolean> = _prodDetailType.asStateFlow()
    fun setProdDetailType(hasSingleSku: Boolean) { _prodDetailType.value = hasSingleSku }

    private var _isSameDayDeliveryEnabled = MutableStateFlow(false)
    /**
     * Builds a new flow on each call, holding a snapshot: 1 when enabled and null when not. That
     * Int? form is what the page-load event receives.
     */
    fun isSameDayDeliveryEnabled(): StateFlow<Int?> = MutableStateFlow(if (_isSameDayDeliveryEnabled.value) 1 else null)
    fun setSameDayDeliveryEnabled(isEnabled: Boolean) {  _isSameDayDeliveryEnabled.value = isEnabled }

    /**
     * valueOf throws IllegalArgumentException unless the variant's toString matches one of the
     * constant names below exactly. VARIANT_0 and VARIANT_1A share the same label.
     */
    val abTestExp: StateFlow<String>
        get() = MutableStateFlow(
            ProductDetailABTestType.valueOf(
                getProductDetailConfigUseCase.getAbTestingData().imageShareSaveVariant.toString()
            ).abTestExp
        )

    /**
     * Delegates on every call with no caching here, so the A/B variant is reread each time.
     */
    fun getConfigAbTestingData(): PdpAbTestingInfo {
        return getProductDetailConfigUseCase.getAbTestingData()
    }

    /**
     * Swaps the hero and the info card only when the list holds exactly one of each plus at least
     * one other component. For [Hero, Info, Ads], a 1x variant sees infoIndex 1 > heroIndex 0 and
     * returns [Info, Hero, Ads], while a 2x variant keeps the order. VARIANT_0 and unknown
     * variants never swap. A null input gives an empty list.
     */
    fun adjustListForAbTesting(originalList: List<SdUiComponentType>?): List<SdUiComponentType> {
        if (originalList == null) return emptyList()
        val abTestData = getConfigAbTestingData()
        val abTestExp = abTestData.imageShareSaveVariant
        val newRow = ArrayList<SdUiComponentType>()
        val rest = ArrayList<SdUiComponentType>()

        for (component in originalList) {
            if (component is ProductHeroComponentType ||
                component is ProductInformationCardComponentType
            ) {
                newRow.add(component)
            } else rest.add(component)
        }

        val hero = newRow.firstOrNull { it is ProductHeroComponentType }
        val infoCard = newRow.firstOrNull { it is ProductInformationCardComponentType }

        // Requiring size == 2 rules out duplicates. For example, two hero components make the size
        // 3, and the list is returned unchanged.
        if (hero != null && infoCard != null && newRow.size == 2 && rest.isNotEmpty()) {
            val heroIndex = originalList.indexOfFirst { it is ProductHeroComponentType }
            val infoIndex = originalList.indexOfFirst { it is ProductInformationCardComponentType }

            if (heroIndex != -1 && infoIndex != -1) {
                val shouldSwap = when (abTestExp) {
                    ImageShareSaveVariant.VARIANT_1A,
                    ImageShareSaveVariant.VARIANT_1B,
                    ImageShareSaveVariant.VARIANT_1C -> infoIndex > heroIndex  // only if info card is after image
                    ImageShareSaveVariant.VARIANT_2A,
                    ImageShareSaveVariant.VARIANT_2B,
                    ImageShareSaveVariant.VARIANT_2C -> heroIndex > infoIndex  // only if image is after info card
                    else -> false
                }
                return if (shouldSwap) {
                    // The swap is done on a copy, so the caller's list is never mutated.
                    originalList.toMutableList().apply {
                        this[heroIndex] = infoCard
                        this[infoIndex] = hero
                    }
                } else originalList
            }
        }
        return originalList
    }

    fun appendCostcoDomain(url: String): String {
        return if (!url.startsWith(HTTPS) && !url.startsWith(HTTP)) {
            if (url.startsWith("/")) domainUrl + url.substring(1) else domainUrl + url
        } else if (url.startsWith(HTTP)) {
            HTTPS + url.removePrefix(HTTP)
        } else {
            url
        }
    }

    /**
     * Gson returns null for null or empty JSON. The !! then throws, the catch logs the error and
     * returns a default model, so callers always get a non-null result.
     */
    fun deserializeImageGalleryComponentModel(json: String?): ImageGalleryComponentModel {
        return try {
            Gson().fromJson(json, ImageGalleryComponentModel::class.java)!!
        } catch (e: Exception) {
            Log.e(TAG, "Failed to deserialize ImageGalleryComponentModel", e)
            ImageGalleryComponentModel()
        }
    }

    /**
     * The event fires at most once per ViewModel. The guard is set after the report call, so a
     * throwing report leaves it unset.
     */
    fun handleOnPageLoadAnalytics(productDetailPageAnalytics: ProductDetailPageAnalytics, addToCartViewModel: ProductAddToCartViewModel) {
        if (!isOnPageLoadFired().value) {
            fireOnPageLoadEvent(productDetailPageAnalytics, addToCartViewModel)
            _isOnPageLoadFired.value = true
        }
    }

    /**
     * Builds the event from the stored crumbs, the top crumb, the trimmed product URL and Single
     * Sku/Variants, plus two fixed "NA" values.
     */
    fun handleCheckNearbyWarehouseOnPageLoadAnalytics(productDetailPageAnalytics: ProductDetailPageAnalytics) {
        productDetailPageAnalytics.reportCheckNearbyWarehousePageLoadEvent(
            getPageCrumbs().value,
            getPageCrumbsTop().value,
            getProductUrl().value,
            getProdDetailType(),
            "NA",
            "NA"
        )
    }

    fun handleCheckNearbyWarehouseDetailsClickAnalytics(productDetailPageAnalytics: ProductDetailPageAnalytics, warehouseNumber: String){
        productDetailPageAnalytics.reportCheckNearbyWarehouseDetailsClickEvent(warehouseNumber, getProdDetailType())
    }

    fun handleCheckNearbyWarehouseChangeWarehouseClickAnalytics(productDetailPageAnalytics: ProductDetailPageAnalytics) {
        productDetailPageAnalytics.reportCheckNearbyWarehouseChangeWarehouseEvent(
            getProductId().value,
            getPageCrumbs().value,
            getPageCrumbsTop().value,
            getProductUrl().value,
            getProdDetailType(),
            "NA",
            "NA"
        )
    }

    fun handleCheckNearbyWarehouseNameClickAnalytics(productDetailPageAnalytics: ProductDetailPageAnalytics) {
        productDetailPageAnalytics.reportCheckNearbyWarehouseNameClickEvent(
            getProductId().value,
            getPageCrumbs().value,
            getPageCrumbsTop().value,
            getProductUrl().value,
            getProdDetailType(),
            "NA",
            "NA"
        )
    }

    fun handleCheckNearbyWarehouseErrorAnalytics(
        productDetailPageAnalytics: ProductDetailPageAnalytics,
        errorMessage: String
    ) {
        productDetailPageAnalytics.reportCheckNearbyWarehouseErrorEvent(
            errorMessage,
            getProdDetailType()
        )
    }

    /**
     * The replacement is textual and covers the whole string, including any braces inside values.
     * For example, {"products":[{"pid":"1"}],"pdp":"1"} becomes
     * ["products":[["pid":"1"]],"pdp":"1"].
     */
    fun getProductsForAnalytics(addToCartViewModel: ProductAddToCartViewModel): String {
        val productsList = listOf(mapOf("pid" to getProductId().value, "sku" to addToCartViewModel.getItemID(), "quantity" to addToCartViewModel.getMinItemOrderQty()))

        val queryParams = mapOf("products" to productsList, "pdp" to "1")

        return Gson().toJson(queryParams).replace("{", "[").replace("}", "]")
    }

    /**
     * Same bracket rewriting as above, with no "pdp" key. The rating is added to the product
     * entry, and fulfillmentChannel is always "".
     */
    fun getProductsForSaveToListAnalytics(addToCartViewModel: ProductAddToCartViewModel, prodRating: Double): String {
        val productsList = listOf(
            mapOf(
                "pid" to getProductId().value,
                "sku" to addToCartViewModel.getItemID(),
                "quantity" to addToCartViewModel.getMinItemOrderQty(),
                "prodRating" to prodRating,
                "fulfillmentChannel" to ""
            )
        )

        val queryParams = mapOf(
            "products" to productsList
        )

        return Gson().toJson(queryParams).replace("{", "[").replace("}", "]")
    }

    fun fireOnPageLoadEvent(
        productDetailPageAnalytics: ProductDetailPageAnalytics, addToCartViewModel: ProductAddToCartViewModel
    ){
        // When the product type contains the marker string checked here, a fixed label replaces
        // Single Sku/Variants. That marker check is case-sensitive, while the "Warehouse Only"
        // check below ignores case.
        val prodDetailType = if (getProductType()?.contains("Costco Next") == true) "Costco Next Products" else getProdDetailType()
        val fulfillmentChannel = if (getProductType()?.contains("Warehouse Only", ignoreCase = true) == true) "Warehouse Only" else "NA"

        // A blank attribution token is sent as null, and the experience id and entity are sent
        // only when the token is non-blank. The buy-in-warehouse value is sent only when
        // isWapoPdpEnabled is true.
        productDetailPageAnalytics.reportOnPageLoad(
            getProductId().value,
            getPageCrumbsTop().value,
            getPageCrumbs().value,
            getProductUrl().value,
            fulfillmentChannel,
            "NA",
            "NA",
            prodDetailType,
            addToCartViewModel.delivery.value,
            addToCartViewModel.shipping.value,
            addToCartViewModel.twoDayDelivery.value,
            isSameDayDeliveryEnabled().value,
            if (isWapoPdpEnabled()) addToCartViewModel.buyInWarehouse.value else null,
            addToCartViewModel.wareHousePickUpOption.value,
            getAttributionToken().value?.takeIf { it.isNotBlank() },
            if (!getAttributionToken().value.isNullOrBlank()) getExperienceId().value else null,
            if (!getAttributionToken().value.isNullOrBlank()) getEntity().value else null
        )
    }

    /**
     * Each access creates a new flow holding the current value. Collectors of it never see later
     * changes; they have to read the property again.
     */
    val ratings: StateFlow<Double>
        get() = MutableStateFlow(_ratings.value)
    val selectedVariant: StateFlow<String>
        get() = MutableStateFlow(_selectedVariant.value)
    val productTitle: StateFlow<String> = _productTitle.asStateFlow()

    /**
     * The getter can refer to the field declared below because it only runs after construction, by
     * which time that field has been initialised.
     */
    fun getUpdateFulfillmentType(): StateFlow<FulfillmentType?> = _updateFulfillmentType.asStateFlow()

    private val _updateFulfillmentType = MutableStateFlow<FulfillmentType?>(null)
    fun setUpdatedFulfillmentType(type: FulfillmentType?) {
        _updateFulfillmentType.value = type
    }
    private var _ratings = MutableStateFlow(0.0)

    fun setRatings(value: Double) { _ratings.value = value }

    private var _selectedVariant = MutableStateFlow("")
    fun setSelectedVariant(selectedVariant: String) { _selectedVariant.value = selectedVariant }

    /**
     * Builds a new flow on each call, holding the path part of the stored URL up to ".html", or
     * "NA" when there is none.
     */
    fun getProductUrl(): StateFlow<String> {
        val extractedProductUrl = extractUrlUntilHtml(_url.value)
        return MutableStateFlow(extractedProductUrl ?: "NA")
    }

    /**
     * Wraps the use case's product-id flow on each access. observeProductIdChange collects it to
     * trigger fetches.
     */
    private val updatedProductId: StateFlow<String>
        get() = productDetailPageLandingUseCase._productId.asStateFlow()



    /**
     * Compares language tags, so only the exact tags "en-CA" and "fr-CA" pick the Canadian domain.
     * Both domains end with "/", which appendCostcoDomain relies on.
     */
    private val domainUrl: String
        get() = when (getCurrentLocale().toLanguageTag()) {
            Locale.CANADA.toLanguageTag(), Locale.CANADA_FRENCH.toLanguageTag() ->
                DOMAIN_URL_CA

            else ->
                DOMAIN_URL
        }


    /**
     * Product-card components come first and carousel components follow. A null carousel list is
     * simply skipped.
     */
    fun buildBffResponseComponents(
        productCardUi: List<SdUiComponentType>, productCarousalUi: List<SdUiComponentType>?
    ): List<SdUiComponentType> {
        val combinedList = mutableListOf<SdUiComponentType>()
        combinedList.addAll(productCardUi)
        productCarousalUi?.let { combinedList.addAll(it) }
        return combinedList

    }

    /**
     * Replaces the first pricing component in the current product card with the first one in the
     * given model. If either side has no pricing component, the list is kept as it is. Any state
     * other than Ready is returned untouched.
     */
    fun updateBuyInWarehousePricing(updatedScaffoldContentModel: ProductDetailLandingScaffoldContentModel) {
        _pdpUiState.update { currentState ->
            if (currentState is PdpUiState.Ready) {
                val currentModel = currentState.productDetailLandingScaffoldContentModel
                val updatedList = currentModel.productCardUi?.toMutableList()
                val pricingIndex = updatedList?.indexOfFirst { it is ProductPricingComponentType } ?: -1
                val newPricingComponent = updatedScaffoldContentModel.productCardUi?.firstOrNull { it is ProductPricingComponentType } as? ProductPricingCardModel
                if (pricingIndex != -1 && newPricingComponent != null && updatedList != null) {
                    updatedList[pricingIndex] = newPricingComponent
                }
                PdpUiState.Ready(
                    currentModel.copy(productCardUi = updatedList)
                )
            } else {
                currentState
            }
        }
    }

    /**
     * The index comes from the list given here. It is compared with the visible indices passed to
     * updateFloatingButtonVisibility, so both must refer to the same list order.
     */
    fun setAddToCartButtonIndex(components: List<SdUiComponentType>) {
        val index =
            components.indexOfFirst { it is AddToCartButtonComponentType }
        addToCartButtonIndex = index
    }

    fun getAddToCartButtonIndex(): Int = addToCartButtonIndex

    /**
     * Returns the first AddToCartButtonModel in the list, or null when there is none or when the
     * list itself is null.
     */
    fun getAddToCartButtonModel(
        pdpComponents: List<SdUiComponentType>?
    ): AddToCartButtonModel? {
        if (pdpComponents != null) {
            val addToCartBtnList: List<AddToCartButtonModel?> =
                pdpComponents.filterIsInstance<AddToCartButtonModel>()
            return addToCartBtnList.getOrNull(0)
        }
        return null
    }



    /**
     * Same pattern as updateBuyInWarehousePricing, but pricingIndex and newPricingComponent here
     * hold the add-to-cart button's position and its replacement.
     */
    fun updateAddToCartButtonDetails(updatedScaffoldContentModel: ProductDetailLandingScaffoldContentModel) {
        _pdpUiState.update { currentState ->
            if (currentState is PdpUiState.Ready) {
                val currentModel = currentState.productDetailLandingScaffoldContentModel
                val updatedList = currentModel.productCardUi?.toMutableList()
                val pricingIndex = updatedList?.indexOfFirst { it is AddToCartButtonComponentType } ?: -1
                val newPricingComponent = updatedScaffoldContentModel.productCardUi?.firstOrNull {
                    it is AddToCartButtonComponentType
                } as? AddToCartButtonModel

                if (pricingIndex != -1 && newPricingComponent != null && updatedList != null) {
                    updatedList[pricingIndex] = newPricingComponent
                }
                PdpUiState.Ready(
                    currentModel.copy(productCardUi = updatedList)
                )
            } else {
                currentState
            }
        }
    }

    /**
     * Matches products whose productItemNumber equals the cart parent part number, in top-level
     * carousels and in carousels one level inside scrollable tabs. onEach returns the same list,
     * so each copied component holds the same product objects that updateCartData or setHeartState
     * received.
     */
    fun updateProductUIState(data: ProductUIState) {
        val cartParentPartNumber = data.cartParentPartNumber
        _pdpUiState.update { currentState ->
            if (currentState is PdpUiState.Ready) {
                val currentModel = currentState.productDetailLandingScaffoldContentModel
                val updatedRows: List<SdUiComponentType>? = currentModel.rowComponents?.map { component ->
                    when (component) {
                        is ProductMultiItemCarouselComponentModel -> {
                            val products = component.products?.onEach { product ->
                                if (product.productItemNumber == cartParentPartNumber) {
                                    when (data) {
                                        is ProductUIState.CartUpdateState -> product.updateCartData(data.item)
                                        is ProductUIState.HeartIconState -> product.setHeartState(data.isFavorite)
                                    }
                                }
                            }
                            component.copy(products = products)
                        }

                        is ScrollableTabModel -> {
                            // Same update for carousels nested inside tabs
                            val tabs = component.tab_composer.map { entry ->
                                val tabComponents: List<SdUiComponentType> = entry.components.map { tabComponent ->
                                    if (tabComponent is ProductMultiItemCarouselComponentModel) {
                                        val products = tabComponent.products?.onEach { product ->
                                            if (product.productItemNumber == cartParentPartNumber) {
                                                when (data) {
                                                    is ProductUIState.CartUpdateState -> product.updateCartData(data.item)
                                                    is ProductUIState.HeartIconState -> product.setHeartState(data.isFavorite)
                                                }
                                            }
                                        }
                                        tabComponent.copy(products = products)
                                    } else {
                                        tabComponent
                                    }
                                }
                                entry.copy(components = tabComponents)
                            }
                            component.copy(tab_composer = tabs)
                        }

                        else -> component
                    }
                }
                PdpUiState.Ready(
                    currentModel.copy(rowComponents = updatedRows)
                )
            } else {
                currentState
            }
        }
    }

    /**
     * Sends the warehouse id, or "" when it is missing, and the value of the first name entry, or
     * "". The refreshed page arrives through the use case's flows.
     */
    fun updateWarehouse(warehouse: WarehouseModel) {
        viewModelScope.launch {
            productDetailPageLandingUseCase.updateWarehouse(
                getProductId().value,
                preselectColor.value,
                warehouse.warehouseId ?: "",
                warehouse.name?.firstOrNull()?.value ?: ""
            )
        }
    }

    /**
     * The update lambda yields the freshly read cookie result in both branches, so the flow always
     * ends up equal to it. StateFlow emits only when that value differs from the current one.
     */
    fun checkForValidMembership(context: Context) {
        val hasValidMembership = cookieUtil.hasValidMembership(context)
        _hasValidMembership.update { currentValue ->
            currentValue.takeIf { it == hasValidMembership } ?: hasValidMembership
        }
    }
    /**
     * Ids are compared as strings. With no selected warehouse, or a selected id equal to the home
     * id (for example "123" against 123), the default warehouse counts as selected.
     */
    fun isDefaultWarehouseSelected(): Boolean {
        val defaultWarehouseId = globalAppState.state.warehouseState.homeWarehouseId.toString()
        val current = selectedWarehouse.value?.warehouseId?.toString()
        return current == null || current == defaultWarehouseId
    }
    private var _fabAddToCartClicked = MutableStateFlow(false)
    /**
     * Like the other snapshot getters, this builds a new flow on each access from the current
     * flag.
     */
    val isFabAddToCartClicked: StateFlow<Boolean>
        get() = MutableStateFlow(_fabAddToCartClicked.value)

    fun setIsFabAddToCartClicked(isFabAddToCartClicked: Boolean) {
        this._fabAddToCartClicked.value = isFabAddToCartClicked
    }

    private var _addToCartClicked = MutableStateFlow(false)
    val addToCartClicked: StateFlow<Boolean>
        get() = MutableStateFlow(_addToCartClicked.value)
    fun setAddToCartClicked(isFabAddToCartClicked: Boolean) {
        this._addToCartClicked.value = isFabAddToCartClicked
    }

    val pdpUiState: StateFlow<PdpUiState>
        get() = _pdpUiState.asStateFlow()

    // Helper function to get warehouse location
    suspend fun getWarehouseLocationCoordinates(): Pair<Double, Double>? {
        // Reads the stored coordinates from DataStore. init uses them to seed
        // _myWarehouseCoordinates.
        return  dataStorePrefManager.getWarehouseLocationCoordinates()
    }

    fun reportGetDirectionsToWarehouseButtonClickEvent(
        productDetailPageAnalytics: ProductDetailPageAnalytics,
        productId: String
    ) {
        productDetailPageAnalytics.reportGetDirectionsToWarehouseButtonClickEvent(productId)
    }


    /**
     * Derives the top crumb with the same rules as getPageCrumbsTop. For example, a stored "Home |
     * Tools" gives "Home", and blank crumbs give "NA". The crumbs are read before the coroutine
     * starts, so the report uses the values current at call time.
     */
    fun reportProductTileAddToCartAnalyticsEvent(
        item: ProductCardComponentModel,
        actionType: AddToCartActionType,
        isMultiSaved: Boolean,
        multiSelectModeEnabled: Boolean
    ) {
        val pageCrumbs = _pageCrumbs.value

        val pageCrumbsTop = if (pageCrumbs.contains("|")) {
            pageCrumbs.split("|").firstOrNull()?.trim() ?: "NA"
        } else {
            pageCrumbs.trim().ifEmpty { "NA" }
        }

        viewModelScope.launch {
            ProductTileAddToCartAnalyticsReporter(
                actionType,
                this@ProductDetailPageLandingViewModel,
                item,
                pageCrumbs,
                pageCrumbsTop,
                isMultiSaved,
                multiSelectModeEnabled
            ).report()
        }
    }
    fun getIsfsaChdItem(): Boolean? = _isfsaChdItem

    fun setIsFsaChdItem(isFsaChd: Boolean) { _isfsaChdItem = isFsaChd }

    /**
     * The first pass drops components with nothing to show. These are segment entries with no
     * matched type and an empty, non-null list; single-item carousels without ads; and product
     * carousels with an empty, non-null product list. The second pass uses the add-to-cart
     * button's availability flag: an unavailable item drops carousels headed with the localised
     * similar-products title, and an available one drops "Similar In-Stock Products". A null flag
     * keeps both.
     */
    fun filterEmptySdUiComponents(
        pdpComponents: List<SdUiComponentType>
    ): List<SdUiComponentType> {

        val model =  pdpComponents.filterIsInstance<AddToCartButtonModel>().firstOrNull()
        val isItemOutOfStock= model?.addToCartBtnDetails?.isItemUnAvailable

        return pdpComponents.filterNot { component -> //prevent empty array
            when (component) {
                is SegmentBasedEntryComponentModel -> {
                    val segmentContent = component.matchedSegmentBasedContent?.type
                    val segmentList = component.segmentBasedEntry
                    segmentContent.isNullOrEmpty() && segmentList?.isEmpty() == true
                }

                is SingleItemCarouselComponentModel -> {
                    component.adComponents.isEmpty()
                }

                is ProductMultiItemCarouselComponentModel -> {
                    component.products?.isEmpty() == true
                }

                else -> false
            }
        }
            .filterNot { component ->     // Filter out similar products/similar in-stock products when item is out-of-stock/in-stock
                when {
                    isItemOutOfStock == true -> {
                        component is ProductMultiItemCarouselComponentModel &&
                                component.adSetHeading == PDPStringsUtil.getInstance().getAdSetTitle(PDPKeys.SIMILARPRODUCTS)
                    }
                    isItemOutOfStock == false -> {
                        component is ProductMultiItemCarouselComponentModel &&
                                component.adSetHeading == SIMILAR_IN_STOCK
                    }
                    else -> false
                }
            }
    }

    /**
     * ".product." takes precedence over "/p/". For example, "x.product.109257.html" gives
     * "109257". For "/p/foo-2779723?x", the lazy .*? stretches until a digit run followed by an
     * end, '?', '/' or '#', which gives "2779723". The last such match wins. A URL with no match
     * gives "".
     */
    fun extractProductId(url: String): String {
        return when {
            url.contains(".product.") -> {
                // Pattern: .product.109257.html or .product.123456.html
                val regex = """\.product\.(\d+)\.html""".toRegex()
                val match = regex.find(url)
                match?.groupValues?.get(1) ?: ""
            }

            url.contains("/p/") -> {
                // Pattern: /p/2779723 or /p/202337
                val regex = """/p/.*?(\d+)(?:$|\?|/|#)""".toRegex()
                val matches = regex.findAll(url).toList().lastOrNull()
                matches?.groupValues?.get(1) ?: ""
            }

            else -> ""
        }
    }

    /**
     * Builds a new flow on each call. "Home | Tools" gives "Home", while "" or whitespace gives
     * "NA".
     */
    fun getPageCrumbsTop(): StateFlow<String> {
        return if (_pageCrumbs.value.contains("|")) {
            val topPageCrumb =
                _pageCrumbs.value.split("|").firstOrNull()?.trim() ?: "NA"
            MutableStateFlow(topPageCrumb)
        } else {
            MutableStateFlow(_pageCrumbs.value.trim().ifEmpty { "NA" })
        }
    }

    /**
     * Reflects the flag set by setProdDetailType. It is false by default, so "Variants" is
     * reported until single-SKU is set.
     */
    fun getProdDetailType(): String {
        return if (_prodDetailType.value) "Single Sku" else "Variants"
    }

    fun isProductCarouselAddToCartEnabled(): Boolean = featureFlag.isProductCarouselAddToCartEnabled()
    fun isProductCarouselSaveToListEnabled(): Boolean = featureFlag.isProductCarouselSaveToListEnabled()
    fun isSaveToListEnabled(): Boolean  = featureFlag.isNativePDPSaveToListFlagOn()
    /**
     * Both the remote config switch and the selected warehouse's own setting must be on.
     */
    fun isWapoPdpEnabled(): Boolean = pdpRemoteConfigProvider.isWapoPdpEnabled() && warehouseConfigHandler.isWapoPdpEnabledForSelectedWarehouse()
    /**
     * A null token result becomes Failure(""), so callers always get an AuthTokenState.
     */
    suspend fun navigateToSignIn(): AuthTokenState {
        return blankUtil.getTokenInteractively() ?: AuthTokenState.Failure("")
    }

    /**
     * Writes straight to the global store, so other screens see whether the native page is open.
     */
    fun setNativePDPOpen(isNativePDPOpen: Boolean) {
        globalAppState.state.setNativePDPOpen(isNativePDPOpen)
    }
    

    

    override fun onCleared() {
        // The observers registered in observeLoginState and observeWarehouseAndDeliveryAction are removed here.
        super.onCleared()
        // Clean up observer when ViewModel is cleared
        observerId?.let { id ->
            globalAppState.state.removeObserver(id)
        }
        warehouseObserverId?.let { id ->
            globalAppState.state.removeObserver(id)
        }
    }

    /**
     * Overload that stores the index as given, without searching a list. -1 is accepted and means
     * no button is located.
     */
    fun setAddToCartButtonIndex(index: Int) {
        this.addToCartButtonIndex = index
    }

    /**
     * Each call cancels the pending one, so only the last call in a burst takes effect. For
     * example, calls at 0, 50 and 100 ms apply the 100 ms range at 250 ms.
     */
    fun updateFloatingButtonVisibilityDebounced(firstVisibleIndex: Int, lastVisibleIndex: Int, debounceTime: Long = 150L) {
        debounceJob?.cancel()
        debounceJob = viewModelScope.launch {
           delay(debounceTime)
           updateFloatingButtonVisibility(firstVisibleIndex, lastVisibleIndex)
        }
    }

    /**
     * For example, an add-to-cart index of 7 with a visible range of 3..9 gives true, so the
     * floating button is hidden. An index of -1, or 12, gives false.
     */
    internal fun updateFloatingButtonVisibility(firstVisibleIndex: Int, lastVisibleIndex: Int) {
        val index = addToCartButtonIndex
        val currentlyVisibleIndex = firstVisibleIndex..lastVisibleIndex
        val isVisibleCurrently = index in currentlyVisibleIndex
        // Writes only when the value actually changes.
        if (_shouldHideFloatingButton.value != isVisibleCurrently) {
            _shouldHideFloatingButton.value = isVisibleCurrently
        }
    }

    /**
     * Sets each video renderer's index to its 1-based position in the whole list. For example, [A,
     * Video, B, Video] gives indices 2 and 4. The components are mutated in place, and the same
     * list is returned.
     */
    fun setVideoRendererComponentIndex(components: List<SdUiComponentType>): List<SdUiComponentType> {
        val videoRendererIndices = components.mapIndexedNotNull { index, component ->
            if (component is VideoRendererComponentModel) index else null
        }

        components.mapIndexed { index, component ->
            if (component is VideoRendererComponentModel) {
                component to index
            } else null
        }.filterNotNull().forEachIndexed { i, (videoRenderer, _) ->
            if (i < videoRendererIndices.size) {
                videoRenderer.index = videoRendererIndices[i] + 1
            }
        }

        return components
    }

    // The category the page was opened from, read by the helper's title-redirect step. Nothing in this
    // generation sets them, so they stay empty (and the redirect's one-shot flag is never set either).
    var categoryId: String = ""
    var categoryPath: String = ""
    var categoryTitle: String = ""
    var categoryTitleId: String = ""

    /**
     * Analytics of the category-title redirect. ProductDetailPageAnalytics of this generation has no
     * category-truncation event, so nothing is reported.
     */
    @Suppress("UNUSED_PARAMETER", "LongParameterList")
    fun handleCategoryPageAnalytics(
        categoryId: String,
        categoryPageCrumbs: String,
        categoryPath: String,
        truncateType: String,
        productDetailPageAnalytics: ProductDetailPageAnalytics,
        addToCartViewModel: ProductAddToCartViewModel,
        controller: androidx.navigation.NavController
    ) {
    }

    /**
     * Maps each variant name to its layout label. abTestExp looks the constant up with valueOf, so
     * the names must match the variant's toString exactly, while declaration order does not
     * matter.
     */
    enum class ProductDetailABTestType(val abTestExp: String) {
        VARIANT_0("Information Card Above | Information Card Share Only (Layout 1-A)"),
        VARIANT_1A("Information Card Above | Information Card Share Only (Layout 1-A)"),
        VARIANT_2A("Images Above | Information Card Share (Layout 2-A)"),
        VARIANT_2B("Images Above | Information Card Share and List (Layout 2-B)"),
        VARIANT_2C("Images Above | Header Share (Layout 2-C)"),
        VARIANT_1B("Information Card Above | Information Card Share and List (Layout 1-B)"),
        VARIANT_1C("Information Card Above | Header Share (Layout 1-C)")
    }
}
