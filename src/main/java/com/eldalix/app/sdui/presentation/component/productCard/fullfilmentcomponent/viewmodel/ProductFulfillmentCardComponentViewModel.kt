/*
 * Holds the state behind a product fulfillment card: a nullable options list, a selected ID, and
 * flags for list initialization and selected-option unavailability. Callers push options in
 * through initializeFulfillmentOptionsList or resetFulfillmentOptionsList, and the query methods
 * read the current list to pick a message or detect a delivery-related network failure. The
 * injected warehouse config handler is set up when the view model is built, supplies the WIO flag,
 * and is cleared in onCleared.
 */
package com.eldalix.app.sdui.presentation.component.productCard.fullfilmentcomponent.viewmodel

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.analytics.ProductDetailPageAnalytics
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.FulfillmentOptions
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.FulfillmentType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class ProductFulfillmentCardComponentViewModel @Inject constructor(
    private val warehouseConfigHandler: WarehouseConfigHandler
) : ViewModel() {
    /**
     * Kotlin runs initializers in declaration order, so this call happens before isWioEnabled
     * below reads pdpWioEnabledFlow.
     */
    init {
        warehouseConfigHandler.initPdpWarehouseConfig()
    }
    
    /**
     * Null until a list is pushed in; readers treat null as an empty list via orEmpty.
     */
    private val _fulfillmentOptionsList = MutableStateFlow<List<FulfillmentOptions>?>(null)
    /**
     * Plain mutable field rather than a flow, so collectors are not notified when it changes.
     */
    var selectedID: String = ""

    @StringRes
    fun getFulfillmentMessage(type: FulfillmentType): Int? {
        // Returns null when no option in the current list matches the type, so a message is
        // produced only for types present in the list.
        if (fulfillmentTypeAvailable(type).not()) return null
            // Example: with a SHIPPING option in the list, SHIPPING yields
            // shipping_unavailability_info; several types share the delivery and warehouse
            // strings.
            return when (type) {
                FulfillmentType.DELIVERY, FulfillmentType.TWODAYDELIVERY, FulfillmentType.STW, FulfillmentType.DIGITAL -> R.string.delivery_unavailability_info
                FulfillmentType.SHIPPING -> R.string.shipping_unavailability_info
                FulfillmentType.SAME_DAY_DELIVERY -> R.string.same_day_delivery_unavailability_info
                FulfillmentType.BUY_IN_WAREHOUSE, FulfillmentType.BOPIW -> R.string.warehouse_unavailability_info
                FulfillmentType.MDO -> R.string.mdo_unavailability_info
            }
    }

    private fun fulfillmentTypeAvailable(type: FulfillmentType): Boolean {
        return _fulfillmentOptionsList.value.orEmpty().any {
            // Matches on the nested type string, not on enum identity.
            it.type?.type.equals(type.type)
        }
    }

    fun hasDeliveryRelatedNetworkFailure(): Boolean {
        // True when any option of delivery, BOPIW, STW or buy-in-warehouse type has
        // isNetworkFailure set; false for a null or empty list.
        return _fulfillmentOptionsList.value.orEmpty().any { fulfillmentOpt ->
            (fulfillmentOpt.type in listOf(
                FulfillmentType.DELIVERY,
                FulfillmentType.BOPIW,
                FulfillmentType.STW,
                FulfillmentType.BUY_IN_WAREHOUSE
            ) && fulfillmentOpt.isNetworkFailure)
        }
    }

    fun getFulfillmentOptionsList(): StateFlow<List<FulfillmentOptions>?> = _fulfillmentOptionsList.asStateFlow()

    /**
     * Renames the JVM getter so it does not clash with getFulfillmentOptionsList above.
     */
    @get:JvmName("fulfillmentOptionsListFlow")
    val fulfillmentOptionsList: StateFlow<List<FulfillmentOptions>?>
        get() = getFulfillmentOptionsList()

    fun initializeFulfillmentOptionsList(fulfillmentOptionsList: List<FulfillmentOptions>?) {
        // Builds a new list holding the same element instances; passing null clears the list.
        _fulfillmentOptionsList.value = fulfillmentOptionsList?.map { it }
    }

    private val _isInitializeFulfillmentOptionsListCalled = MutableStateFlow(false)
    val isInitializeFulfillmentOptionsListCalled: StateFlow<Boolean>
        get() = _isInitializeFulfillmentOptionsListCalled.asStateFlow()

    fun setIsInitializeFulfillmentOptionsListValue(value: Boolean) {
        _isInitializeFulfillmentOptionsListCalled.value = value
    }

    val isWioEnabled: StateFlow<Boolean> = warehouseConfigHandler.pdpWioEnabledFlow

    private val _isSelectedFulfillmentUnavailable = MutableStateFlow(false)

    val isSelectedFulfillmentUnavailable: StateFlow<Boolean>
        get() = _isSelectedFulfillmentUnavailable.asStateFlow()

    fun setIsSelectedFulfillmentUnavailable(value: Boolean) {
        _isSelectedFulfillmentUnavailable.value = value
    }

    fun resetFulfillmentOptionsList(options: List<FulfillmentOptions>?) {
        // Unlike initializeFulfillmentOptionsList, stores the copy() of each element rather than
        // the element itself.
        _fulfillmentOptionsList.value = options?.map { it.copy() }
    }

    fun selectedItemId(id: String) {
        selectedID = id
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with the init call so the handler's PDP config lasts only as long as this view
        // model.
        warehouseConfigHandler.clearPdpWarehouseConfig()
    }

    fun reportFulfillmentAPIFailureEvent(
        productDetailPageAnalytics: ProductDetailPageAnalytics,
        productId: String,
        selectedFulfillmentOption: String
    ) {
        // Passes the option before the product ID, the reverse of this method's own parameter
        // order.
        productDetailPageAnalytics.reportFulfillmentAPIFailureEvent(
            selectedFulfillmentOption,
            productId
        )
    }
}
