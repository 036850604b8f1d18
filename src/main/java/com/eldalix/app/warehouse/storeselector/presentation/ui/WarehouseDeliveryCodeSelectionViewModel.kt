/*
 * Backs a warehouse and delivery-code selector sheet and exposes its state to the UI as StateFlow,
 * LiveData and Compose snapshot state. On construction it subscribes to the global store, reloads
 * the warehouse tab when the home warehouse id changes and mirrors the store's default delivery
 * code; onCleared removes that subscription. Zip codes are checked first by a local regex and then
 * remotely through the delivery-code use case, and accepted values are saved in the datastore
 * under regionKey. Choosing a warehouse saves it, forwards it to the selection use case and
 * dispatches store actions. refreshData sets region and province, which the datastore keys and the
 * use-case calls read, so it should run before them.
 */
package com.eldalix.app.warehouse.storeselector.presentation.ui

import com.eldalix.app.model.util.Response
import com.eldalix.app.statemanagement.warehouse.WarehouseDeliveryCodeSelectorState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.eldalix.app.common.di.DefaultDispatcher
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.network.interfaces.JsonParser
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.core.telemetry.Telemetry
import com.eldalix.app.core.telemetry.TransactionType
import com.eldalix.app.model.warehouse.getSelectedWarehouseAddress
import com.eldalix.app.model.warehouse.isOpeningDateInFuture
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.warehouse.WarehouseAndDeliveryAction
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.warehouse.storeselector.data.model.ChangeHomeWarehouseModel
import com.eldalix.app.warehouse.storeselector.data.model.WarehouseSelectorModel
import com.eldalix.app.warehouse.storeselector.domain.GetDeliveryCodeUseCase
import com.eldalix.app.warehouse.storeselector.domain.GetDistributionCenterUseCase
import com.eldalix.app.warehouse.storeselector.domain.GetWarehouseStoreSelectionUseCase
import com.eldalix.app.warehouse.warehousecakeorder.domain.usecase.CakeOrderUseCase
import com.eldalix.app.warehouse.warehouseioh.analytics.InventoryIOHAnalytics
import com.eldalix.app.warehouse.warehousemain.analytics.WarehouseAnalytics
import com.eldalix.app.warehouse.warehousemain.util.WarehouseConstant
import com.google.android.gms.maps.model.LatLng

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.regex.Pattern

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

import org.jetbrains.annotations.VisibleForTesting

/**
 * Hilt supplies every dependency; defaultDispatcher is used only for the store dispatch in
 * sendSelectedWarehouseEvent, and every other coroutine runs on viewModelScope's default
 * dispatcher.
 */
@HiltViewModel
class WarehouseDeliveryCodeSelectionViewModel @Inject constructor(
    private val getDeliveryCodeUseCase: GetDeliveryCodeUseCase,
    private val getDistributionCenterUseCase: GetDistributionCenterUseCase,
    private val getWarehouseStoreSelectionUseCase: GetWarehouseStoreSelectionUseCase,
    private val cakeOrderUseCase: CakeOrderUseCase,
    private val analytics: WarehouseAnalytics,
    private val iohAnalytics: InventoryIOHAnalytics,
    private val telemetry: Telemetry,
    internal val store: Store<GlobalAppState>,
    internal val logger: Logger,
    private val featureFlag: FeatureFlag,
    internal val dataStorePrefManager: DataStorePrefManager,
    private val jsonParser: JsonParser,
    @DefaultDispatcher val defaultDispatcher: CoroutineDispatcher,
) : ViewModel() {
    /**
     * Rows for the change-warehouse list, written by getChangeWarehouseList after upcoming
     * warehouses are removed and emptied by resetWarehouseList.
     */
    internal val _changeWarehouseList = MutableStateFlow(emptyList<ChangeHomeWarehouseModel>())
    val changeWarehouseList: StateFlow<List<ChangeHomeWarehouseModel>> get() = _changeWarehouseList.asStateFlow()

    /**
     * Starts true, so no error shows before the first check; isZipCodeValid and
     * setZipCodeValidState overwrite it.
     */
    internal val _zipCodeValidState = MutableStateFlow(true)
    val zipCodeValidState: StateFlow<Boolean> get() = _zipCodeValidState

    /**
     * Empty until a remote zip check finishes, then holds SUCCESS or ERROR as set by
     * updateZipCodeValidApiStatus.
     */
    internal val _isZipCodeValidVerifiedFromAPI = MutableStateFlow("")
    val isZipCodeValidVerifiedFromAPI: StateFlow<String> get() = _isZipCodeValidVerifiedFromAPI

    /**
     * True while the sheet is open through either show method and false after hideBottomSheet; it
     * has no value before the first of these calls.
     */
    private val _isWarehouseSelectorSessionForAccessibility = MutableLiveData<Boolean>()
    val isWarehouseSelectorSessionForAccessibility: LiveData<Boolean> get() = _isWarehouseSelectorSessionForAccessibility

    /**
     * Holds the " -- " placeholder until setBottomSheetTitle runs.
     */
    private val _bottomSheetTitle = MutableStateFlow(" -- ")
    val bottomSheetTitle: StateFlow<String> get() = _bottomSheetTitle.asStateFlow()

    /**
     * Prefix for every datastore key used here; for region "CA" with province "BC" it gives
     * "CABC", while "US" gives "US" whatever the province, so each Canadian province keeps its own
     * stored values.
     */
    private val regionKey: String
        get() {
            return if (region == USER_REGION_CA) {
                region + province
            } else {
                region
            }
        }

    /**
     * Defaults to the US region until refreshData replaces it.
     */
    var region = USER_REGION_US
    var province = ""

    /**
     * " -- " until the store emits a DefaultDeliveryCode or a remote zip check succeeds.
     */
    internal val _deliveryCode = MutableStateFlow(" -- ")
    val deliveryCode: StateFlow<String> get() = _deliveryCode.asStateFlow()

    /**
     * Written by setHomeWareHouse; passed to the list use case and read for the detail-sheet
     * analytics ids.
     */
    internal val _homeWarehouse = MutableStateFlow(WarehouseModel())
    val homeWarehouse: StateFlow<WarehouseModel> get() = _homeWarehouse.asStateFlow()

    /**
     * Only ever set to true here, yet each set still notifies active observers because LiveData
     * does not compare old and new values.
     */
    private val _toggleClick = MutableLiveData(false)
    val toggleClick: LiveData<Boolean> get() = _toggleClick

    /**
     * Replaced by each Success from getWarehouseTabScreenInformation; refreshWarehouseHours
     * rewrites only its hours and gas-price fields.
     */
    internal val _uiStateWarehouseTab = MutableStateFlow(WarehouseSelectorModel())
    val uiStateWarehouseTab: StateFlow<WarehouseSelectorModel> get() = _uiStateWarehouseTab.asStateFlow()

    internal val _homeWarehouseChange = MutableLiveData(WarehouseModel())
    val homeWarehouseChange: LiveData<WarehouseModel> get() = _homeWarehouseChange

    /**
     * isZipCodeValid checks formattedZipCode when it is non-empty and falls back to this raw text
     * otherwise.
     */
    var zipCodeSearchState by mutableStateOf("")
    var formattedZipCode by mutableStateOf("")
    var backButtonVisible by mutableStateOf(true)
    var isNotCakeOrderWarehouse by mutableStateOf(false)
    /**
     * refreshHomepageIfNecessary reads these two flags and clears them when the sheet closes.
     */
    var isFavoriteWarehouseUpdated by mutableStateOf(false)
    var isDeliveryZipCodeUpdated by mutableStateOf(false)
    var forceClickChangeWarehouse = mutableStateOf(false)

    /**
     * Three-way request flag holding CHANGE_DELIVERY_CODE_NONE, _TRUE or _FALSE; it starts at
     * NONE.
     */
    var forceClickChangeDeliveryCode: MutableState<Int> = mutableIntStateOf(CHANGE_DELIVERY_CODE_NONE)
    var updatedDeliveryCode = mutableStateOf("")
    /**
     * Used in place of an empty delivery code arriving from the store.
     */
    var systemDefaultDeliveryCode = " -- "
    var isBottomSheetVisible by mutableStateOf(false)
    /**
     * showBottomSheetFromWarehouseTools sets these flags; hideBottomSheet resets all of them
     * except isFromWarehouseToolsNearBy, which keeps its value until the next tools call.
     */
    var isFromWarehouseTools by mutableStateOf(false)
    var isFromWarehouseToolsNearBy by mutableStateOf(false)
    var isFromWarehouseCakeOrder by mutableStateOf(false)
    var isFromWarehouseCookieOrder by mutableStateOf(false)
    var bottomSheetState by mutableStateOf<WarehouseConstant.BottomSheetState>(WarehouseConstant.BottomSheetState.Hidden)
    var isBottomSheetShown by mutableStateOf(false)

    /**
     * The sheet value seen on the previous refreshHomepageIfNecessary call; it is declared without
     * an initializer, so init must assign it.
     */
    var prevModalBottomSheetValue: ModalBottomSheetValue
    /**
     * Id returned by addObserver, needed to unregister in onCleared; null until the observer is
     * registered.
     */
    private var stateObserverId: Int? = null

    var selectedWarehouse by mutableStateOf(ChangeHomeWarehouseModel())
    /**
     * -1 stands for no selection; both values go to the list use case as they are.
     */
    var cakeOrderSelectedWarehouse by mutableStateOf(-1)
    var cookieOrderSelectedWarehouse by mutableStateOf(-1)
    var accessibilityTitleFocusEvent by mutableStateOf(false)
    var isBDlocationSelected by mutableStateOf(false)

    /**
     * The observer is registered in a launched coroutine; the sheet value is set to Hidden so the
     * first closing check has something to compare against.
     */
    init {
        observeStateForDefaultWarehouseAndDeliveryCode()
        prevModalBottomSheetValue = ModalBottomSheetValue.Hidden
    }

    /**
     * Reads the home warehouse and the order flags at call time; each emission is filtered, the
     * empty-result flag is computed, and the result is published, with collectLatest dropping work
     * on an older emission when a newer one arrives.
     */
    fun getChangeWarehouseList(
        warehouseList: List<WarehouseModel>,
        userCurrentLocation: LatLng,
        permissionEnabled: Boolean,
    ) = viewModelScope.launch {
        // Country of the device locale, passed to the use case together with the user's location.
        val deviceLocale = store.state.localeState.deviceLocale.country
        getWarehouseStoreSelectionUseCase.getChangeWarehouseList(
            warehouseList,
            userCurrentLocation,
            _homeWarehouse.value,
            deviceLocale,
            permissionEnabled,
            isFromWarehouseCakeOrder,
            isBDlocationSelected,
            cakeOrderSelectedWarehouse,
            isFromWarehouseCookieOrder
        ).collectLatest { changeWarehouseModels ->
            val filteredList = excludeUpcomingWarehouses(changeWarehouseModels)
            // Needs the filtered list: three input warehouses that all open in the future leave an
            // empty list and set isNotCakeOrderWarehouse to true.
            cakeOrderWarehouse(warehouseList, filteredList)
            _changeWarehouseList.value = filteredList
        }
    }

    fun getZipCodeValidState(): Boolean {
        return _zipCodeValidState.value
    }

    fun setZipCodeValidState(validState: Boolean) {
        _zipCodeValidState.value = validState
    }

    /**
     * True only for an Expanded-to-Hidden change, so a sheet closed from HalfExpanded does not
     * count.
     */
    private fun isBottomSheetShown(currentValue: ModalBottomSheetValue): Boolean {
        return prevModalBottomSheetValue == ModalBottomSheetValue.Expanded &&
                currentValue == ModalBottomSheetValue.Hidden
    }

    /**
     * filterNot keeps the remaining rows in their original order.
     */
    internal fun excludeUpcomingWarehouses(warehouselist: List<ChangeHomeWarehouseModel>): List<ChangeHomeWarehouseModel> {
        // Exclude any warehouse which has upcoming opening date
        return warehouselist.filterNot {
            it.warehouse.isOpeningDateInFuture()
        }
    }

    /**
     * Checked in the order cake, cookie, nearby; when both cake and nearby are true the result is
     * CAKE_ORDER_SCREEN, and all false gives IOH_SEARCH_SCREEN.
     */
    private fun getScreenDetails(
        isFromWarehouseCakeOrder: Boolean,
        isFromWarehouseToolsNearBy: Boolean,
        isFromWarehouseCookieOrder: Boolean
    ): String {
        return if (isFromWarehouseCakeOrder) {
            "CAKE_ORDER_SCREEN"
        } else if (isFromWarehouseCookieOrder) {
            "COOKIE_ORDER_SCREEN"
        } else if (isFromWarehouseToolsNearBy) {
            "FIND_NEARBY_SCREEN"
        } else {
            "IOH_SEARCH_SCREEN"
        }
    }

    /**
     * warehouseId starts at 0, so the first HomeWarehouse state with a non-zero id triggers a
     * reload, repeats of the same id do not, and id 0 never does.
     */
    private fun observeStateForDefaultWarehouseAndDeliveryCode() = viewModelScope.launch {
        var warehouseId = 0

        stateObserverId = store.state.addObserver { state ->
            if (state is WarehouseDeliveryCodeSelectorState.HomeWarehouse && state.homeWarehouseId != warehouseId) {
                warehouseId = state.homeWarehouseId
                getWarehouseTabScreenInformation()
            }
            // An empty store code is shown as systemDefaultDeliveryCode.
            if (state is WarehouseDeliveryCodeSelectorState.DefaultDeliveryCode) _deliveryCode.value = state.deliveryCode.ifEmpty { systemDefaultDeliveryCode }
        }
    }

    /**
     * Writes under regionKey, so it is stored per region, or per province for CA.
     */
    internal suspend fun updateDeliveryCode(code: String) {
        dataStorePrefManager.setDeliveryZipCode(regionKey, code)
    }

    /**
     * Stored under the same regionKey prefix as the delivery code.
     */
    internal suspend fun updateStateCode(stateCode: String) {
        dataStorePrefManager.setStateCode(regionKey, stateCode)
    }

    /**
     * True only when the input had warehouses and filtering removed them all; an empty input gives
     * false.
     */
    fun cakeOrderWarehouse(
        originalWarehouseList: List<WarehouseModel>,
        filteredList: List<ChangeHomeWarehouseModel>,
    ) {
        isNotCakeOrderWarehouse =
            originalWarehouseList.isNotEmpty() && filteredList.isEmpty()
    }

    /**
     * Needs letter, digit, letter, an optional space or hyphen, then digit, letter, digit: "A1B
     * 2C3" and "A1B2C3" match, "12345" does not.
     */
    fun enableUpdateDeliveryButtonForNonUSA(zipCode: String): Boolean {
        val pattern = CA_REGEX.toRegex()
        return pattern.matches(zipCode)
    }

    /**
     * Accepts exactly five or nine digits with no hyphen: "12345" and "123456789" match, while
     * "12345-6789" fails here yet passes US_REGEX in isZipCodeValid.
     */
    fun enableUpdateDeliveryButtonForUSA(zipCode: String): Boolean {
        val pattern = USA_ZIP_REGEX.toRegex()
        return pattern.matches(zipCode)
    }

    /**
     * runBlocking holds the calling thread until the datastore read for the current regionKey
     * returns.
     */
    fun getDeliveryZipCode(): String {
        return runBlocking {
            dataStorePrefManager.getDeliveryZipCode(regionKey)
        }
    }

    /**
     * Responses other than Success are ignored, so the previous tab state stays on screen.
     */
    fun getWarehouseTabScreenInformation() = viewModelScope.launch {
        getWarehouseStoreSelectionUseCase.getWarehouseAndGasPriceInformation(
            region,
            province
        ).collect { warehouseSelectorModel ->
            if (warehouseSelectorModel is Response.Success) _uiStateWarehouseTab.value = warehouseSelectorModel.data
        }
    }

    fun hideBottomSheet() {
        isBottomSheetVisible = false
        isFromWarehouseTools = false
        isFromWarehouseCakeOrder = false
        isFromWarehouseCookieOrder = false
        // Also emits on hide, so observers of toggleClick hear about both opening and closing.
        accessibilityTitleFocusEvent = false
        // setValue requires the main thread and delivers the update at once, as showBottomSheet
        // does.
        _isWarehouseSelectorSessionForAccessibility.value = false
        toggleAction()
    }

    fun isDisableWarehouseBD(): Boolean {
        return featureFlag.isDisableWarehouseBD()
    }

    fun isMagnifyingIconFlagOn(): Boolean = featureFlag.isMagnifyingIconFlagOn()

    fun isNewBottomNavigationAndIANavHeaderFlagOn(): Boolean =
        featureFlag.isNewBottomNavigationFlagOn() && featureFlag.isIANavHeaderFeatureFlagOn()

    /**
     * Regions US and PR, compared ignoring case, use the five-digit or ZIP+4 pattern; every other
     * region uses the letter-digit pattern, so "pr" with "12345-6789" passes and "CA" with
     * "A1B-2C3" passes.
     */
    fun isZipCodeValid(): Boolean {
        val pinCodeRegex =
            if (region.equals(USER_REGION_US, true) ||
                region.equals(USER_REGION_PR, true)
            ) US_REGEX.toRegex() else NON_USA_ZIP_FIRST_CASE_REGEX.toRegex()

        // Prefer the formatted zip code and fall back to the raw search text
        val zipCode = formattedZipCode.ifEmpty { zipCodeSearchState }
        // The Regex is turned back into its pattern text and compiled with Pattern; matches()
        // needs the whole input to fit, and the result is stored before it is returned.
        _zipCodeValidState.value = Pattern.compile(pinCodeRegex.toString()).matcher(zipCode)
            .matches()
        return _zipCodeValidState.value
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the store from calling into this cleared ViewModel; skipped when no observer id
        // was recorded.
        stateObserverId?.let(store.state::removeObserver)
    }

    /**
     * A result counts as valid only when it is a Success with non-empty data; the code is saved
     * before the flow changes, and isDeliveryZipCodeUpdated makes the next sheet close refresh the
     * homepage.
     */
    fun onUpdateDeliveryLocationButtonClick(zipCode: String) {
        viewModelScope.launch {
            getDeliveryCodeUseCase
                .isZipCodeValid(zipCode, region).collectLatest { isValid ->
                    if (isValid is Response.Success && isValid.data.isNotEmpty()) {
                        updateDeliveryCode(zipCode)
                        _deliveryCode.value = zipCode
                        isDeliveryZipCodeUpdated = true
                        updateZipCodeValidApiStatus(SUCCESS)
                    } else {
                        updateZipCodeValidApiStatus(ERROR)
                    }
                }
        }
    }

    /**
     * Any parse failure yields a default WarehouseModel, so callers cannot tell malformed input
     * from an empty model.
     */
    fun preferredWebViewWarehouse(preferredWarehouseStr: String): WarehouseModel {
        return try {
            jsonParser.encodeToObject(preferredWarehouseStr, WarehouseModel::class) as WarehouseModel
        } catch (e: Exception) {
            e.printStackTrace()
            WarehouseModel()
        }
    }

    /**
     * A null province becomes an empty string, so regionKey for CA is then just "CA".
     */
    fun refreshData(selectedRegion: String, provinceName: String?) = viewModelScope.launch {
        region = selectedRegion
        province = provinceName.orEmpty()
    }

    /**
     * Refreshes once per close: with Expanded then Hidden and a pending update, both flags are
     * cleared and refresh runs; another Hidden call then finds prev already Hidden and does
     * nothing. The previous value is updated on every call.
     */
    fun refreshHomepageIfNecessary(
        currentValue: ModalBottomSheetValue,
        refresh: () -> Unit
    ) {
        if (isBottomSheetShown(currentValue) &&
            (isDeliveryZipCodeUpdated || isFavoriteWarehouseUpdated)
        ) {
            if (isDeliveryZipCodeUpdated) isDeliveryZipCodeUpdated = false
            if (isFavoriteWarehouseUpdated) isFavoriteWarehouseUpdated = false

            refresh()
        }
        prevModalBottomSheetValue = currentValue
    }

    /**
     * Skips the refresh while the home warehouse id is -1; only the hours, executive hours and gas
     * price are copied over, and every other field keeps its value.
     */
    fun refreshWarehouseHours() {
        val warehouseModelValue = _uiStateWarehouseTab.value
        val warehouseId = warehouseModelValue.homeWarehouse.warehouseId
        if (warehouseId != -1) {
            val updateList = getWarehouseStoreSelectionUseCase
                .refreshWarehouseHours(uiStateWarehouseTab.value)

            _uiStateWarehouseTab.value = _uiStateWarehouseTab.value.copy(
                warehouseHoursDetails = updateList.warehouseHoursDetails,
                executiveHoursDetails = updateList.executiveHoursDetails,
                gasPriceModel = updateList.gasPriceModel
            )
        }
    }

    fun reportChangeWarehouseButtonClick() {
        analytics.reportChangeWarehouseButtonClick()
    }

    fun reportChangeWarehousePageLoadEvent() {
        analytics.reportChangeWarehousePageLoad()
    }

    fun reportDeliveryChangeZipCodeClick() {
        analytics.reportDeliveryChangeZipCodeClick()
    }

    fun reportDeliveryTabClick() {
        analytics.reportDeliveryTabClick()
    }

    fun reportDeliveryUpdateDeliveryLocationClick() {
        analytics.reportDeliveryUpdateLocationClick()
    }

    fun reportWarehouseCakeOrderPickUpLocationSelectorEvent() = viewModelScope.launch {
        iohAnalytics.reportWarehouseCakeOrderPickUpLocationSelectorEvent()
    }

    /**
     * Reports the id of the home warehouse, not of selectedWarehouse.
     */
    fun reportWarehouseDetailSheetBackIconClick() {
        analytics.reportWarehouseDetailSheetBackClick(_homeWarehouse.value.warehouseId)
    }

    fun reportWarehouseDetailSheetCloseIconClick() {
        analytics.reportWarehouseDetailSheetCloseClick(_homeWarehouse.value.warehouseId)
    }

    fun reportWarehouseDetailsArrowClick() = analytics.reportWarehouseDetailsArrowClick()

    fun reportWarehouseSearchSheetCloseIconClick() {
        analytics.reportWarehouseSearchSheetCloseClick()
    }

    /**
     * Sends search terms only in the find-nearby flow.
     */
    fun reportWarehouseSearchTermAnalyticsEvents(searchTerm: String) {
        if (isFromWarehouseToolsNearBy) {
            iohAnalytics.reportFindNearbySearchWarehouseQueryEvent(searchTerm)
        }
    }

    fun reportWarehouseSelectorRowClicked() {
        analytics.reportWarehouseSelectorRowClicked()
    }

    fun reportWarehouseSet() {
        analytics.reportSetAsMyWarehouseClick(selectedWarehouse.warehouse.warehouseId)
    }

    fun reportWarehouseTabClick() {
        analytics.reportWarehouseTabClick()
    }

    fun resetWarehouseList() {
        _changeWarehouseList.value = emptyList()
    }

    /**
     * A null name becomes " -- " and a null id becomes -1; the screen label follows the order of
     * checks in getScreenDetails.
     */
    fun sendSelectedWarehouseEvent(
        fromWarehouseCakeOrder: Boolean,
        fromWarehouseToolsNearBy: Boolean,
        fromWarehouseCookieOrder: Boolean
    ) {
        viewModelScope.launch(defaultDispatcher) {
            store.dispatch(
                WarehouseAndDeliveryAction.SelectedWarehouse(
                    selectedWarehouse.warehouse.name ?: " -- ",
                    selectedWarehouse.warehouse.warehouseId ?: -1,
                    selectedWarehouse.warehouse.getSelectedWarehouseAddress(),
                    getScreenDetails(
                        fromWarehouseCakeOrder,
                        fromWarehouseToolsNearBy,
                        fromWarehouseCookieOrder
                    )
                )
            )
        }
    }

    fun setBDLocationSelected(isBDlocation: Boolean) {
        isBDlocationSelected = isBDlocation
    }

    fun setBottomSheetTitle(title: String) {
        _bottomSheetTitle.value = title
    }

    /**
     * Does nothing when the selected id is null; it saves the id, updates homeWarehouse, informs
     * the use case, and then saves the territory, which may be null.
     */
    fun setHomeWareHouse() {
        viewModelScope.launch {
            selectedWarehouse.warehouse.warehouseId?.let {
                val sqlDelightWarehouseModel = it
                dataStorePrefManager.setHomeWarehouse(regionKey, sqlDelightWarehouseModel)
                _homeWarehouse.value = selectedWarehouse.warehouse
                getWarehouseStoreSelectionUseCase
                    .setHomeWarehouse(it, region, province)

                val modelState = selectedWarehouse.warehouse.address?.territory
                dataStorePrefManager.setHomeWarehouseState(regionKey, modelState)
            }
        }
    }

    /**
     * Leaves the isFromWarehouse flags as they were and keeps the back button setting.
     */
    fun showBottomSheet() {
        toggleAction()
        isBottomSheetVisible = true
        accessibilityTitleFocusEvent = true
        _isWarehouseSelectorSessionForAccessibility.value = true
    }

    /**
     * backButtonVisible stays false after this call; hideBottomSheet does not change it.
     */
    fun showBottomSheetFromWarehouseTools(
        isFromWarehouseToolsNearBy: Boolean = false,
        isFromWarehouseCakeOrder: Boolean = false,
        isFromWarehouseCookieOrder: Boolean = false
    ) {
        toggleAction()
        isBottomSheetVisible = true
        isFromWarehouseTools = true
        this.isFromWarehouseCakeOrder = isFromWarehouseCakeOrder
        this.isFromWarehouseCookieOrder = isFromWarehouseCookieOrder
        this.isFromWarehouseToolsNearBy = isFromWarehouseToolsNearBy
        backButtonVisible = false
        accessibilityTitleFocusEvent = true
        _isWarehouseSelectorSessionForAccessibility.value = true
    }

    /**
     * Returns the transaction id that must later be handed to stopUiTrace.
     */
    fun startUiTrace(transactionType: TransactionType): String {
        return telemetry.createTransaction(transactionType)
    }

    fun stopUiTrace(transactionId: String) {
        telemetry.stopTransaction(transactionId)
    }

    fun toggleAction() {
        _toggleClick.value = true
    }

    /**
     * Suspends, so the caller must provide the coroutine scope.
     */
    suspend fun updateDistributionCenterOnButtonClick(
        zipcode: String,
        territory: String
    ) {
        getDistributionCenterUseCase.updateDistributionCenterLocations(
            zipcode,
            territory
        )
    }

    /**
     * Saves through the use case only when the sheet is hidden; the store action is dispatched in
     * every case.
     */
    fun updateFavoriteWarehouse(
        warehouseId: Int,
        warehouseName: String,
        warehouseTerritory: String,
        warehouseRegion: String,
        isBDLocation: Boolean,
    ) {
        viewModelScope.launch {
            if (!isBottomSheetVisible) {
                getWarehouseStoreSelectionUseCase.setHomeWarehouse(warehouseId, region, province)
            }

            store.dispatch(
                WarehouseAndDeliveryAction.WAREHOUSE(
                    warehouseName,
                    warehouseId,
                    warehouseTerritory,
                    warehouseRegion,
                    isBDLocation
                )
            )
        }
    }

    @VisibleForTesting
    fun updateStateForTesting(warehouseSelectorModel: WarehouseSelectorModel) {
        _uiStateWarehouseTab.value = warehouseSelectorModel
    }

    fun updateZipCodeValidApiStatus(status: String) {
        _isZipCodeValidVerifiedFromAPI.value = status
    }

    /**
     * Hours are refreshed from the tab state already held, after the sheet has opened.
     */
    fun warehouseSelectorClick() {
        reportWarehouseSelectorRowClicked()
        showBottomSheet()
        refreshWarehouseHours()
    }

    companion object {
        /**
         * US_REGEX allows ZIP+4 with a hyphen; the two letter-digit patterns are identical.
         */
        const val US_REGEX = "^\\d{5}(?:-\\d{4})?$"
        const val NON_USA_ZIP_FIRST_CASE_REGEX = "^[A-Za-z]\\d[A-Za-z][ -]?\\d[A-Za-z]\\d$"
        const val CA_REGEX = "^[A-Za-z]\\d[A-Za-z][ -]?\\d[A-Za-z]\\d$"
        const val USA_ZIP_REGEX = "(^\\d{5}$)|(^\\d{9}$)"

        const val USER_REGION_US = "US"
        const val USER_REGION_CA = "CA"
        const val USER_REGION_PR = "PR"

        const val KEY_DELIVERY_CODE = "DeliveryCode"
        const val KEY_STATE_CODE = "StateCode"
        const val KEY_DISTRIBUTION_CENTER = "DistributionCenters"
        const val KEY_DISTRIBUTION_CART = "DistributionCart"
        const val KEY_DISTRIBUTION_CENTER_PICKUP = "DistributionCentersPickUp"

        /**
         * Values for isZipCodeValidVerifiedFromAPI; they are compared as exact strings, and
         * SUCCESS is capitalized while the others are lowercase.
         */
        const val LOADING = "loading"
        const val ERROR = "error"
        const val SUCCESS = "Success"

        /**
         * Values for forceClickChangeDeliveryCode.
         */
        const val CHANGE_DELIVERY_CODE_NONE = 0
        const val CHANGE_DELIVERY_CODE_TRUE = 1
        const val CHANGE_DELIVERY_CODE_FALSE = 2
    }
}
