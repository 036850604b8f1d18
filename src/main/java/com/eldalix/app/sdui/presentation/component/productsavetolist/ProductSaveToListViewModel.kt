/*
 * Drives the heart-icon save-to-list flow for products. It tracks which product and list entry the
 * UI is working on, and on a heart tap it either removes the saved item, loads the user's lists,
 * or signs the user in first. List work is handed to SaveToListUseCase on the IO dispatcher, and
 * results come back through the use case's own state flows, which this view model reads and also
 * overwrites to set loading or idle. Removal and add calls read the current product id, list id,
 * list name and item number, so callers must set those first; once lists load,
 * handleSaveToListReadyState picks the next screen.
 */
package com.eldalix.app.sdui.presentation.component.productsavetolist

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.eldalix.app.blankutil.BlankUtil
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.core.navigation.ScreenDestination
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.model.auth.AuthTokenState
import com.eldalix.app.sdui.analytics.NavigationSource
import com.eldalix.app.sdui.analytics.ProductCarouselHeartIconAnalyticsHelper
import com.eldalix.app.sdui.analytics.ProductDetailPageAnalytics
import com.eldalix.app.sdui.analytics.ProductTileAnalyticsEventProvider
import com.eldalix.app.sdui.domain.usecase.ApiState
import com.eldalix.app.sdui.domain.usecase.SaveToListState
import com.eldalix.app.sdui.domain.usecase.SaveToListUseCase
import com.eldalix.app.sdui.presentation.model.FetchListModel
import com.eldalix.app.sdui.presentation.model.SaveToListProductModel
import com.eldalix.app.statemanagement.GlobalAppState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Keeps two kinds of state: plain vars for analytics and display details, which the UI reads on
 * demand, and StateFlows for values the UI observes.
 */
@HiltViewModel
class ProductSaveToListViewModel @Inject constructor(
    private val saveToListUseCase: SaveToListUseCase,
    private val blankUtil: BlankUtil,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val store: Store<GlobalAppState>,
    private val analyticsEventProvider: ProductTileAnalyticsEventProvider,
    private val productCarouselHeartIconAnalyticsHelper: ProductCarouselHeartIconAnalyticsHelper
) : ViewModel() {
    /**
     * Only stored and read back through addToList; no method here branches on it.
     */
    private var _addToList = false
    private var _itemCountAnalytics: Int? = null
    private var _itemIdAnalytics: String? = null
    private var _productAttribute: String? = null
    private var _productIdAnalytics: String? = null
    private var _productImage: String? = null
    private var _productTitle: String? = null
    private var _ratingsAnalytics: Double? = null
    private var _showSaveToList = MutableStateFlow(false)
    /**
     * These are the use case's own flow objects, not copies of them, so values the use case
     * publishes and values set by updateSaveToListUI, updateUI or snackbarDismissed all land in
     * the same state.
     */
    private val _saveToListState = saveToListUseCase.saveToListState
    private val _apiState = saveToListUseCase.apiState
    private var _isFromPdp = MutableStateFlow(false)
    private var _isFsaProduct = MutableStateFlow(false)

    /**
     * Only stored and exposed here; carousel taps take their key from the tapped item instead.
     */
    private val _uiProductKey = MutableStateFlow<String?>(null)
    val uiProductKey: StateFlow<String?> = _uiProductKey
    fun setUiProductKey(uiProductKey: String?) {
        _uiProductKey.value = uiProductKey
    }

    private var _shouldFetchLists = MutableStateFlow(false)
    private var _isCreateListError = MutableStateFlow(false)
    private var _isSnackbarEnabled = MutableStateFlow(true)
    private var _isFavorite = MutableStateFlow(false)
    /**
     * Keyed by product id or UI product key; a missing key counts as not favorite.
     */
    private var _favoriteProducts = MutableStateFlow<Map<String, Boolean>>(emptyMap())
    private var _showLoader = MutableStateFlow(false)
    /**
     * These four values describe the single list entry for the product-page flow, which
     * handleHeartIconClick reads; each stays an empty string until its setter runs.
     */
    private var _listId = MutableStateFlow("")
    private var _itemNum = MutableStateFlow("")
    private var _listName = MutableStateFlow("")
    private var _productId = MutableStateFlow("")
    /**
     * productId.value is read when the coroutine runs, so setProductId must be called before this.
     */
    fun createList(title: String) {
        viewModelScope.launch(ioDispatcher) {
            saveToListUseCase.createList(title, productId.value)
        }
    }

    fun updateFetchList(shouldFetch: Boolean) {
        _shouldFetchLists.value = shouldFetch
    }

    /**
     * shouldFetchLists is set synchronously before the launch, so observers see the request before
     * any result arrives; handleSaveToListReadyState sets it back to false.
     */
    fun fetchAllLists() {
        updateFetchList(true)
        viewModelScope.launch(ioDispatcher) {
            saveToListUseCase.fetchAllLists()

        }
    }

    /**
     * Setting Loading first means getFetchList returns an empty list until the use case publishes
     * Ready.
     */
    fun fetchLists() {
        updateSaveToListUI(SaveToListState.Loading)
        fetchAllLists()
    }

    /**
     * Adds the product whose id is current in productId, not one passed in.
     */
    fun addItemInList(listId: String, listName: String) {
        viewModelScope.launch(ioDispatcher) {
            saveToListUseCase.addToList(listId, listName, productId.value)
        }
    }

    fun removeItemFromList(listId: String, listName: String, itemNum: String) {
        viewModelScope.launch(ioDispatcher) {
            // The use case takes itemNum before listName, the reverse of this method's parameter
            // order.
            saveToListUseCase.removeFromList(listId, itemNum, listName)
        }
    }

    fun updateShowList(isShow: Boolean) {
        _showSaveToList.value = isShow
    }

    fun updateUI(newState: ApiState) {
        _apiState.value = newState
    }

    fun updateSaveToListUI(newState: SaveToListState) {
        _saveToListState.value = newState
    }
    /**
     * The product-page path marks isFromPdp and shows the sheet before the login check. A
     * logged-in user with a favorite removes it using the stored list id, list name and item
     * number; otherwise the user's lists are loaded.
     */
    fun handleHeartIconClick() {
        _isFromPdp.value = true
        updateShowList(true)
        if (isLoggedInUser()) {
            if (isFavorite.value) {
                setShowLoader(true)
                removeItemFromList(listId.value, listName.value, itemNum.value)
            } else {
                fetchLists()
            }
        } else {
            // This runs on viewModelScope's main dispatcher rather than ioDispatcher. Lists load
            // only on an AuthTokenState.Success result; any other result, including null, stops
            // here and leaves showSaveToList true.
            viewModelScope.launch {
                val authTokenState = navigateToSignIn()
                if (authTokenState is AuthTokenState.Success) {
                    fetchLists()
                }
            }
        }
    }

    /**
     * Unlike handleHeartIconClick, this path takes the product from the item and finds its list
     * entry in the per-product map rather than in the single stored values.
     */
    fun handleProductCarouselHeartIconClick(
        navigationSource: NavigationSource,
        pageCrumbs: String,
        item: SaveToListProductModel,
        categoryTitle: String = "",
        fullUrl: String = ""
    ) {
        val productId = item.requiredProductId
        val uiProductKey = item.uiProductKey
        // Returns only when both identifiers are blank; a blank productId with a usable
        // uiProductKey still goes on.
        if (productId.isBlank() && uiProductKey.isNullOrBlank()) {
            Log.d("ProductSaveToListViewModel", "handleProductCarouselHeartIconClick: " +
                    "product Id is empty")
            return
        }
        _isFromPdp.value = false
        // A null fsaProduct is stored as false.
        _isFsaProduct.value = item.fsaProduct == true
        updateShowList(true)
        if (isLoggedInUser()) {
            if (isProductFavorite(productId, uiProductKey)) {
                // Analytics fire only when fsaProduct is exactly false; true or null skips them.
                if(item.fsaProduct == false) {
                    productCarouselHeartIconAnalyticsHelper.handleHeartIconRemoveClickAnalytics(
                        navigationSource, pageCrumbs, analyticsEventProvider,
                        item, categoryTitle, fullUrl
                    )
                }
                setShowLoader(true)
                // Example: a uiProductKey of "" becomes null, so the lookup uses productId. A key
                // of "abc" looks up only "abc", with no fallback to productId if that entry is
                // missing.
                val resolvedKey = uiProductKey?.takeIf { it.isNotBlank() }
                val productData = getProductData(resolvedKey ?: productId)
                // This only logs; the null checks below then clear the loader.
                if (productData == null) {
                    Log.d("ProductSaveToListViewModel", "SaveToList ERROR: productData missing " +
                                "for productId=$productId"
                    )
                }
                val listId = productData?.listId
                val listName = productData?.listName
                val itemNum = productData?.itemNum
                // If any of the three values is missing, nothing is removed and the loader is
                // cleared.
                if (listId != null && listName != null && itemNum != null) {
                    removeItemFromList(listId, listName, itemNum)
                } else {
                    setShowLoader(false)
                }
            } else {
                if(item.fsaProduct == false) {
                    productCarouselHeartIconAnalyticsHelper.handleHeartIconClickAnalytics(
                        navigationSource, pageCrumbs, analyticsEventProvider,
                        item, categoryTitle, fullUrl
                    )
                }
                fetchLists()
            }
        } else {
            viewModelScope.launch {
                val authTokenState = navigateToSignIn()
                if (authTokenState is AuthTokenState.Success) {
                    fetchLists()
                }
            }
        }
    }

    /**
     * Resets the shared API state to Idle, which also stops snackbarState from re-enabling the
     * snackbar on its next read.
     */
    fun snackbarDismissed() {
        _apiState.value = ApiState.Idle
    }

    // The UI product key takes precedence over the product id.
    fun isProductFavorite(productId: String, uiProductKey: String? = null) =
        _favoriteProducts.value[uiProductKey]
            ?: _favoriteProducts.value[productId]
            ?: false

    /**
     * An absent entry counts as false, so the first toggle stores true. A new map is assigned
     * because StateFlow emits only when the new value differs from the old one.
     */
    fun toggleFavorite(productId: String) {
        if (productId.isBlank()) return
        val current = favoriteProducts.value.toMutableMap()
        current[productId] = !(current[productId] ?: false)
        _favoriteProducts.value = current
    }

    /**
     * Copies and replaces the map so the flow emits; a repeated productId overwrites its earlier
     * entry.
     */
    private fun saveProductData(productId: String, data: ProductDetails) {
        if (productId.isBlank()) return
        _productDataMap.value = _productDataMap.value
            .toMutableMap()
            .apply { this[productId] = data }
    }

    /**
     * Returns null for any id never saved through saveProductDetails.
     */
    fun getProductData(productId: String): ProductDetails? {
        return productDataMap.value[productId]
    }

    fun saveProductDetails(
        productId: String,
        listId: String,
        itemNum: String,
        listName: String
    ) {
        // If any of the four values is blank, the call is silently ignored, so a later carousel
        // removal for that product finds no entry and only clears the loader.
        if (productId.isBlank() || listId.isBlank() ||
            itemNum.isBlank() || listName.isBlank()) return
        saveProductData(productId, ProductDetails(listId, itemNum, listName))
    }

    fun handleSaveToListErrorState(
        errorMessage: String,
        productDetailPageAnalytics: ProductDetailPageAnalytics
    ) {
        setShowLoader(false)
        productDetailPageAnalytics.reportListNotLoadedErrorEvent(errorMessage)
    }

    /**
     * Must only be called while saveToListState is Ready, otherwise the cast below throws
     * ClassCastException. A non-empty result goes to the list picker; an empty one goes to the
     * create-list screen.
     */
    fun handleSaveToListReadyState(navController: NavController) {
        updateFetchList(false)
        val fetchList = (saveToListState.value as SaveToListState.Ready).fetchListModelList
        setShowLoader(false)
        if (fetchList.isNotEmpty()) {
            navController.navigate(SaveToLstScreenDestination.route)
        } else {
            navController.navigate(CreateListScreenDestination.route)
        }
    }

    fun setisCreateListError(isCreateListError: Boolean) {
        _isCreateListError.value = isCreateListError
    }

    fun setSnackbarState(isSnackbarEnabled: Boolean) {
        _isSnackbarEnabled.value = isSnackbarEnabled
    }

    fun setShowLoader(isShow: Boolean) {
        _showLoader.value = isShow
    }

    fun setFavorite(isFav: Boolean) {
        _isFavorite.value = isFav
    }

    /**
     * These plain vars are not observable; the UI must read them after this call.
     */
    fun setProductDetails(title: String, image: String, attribute: String) {
        _productTitle = title
        _productImage = image
        _productAttribute = attribute
    }

    /**
     * Stored only for the UI to read back through the getters below; nothing in this class reads
     * them.
     */
    fun setSaveToListAnalyticsDetails(
        productId: String,
        itemId: String,
        itemCount: Int,
        ratings: Double,
    ) {
        _productIdAnalytics = productId
        _itemIdAnalytics = itemId
        _itemCountAnalytics = itemCount
        _ratingsAnalytics = ratings
    }

    val productIdAnalytics: String?
        get() = _productIdAnalytics
    val itemIdAnalytics: String?
        get() = _itemIdAnalytics
    val itemCountAnalytics: Int?
        get() = _itemCountAnalytics
    val ratingsAnalytics: Double?
        get() = _ratingsAnalytics
    val productTitle: String?
        get() = _productTitle
    val productImage: String?
        get() = _productImage
    val productAttribute: String?
        get() = _productAttribute
    val showSaveToList: StateFlow<Boolean>
        get() = _showSaveToList.asStateFlow()
    fun setListId(listId: String) {
        _listId.value = listId
    }

    fun setProductId(productId: String) {
        _productId.value = productId
    }

    fun setItemNum(itemNum: String){
        _itemNum.value = itemNum
    }

    fun setListName(listName: String){
        _listName.value = listName
    }

    fun setFsaProductValue(fsaProductValue: Boolean) {
        _isFsaProduct.value = fsaProductValue
    }

    object SearchScreenDestination : ScreenDestination {
        override val route: String = "SearchScreenDestination"
    }

    /**
     * NavController.navigate matches these route strings, so they must equal the routes registered
     * in the navigation graph.
     */
    object CreateListScreenDestination : ScreenDestination {
        override val route: String = "ProductCreateListComponent"
    }

    object SaveToLstScreenDestination : ScreenDestination {
        override val route: String = "ProductSaveToListComponent"
    }

    val showLoader: StateFlow<Boolean>
        get() = _showLoader.asStateFlow()

    val listId: StateFlow<String>
        get() = _listId.asStateFlow()

    val favoriteProducts: StateFlow<Map<String, Boolean>>
        get() = _favoriteProducts.asStateFlow()

    val itemNum: StateFlow<String>
        get() = _itemNum.asStateFlow()

    val listName: StateFlow<String>
        get() = _listName.asStateFlow()

    val productId: StateFlow<String>
        get() = _productId.asStateFlow()

    val isFromPdp: StateFlow<Boolean>
        get() = _isFromPdp.asStateFlow()

    val isFsaProduct: StateFlow<Boolean>
        get() = _isFsaProduct.asStateFlow()

    /**
     * Reads through snackbarState, so each read of this property also runs that getter's state
     * update.
     */
    val isSnackbarEnabled: StateFlow<Boolean>
        get() = snackbarState

    // Re-enables the snackbar when the last API call completed or failed with a message.
    val snackbarState: StateFlow<Boolean>
        get() {
            // Each read checks the current API state. Removed, Created, or an Error with a message
            // sets the flag true; an Error with a null message, or any other state, leaves it
            // unchanged. For example, after setSnackbarState(false) it stays false until one of
            // those results arrives.
            when (val mState = apiState.value) {
                is ApiState.Error -> {
                    if (mState.message != null) _isSnackbarEnabled.value = true
                }

                is ApiState.Completed.Removed -> _isSnackbarEnabled.value = true
                is ApiState.Completed.Created -> _isSnackbarEnabled.value = true
                else -> {}
            }
            // Each read returns a new read-only view of the same flow.
            return _isSnackbarEnabled.asStateFlow()
        }

    object HomeScreenDestination : ScreenDestination {
        override val route: String = "HomeScreenComponent"
    }

    object MainShopScreenDestination : ScreenDestination {
        override val route: String = "ShopScreen"
    }

    object CategoryLandingPageDestination : ScreenDestination {
        override val route: String = "CategoryLandingPageDestination"
    }

    var addToList
        get() = _addToList
        set(value) {
            _addToList = value
        }

    /**
     * Private; getProductData is the public read path into this map.
     */
    private val productDataMap: StateFlow<Map<String, ProductDetails>>
        get() = _productDataMap.asStateFlow()
    val isCreateListError: StateFlow<Boolean>
        get() = _isCreateListError.asStateFlow()

    val shouldFetchLists: StateFlow<Boolean>
        get() = _shouldFetchLists.asStateFlow()

    val saveToListState: StateFlow<SaveToListState>
        get() = _saveToListState.asStateFlow()

    val apiState: StateFlow<ApiState>
        get() = _apiState.asStateFlow()

    val isFavorite: StateFlow<Boolean>
        get() = _isFavorite.asStateFlow()

    /**
     * Declared after its getter, which works because that getter is only evaluated on access,
     * after all initializers have run.
     */
    private var _productDataMap = MutableStateFlow<Map<String, ProductDetails>>(emptyMap())
    /**
     * Reads the login flag from the global store at call time, not from a cached value.
     */
    fun isLoggedInUser(): Boolean = store.state.loginState.isLoggedIn
    /**
     * Suspends until the interactive token flow finishes; the result may be null.
     */
    suspend fun navigateToSignIn(): AuthTokenState? = blankUtil.getTokenInteractively()
    /**
     * Only a Ready state yields lists. Because the when is exhaustive with no else branch, a new
     * SaveToListState subtype would stop this from compiling until it is handled here.
     */
    fun getFetchList(): List<FetchListModel> {
        return when (val state = _saveToListState.value) {
            is SaveToListState.Ready -> state.fetchListModelList
            is SaveToListState.Error -> emptyList()
            is SaveToListState.Idle -> emptyList()
            is SaveToListState.Loading -> emptyList()
        }
    }
}
