/*
 * Drives cake ordering by combining remote configuration, feature flags, membership data and two
 * order repositories. Configuration reads decide which warehouses offer cake orders and prepare
 * the UI config, whose relative image paths get the configured base URL prepended. Form state and
 * cake or cookie details are turned into request objects and handed to a repository, which returns
 * a Flow of Response. The legacy cake-only request goes through OrderCakeRepository and the
 * combined cake-plus-cookie request goes through WarehouseOrderRepository. Membership data is read
 * from SharedMembershipService at submission time.
 */
package com.eldalix.app.warehouse.warehousecakeorder.domain.usecase

import android.app.Activity
import com.eldalix.app.core.model.network.Cake
import com.eldalix.app.core.model.network.CakeOrderRequest
import com.eldalix.app.core.model.network.Member
import com.eldalix.app.core.model.network.MemberDetails
import com.eldalix.app.core.model.network.Order
import com.eldalix.app.core.model.network.OrderType
import com.eldalix.app.core.model.network.Warehouse
import com.eldalix.app.core.model.network.WarehouseDetails
import com.eldalix.app.core.model.network.WarehouseOrderRequest
import com.eldalix.app.data.SharedMembershipData
import com.eldalix.app.data.account.SharedMembershipService
import com.eldalix.app.model.util.Response
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.warehouse.warehousecakeorder.data.model.AvailableDate
import com.eldalix.app.warehouse.warehousecakeorder.data.model.CakeOrderConfiguration
import com.eldalix.app.warehouse.warehousecakeorder.data.model.CakeOrderResponse
import com.eldalix.app.warehouse.warehousecakeorder.data.model.WarehouseAddress
import com.eldalix.app.warehouse.warehousecakeorder.data.repository.OrderCakeRepository
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.CakeInformation
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.CakeOrderFormState
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.CakeOrderUIConfigResponse
import com.eldalix.app.warehouse.warehousecookieorder.data.model.WarehouseOrderResponse
import com.eldalix.app.warehouse.warehousecookieorder.domain.model.CookieInformation
import com.eldalix.app.warehouse.warehouseioh.data.repository.IOHConfigProvider
import com.eldalix.app.warehouse.warehousemain.data.repository.WarehouseOrderRepository
import com.eldalix.app.warehouse.warehousemain.domain.model.UiState
import com.eldalix.app.warehouse.warehousemain.util.WarehouseUtil
import com.eldalix.app.warehouse.warehousetools.data.repository.WarehouseOrderConfigProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Holds no mutable state of its own; every call reads the injected providers afresh, so
 * configuration changes show up on the next call.
 */
class CakeOrderUseCaseImpl @Inject constructor(
    private val iohConfigProvider: IOHConfigProvider,
    private val cakeRepository: OrderCakeRepository,
    private val featureFlag: FeatureFlag,
    private val warehouseOrderRepository: WarehouseOrderRepository,
    private val warehouseOrderConfigProvider: WarehouseOrderConfigProvider,
    private val warehouseUtil: WarehouseUtil,
    private val sharedMembershipService: SharedMembershipService
) : CakeOrderUseCase {

    override fun getCakeOrderConfiguration(): CakeOrderConfiguration? =
        iohConfigProvider.getCakeOrderConfig()

    /**
     * A null UI configuration becomes a default-constructed CakeOrderUIConfigResponse rather than
     * null, so callers never get null here.
     */
    override fun getCakeOrderUiConfiguration(): CakeOrderUIConfigResponse =
        formatCakeImagesUrl(iohConfigProvider.getCakeOrderUiConfiguration())

    override fun isCakeAddOnFeatureFlagEnabled() = featureFlag.isCakeAddOnEnabled()

    /**
     * Reads the current membership snapshot and gives an empty string when no email is set.
     */
    override suspend fun getUserEmailAddress() = sharedMembershipService.membershipData.value.email.orEmpty()

    override fun getCakeOrderEnabledWarehouseList(): List<WarehouseAddress> =
        getWarehouseList(iohConfigProvider.getCakeOrderConfig())

    /**
     * Copies the configured list into a new mutable list, so callers don't share the
     * configuration's own list; a null configuration gives an empty list.
     */
    private fun getWarehouseList(configuration: CakeOrderConfiguration?): List<WarehouseAddress> {
        val warehouses = mutableListOf<WarehouseAddress>()
        configuration?.let {
            warehouses.addAll(it.warehouseList)
        }
        return warehouses
    }

    /**
     * Uses the first button entry whose code is "cake"; a missing button list, no matching entry
     * or a null enabled flag all give false.
     */
    override fun isNewCakeButtonEnabled() =
        warehouseOrderConfigProvider.getWarehouseOrderButtonList()
            ?.filter {
                it.code.equals("cake")
            }?.firstOrNull()?.enabled ?: false

    /**
     * An empty input gives an empty list, and a missing cake configuration returns the input
     * unfiltered.
     */
    override fun getCakeOrderFilteredWarehouseList(response: List<WarehouseModel>): List<WarehouseModel> {
        if (response.isEmpty()) return emptyList()
        val cakeOrderConfig = getCakeOrderConfiguration() ?: return response
        val warehouseOrderLocation = iohConfigProvider.warehouseOrderLocation
        var excludeWarehouseIdsList: Set<String>
        val showNewCakeOrderButton = isNewCakeButtonEnabled()
        // The exclusion set comes from the warehouse-order location config when the new button is
        // on, otherwise from the cake order configuration, with an empty set if the location
        // config has none.
        if (showNewCakeOrderButton) {
            excludeWarehouseIdsList = warehouseOrderLocation?.cake?.excludeWarehouseList?.toSet() ?: setOf()
        } else {
            excludeWarehouseIdsList = cakeOrderConfig.excludeWarehouseList.toSet()
        }

        // The new-button branch hands filtering to WarehouseUtil with the cake location settings;
        // otherwise enableAll keeps every warehouse except excluded ids, and the last branch keeps
        // only territory or id matches.
        return when {
            showNewCakeOrderButton -> {
                return warehouseUtil.getWarehouseOrderFilteredWarehouseList(
                    response,
                    warehouseOrderLocation?.cake
                )
            }
            cakeOrderConfig.enableAll -> filterExcludedItems(
                response,
                excludeWarehouseIdsList
            )
            else -> {
                // Example: warehouses A (id 1, territory X) and B (id 2, territory Y),
                // territoryList {X}, warehouseListExt {1, 2} and exclusion {2} give territory
                // matches [A], id matches [A, B], combined [A, B] and finally [A].
                val warehouseIncludedTerritoryList = filterIncludedTerritoryItems(
                    response,
                    cakeOrderConfig.territoryList.toSet()
                )
                val warehouseIncludedWarehouseList = filterIncludedWarehouseItems(response, cakeOrderConfig.warehouseListExt.toSet())
                // A warehouse that matches both a territory and a listed id is kept once, at its
                // first position. Exclusion is applied afterwards.
                val warehouseFilteredList = (warehouseIncludedTerritoryList + warehouseIncludedWarehouseList).distinct()
                filterExcludedItems(warehouseFilteredList, excludeWarehouseIdsList)
            }
        }
    }

    /**
     * Matching is on the warehouse id as a string, so the configured ids must be the decimal text
     * of warehouseId.
     */
    private fun filterIncludedWarehouseItems(
        warehouseModelList: List<WarehouseModel>,
        warehouseIdsList: Set<String>
    ): List<WarehouseModel> =
        warehouseModelList.filter {
            warehouseIdsList.contains(it.warehouseId.toString())
        }

    private fun filterIncludedTerritoryItems(
        warehouseModelList: List<WarehouseModel>,
        territoryIdsList: Set<String>
    ): List<WarehouseModel> {
        // Warehouses in these region codes are never matched by territory
        val excludedTerritoryList = setOf("BD", "HS")
        // A warehouse whose address is null has a null territory, and it is matched only if the
        // set contains null, which a Set<String> cannot.
        return warehouseModelList.filter {
            territoryIdsList.contains(it.address?.territory) && !excludedTerritoryList.contains(it.regionCode)
        }
    }

    /**
     * Removes every warehouse whose id string is in the set; an empty set returns all items.
     */
    private fun filterExcludedItems(
        warehouseModelList: List<WarehouseModel>,
        excludedIdsList: Set<String>
    ): List<WarehouseModel> = warehouseModelList.filterNot { excludedIdsList.contains(it.warehouseId.toString()) }

    /**
     * Returns the remaining quantity for the requested pickup date rather than a yes/no answer.
     */
    override fun isCookieOrderingDateAndQuantityAvailable(
        pickupDate: String?,
        cookieAvailabilityData: UiState<List<AvailableDate>>
    ): Int {
        // Loading, error or any other non-success state counts as zero availability, as does a
        // date with no entry; if two entries share a date, the first one wins.
        if (cookieAvailabilityData is UiState.Success) {
            return cookieAvailabilityData.data.filter { it.availableDate == pickupDate }
                .firstOrNull()?.remainingQuantity ?: 0
        }
        return 0
    }

    /**
     * Builds the cake-only request, taking the card number and name from the membershipData
     * argument but the email from the shared membership service.
     */
    override suspend fun placeCakeOrder(
        state: CakeOrderFormState,
        cakeInformation: CakeInformation,
        warehouseId: Int,
        membershipData: SharedMembershipData
    ): Flow<Response<CakeOrderResponse>> {
        val design = state.design.selectedOption.orEmpty()
        val size = state.size.selectedOption.orEmpty()
        val flavor = state.flavor.selectedOption.orEmpty()
        val price = cakeInformation.price
        // Joins whichever design colours are set: "Red" and "Blue" give "Red, Blue", only the
        // second colour gives "Blue", and neither gives an empty string.
        val colors: String = when {
            cakeInformation.designColor1.isNotEmpty() && cakeInformation.designColor2.isNotEmpty() -> "${cakeInformation.designColor1}, ${cakeInformation.designColor2}"
            cakeInformation.designColor1.isNotEmpty() -> cakeInformation.designColor1
            cakeInformation.designColor2.isNotEmpty() -> cakeInformation.designColor2
            else -> ""
        }
        val textWriting = cakeInformation.writing
        val quantity = cakeInformation.quantity
        val notes = cakeInformation.notes
        val writingCustomColor = cakeInformation.writingColor
        val colorTextWriting = cakeInformation.customColorTextWriting
        val image = cakeInformation.imageUrl

        val cakeOrder = Cake(
            design = design,
            designColor = colors,
            flavor = flavor,
            price = price,
            size = size,
            writing = textWriting,
            writingColor = writingCustomColor,
            customDesignColorText = colorTextWriting,
            imageUrl = image,
            quantity = quantity,
            notes = notes
        )
        // This suspend call must finish before the Member is built, because the email is read from
        // the current membership snapshot.
        val email = getUserEmailAddress()
        val customerNumber = membershipData.memberCardNumber.orEmpty()
        val fullName = membershipData.firstName + " " + membershipData.lastName

        val contactNumber = state.phoneNumber.phoneNumber.orEmpty()

        val member = Member(
            email = email,
            locale = "en-US",
            membershipNumber = customerNumber,
            name = fullName,
            phone = contactNumber
        )

        val pickupDate = state.pickUpDate.selectedDate.orEmpty()
        val pickupTime = state.pickUpTime.selectedTime.orEmpty()
        val warehouse = Warehouse(
            pickupDate = pickupDate,
            pickupTime = pickupTime,
            warehouseNumber = warehouseId.toString()
        )

        // The returned Flow comes straight from the repository, so when the submission runs and
        // how errors are reported depend on how it is collected.
        val cakeOrderRequest = CakeOrderRequest(cake = cakeOrder, member = member, warehouse = warehouse)
        return cakeRepository.submitCakeOrder(cakeOrderRequest)
    }

    /**
     * Builds one combined request in which the cake is the primary order and a cookie tray is an
     * optional second order.
     */
    override suspend fun placeWarehouseCakeOrder(
        state: CakeOrderFormState,
        cakeInformation: CakeInformation,
        cookieInformation: CookieInformation,
        warehouseId: Int
    ): Flow<Response<WarehouseOrderResponse>> {
        val orders = mutableListOf<Order>()

        // The name is taken from the live membership snapshot here, not from a parameter as in
        // placeCakeOrder.
        val fullName = sharedMembershipService.membershipData.value.firstName + " " + sharedMembershipService.membershipData.value.lastName

        val cakeType = OrderType.CAKE.type
        val cakeDesign = state.design.selectedOption.orEmpty()
        val cakeSize = state.size.selectedOption.orEmpty()
        val cakeFlavor = state.flavor.selectedOption.orEmpty()
        val cakePrice = cakeInformation.price
        val cakeColors: String = when {
            cakeInformation.designColor1.isNotEmpty() && cakeInformation.designColor2.isNotEmpty() -> "${cakeInformation.designColor1}, ${cakeInformation.designColor2}"
            cakeInformation.designColor1.isNotEmpty() -> cakeInformation.designColor1
            cakeInformation.designColor2.isNotEmpty() -> cakeInformation.designColor2
            else -> ""
        }
        val cakeTextWriting = cakeInformation.writing
        // Non-numeric cake quantity text becomes 0, yet the cake order is still sent with that
        // quantity.
        val cakeQuantity = cakeInformation.quantity.toIntOrNull() ?: 0
        val cakeNotes = cakeInformation.notes
        val cakeWritingCustomColor = cakeInformation.writingColor
        val cakeColorTextWriting = cakeInformation.customColorTextWriting
        val cakeImage = cakeInformation.imageUrl

        val cakeOrder = Order(
            design = cakeDesign,
            designColor = cakeColors,
            flavor = cakeFlavor,
            imageUrl = cakeImage,
            isPrimary = true,
            notes = cakeNotes,
            price = cakePrice,
            quantity = cakeQuantity,
            size = cakeSize,
            type = cakeType,
            writing = cakeTextWriting,
            writingColor = cakeWritingCustomColor,
            customDesignColorText = cakeColorTextWriting
        )

        val cookieType = OrderType.COOKIE.type
        val cookieTitle = cookieInformation.title
        // Cookie quantity "2" becomes 2, while an empty or non-numeric value becomes 0.
        val cookieQuantity = cookieInformation.quantity.toIntOrNull() ?: 0
        val cookiePrice = cookieInformation.price
        val cookieImage = cookieInformation.imageUrl
        val cookieTrayDetails = cookieInformation.cookieTrayDetails
        val cookiesOrder = Order(
            cookieTrayDetail = cookieTrayDetails,
            imageUrl = cookieImage,
            isPrimary = false,
            price = cookiePrice,
            quantity = cookieQuantity,
            title = cookieTitle,
            type = cookieType
        )
        // The cake always comes first in the list; the cookie order is appended only when its
        // parsed quantity is non-zero, so a quantity of "abc" or "0" sends a cake-only list.
        orders.add(cakeOrder)
        if (cookiesOrder.quantity != 0)
            orders.add(cookiesOrder)

        val email = getUserEmailAddress()
        val customerNumber = sharedMembershipService.membershipData.value.memberCardNumber.orEmpty()
        val contactNumber = state.phoneNumber.phoneNumber.orEmpty()

        val memberDetails = MemberDetails(
            email = email,
            locale = "en-US",
            membershipNumber = customerNumber,
            name = fullName,
            phone = contactNumber
        )

        val pickupDate = state.pickUpDate.selectedDate.orEmpty()
        val pickupTime = state.pickUpTime.selectedTime.orEmpty()

        val warehouseOrder = WarehouseDetails(
            pickupDate = pickupDate,
            pickupTime = pickupTime,
            warehouseNumber = warehouseId.toString()
        )

        // Member, orders and pickup slot go together in one request, so the cake and cookies share
        // one pickup date, time and warehouse number.
        val cakeOrderRequest = WarehouseOrderRequest(member = memberDetails, orders = orders, warehouse = warehouseOrder)
        return warehouseOrderRepository.submitWarehouseOrder(cakeOrderRequest)
    }

    /**
     * Passes the activity on to the cake repository so it can use it during submission.
     */
    override fun setActivity(activity: Activity) {
        cakeRepository.setActivity(activity)
    }

    /**
     * Mutates the image fields of the response it receives and returns that same object. Example:
     * base "base/" and image "a.png" give "base/a.png". A null response gives a default instance
     * without any prefixing.
     */
    private fun formatCakeImagesUrl(response: CakeOrderUIConfigResponse?): CakeOrderUIConfigResponse {
        response?.let {
            it.cakeSize.items.forEach { cake ->
                cake.image = "${it.imagesBaseUrl}${cake.image}"
            }
            it.flavors.items.forEach { flavor ->
                flavor.image = "${it.imagesBaseUrl}${flavor.image}"
            }
            // Size-flavour items get the base URL stored in their own field instead of prefixed
            // image paths, so the join happens wherever that field is read.
            it.cakeSizeFlavors.items.forEach { cake ->
                cake.baseUrl = it.imagesBaseUrl
            }
            it.designs.items.forEach { design ->
                design.cirImage = "${it.imagesBaseUrl}${design.cirImage}"
                design.rectImage = "${it.imagesBaseUrl}${design.rectImage}"
                design.cirChocolateImage = "${it.imagesBaseUrl}${design.cirChocolateImage}"
                design.rectChocolateImage = "${it.imagesBaseUrl}${design.rectChocolateImage}"
            }

            // The cookie image is built from the separate cookieImagePath field, so its own value
            // is replaced rather than prefixed.
            it.cakeNotAvailable.cookieImage = "${it.imagesBaseUrl}${it.cakeNotAvailable.cookieImagePath}"
            return it
        }
        // Reached only when the response is null, because the let block returns from the function.
        return CakeOrderUIConfigResponse()
    }
}
