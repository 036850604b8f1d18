/*
 * Implements the inventory-on-hand use case on top of BFFIOHRepository. Most fetchers collect a
 * repository flow to completion, keep what the last emission left in a local holder, and return
 * that value. fetchItemDetailsByItemNumber instead returns a wrapped flow without collecting it.
 * filterIOHResults enriches a page of items: it reads the text config and image disclaimer once,
 * then calls hideAllPrices and hideCouponPrices for each item, and each of those reads the
 * hide-price list again. Because the fetchers wait for their flows to finish, a caller gets a
 * result only after the repository flow completes. The BFF error flag is a shared MutableStateFlow
 * that starts false and is cleared by resetFlags.
 */
package com.eldalix.app.warehouse.warehouseioh.domain.usecase

import com.eldalix.app.model.util.Response
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.warehouse.warehouseioh.data.model.BffIOHResponseDto
import com.eldalix.app.warehouse.warehouseioh.data.model.DepartmentMessage
import com.eldalix.app.warehouse.warehouseioh.data.model.IOHTextContentConfig
import com.eldalix.app.warehouse.warehouseioh.data.model.InventoryOHItem
import com.eldalix.app.warehouse.warehouseioh.data.model.NearByInventoryItem
import com.eldalix.app.warehouse.warehouseioh.data.model.NearByWarehouseItem
import com.eldalix.app.warehouse.warehouseioh.data.repository.BFFIOHRepository
import com.eldalix.app.warehouse.warehouseioh.data.repository.IOHConfigProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlin.jvm.internal.Ref

/**
 * Production implementation of [BFFIOHUserCase] that handles IOH (Inventory on Hand) operations.
 *
 * Responsibilities:
 * - Delegates data fetching to [BFFIOHRepository]
 * - Applies message/limit/pricing enrichment to [InventoryOHItem] collections
 */
class BFFIOHUserCaseImpl @Inject constructor(
    private val iohRepository: BFFIOHRepository,
    internal val featureFlag: FeatureFlag,
    private val iohConfigProvider: IOHConfigProvider,
) : BFFIOHUserCase {

    /** Error-state flag exposed through [onBffException]. */
    internal val _isBFFException = MutableStateFlow(false)

    /**
     * Fetches inventory on hand data for all matching products by description.
     */
    override suspend fun fetchItemByDescription(
        itemNumber: String,
        interimItemNumber: String,
        warehouseCode: String,
        deptCode: String,
        category: String,
        itemsPerPage: String,
        includeInventoryPresent: Boolean,
    ): List<InventoryOHItem>? {
        // The list starts empty, so if the flow emits nothing the empty list is returned.
        var itemByDescription: List<InventoryOHItem>? = emptyList()
        // The value is wrapped in a Ref.ObjectRef so the two-argument fetchItemByDescription
        // overload can replace it from inside the collector.
        val itemSearchResult = Ref.ObjectRef<List<InventoryOHItem>?>().apply { element = itemByDescription }

        // collectLatest suspends until the repository flow completes and cancels an unfinished
        // handler when a newer response arrives, so the holder ends up with whatever the handler
        // for the last response stored.
        iohRepository.fetchItemByDescription(
            itemNumber,
            interimItemNumber,
            warehouseCode,
            deptCode,
            category,
            itemsPerPage,
            includeInventoryPresent,
        ).collectLatest { bffIOHResponseDto ->
            fetchItemByDescription(bffIOHResponseDto, itemSearchResult)
        }
        itemByDescription = itemSearchResult.element
        return itemByDescription
    }

    override suspend fun fetchItemDetailsByItemNumber(
        itemNumber: String,
        warehouseCode: String,
        deptCode: String,
        category: String,
        itemsPerPage: String,
        includeInventoryPresent: Boolean,
    ): Flow<Response<BffIOHResponseDto>> {
        // The item number is passed as both the item number and the interim item number, and the
        // repository flow is wrapped and returned uncollected.
        return ItemDetailsMapFlow(iohRepository.fetchItemByDescription(
            itemNumber,
            itemNumber,
            warehouseCode,
            deptCode,
            category,
            itemsPerPage,
            includeInventoryPresent,
        ), this)
    }

    override suspend fun fetchNearbyWarehouseItems(
        itemNumber: String,
        category: String,
        deptCode: String,
        warehouseCode: String,
        distance: String,
        longitude: String,
        latitude: String,
    ): List<NearByInventoryItem> {

        var nearByItemsDto: List<NearByWarehouseItem>?

        nearByItemsDto = emptyList()
        // This uses the same holder pattern as fetchItemByDescription: it starts empty, and the
        // two-argument fetchNearbyWarehouseItems overload may replace it on each emission.
        val nearByWarehouseItems = Ref.ObjectRef<List<NearByWarehouseItem>?>().apply { element = nearByItemsDto }

        iohRepository.fetchNearByWarehouseItems(
            itemNumber,
            category,
            deptCode,
            warehouseCode,
            distance,
            longitude,
            latitude,
        ).collectLatest {
            fetchNearbyWarehouseItems(it, nearByWarehouseItems)
        }
        nearByItemsDto = nearByWarehouseItems.element

        // A null result becomes an empty list. Otherwise each warehouse entry is mapped
        // one-to-one, so the output keeps the same size and order.
        return nearByItemsDto?.map {
            mapToNearByInventoryItem(it)
        } ?: emptyList()
    }

    override suspend fun fetchNearbyItems(
        geoLevel: String?,
        geoAccess: String?,
        latitude: Double?,
        longitude: Double?,
        countryCode: String?,
    ): List<NearByInventoryItem> {

        var nearByItemsDto: List<NearByInventoryItem>?

        nearByItemsDto = emptyList()
        // The holder starts empty, so a flow that emits nothing yields an empty list, and the
        // two-argument fetchNearbyItems overload may replace it on each emission.
        val nearByItems = Ref.ObjectRef<List<NearByInventoryItem>?>().apply { element = nearByItemsDto }
        iohRepository.fetchNearByItems(
            geoLevel,
            geoAccess,
            latitude,
            longitude,
            countryCode,
        ).collectLatest {
            fetchNearbyItems(it, nearByItems)
        }
        nearByItemsDto = nearByItems.element

        return nearByItemsDto as List<NearByInventoryItem>
    }

    /**
     * Enriches items with image-disclaimer department message, TPD purchase-limit text,
     * and hide-price flags.
     */
    internal suspend fun filterIOHResults(
        autoZoomItems: List<InventoryOHItem>?,
        isItemHidden: Boolean,
    ): List<InventoryOHItem>? {
        // Enrichment runs only when isItemHidden is true and there is at least one item; otherwise
        // the input, including null, comes back unchanged.
        if (!isItemHidden || autoZoomItems.isNullOrEmpty()) return autoZoomItems

        // Only the first emission of each config flow is used. A missing config gives an empty
        // template, and a missing disclaimer gives no department messages.
        val config = iohRepository.fetchIOHTextContentConfig().firstOrNull()
        val searchPurchaseMaxLimit = config?.iohSearchPurchaseMaxLimit.orEmpty()

        val imageDisclaimer = iohRepository.fetchImageDisclaimerMessage().firstOrNull()
        val departmentMessages = imageDisclaimer?.departmentMessages.orEmpty()

        return autoZoomItems.map { item ->
            val departmentMessage = departmentMessages.firstOrNull {
                // The first department message whose number equals the item's department wins, and
                // items without a match keep their existing disclaimer message.
                it.departmentNumber == item.departmentNumber
            }?.message

            // Both checks call fetchIOHHidePriceList again for every item, so a page of n items
            // triggers 2n such calls.
            val isAllPricesHidden = hideAllPrices(item.departmentNumber, item.category)
            val isCouponsPricesHidden = hideCouponPrices(item.departmentNumber, item.category)
            val limitText = getLimitText(
                searchPurchaseMaxLimit,
                item.activeTpdMaximumPurchaseCount,
            )
            departmentMessage?.let {
                // Each show flag is the negation of its hide check; for example, an item in a
                // department listed under hideAllPrices gets showAllPrices = false.
                item.copy(
                    departmentDisclaimerMessage = departmentMessage,
                    showAllPrices = !isAllPricesHidden,
                    showCouponPrices = !isCouponsPricesHidden,
                )
            } ?: item.copy(
                showAllPrices = !isAllPricesHidden,
                showCouponPrices = !isCouponsPricesHidden,
            )
        }
    }

    /** Substitutes the `@` placeholder in the purchase-limit template with the item's TPD count. */
    private fun getLimitText(
        searchPurchaseMaxLimit: String,
        activeTpdMaximumPurchaseCount: String?,
    ): String {
        // The result is an empty string when the template is empty, or when the count is null,
        // empty or the literal "0".
        return if (
            searchPurchaseMaxLimit.isNotEmpty()
            && !activeTpdMaximumPurchaseCount.isNullOrEmpty()
            && activeTpdMaximumPurchaseCount != "0"
        ) {
            // Every @ is replaced; for example, the template "Limit @ per visit" with count "2"
            // gives "Limit 2 per visit".
            searchPurchaseMaxLimit.replace("@", activeTpdMaximumPurchaseCount)
        } else ""
    }

    /** Maps a [NearByWarehouseItem] to a [NearByInventoryItem]. */
    private fun mapToNearByInventoryItem(nearByWarehouseItem: NearByWarehouseItem): NearByInventoryItem {
        // Location, name, address, distance and coordinates come from the nested nearByWarehouse,
        // while stock, status, score and price come from the outer item.
        return NearByInventoryItem(
            location = nearByWarehouseItem.nearByWarehouse.location,
            warehouseName = nearByWarehouseItem.nearByWarehouse.warehouseName,
            address = nearByWarehouseItem.nearByWarehouse.address,
            inventoryOnHand = nearByWarehouseItem.inventoryOnHand,
            inventoryStatus = nearByWarehouseItem.inventoryStatus,
            distance = nearByWarehouseItem.nearByWarehouse.distance,
            distanceUnit = nearByWarehouseItem.nearByWarehouse.distanceUnit,
            latitude = nearByWarehouseItem.nearByWarehouse.latitude,
            longitude = nearByWarehouseItem.nearByWarehouse.longitude,
            searchScore = nearByWarehouseItem.searchScore,
            sellPrice = nearByWarehouseItem.sellPrice,
        )
    }

    override suspend fun fetchDefaultDisclaimerMessage(): String? {
        var disclaimerMessage: String? = null
        // Each emission overwrites the message, so the last emission's defaultMessage is returned,
        // or null if the flow emits nothing.
        iohRepository.fetchImageDisclaimerMessage().collectLatest {
            disclaimerMessage = it?.defaultMessage
        }
        return disclaimerMessage
    }

    override suspend fun fetchDepartmentDisclaimerMessage(departNumber: String?): String? {
        var disclaimerMessage: DepartmentMessage? = null
        iohRepository.fetchImageDisclaimerMessage().collectLatest {
            // Each emission overwrites the result, so a later emission with no matching department
            // resets it to null. A null departNumber matches only a null departmentNumber.
            disclaimerMessage = it?.departmentMessages?.firstOrNull { department ->
                department.departmentNumber == departNumber
            }
        }
        return disclaimerMessage?.message
    }

    override suspend fun hideAllPrices(departNumber: String?, itemCategory: String?): Boolean {
        var allPricesHidden: String? = null
        // firstOrNull stops at the first emitted list that has a flag whose department equals
        // departNumber and whose categories are either null, meaning every category, or contain
        // itemCategory. For example, a flag for department "12" with categories ["A"] hides prices
        // for category "A" but not for "B".
        iohRepository.fetchIOHHidePriceList().firstOrNull { priceList ->
            priceList?.hideAllPrices?.any { flag ->
                flag.department == departNumber && (flag.categories?.contains(itemCategory) ?: true)
            } ?: false
        }?.also {
            // Only whether the marker is non-null matters; its text is never read.
            allPricesHidden = "none"
        }
        return allPricesHidden != null
    }

    override suspend fun hideCouponPrices(departNumber: String?, itemCategory: String?): Boolean {
        var couponPricesHidden: String? = null
        // The same matching rule as hideAllPrices applies here, using the hideCouponPrices flags
        // instead.
        iohRepository.fetchIOHHidePriceList().firstOrNull { priceList ->
            priceList?.hideCouponPrices?.any { flag ->
                flag.department == departNumber && (flag.categories?.contains(itemCategory) ?: true)
            } ?: false
        }?.also {
            couponPricesHidden = "coupons"
        }
        return couponPricesHidden != null
    }

    override suspend fun iohTextContent(): MutableStateFlow<IOHTextContentConfig?> {
        // A new state flow is created on every call and filled by collecting to completion. It
        // therefore holds the last emitted config, or null if there was none, and no longer
        // changes after the method returns.
        val iohTextContent: MutableStateFlow<IOHTextContentConfig?> = MutableStateFlow(null)

        iohRepository.fetchIOHTextContentConfig().collect() { response ->
            iohTextContent.value = response
        }
        return iohTextContent
    }

    override fun getErrorMessageTimeLimit(): Long = iohConfigProvider.getBarcodeErrorMessageTimeLimit()

    override fun onBffException(): MutableStateFlow<Boolean> {
        // The same mutable instance is returned on every call, so callers can both observe and set
        // the error flag.
        return _isBFFException
    }

    override fun resetFlags() {
        // The flag starts false and nothing in this class sets it to true, so this returns it to
        // its initial state.
        _isBFFException.value = false
    }
}
