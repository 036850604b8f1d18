/*
 * Supports cake ordering with configuration from IOHConfigProvider, stored user data from the data
 * store classes, and submission through OrderCakeRepository. The warehouse and UI config getters
 * read the provider directly and fall back to empty results when its values are null.
 * placeCakeOrder reads the stored membership record and turns form state and cake details into
 * Cake, Member and Warehouse parts. It then hands the combined request to the repository.
 */
package com.eldalix.app.warehouse.cakeorder.domain.usecase

import com.eldalix.app.core.model.network.Cake
import com.eldalix.app.core.model.network.CakeOrderRequest
import com.eldalix.app.core.model.network.Member
import com.eldalix.app.core.model.network.Warehouse
import com.eldalix.app.storage.datastore.DataStorePref
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.util.Response
import com.eldalix.app.warehouse.cakeorder.data.model.CakeOrderConfiguration
import com.eldalix.app.warehouse.cakeorder.data.model.CakeOrderResponse
import com.eldalix.app.warehouse.cakeorder.data.model.WarehouseAddress
import com.eldalix.app.warehouse.cakeorder.data.repository.OrderCakeRepository
import com.eldalix.app.warehouse.cakeorder.domain.model.CakeOrderFormState
import com.eldalix.app.warehouse.cakeorder.domain.model.CakeOrderUIConfigResponse
import com.eldalix.app.warehouse.inventoryonhand.data.repository.IOHConfigProvider
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.CakeInformation
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class CakeOrderUseCaseImpl @Inject constructor(
    private val iohConfigProvider: IOHConfigProvider,
    private val cakeRepository: OrderCakeRepository,
    private val dataStorePref: DataStorePref,
    private val dataStorePrefManager: DataStorePrefManager
) : CakeOrderUseCase {

    override fun getCakeOrderEnabledWarehouseList(): List<WarehouseAddress> {
        return getWarehouseList(iohConfigProvider.cakeOrderWarehouseList)
    }

    private fun getWarehouseList(cakeOrderConfig: CakeOrderConfiguration?): List<WarehouseAddress> {
        val list = mutableListOf<WarehouseAddress>()
        // A null configuration gives an empty list; otherwise its warehouses are copied into a new
        // list.
        cakeOrderConfig?.let { list.addAll(it.warehouseList) }
        return list
    }

    override fun getCakeOrderUiConfiguration(): CakeOrderUIConfigResponse {
        return formatCakeImagesUrl(iohConfigProvider.cakeOrderUiConfiguration)
    }

    /**
     * Puts imagesBaseUrl in front of every size, flavor and design image path by writing into the
     * given response's items, then returns that same object. With base "img/", "cake.png" becomes
     * "img/cake.png". Designs get both cirImage and rectImage prefixed.
     */
    private fun formatCakeImagesUrl(uiConfig: CakeOrderUIConfigResponse?): CakeOrderUIConfigResponse {
        uiConfig?.let { response ->
            response.cakeSize.items.forEach {
                it.image = response.imagesBaseUrl + it.image
            }

            response.flavors.items.forEach {
                it.image = response.imagesBaseUrl + it.image
            }

            response.designs.items.forEach {
                it.cirImage = response.imagesBaseUrl + it.cirImage
                it.rectImage = response.imagesBaseUrl + it.rectImage
            }

            return response
        }
        // With no configuration, callers get a default-constructed response instead of null.
        return CakeOrderUIConfigResponse()
    }

    override suspend fun getUserEmailAddress(): String {
        // A missing stored email becomes an empty string.
        return dataStorePrefManager.getUserEmail().orEmpty()
    }

    override suspend fun placeCakeOrder(
        cakeOrderFormState: CakeOrderFormState,
        cakeInformation: CakeInformation,
        warehouseId: Int,
        emailAddress: String
    ): Flow<Response<CakeOrderResponse>> {

        var membershipId = ""
        var zipCode = ""
        // Takes only the first value emitted for the membership_data key, with an empty string as
        // the default.
        var membershipInfo = dataStorePref.getValue("membership_data", "").first()
        try {

            // The record is split on "|": "12345|98052" gives membershipId "12345". Without a "|"
            // the id stays empty.
            if (membershipInfo.contains("|")) {
                membershipId = membershipInfo.split("|")[0]
                zipCode = membershipInfo.split("|")[1]
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Design colors join as "Red, Blue" when both are set, else whichever is non-empty, else
        // "". An unselected design, flavor or size becomes an empty string.
        val cakeRequest = Cake(
            design = cakeOrderFormState.design.selectedOption ?: "",
            designColor = if (cakeInformation.designColor1.isNotEmpty() && cakeInformation.designColor2.isNotEmpty())
                cakeInformation.designColor1 + ", " + cakeInformation.designColor2
            else if (cakeInformation.designColor1.isNotEmpty())
                cakeInformation.designColor1
            else if (cakeInformation.designColor2.isNotEmpty())
                cakeInformation.designColor2
            else
                "",
            flavor = cakeOrderFormState.flavor.selectedOption ?: "",
            price = cakeInformation.price,
            size = cakeOrderFormState.size.selectedOption ?: "",
            writing = cakeInformation.writing,
            customDesignColorText = cakeInformation.customColorTextWriting,
            writingColor = cakeInformation.writingColor,
            quantity = cakeInformation.quantity,
            notes = cakeInformation.notes
        )

        // The locale is fixed to en-US, and a missing phone number is sent as an empty string.
        val memberRequest = Member(
            email = emailAddress,
            locale = "en-US",
            membershipNumber = membershipId,
            phone = cakeOrderFormState.phoneNumber.phoneNumber ?: ""
        )

        // Pickup date and time pass through as the form's strings, with null sent as empty, and
        // the warehouse id is sent as text.
        val warehouseRequest = Warehouse(
            pickupDate = cakeOrderFormState.pickUpDate.selectedDate ?: "",
            pickupTime = cakeOrderFormState.pickUpTime.selectedTime ?: "",
            warehouseNumber = warehouseId.toString()
        )

        val cakeOrderRequest = CakeOrderRequest(cakeRequest, memberRequest, warehouseRequest)


        // The repository's flow is returned without flowOn.
        return cakeRepository.submitCakeOrder(cakeOrderRequest)
    }

}
