/*
 * Turns one search response and its per-product inventory list into the server-driven UI container
 * the search screen renders: one item model per result, plus result counts, query-correction data
 * and the echoed filter event. The public extension sends each result through
 * mapToSearchItemComponentModel. That function derives item type, title, images, badges, review
 * data, buyability, pickup and delivery statuses and a price disclaimer from product attributes,
 * variant rollup values and the inventory entry whose productId equals the result id. Pickup
 * status is a long ordered cascade of config flags and stock labels; delivery status and
 * disclaimer type are shorter ordered cascades. The disclaimer then decides which inventory price
 * range fills the item's sale prices. No state is kept, and config providers are passed in on
 * every call.
 */
package com.eldalix.app.featuresearch.domain.mapper

import androidx.compose.ui.graphics.Color
import com.eldalix.app.featuresearch.R
import com.eldalix.app.grs.config.GrsConfigProvider
import com.eldalix.app.grs.model.Attributes
import com.eldalix.app.grs.model.GrsProductDto
import com.eldalix.app.grs.model.GrsResponseDto
import com.eldalix.app.grs.model.GrsResultsItemDto
import com.eldalix.app.grs.model.GrsSearchResultDto
import com.eldalix.app.grs.model.InventoryResponseItem
import com.eldalix.app.grs.model.MyWarehouse
import com.eldalix.app.grs.model.VariantsItem
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.sdui.R as SduiR
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenComponentModel
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler
import com.eldalix.app.sdui.data.model.FusionModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.DeliveryTypeAttributes
import com.eldalix.app.sdui.presentation.model.searchItem.DisclaimerType
import com.eldalix.app.sdui.presentation.model.searchItem.FilterEvent
import com.eldalix.app.sdui.presentation.model.searchItem.GRsStockStatus
import com.eldalix.app.sdui.presentation.model.searchItem.ItemRate
import com.eldalix.app.sdui.presentation.model.searchItem.ItemType
import com.eldalix.app.sdui.presentation.model.searchItem.ProductDelivery
import com.eldalix.app.sdui.presentation.model.searchItem.ProductImage
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent
import com.eldalix.app.sdui.presentation.model.searchResultComponent.SearchResultComponentModel
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel
import com.eldalix.app.sdui.util.mapToPillBadgeComponentModel
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import com.eldalix.app.ui.search.model.DeliveryStatus
import com.eldalix.app.ui.search.model.PickUpStatus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import org.jetbrains.annotations.VisibleForTesting

/**
 * Stateless singleton. Every function depends only on its arguments, except isFutureDate, which
 * also reads the clock and the default locale.
 */
object GrsSearchMapper {

    /**
     * Works in two passes. The first builds each item from the raw result. The second fills the
     * sale price range, which needs the disclaimer type computed in the first pass. The cast after
     * the first pass holds because mapToSearchItemComponentModel always builds a
     * SearchItemComponentModel. A null searchResult gives an empty child list, a default
     * result-count model and a default FusionModel.
     */
    fun GrsResponseDto.mapToSearchItemsContainerComponent(
        homeRemoteConfigProvider: HomeRemoteConfigProvider,
        searchRemoteConfigProvider: SearchRemoteConfigProvider,
        userLocale: Locale,
        warehouseConfigHandler: WarehouseConfigHandler,
        grsConfigProvider: GrsConfigProvider
    ): SearchItemsContainerComponent {
        // A null searchResult or a null results list ends the chain at null, and orEmpty turns
        // that into an empty list.
        val childViews = searchResult?.results
            ?.map { result ->
                mapToSearchItemComponentModel(
                    result,
                    homeRemoteConfigProvider = homeRemoteConfigProvider,
                    searchRemoteConfigProvider = searchRemoteConfigProvider,
                    userLocale = userLocale,
                    warehouseConfigHandler = warehouseConfigHandler,
                    inventoryResponseItem = inventoryResponse,
                    mdoLocation = mdoLocation,
                    grsConfigProvider = grsConfigProvider
                ) as SearchItemComponentModel
            }?.map { searchItemModel ->
                val inventoryItem =
                    inventoryResponse?.firstOrNull { it?.productId == searchItemModel.groupId }
                // The price range comes from the first inventory entry whose productId equals the
                // item's groupId. A WAREHOUSE disclaimer reads warehousePrice; ONLINE and NONE
                // both read deliveryPrice. Example: disclaimer NONE with deliveryPrice 4.99 to
                // 9.99 gives min 4.99 and max 9.99. With no matching entry, both prices become
                // null.
                searchItemModel.copy(
                    minSalePrice =
                        if (searchItemModel.disclaimerType ==
                            DisclaimerType.WAREHOUSE
                        ) {
                            inventoryItem?.warehousePrice?.minPrice
                        } else {
                            inventoryItem?.deliveryPrice?.minPrice
                        },
                    maxSalePrice =
                        if (searchItemModel.disclaimerType ==
                            DisclaimerType.WAREHOUSE
                        ) {
                            inventoryItem?.warehousePrice?.maxPrice
                        } else {
                            inventoryItem?.deliveryPrice?.maxPrice
                        }
                )
            }.orEmpty()

        // Filter and sort components are always created with default values; nothing from the
        // response goes into them.
        val filterComponent = FilterComponentModel()
        val sortComponentModel = SortComponentModel()
        // Result counts are built only when searchResult exists; otherwise a default
        // SearchResultComponentModel is passed below.
        val searchResultModel =
            searchResult?.let { mapToSearchResultComponentMode(it) }
        val fusionModel = searchResult?.let { getFusionModel(it) } ?: FusionModel()

        // Only the first experiment entry is forwarded. A FilterEvent is always created, with both
        // fields null when the response has no filter event.
        return SearchItemsContainerComponent(
            childViews,
            filterComponent,
            sortComponentModel,
            searchResultModel ?: SearchResultComponentModel(),
            fusionModel,
            false,
            attributionToken = searchResult?.attributionToken,
            experimentInfo = searchResult?.experimentInfo?.firstOrNull()?.experiment,
            filterEvent =
                FilterEvent(
                    isFilterOnlyEvent = filterEvent?.isFilterOnlyEvent,
                    filters = filterEvent?.filters
                )
        )
    }

    /**
     * Builds one item model. Each field falls back to a default when productInfo or a link in its
     * chain is null: empty strings, empty lists, quantity 1, PRODUCT type, NONE disclaimer. The
     * same inventory list is searched by result id in several helpers, and the first matching
     * entry is used each time.
     */
    private fun mapToSearchItemComponentModel(
        productInfo: GrsResultsItemDto?,
        homeRemoteConfigProvider: HomeRemoteConfigProvider,
        searchRemoteConfigProvider: SearchRemoteConfigProvider,
        userLocale: Locale,
        warehouseConfigHandler: WarehouseConfigHandler,
        inventoryResponseItem: List<InventoryResponseItem?>?,
        mdoLocation: MyWarehouse?,
        grsConfigProvider: GrsConfigProvider
    ): ScreenComponentModel {
        val attributes = productInfo?.product?.attributes
        // Results without attributes are typed as PRODUCT.
        val itemType = attributes?.let { logicForItemType(it) } ?: ItemType.PRODUCT

        val inventory = inventoryResponse(productInfo, inventoryResponseItem)
        // Delivery status is computed first because its label decides isViaInstacart, which
        // getDisclaimerTypeToShow requires to be true before it can choose ONLINE.
        val deliveryStatus =
            deliveryStatus(
                productInfo,
                inventoryResponseItem,
                grsConfigProvider.isWarehousePriceOnlineEnabled
            )
        val isViaInstacart = deliveryStatus.statusLabel != R.string.via_instacart
        // A missing id becomes an empty string. The container's price lookup then matches only
        // inventory entries whose productId is also empty.
        val groupId = productInfo?.id ?: ""
        // Uses the id of the first non-null variant, or an empty string when there are no
        // variants.
        val productId =
            logicForProductId(productInfo?.product?.variants?.filterNotNull(), itemType)

        // Pill texts are turned into badges through the remote config. Nulls are dropped, and a
        // missing link anywhere in the chain yields an empty list.
        val pillBadges: List<PillBadgeComponentModel> =
            productInfo
                ?.product
                ?.attributes
                ?.pills
                ?.text
                ?.let { mapToPillBadgeComponentModel(it, homeRemoteConfigProvider).filterNotNull() }
                ?: emptyList()

        // Images are built only when both the product and its variant list exist; the rules are in
        // mapProductImages.
        val productImages: List<ProductImage> =
            productInfo?.product?.let { product ->
                product.variants?.let { variants ->
                    mapProductImages(variants, product.attributes)
                }
            } ?: emptyList()

        val primaryImageUrl =
            productInfo
                ?.product
                ?.attributes
                ?.primaryImage
                ?.text
                ?.firstOrNull()

        // Program types feed both the delivery badges and the add-to-list rule.
        val programTypes =
            productInfo?.variantRollupValues?.programTypes
        // Tags for which ProductDelivery.from returns null are dropped.
        val productDelivery = programTypes?.let { mapToProductDelivery(it) } ?: emptyList()

        // Missing program types force false. The variant count defaults to 1, which alone makes
        // logicForAddToListButtons return false.
        val addToListButtons =
            programTypes != null &&
                logicForAddToListButtons(
                    programTypes,
                    productInfo?.matchingVariantCount ?: 1,
                    isProductBuyable(productInfo)
                )

        val memberOnlyItemBadge = logicForMemberOnlyItemBadge(productInfo)

        // True when either the product attributes or the first variant carry a flag equal to 1
        // (see isSpecialProductOnAttr).
        val specialProduct =
            isSpecialProductOnAttr(productInfo?.product?.attributes) ||
                isSpecialProductOnVariant(productInfo?.product?.variants?.firstOrNull())

        // Takes the product attribute statement first, then the rollup statement. If both are
        // missing it uses an empty string, so the result is never null.
        var expressNoEligibleTag: String =
            productInfo?.product?.attributes?.marketingStatement?.text?.firstOrNull()
                ?: productInfo?.variantRollupValues?.itemProductMarketingStatement?.firstOrNull()
                        .orEmpty()

        val productTitle = logicForTitle(productInfo, itemType) ?: ""

        val itemReviewStatus = logicForItemReview(productInfo?.product)

        val pickupStatus: PickUpStatus =
            pickupStatus(
                productInfo,
                warehouseConfigHandler,
                inventoryResponseItem,
                mdoLocation,
                grsConfigProvider
            )

        // Null only when productInfo is null.
        val hasSingleSku = productInfo?.let { getHasSingleSku(it) }
        val isBuyable = isProductBuyable(productInfo)
        val itemProductPriceInCartOnly = getItemProductPriceInCartOnly(productInfo)
        val memberOnlyStatus = productInfo?.variantRollupValues?.memberOnly?.firstOrNull()
        // isEqualToOne accepts only "1" or "1.0" after trimming.
        val isMemberOnly = isEqualToOne(memberOnlyStatus)
        val productUri = productInfo?.product?.uri
        // The carousel colors come from remote config and are the same for every item.
        val swatchColors = homeRemoteConfigProvider.getProductCarouselColors()
        // The text must parse as an integer. Example: "3" gives 3, while "2.0" or a missing value
        // gives the default of 1.
        val minQuantity =
            productInfo
                ?.product
                ?.attributes
                ?.minItemOrderQty
                ?.text
                ?.firstOrNull()
                ?.toIntOrNull() ?: 1
        // The pharmacy text comes from remote config and is the same for every item, whatever its
        // type.
        val pharmacyTag = searchRemoteConfigProvider.pharmacyDetailsMarketingStatements ?: ""
        // Stays null when the bundle attribute is missing, rather than becoming an empty list.
        val bundleTags =
            productInfo?.product?.attributes?.bundle?.text?.filterNotNull()
        // Used as the original price. When it is null, the delivery maximum below is used instead.
        // Example: originalPrice missing and deliveryPrice max 12.0 gives 12.0.
        val originalPrice =
            inventoryResponse(productInfo, inventoryResponseItem)?.originalPrice?.maxPrice

        val deliveryOriginalPrice =
            inventoryResponse(productInfo, inventoryResponseItem)?.deliveryPrice?.maxPrice
        val isFutureDate = isFutureDate(productInfo)
        val displayComingSoonDeliveryLabel =
            isSpecialProductOnAttr(productInfo?.product?.attributes) ||
                isSpecialProductOnVariant(productInfo?.product?.variants?.firstOrNull())
        val warehouseAvailability =
            inventory?.warehouseAvailability

        // A null result skips the disclaimer logic entirely, because getDisclaimerTypeToShow needs
        // a non-null DTO.
        val disclaimerType =
            if (productInfo == null) {
                DisclaimerType.NONE
            } else {
                getDisclaimerTypeToShow(
                    dto = productInfo,
                    isViaInstacart = isViaInstacart,
                    grsConfigProvider,
                    inventoryResponseItem
                )
            }

        // Null when productInfo is null or the matching inventory entry has no promotions.
        val promoText = productInfo?.let { getPromoText(it, inventoryResponseItem) }

        return SearchItemComponentModel(
            groupId = groupId,
            productId = productId,
            // The model's current field names; the coming-soon delivery label is the same rule as
            // specialProduct, and the delivery original price has no field here.
            pillBadgeList = pillBadges,
            productImage = productImages,
            productDeliveryBadge = productDelivery,
            showAddToListButton = addToListButtons,
            showMemberOnlyItemBadge = memberOnlyItemBadge,
            isSpecialProduct = specialProduct || displayComingSoonDeliveryLabel,
            itemProductMarketingStatement = expressNoEligibleTag,
            productName = productTitle,
            itemReview = itemReviewStatus,
            pickUpStatus = pickupStatus,
            deliveryStatus = deliveryStatus,
            hasSingleSku = hasSingleSku,
            itemBuyable = isBuyable,
            itemProductPriceInCartOnly = itemProductPriceInCartOnly,
            itemMemberOnly = isMemberOnly,
            addToCartMinimumQuatitiy = minQuantity,
            itemType = itemType,
            productUrl = productUri ?: "",
            pharmacyDescription = pharmacyTag,
            bundleAttr = bundleTags,
            minOriginalSalePrice = originalPrice ?: deliveryOriginalPrice,
            isFutureDate = isFutureDate,
            warehouseAvailability = warehouseAvailability,
            primaryImageUrl = primaryImageUrl,
            productCarouselColors = swatchColors,
            disclaimerType = disclaimerType,
            promoOfferText = promoText
        )
    }

    /**
     * Lowercases each product type with the default locale and matches whole elements, not
     * substrings. The cases are checked in order, so "product" wins over everything else. Example:
     * ["Travel", "Pharmacy"] gives TRAVEL, and ["Pharmacy", "Product"] gives PRODUCT. A missing or
     * unmatched list gives PRODUCT.
     */
    private fun logicForItemType(attributes: Attributes): ItemType {
        val productTypes =
            attributes.productType?.text?.map {
                it?.lowercase(
                    Locale
                        .getDefault()
                )
            }

        return when {
            productTypes?.contains("product") == true -> ItemType.PRODUCT

            productTypes?.contains("traveldestination") == true ||
                productTypes?.contains("travel") == true -> ItemType.TRAVEL

            productTypes?.contains("pharmacy") == true -> ItemType.PHARMACY

            else -> ItemType.PRODUCT
        }
    }

    /**
     * Public so other mappers can reuse it. A null list gives an empty result.
     */
    fun mapToProductDelivery(programTypes: List<String?>?): List<ProductDelivery> =
        programTypes?.mapNotNull { type -> type?.let { ProductDelivery.from(it) } } ?: emptyList()

    /**
     * All three conditions must hold: more than one matching variant, no two-day delivery tag, and
     * buyable. A null isBuyable counts as false, and null program types count as having no two-day
     * tag. Example: count 3, ["ShipIt"], true gives true; count 1 always gives false.
     */
    private fun logicForAddToListButtons(
        programTypes: List<String?>?,
        matchingVariantCount: Int,
        isBuyable: Boolean?
    ): Boolean =
        matchingVariantCount > 1 &&
            !(programTypes?.contains(ProductDelivery.TWO_DAY_DELIVERY.tag) ?: false) &&
            (isBuyable ?: false)

    /**
     * The review is shown only when the first reviewEligible number is "1" or "1.0". Rating and
     * count default to 0.0 and 0 when the rating is missing, so the model is always complete.
     */
    private fun logicForItemReview(productInfo: GrsProductDto?): ItemRate {
        val reviewEligible = productInfo?.attributes?.reviewEligible?.numbers?.firstOrNull()

        val isReviewEligible = isEqualToOne(reviewEligible)

        val rating = productInfo?.rating?.averageRating ?: 0.0
        val ratingCount = productInfo?.rating?.ratingCount ?: 0L
        return ItemRate(
            reviewRating = rating,
            reviewCount = ratingCount,
            showReview = isReviewEligible
        )
    }

    /**
     * Both the member-only rollup flag and the cart-only price flag must equal 1. The first let
     * runs even on null, and isEqualToOne returns false for null.
     */
    private fun logicForMemberOnlyItemBadge(dto: GrsResultsItemDto?): Boolean {
        val isMemberOnlyItem =
            dto?.variantRollupValues?.memberOnly?.firstOrNull().let { isEqualToOne(it) }
        val isCartOnly = getItemProductPriceInCartOnly(dto)?.let { isEqualToOne(it) } ?: false

        return isMemberOnlyItem && isCartOnly
    }

    private fun logicForProductId(
        variants: List<VariantsItem>?,
        itemType: ItemType
    ): String = variants?.firstOrNull()?.id ?: ""

    /**
     * The reported total is never lower than the number of results returned. Example: totalSize 0
     * with 10 results reports 10 of 10; totalSize 250 with 10 results reports 10 of 250.
     * Long.toInt keeps only the low 32 bits of totalSize.
     */
    private fun mapToSearchResultComponentMode(searchResult: GrsSearchResultDto): SearchResultComponentModel {
        val resultsNum = searchResult.results?.size ?: 0
        var totalNum = searchResult.totalSize?.toInt() ?: 0
        totalNum =
            if (totalNum > resultsNum) {
                totalNum
            } else {
                resultsNum
            }

        return SearchResultComponentModel(
            resultsNum,
            totalNum
        )
    }

    /**
     * For TRAVEL items, the first region text (or the product title when there is none) is joined
     * by a space with the first category. Example: region "Maui" and category "Hawaii" give "Maui
     * Hawaii". The category is appended only when a title exists. Other types use the product
     * title alone, and the result is null when nothing is found.
     */
    private fun logicForTitle(
        props: GrsResultsItemDto?,
        itemType: ItemType
    ): String? {
        var title: String?

        if (itemType == ItemType.TRAVEL) {
            title =
                props
                    ?.product
                    ?.attributes
                    ?.region
                    ?.text
                    ?.firstOrNull() ?: props?.product?.title

            val category =
                props
                    ?.product
                    ?.categories
                    ?.firstOrNull()

            category?.let { category ->
                val groupedWithRegion = title?.let { "$it $category" }
                title = groupedWithRegion ?: title
            }
        } else {
            title = props?.product?.title
        }
        title?.let { return it }
        return null
    }

    /**
     * The first number is parsed as a double and truncated to Int. "1.0" and "1.9" both give 1 and
     * count as eligible, while "0.5" or an unparsable value does not. The fsaEligible check runs
     * before chdiEligible, but either one alone is enough.
     */
    private fun isSpecialProductOnAttr(attributes: Attributes?): Boolean {
        val isFSAOrCHDIEligible =
            when {
                attributes
                    ?.fsaEligible
                    ?.numbers
                    ?.firstOrNull()
                    ?.toDoubleOrNull()
                    ?.toInt() == 1 -> true

                attributes
                    ?.chdiEligible
                    ?.numbers
                    ?.firstOrNull()
                    ?.toDoubleOrNull()
                    ?.toInt() == 1 -> true

                else -> false
            }
        return isFSAOrCHDIEligible
    }

    /**
     * Returns the raw string, not a boolean. Callers compare it themselves, to "1" through
     * isEqualToOne or to "2" and "2.0" in getDisclaimerTypeToShow.
     */
    private fun getItemProductPriceInCartOnly(dto: GrsResultsItemDto?): String? = dto?.product?.attributes?.dispPriceInCartOnly?.numbers?.firstOrNull()

    /**
     * Returns the first status whose conditions hold, in this order: the multivariant "see
     * details" gate; the block for warehouse inventory with warehouse pickup delivery; the
     * warehouse-inventory-only block; the warehouse-pickup-only block; MDO pickup for any item;
     * the block for items with neither flag; and finally an empty PickUpStatus. Because of this
     * order, moving a case between blocks changes which label wins.
     */
    private fun pickupStatus(
        dto: GrsResultsItemDto?,
        warehouseConfigHandler: WarehouseConfigHandler,
        inventoryResponseItem: List<InventoryResponseItem?>?,
        mdoLocation: MyWarehouse?,
        grsConfigProvider: GrsConfigProvider
    ): PickUpStatus {
        val isWHPickUpStockEnabled = warehouseConfigHandler.isWareHousePickupStock
        val isWHDeliveryEnabled = warehouseConfigHandler.isWarehouseEnabled
        val isBOPIEnabled = warehouseConfigHandler.isBOPIEnabled
        val isWIOEnabled = warehouseConfigHandler.isWIOEnabled
        // Stock labels below come from the first inventory entry with this result's id. With no
        // match, every availability is null.
        val invResponseItem =
            inventoryResponseItem?.firstOrNull { it?.productId == dto?.id }
        val programTypes = dto?.variantRollupValues?.programTypes ?: emptyList()
        val warehouseAvailability =
            invResponseItem?.warehouseAvailability
        val isUseWarehouseInventory =
            dto
                ?.variantRollupValues
                ?.programTypes
                ?.contains("UseWarehouseInventory")
                ?: false
        val deliveryTypes =
            dto
                ?.product
                ?.attributes
                ?.deliveryType
                ?.text
        // The delivery type text must contain the warehouse pickup label as a whole element.
        val isWHDelivery =
            deliveryTypes?.contains(DeliveryTypeAttributes.WAREHOUSE_PICK_UP.label)
                ?: false
        val isLTLPickup =
            programTypes.contains("LTLPickUp")

        val isMDOEnabled =
            warehouseConfigHandler.isMDOEnabled

        val isSwatchIndexable = dto?.product?.attributes?.swatchable?.indexable

        // A missing inventory entry leaves mdoAvailability null, which is not equal to the
        // OUT_STOCK label, so it passes that check. The user's warehouse must report
        // isPickupEligible as true.
        val isMDOEligible =
            (
                programTypes.contains("LTLPickUp") &&
                    invResponseItem?.mdoAvailability != GRsStockStatus.OUT_STOCK.label &&
                    (mdoLocation?.isPickupEligible == true)
            )

        // True when any configured program type matches any non-blank program type of the item,
        // ignoring case. Example: config ["InWarehouse"] and item ["inwarehouse"] gives true. A
        // null config list gives false.
        val isOnlinePricingValid =
            grsConfigProvider.validOnlinePriceProgramTypes?.any { configItem ->
                programTypes.any { elementItem ->
                    elementItem.isNullOrBlank().not() &&
                        elementItem.contentEquals(
                            configItem,
                            ignoreCase = true
                        )
                }
            } ?: false

        val isWarehousePricingValid =
            grsConfigProvider.validWarehousePriceProgramTypes?.any { configItem ->
                programTypes.any { elementItem ->
                    elementItem.isNullOrBlank().not() &&
                        elementItem.contentEquals(
                            configItem,
                            ignoreCase = true
                        )
                }
            } ?: false

        val isBothOnlineAndWarehousePricingValid = isOnlinePricingValid && isWarehousePricingValid

        val isWarehousePriceOnlineEnabled =
            grsConfigProvider.isWarehousePriceOnlineEnabled

        val isDeliveryInventoryEligible =
            dto
                ?.variantRollupValues
                ?.programTypes
                ?.contains("InWarehouse") ?: false
        // Needs the InWarehouse program type and a warehouse label other than OUT_STOCK (null
        // passes). The delivery label must be exactly IN_STOCK or OUT_STOCK, so LOW_STOCK or a
        // missing delivery label makes this false.
        val isWHAvailability =
            isDeliveryInventoryEligible &&
                warehouseAvailability != GRsStockStatus.OUT_STOCK.label &&
                (
                    invResponseItem?.deliveryAvailability == GRsStockStatus.IN_STOCK.label ||
                        invResponseItem?.deliveryAvailability == GRsStockStatus.OUT_STOCK.label
                )
        val deliveryAvailability =
            invResponseItem?.deliveryAvailability

        // This gate runs before any stock check, so it overrides every label below. It applies
        // when the multivariant flag is on, the item is indexable or not single-SKU (a null DTO
        // counts as not single-SKU), and one pickup mode applies. The vary-price flag simply
        // copies isWIOEnabled.
        if (grsConfigProvider.isBopiMultivariantMessagingEnabled &&
            ((isSwatchIndexable == true) ||
                (dto?.let { getHasSingleSku(it) } ?: false).not()) &&
            (
                (isBOPIEnabled && isUseWarehouseInventory) ||
                    isWIOEnabled ||
                    (isMDOEnabled && isLTLPickup)
            )
        ) {
            return PickUpStatus(
                statusLabel = SduiR.string.see_product_details_label,
                isShowWareHouseVaryPrice = isWIOEnabled
            )
        }

        // Each block falls through to the next one when none of its cases match
        if (isUseWarehouseInventory && isWHDelivery) {
            // Applies to items with both warehouse inventory and warehouse pickup delivery. BOPI
            // pickup with warehouse stock wins first, then MDO. After that the delivery label
            // decides between ship-to-warehouse and out of stock.
            when {
                isWHAvailability &&
                    warehouseAvailability == GRsStockStatus.IN_STOCK.label &&
                    isBOPIEnabled ->
                    return PickUpStatus(
                        statusHeader = SduiR.string.pick_up_info_label,
                        statusLabel = SduiR.string.pick_up_status_label,
                        statusLabelColor = PalletColor.green40,
                    )

                isMDOEligible &&
                    isMDOEnabled &&
                    isLTLPickup ->
                    return PickUpStatus(
                        statusHeader = SduiR.string.pick_up_info_label,
                        statusLabel = SduiR.string.available_label,
                        statusLabelColor = PalletColor.green40,
                        isMDOEnabled = true
                    )

                // Example: isWHAvailability false and delivery label LOW_STOCK gives "ship to
                // warehouse, available" in green.
                !isWHAvailability &&
                    listOf(
                        GRsStockStatus.IN_STOCK.label,
                        GRsStockStatus.LOW_STOCK.label
                    ).contains(deliveryAvailability) ->
                    return PickUpStatus(
                        statusHeader = SduiR.string.ship_to_warehouse,
                        statusLabel = SduiR.string.available_label,
                        statusLabelColor = PalletColor.green40,
                    )

                !isWHAvailability &&
                    listOf(
                        GRsStockStatus.OUT_STOCK.label
                    ).contains(deliveryAvailability) ->
                    return PickUpStatus(
                        statusLabel = SduiR.string.out_of_stock_label,
                        statusLabelColor = PalletColor.orange50,
                    )
            }
        }
        if (isUseWarehouseInventory) {
            // Like the block above, but it keys off the warehouse label instead of the delivery
            // label. It also offers buy-in-warehouse when WIO is enabled. A warehouse OUT_STOCK is
            // reported whether or not WIO is on.
            when {
                isWHAvailability &&
                    warehouseAvailability == GRsStockStatus.IN_STOCK.label &&
                    isBOPIEnabled ->
                    return PickUpStatus(
                        statusHeader = SduiR.string.pick_up_info_label,
                        statusLabel = SduiR.string.pick_up_status_label,
                        statusLabelColor = PalletColor.green40,
                    )

                isMDOEligible &&
                    isMDOEnabled &&
                    isLTLPickup ->
                    return PickUpStatus(
                        statusHeader = SduiR.string.pick_up_info_label,
                        statusLabel = SduiR.string.available_label,
                        statusLabelColor = PalletColor.green40,
                        isMDOEnabled = true
                    )

                // The vary-price flag is always true when warehouse-price-online is off. When it
                // is on, both online and warehouse program types must be valid. Example: the flag
                // on with only warehouse types valid gives false.
                !isWHAvailability &&
                    listOf(
                        GRsStockStatus.LOW_STOCK.label
                    ).contains(warehouseAvailability) &&
                    isWIOEnabled ->
                    return PickUpStatus(
                        statusHeader = SduiR.string.buy_in_warehouse_label,
                        statusLabel = SduiR.string.pick_up_low_stock_label,
                        statusLabelColor = PalletColor.orange50,
                        isShowWareHouseVaryPrice =
                            if (isWarehousePriceOnlineEnabled) {
                                isBothOnlineAndWarehousePricingValid
                            } else {
                                true
                            }
                    )

                !isWHAvailability &&
                    warehouseAvailability == GRsStockStatus.IN_STOCK.label &&
                    isWIOEnabled ->
                    return PickUpStatus(
                        statusHeader = SduiR.string.buy_in_warehouse_label,
                        statusLabel = SduiR.string.pick_up_status_label,
                        statusLabelColor = PalletColor.green40,
                        isShowWareHouseVaryPrice =
                            if (isWarehousePriceOnlineEnabled) {
                                isBothOnlineAndWarehousePricingValid
                            } else {
                                true
                            }
                    )

                !isWHAvailability &&
                    warehouseAvailability == GRsStockStatus.OUT_STOCK.label ->
                    return PickUpStatus(
                        statusLabel = SduiR.string.out_of_stock_label,
                        statusLabelColor = PalletColor.orange50,
                    )
            }
        }
        if (isWHDelivery) {
            // Applies to warehouse pickup delivery without warehouse inventory. Only MDO pickup or
            // a delivery label of IN_STOCK or LOW_STOCK produce a status; otherwise the checks
            // continue below.
            when {
                isMDOEligible &&
                    isMDOEnabled &&
                    isLTLPickup ->
                    return PickUpStatus(
                        statusHeader = SduiR.string.pick_up_info_label,
                        statusLabel = SduiR.string.available_label,
                        statusLabelColor = PalletColor.green40,
                        isMDOEnabled = true
                    )

                listOf(
                    GRsStockStatus.IN_STOCK.label,
                    GRsStockStatus.LOW_STOCK.label
                ).contains(deliveryAvailability) ->
                    return PickUpStatus(
                        statusHeader = SduiR.string.ship_to_warehouse,
                        statusLabel = SduiR.string.available_label,
                        statusLabelColor = PalletColor.green40,
                    )
            }
        }
        // MDO pickup is offered here to items outside the earlier blocks, for example items with
        // neither warehouse flag.
        if (
            isMDOEligible &&
            isLTLPickup &&
            isMDOEnabled
        ) {
            return PickUpStatus(
                statusHeader = SduiR.string.pick_up_info_label,
                statusLabel = SduiR.string.available_label,
                statusLabelColor = PalletColor.green40,
                isMDOEnabled = true
            )
        }
        if (isWHDelivery.not() && isUseWarehouseInventory.not()) {
            // Every case here needs WIO enabled. With WIO off, or with a missing or unknown
            // warehouse label, the method ends with an empty status.
            when {
                warehouseAvailability == GRsStockStatus.IN_STOCK.label &&
                    isWIOEnabled ->
                    return PickUpStatus(
                        statusHeader = SduiR.string.buy_in_warehouse_label,
                        statusLabel = SduiR.string.pick_up_status_label,
                        statusLabelColor = PalletColor.green40,
                        isShowWareHouseVaryPrice =
                            if (isWarehousePriceOnlineEnabled) {
                                isBothOnlineAndWarehousePricingValid
                            } else {
                                true
                            }
                    )

                warehouseAvailability == GRsStockStatus.LOW_STOCK.label &&
                    isWIOEnabled ->
                    return PickUpStatus(
                        statusHeader = SduiR.string.buy_in_warehouse_label,
                        statusLabel = SduiR.string.pick_up_low_stock_label,
                        statusLabelColor = PalletColor.orange50,
                        isShowWareHouseVaryPrice =
                            if (isWarehousePriceOnlineEnabled) {
                                isBothOnlineAndWarehousePricingValid
                            } else {
                                true
                            }
                    )

                warehouseAvailability == GRsStockStatus.OUT_STOCK.label &&
                    isWIOEnabled ->
                    return PickUpStatus(
                        statusLabel = SduiR.string.out_of_stock_label,
                        statusLabelColor = PalletColor.orange50,
                    )
            }
        }
        // A default status, meaning no pickup label; for example, WIO is disabled and the item has
        // no warehouse program types.
        return PickUpStatus()
    }

    /**
     * An ordered cascade: available, then third-party delivery, then out of stock, then coming
     * soon, then unavailable. Labels here are compared ignoring case, unlike the exact matches in
     * pickupStatus.
     */
    private fun deliveryStatus(
        dto: GrsResultsItemDto?,
        inventoryResponseItem: List<InventoryResponseItem?>?,
        warehousePriceOnlineEnabled: Boolean
    ): DeliveryStatus {
        val isFutureDeliveryDate = isFutureDate(dto)
        // Only a present program type list that lacks ShipIt returns early. A null list or a null
        // DTO continues to the checks below.
        if (dto?.variantRollupValues?.programTypes?.contains("ShipIt") == false) {
            return DeliveryStatus(
                statusLabel = R.string.unavailable_label,
                statusLabelColor = PalletColor.gray50,
            )
        }
        // Both labels come from the first inventory entry with this result's id.
        val delivery =
            inventoryResponseItem?.firstOrNull { it?.productId == dto?.id }?.deliveryAvailability

        val warehouse =
            inventoryResponseItem?.firstOrNull { it?.productId == dto?.id }?.warehouseAvailability

        val isDeliveryInStock =
            GRsStockStatus.IN_STOCK.label.contentEquals(
                delivery,
                ignoreCase = true
            ) ||
                GRsStockStatus.LOW_STOCK.label.contentEquals(
                    delivery,
                    ignoreCase = true
                )
        val isWarehouseInStock =
            GRsStockStatus.IN_STOCK.label.contentEquals(
                warehouse,
                ignoreCase = true
            ) ||
                GRsStockStatus.LOW_STOCK.label.contentEquals(
                    warehouse,
                    ignoreCase = true
                )
        // Needs a buyable item with no future start date and a delivery label of IN_STOCK or
        // LOW_STOCK.
        return if (dto != null &&
            isProductBuyable(dto) &&
            !isFutureDeliveryDate &&
            isDeliveryInStock
        ) {
            DeliveryStatus(
                statusLabel = R.string.available_label,
                statusLabelColor = PalletColor.green40,
            )
        } else if (
            dto
                ?.variantRollupValues
                ?.programTypes
                ?.contains("3rdPartyDelivery") == true &&
            warehouse != null &&
            warehousePriceOnlineEnabled &&
            isWarehouseInStock
        ) {
            // Reached only when the item has the 3rdPartyDelivery program type, a warehouse label
            // of IN_STOCK or LOW_STOCK, and warehousePriceOnlineEnabled set.
            DeliveryStatus(
                statusLabel = SduiR.string.via_instacart,
                statusLabelColor = Color.DarkGray,
            )
        } else if (
            delivery != null &&
            !GRsStockStatus.IN_STOCK.label.contentEquals(
                delivery,
                ignoreCase = true
            )
        ) {
            // Any present delivery label other than IN_STOCK lands here. Example: LOW_STOCK on an
            // item that is not buyable reports out of stock.
            DeliveryStatus(
                statusLabel = R.string.out_of_stock_label,
                statusLabelColor = PalletColor.orange50,
            )
        } else if (isFutureDeliveryDate) {
            // Reached when the delivery label is null, or is IN_STOCK but an earlier condition
            // failed, and the start date is still in the future.
            DeliveryStatus(
                statusLabel = R.string.coming_soon_label,
                statusLabelColor = PalletColor.orange50,
            )
        } else {
            DeliveryStatus(
                statusLabel = R.string.unavailable_label,
                statusLabelColor = PalletColor.gray50,
            )
        }
    }

    /**
     * Only the exact strings "1" and "1.0" pass after trimming. "1.00", "01" and null all give
     * false.
     */
    private fun isEqualToOne(value: String?): Boolean {
        val num = value?.trim()
        return num == "1" || num == "1.0"
    }

    /**
     * Two checks must both pass. The attribute's first number is parsed and rounded, so "0.6"
     * counts as 1. The first rollup buyable value must also convert to 1. A null DTO gives false.
     */
    private fun isProductBuyable(dto: GrsResultsItemDto?): Boolean {
        val isBuyable =
            (
                (
                    dto
                        ?.product
                        ?.attributes
                        ?.buyable
                        ?.numbers
                        ?.firstOrNull()
                        ?.toDoubleOrNull()
                        ?.roundToInt() == 1
                ) ?: false
            )

        val buyable =
            dto?.variantRollupValues?.buyable?.firstOrNull()?.let { it.toInt() == 1 } == true
        return isBuyable && buyable
    }

    private fun inventoryResponse(
        props: GrsResultsItemDto?,
        inventoryResponseItem: List<InventoryResponseItem?>?
    ): InventoryResponseItem? = inventoryResponseItem?.firstOrNull { it?.productId == props?.id }

    /**
     * With more than one variant, each variant adds one image per non-null primary URL, with its
     * uri and first color as swatch data. A variant without images adds the product's first
     * primary image instead. With one or zero variants, only the product's images are used, with
     * no swatch data. A null variant list gives an empty list.
     */
    internal fun mapProductImages(
        variants: List<VariantsItem?>?,
        productAttributes: Attributes?
    ): List<ProductImage> {
        val list = arrayListOf<ProductImage>()
        if (variants != null) {
            if (variants.size > 1) {
                // Example: variant A with 2 images, variant B with none, and product image P give
                // three entries: A1, A2, and P carrying B's uri and color.
                variants.forEach { varientsItem ->
                    if (varientsItem?.attributes?.primaryImage?.text.isNullOrEmpty()
                            .not()
                    ) {
                        varientsItem?.attributes
                            ?.primaryImage
                            ?.text
                            ?.forEach { imageUrl ->
                                if (imageUrl != null) {
                                    // Swatchability is true only when the first swatchable number
                                    // is exactly the string "1.0"; "1" does not count.
                                    list.add(
                                        ProductImage(
                                            primaryImageUrl = imageUrl,
                                            itemSwatchImageUrl = imageUrl,
                                            swatchAttribute = varientsItem.uri,
                                            swatchValue = varientsItem.colorInfo?.colors?.firstOrNull(),
                                            productImageSwatchable =
                                                productAttributes
                                                    ?.swatchable
                                                    ?.numbers
                                                    ?.firstOrNull() ==
                                                    "1.0"
                                        )
                                    )
                                }
                            }
                    } else if (productAttributes != null) {
                        productAttributes.primaryImage?.text?.firstOrNull()?.let {
                            list.add(
                                ProductImage(
                                    primaryImageUrl = it,
                                    itemSwatchImageUrl = it,
                                    swatchAttribute = varientsItem?.uri,
                                    swatchValue = varientsItem?.colorInfo?.colors?.firstOrNull(),
                                    productImageSwatchable =
                                        productAttributes
                                            .swatchable
                                            ?.numbers
                                            ?.firstOrNull() ==
                                            "1.0"
                                )
                            )
                        }
                    }
                }
            } else {
                productAttributes?.primaryImage?.text?.forEach { imageUrl ->
                    if (imageUrl != null) {
                        list.add(
                            ProductImage(
                                primaryImageUrl = imageUrl
                            )
                        )
                    }
                }
            }
        }

        // Swatch images are only kept when there is more than one image
        return list.map { productImage ->
            ProductImage(
                primaryImageUrl = productImage.primaryImageUrl,
                itemSwatchImageUrl =
                    if (list.size > 1) {
                        productImage.itemSwatchImageUrl
                    } else {
                        null
                    },
                swatchAttribute = productImage.swatchAttribute,
                swatchValue = productImage.swatchValue,
                productImageSwatchable = productImage.productImageSwatchable
            )
        }
    }

    /**
     * Returns true only when program types are present, a start date exists, and it is later than
     * now. The date is parsed with the pattern shown, using the default locale and time zone.
     * SimpleDateFormat.parse throws ParseException when the string does not match, and that
     * exception propagates out of the mapping.
     */
    private fun isFutureDate(dto: GrsResultsItemDto?): Boolean {
        val programTypes = dto?.variantRollupValues?.programTypes
        if (programTypes != null) {
            programTypes.contains("ShipIt")
            val startDateStr = dto?.variantRollupValues?.startDate?.firstOrNull() ?: return false
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
            val startDate = inputFormat.parse(startDateStr)
            val currentDate = Date()
            return startDate != null && startDate > currentDate
        }
        return false
    }

    /**
     * Uses the same fsaEligible and chdiEligible truncation rule as isSpecialProductOnAttr,
     * applied to a single variant.
     */
    private fun isSpecialProductOnVariant(props: VariantsItem?): Boolean {
        val isFSAOrCHDIEligible =
            when {
                props
                    ?.attributes
                    ?.fsaEligible
                    ?.numbers
                    ?.firstOrNull()
                    ?.toDoubleOrNull()
                    ?.toInt() == 1 -> true

                props
                    ?.attributes
                    ?.chdiEligible
                    ?.numbers
                    ?.firstOrNull()
                    ?.toDoubleOrNull()
                    ?.toInt() == 1 -> true

                else -> false
            }
        return isFSAOrCHDIEligible
    }

    /**
     * Chooses ONLINE first, then WAREHOUSE, then NONE. With warehousePriceOnlineEnabled off, the
     * result is always NONE. ONLINE also requires a delivery label in inventory, a true
     * isViaInstacart, and a cart-only value other than "2" or "2.0". The choice decides which
     * price range the container copies into the item.
     */
    private fun getDisclaimerTypeToShow(
        dto: GrsResultsItemDto,
        isViaInstacart: Boolean,
        grsConfigProvider: GrsConfigProvider,
        inventoryResponseItem: List<InventoryResponseItem?>?
    ): DisclaimerType {
        var isOnlineDataValid = false
        var isWarehouseDataValid = false
        val isWarehousePriceOnlineEnabled =
            grsConfigProvider.isWarehousePriceOnlineEnabled
        val programTypes = dto.variantRollupValues?.programTypes

        // With null program types, both validity flags stay false, so only NONE is possible.
        programTypes?.let {
            isOnlineDataValid =
                grsConfigProvider.validOnlinePriceProgramTypes?.any { configItem ->
                    programTypes.any { elementItem ->
                        elementItem.isNullOrBlank().not() &&
                            elementItem.contentEquals(
                                configItem,
                                ignoreCase = true
                            )
                    }
                } ?: false

            isWarehouseDataValid =
                grsConfigProvider.validWarehousePriceProgramTypes?.any { configItem ->
                    programTypes.any { elementItem ->
                        elementItem.isNullOrBlank().not() &&
                            elementItem.contentEquals(
                                configItem,
                                ignoreCase = true
                            )
                    }
                } ?: false
        }

        val currentInventoryResponse =
            inventoryResponseItem?.firstOrNull { dto.id == it?.productId }
        val deliveryPriceData =
            currentInventoryResponse?.deliveryPrice
        val warehousePriceData =
            currentInventoryResponse?.warehousePrice
        val isDeliveryAvailable =
            currentInventoryResponse?.deliveryAvailability != null && isViaInstacart

        // Example: a single-SKU item with deliveryPrice min 5.0 and max null passes the price
        // check. The same item with several variants fails it and may fall through to WAREHOUSE.
        return if (deliveryPriceData != null &&
            isWarehousePriceOnlineEnabled &&
            isDeliveryAvailable &&
            (getItemProductPriceInCartOnly(dto) == "2" || getItemProductPriceInCartOnly(dto) == "2.0").not() &&
            isOnlineDataValid &&
            hasValidSalePrice(
                hasSingleProductId = getHasSingleSku(dto),
                minPrice = deliveryPriceData.minPrice,
                maxPrice = deliveryPriceData.maxPrice
            )
        ) {
            DisclaimerType.ONLINE
        } else if (warehousePriceData != null &&
            isWarehousePriceOnlineEnabled &&
            isWarehouseDataValid &&
            hasValidSalePrice(
                hasSingleProductId = getHasSingleSku(dto),
                minPrice = warehousePriceData.minPrice,
                maxPrice = warehousePriceData.maxPrice
            )
        ) {
            DisclaimerType.WAREHOUSE
        } else {
            DisclaimerType.NONE
        }
    }

    /**
     * True only for a count of exactly 1; a null count gives false.
     */
    private fun getHasSingleSku(dto: GrsResultsItemDto): Boolean = dto.matchingVariantCount == 1

    /**
     * A single SKU needs only a minimum price. Anything else, including a null flag, needs both
     * minimum and maximum.
     */
    private fun hasValidSalePrice(
        hasSingleProductId: Boolean?,
        minPrice: Double?,
        maxPrice: Double? = null
    ): Boolean =
        if (hasSingleProductId == true) {
            minPrice != null
        } else {
            minPrice != null && maxPrice != null
        }

    /**
     * Uses only the first promotion's short text from the first inventory entry with this id.
     */
    private fun getPromoText(
        props: GrsResultsItemDto,
        inventoryResponseItem: List<InventoryResponseItem?>?
    ): String? {
        val currentInventoryResponse =
            inventoryResponseItem?.firstOrNull { props.id == it?.productId }
        return currentInventoryResponse?.promotions?.firstOrNull()?.shortText
    }

    /**
     * The spelling correction and the redirect are always copied over. The exit code is chosen in
     * priority order, so a corrected query gives 2 even when a redirect is also present. A null
     * totalSize never produces 6.
     */
    private fun getFusionModel(searchResult: GrsSearchResultDto): FusionModel {
        val fusionModel = FusionModel()
        fusionModel.searchSpellingCorrected = searchResult.correctedQuery
        fusionModel.redirect = searchResult.redirectUri
        // Exit codes: 2 corrected query, 4 expanded query, 5 redirect, 6 no results, 1 otherwise
        var exitFusionCode = 1
        if (!searchResult.correctedQuery.isNullOrEmpty()) {
            exitFusionCode = 2
        } else if (searchResult.queryExpansionInfo?.expandedQuery == true) {
            exitFusionCode = 4
        } else if (!searchResult.redirectUri.isNullOrEmpty()) {
            exitFusionCode = 5
        } else if (searchResult.totalSize == 0L) {
            exitFusionCode = 6
        }
        fusionModel.exitFusionCode = exitFusionCode
        return fusionModel
    }

    /**
     * Test-only entry points that forward to the private helpers with the same arguments.
     */
    @VisibleForTesting
    fun test_pickupStatus(
        dto: GrsResultsItemDto,
        warehouseConfigHandler: WarehouseConfigHandler,
        inventoryResponseItem: List<InventoryResponseItem?>?,
        mdoLocation: MyWarehouse?,
        grsConfigProvider: GrsConfigProvider
    ): PickUpStatus =
        pickupStatus(
            dto,
            warehouseConfigHandler,
            inventoryResponseItem,
            mdoLocation,
            grsConfigProvider
        )

    /**
     * Always passes false for warehousePriceOnlineEnabled, so the third-party delivery branch can
     * never be reached through this wrapper.
     */
    @VisibleForTesting
    fun test_deliveryStatus(
        dto: GrsResultsItemDto,
        inventoryResponseItem: List<InventoryResponseItem?>?
    ): DeliveryStatus = deliveryStatus(dto, inventoryResponseItem, false)

    /**
     * Despite its name, this wrapper tests the add-to-list rule.
     */
    @VisibleForTesting
    fun test_logicForAddToCart(
        programTypes: List<String?>?,
        matchingVariantCount: Int,
        isBuyable: Boolean?
    ): Boolean = logicForAddToListButtons(programTypes, matchingVariantCount, isBuyable)
}
