/*
 * Adapts repository, config and membership data into the values the cookie order flow uses.
 * Available dates come from the repository flow for the "cookie" type: success payloads are
 * converted into AvailableDate lists, and every other Response state is passed on as a new
 * instance of the same kind. The config getters replace missing values with default objects or
 * empty strings. Placing an order reads the current membership snapshot and the form state, builds
 * a request holding a single cookie order, and returns the repository's submit flow.
 */
package com.eldalix.app.warehouse.warehousecookieorder.domain.usecase

import com.eldalix.app.core.model.network.MemberDetails
import com.eldalix.app.core.model.network.Order
import com.eldalix.app.core.model.network.OrderType
import com.eldalix.app.core.model.network.WarehouseDetails
import com.eldalix.app.core.model.network.WarehouseOrderRequest
import com.eldalix.app.data.account.SharedMembershipService
import com.eldalix.app.model.util.Response
import com.eldalix.app.warehouse.warehousecakeorder.data.model.AvailableDate
import com.eldalix.app.warehouse.warehousecookieorder.data.model.WarehouseOrderCalenderResponse
import com.eldalix.app.warehouse.warehousecookieorder.data.model.WarehouseOrderResponse
import com.eldalix.app.warehouse.warehousecookieorder.domain.model.CookieInformation
import com.eldalix.app.warehouse.warehousecookieorder.domain.model.CookieOrderFormState
import com.eldalix.app.warehouse.warehousecookieorder.domain.model.CookieOrderUIConfigResponse
import com.eldalix.app.warehouse.warehouseioh.data.repository.IOHConfigProvider
import com.eldalix.app.warehouse.warehousemain.data.model.WarehouseOrderLocation
import com.eldalix.app.warehouse.warehousemain.data.repository.WarehouseOrderRepository
import com.eldalix.app.warehouse.warehousetools.data.repository.WarehouseOrderConfigProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class CookieOrderUseCaseImpl @Inject constructor(
    private val iohConfigProvider: IOHConfigProvider,
    private val warehouseOrderRepository: WarehouseOrderRepository,
    private val warehouseOrderConfigProvider: WarehouseOrderConfigProvider,
    private val sharedMembershipService: SharedMembershipService
) : CookieOrderUseCase {

    override suspend fun getCookieAvailableDate(warehouseId: Int): Flow<Response<List<AvailableDate>>> {
        // The catch comes after map, so it also covers exceptions thrown while converting a
        // success payload. Any upstream failure is emitted as Response.Exception instead of ending
        // the flow.
        return warehouseOrderRepository.getAvailableDates(warehouseId, "cookie")
            .map { response ->
                when (response) {
                    is Response.Success -> {
                        val availableDates = response.data.mapToAvailableDates()
                        Response.Success(availableDates)
                    }

                    is Response.Error -> {

                        Response.Error(
                            message = response.message,
                            code = response.code
                        )
                    }

                    is Response.Exception -> {

                        Response.Exception(
                            e = response.e
                        )
                    }

                    is Response.Loading -> {
                        Response.Loading()
                    }
                }
            }.catch { exception ->
                emit(Response.Exception(e = exception))
            }
    }

    // Gives every design item the config's image base URL; falls back to a default config when none is set.
    private fun mapCookieImageUrl(data: CookieOrderUIConfigResponse?): CookieOrderUIConfigResponse {
        // Items are changed in place, so a non-null config is returned as the same object with its
        // base URLs filled in. A null config falls back to a fresh default, and that default gets
        // no base URL assignment.
        data?.designs?.items?.forEach {
            it.baseUrl = data.imagesBaseUrl
        }
        return data ?: CookieOrderUIConfigResponse()
    }

    override fun getCookieOrderUIConfig(): CookieOrderUIConfigResponse {
        return mapCookieImageUrl(iohConfigProvider.getCookieOrderUiConfig())
    }

    override fun getCookieOrderWarehouseLocationConfig(): WarehouseOrderLocation {
        // A default location is returned when either the whole location config or its cookie entry
        // is null.
        return iohConfigProvider.getWarehouseOrderLocation()?.cookie ?: WarehouseOrderLocation()
    }

    /**
     * Both disclaimers become an empty string when the provider returns null.
     */
    override fun getPhoneConsentDisclaimer(): String = warehouseOrderConfigProvider.getPhoneConsentDisclaimerMessage() ?: ""

    override fun getPickUpDateDisclaimer(): String = warehouseOrderConfigProvider.getPickUpDateDisclaimer() ?: ""

    override suspend fun getUserEmailAddress(): String {
        // Reads the current value of membershipData without waiting for updates. A missing email
        // gives an empty string.
        return sharedMembershipService.membershipData.value.email ?: ""
    }

    override suspend fun placeCookieOrder(
        formState: CookieOrderFormState,
        formItemInformation: CookieInformation,
        warehouseId: Int,
        localeId: String
    ) : Flow<Response<WarehouseOrderResponse>> {
        // The membership value is read once for the whole request. The name is the first and last
        // name joined by a space, so "First" and "Last" give "First Last".
        val membershipData = sharedMembershipService.membershipData.value
        val customerName = "${membershipData.firstName} ${membershipData.lastName}"
        val memberCardNumber = membershipData.memberCardNumber ?: ""
        val phoneNumber = formState.phoneNumber.phoneNumber ?: ""
        // localeId is passed first, followed by the fixed "en-US". A missing card number or phone
        // number is sent as an empty string.
        val memberDetails = MemberDetails(localeId, "en-US",memberCardNumber, customerName, phoneNumber)

        val pickUpDate = formState.pickUpDate.selectedDate ?: ""
        val pickUpTime = formState.pickUpTime.selectedTime ?: ""
        // The warehouse id is sent as text. A pick-up date or time that was never selected is sent
        // as an empty string.
        val warehouseDetails = WarehouseDetails(pickUpDate, pickUpTime, warehouseId.toString())

        // Quantity text that does not parse as an Int becomes 0. For example, "3" gives 3, while
        // "" or "3a" gives 0. The order is always marked primary and typed as a cookie order.
        val order = Order(
            cookieTrayDetail = formItemInformation.cookieTrayDetails,
            imageUrl = formItemInformation.imageUrl,
            isPrimary = true,
            title = formItemInformation.title,
            price = formItemInformation.price,
            quantity = formItemInformation.quantity.toIntOrNull() ?: 0,
            type = OrderType.COOKIE.type
        )
        // The request carries a one-element list containing this order.
        val request = WarehouseOrderRequest(memberDetails, listOf(order), warehouseDetails)
        return warehouseOrderRepository.submitWarehouseOrder(request)
    }

    private fun WarehouseOrderCalenderResponse.mapToAvailableDates():  List<AvailableDate> {
        // Only the first calendar is read. An empty calendars list or null calendarData produces
        // an empty list.
        val calendar = this.calendars.firstOrNull() ?: return emptyList()
        return calendar.calendarData?.map {
            // A day counts as available only when its inventory is above zero. Inventory 5 gives
            // available true with 5 remaining, and inventory 0 gives false with 0 remaining.
            AvailableDate(
                availableDate = it.date,
                available = it.inventory > 0,
                remainingQuantity = it.inventory
            )
        }.orEmpty()
    }

}
