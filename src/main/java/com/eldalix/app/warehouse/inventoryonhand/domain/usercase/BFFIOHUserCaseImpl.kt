/*
 * Wraps the repository's inventory flows and turns them into plain results or filtered flows for
 * the search, item-detail, nearby-stock and disclaimer screens. The suspend fetch methods collect
 * their flow until it completes and return the last successful payload, while
 * fetchItemDetailsByItemNumber returns a lazily mapped flow instead. When the
 * department-disclaimer feature flag is on, item results pass through filterIOHResults, which adds
 * department disclaimers and uses hideAllPrices and hideCouponPrices to set price visibility. The
 * only shared state is the error flag that fetchItemByDescription writes and onBffException
 * exposes.
 */
package com.eldalix.app.warehouse.inventoryonhand.domain.usercase

import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.util.Response
import com.eldalix.app.warehouse.inventoryonhand.data.model.BffIOHResponseDto
import com.eldalix.app.warehouse.inventoryonhand.data.model.DepartmentMessage
import com.eldalix.app.warehouse.inventoryonhand.data.model.IOHTextContentConfig
import com.eldalix.app.warehouse.inventoryonhand.data.model.InventoryOHItem
import com.eldalix.app.warehouse.inventoryonhand.data.model.NearByInventoryItem
import com.eldalix.app.warehouse.inventoryonhand.data.model.NearByWarehouseItem
import com.eldalix.app.warehouse.inventoryonhand.data.repository.BFFIOHRepository
import com.eldalix.app.warehouse.inventoryonhand.data.repository.IOHConfigProvider

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

/**
 * Implementation of the BFFIOHUserCase for handling inventory operations.
 *
 * @property iohRepository Repository handling data operations for inventory
 */
class BFFIOHUserCaseImpl @Inject constructor(
    private val iohRepository: BFFIOHRepository,
    private val featureFlag: FeatureFlag,
    private val iohConfigProvider: IOHConfigProvider,
) : BFFIOHUserCase {

    /**
     * Holds whether the last description search received an Error or Exception response, and is
     * cleared again by the next Success. Only fetchItemByDescription writes it, and onBffException
     * returns this same mutable instance rather than a read-only view.
     */
    private val _isBFFException = MutableStateFlow(false)
    override suspend fun fetchItemByDescription(
        currentWarehouse: String,
        selectedWarehouse: String,
        searchTerm: String,
        sortField: String,
        sortDirection: String,
        locale: String,
        isValidMember: Boolean
    ): List<InventoryOHItem> {
        // Stays empty when the repository returns a null flow or when no Success arrives before
        // the flow completes.
        var itemSearchResult = emptyList<InventoryOHItem>()
        // collectLatest suspends until the upstream flow completes, and each Success overwrites
        // the result, so the last success wins. Because filtering suspends on repository calls, a
        // newer emission cancels filtering that is still running, and the earlier value is kept.
        iohRepository.fetchItemByDescription(
            currentWarehouse, selectedWarehouse, searchTerm,
            sortField, sortDirection, locale, isValidMember
        )?.collectLatest { response ->
            when (response) {
                is Response.Loading -> Unit
                is Response.Success -> {
                    val iohItems = response.data.iohItems
                    // A null item list from the response, or a null from filtering, becomes an
                    // empty list.
                    itemSearchResult = filterIOHResults(
                        iohItems,
                        featureFlag.isPDPDepartmentSpecificDisclaimerMessageEnabled
                    ) ?: emptyList()
                    _isBFFException.value = false
                }

                is Response.Exception -> _isBFFException.value = true
                is Response.Error -> _isBFFException.value = true
            }
        }
        return itemSearchResult
    }

    /**
     * Reuses the description search with one warehouse as both current and selected and the item
     * number as the search term. Nothing is collected here and the error flag is never touched, so
     * callers see Loading, Error and Exception responses unchanged. A null repository flow becomes
     * an empty flow.
     */
    override suspend fun fetchItemDetailsByItemNumber(
        warehouse: String,
        itemNumber: String,
        sortField: String,
        sortDirection: String,
        locale: String,
        isValidMember: Boolean
    ): Flow<Response<BffIOHResponseDto>> =
        iohRepository.fetchItemByDescription(
            warehouse, warehouse, itemNumber,
            sortField, sortDirection, locale, isValidMember
        )?.map { response ->
            if (response is Response.Success) {
                val filteredIOH = filterIOHResults(
                    response.data.iohItems,
                    featureFlag.isPDPDepartmentSpecificDisclaimerMessageEnabled
                )
                // copy keeps every other field of the response and replaces only the item list.
                return@map Response.Success(response.data.copy(iohItems = filteredIOH ?: emptyList()))
            }
            response
        } ?: emptyFlow()

    /**
     * Returns the list unchanged when the flag is off or the list is null or empty. Otherwise it
     * loads the disclaimer messages once and then queries the hide-price list twice for each item,
     * once for all prices and once for coupon prices.
     */
    private suspend fun filterIOHResults(
        iohItems: List<InventoryOHItem>?,
        isFlagEnabled: Boolean
    ): List<InventoryOHItem>? {
        if (!isFlagEnabled) return iohItems
        if (iohItems.isNullOrEmpty()) return iohItems
        // Only the first emission of the disclaimer flow is used. A null flow or a null message
        // list gives an empty list, so every item keeps its existing disclaimer.
        val departmentMessages = iohRepository.fetchImageDisclaimerMessage()?.firstOrNull()?.departmentMessages.orEmpty()
        return iohItems.map { iohItem ->
            val message = departmentMessages.firstOrNull { it.departmentNumber == iohItem.departmentNumber }?.message
            val hideAllPriceFlag = hideAllPrices(iohItem.departmentNumber, iohItem.category)
            val hideCouponsPriceFlag = hideCouponPrices(iohItem.departmentNumber, iohItem.category)

            // A missing department message falls back to the item's own disclaimer. The show flags
            // are the negation of the hide checks.
            iohItem.copy(
                departmentDisclaimerMessage = message ?: iohItem.departmentDisclaimerMessage,
                showAllPrices = !hideAllPriceFlag,
                showCouponPrices = !hideCouponsPriceFlag
            )
        }
    }

    override suspend fun fetchNearbyItems(
        currentWarehouse: String?,
        itemNumber: String?,
        latitude: Double?,
        longitude: Double?,
        locale: String?
    ): List<NearByInventoryItem> {
        // Stays empty unless a Success arrives; each later Success replaces the earlier one.
        var itemSearchResult: List<NearByInventoryItem>? = emptyList()
        iohRepository.fetchNearByItems(
            currentWarehouse, itemNumber, latitude, longitude, locale
        )?.collectLatest { response ->
            when (response) {
                is Response.Loading -> Unit
                is Response.Success -> {
                    itemSearchResult = response.data.iohItems
                }
                is Response.Error -> {}
                is Response.Exception -> {}
            }
        }
        return itemSearchResult as List<NearByInventoryItem>
    }

    override suspend fun fetchNearbyWarehouseItems(
        currentWarehouse: String,
        selectedWarehouse: String,
        searchTerm: String,
        sortField: String,
        sortDirection: String,
        locale: String,
        searchType: String
    ): List<InventoryOHItem> {
        // Same last-success-wins collection as the item search, but errors are ignored and no
        // error flag is set.
        var nearByWarehouseItems: List<NearByWarehouseItem>? = emptyList()
        iohRepository.fetchNearByWarehouseItems(
            currentWarehouse, selectedWarehouse, searchTerm,
            sortField, sortDirection, locale, searchType
        )?.collectLatest { response ->
            when (response) {
                is Response.Loading -> Unit
                is Response.Success -> {
                   nearByWarehouseItems = response.data.iohItems
                }
                is Response.Error -> {}
                is Response.Exception -> {}
            }
        }
        // Each warehouse item is reduced to the search-list model, and a null list gives an empty
        // result.
        return nearByWarehouseItems?.map { it.mapToInventoryOHItem() }.orEmpty()
    }

    /**
     * An item of the selected warehouse, as the search list shows it: the fields both models share.
     */
    private fun NearByWarehouseItem.mapToInventoryOHItem(): InventoryOHItem {
        return InventoryOHItem(
            searchScore = this.searchScore,
            itemNumber = this.itemNumber,
            itemDescription = this.itemDescription,
            itemSign = this.itemSign,
            sellPrice = this.sellPrice,
            inventoryOnHand = this.inventoryOnHand,
            inventoryStatus = this.inventoryStatus
        )
    }

    /**
     * Flattens the nested nearByWarehouse location and distance fields together with the item's
     * stock, status, score and price into one nearby row.
     */
    private fun NearByWarehouseItem.mapToNearByInventoryItem(): NearByInventoryItem {
        return NearByInventoryItem(
            location = this.nearByWarehouse.location,
            warehouseName = this.nearByWarehouse.warehouseName,
            address = this.nearByWarehouse.address,
            inventoryOnHand = this.inventoryOnHand,
            inventoryStatus = this.inventoryStatus,
            distance = this.nearByWarehouse.distance,
            distanceUnit = this.nearByWarehouse.distanceUnit,
            latitude = this.nearByWarehouse.latitude,
            longitude = this.nearByWarehouse.longitude,
            searchScore = this.searchScore,
            sellPrice = this.sellPrice
        )
    }

    /**
     * Scans every emission and every message, so across all emissions the last message whose
     * department number equals the argument wins. A null argument matches only messages that have
     * a null department number.
     */
    override suspend fun fetchDepartmentDisclaimerMessage(departmentNumber: String?): String? {
        var imageDisclaimerMessage: DepartmentMessage? = null
        val imageDisclaimerMessageFlow = iohRepository.fetchImageDisclaimerMessage()
        imageDisclaimerMessageFlow?.collectLatest { response ->
            response?.departmentMessages?.forEach { message ->
                if (message.departmentNumber == departmentNumber) {
                    imageDisclaimerMessage = message
                }
            }
        }
        return imageDisclaimerMessage?.message
    }

    /**
     * Returns the default message of the last emission, or null if the flow is null or emits
     * nothing.
     */
    override suspend fun fetchDefaultDisclaimerMessage(): String? {
        var defaultDisclaimerMessage: String? = null
        val imageDisclaimerMessageFlow = iohRepository.fetchImageDisclaimerMessage()
        imageDisclaimerMessageFlow?.collectLatest { response ->
            defaultDisclaimerMessage = response?.defaultMessage
        }
        return defaultDisclaimerMessage
    }

    override fun onBffException(): MutableStateFlow<Boolean> {
        return _isBFFException
    }

    /**
     * Passes the provider's configured time limit through unchanged.
     */
    override fun getErrorMessageTimeLimit(): Long =
        iohConfigProvider.barcodeErrorMessageTimeLimit

    /**
     * True when some emission of the hide-price list has an all-prices entry for this department
     * whose categories are null or contain the category. A null categories list hides prices for
     * the whole department. For example, an entry for department "12" with categories ["A"] hides
     * prices for ("12","A") but not for ("12","B"). A null flow gives false.
     */
    override suspend fun hideAllPrices(departmentNumber: String?, category: String?) : Boolean {
        return iohRepository.fetchIOHHidePriceList()?.firstOrNull {
            it?.hideAllPrices
                ?.any { price -> price.department == departmentNumber
                        && (price.categories?.contains(category) ?: true) } ?: false
        } != null
    }

    /**
     * Same matching rule as hideAllPrices, applied to the coupon-price entries.
     */
    override suspend fun hideCouponPrices(departmentNumber: String?, category: String?) : Boolean {
        return iohRepository.fetchIOHHidePriceList()?.firstOrNull {
            it?.hideCouponPrices
                ?.any { coupon -> coupon.department == departmentNumber
                        && (coupon.categories?.contains(category) ?: true) } ?: false
        } != null
    }

    /**
     * Collects the whole config flow before returning, so the new state flow already holds the
     * last emitted config, or null if there was none, and it receives no later updates.
     */
    override suspend fun iohTextContent(): MutableStateFlow<IOHTextContentConfig?> {
        val ioHTextContent = MutableStateFlow<IOHTextContentConfig?>(null)
        iohRepository.fetchIOHTextContentConfig()?.collect {
            ioHTextContent.value = it
        }
        return ioHTextContent
    }
}
