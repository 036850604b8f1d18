package com.eldalix.app.productdetaillanding.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.sdui.analytics.ProductDetailPageAnalytics
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AddToCartButtonDetails
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AddToCartButtonModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AddToCartChildModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.DisplayPriceModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * A ViewModel responsible for managing the cart-related state and operations for a product.
 * This ViewModel interacts with the cart components and exposes the UI state through `StateFlow`.
 * It handles actions like adding items to the cart, managing quantities, updating cart data, and more.
 *
 * @property localeUtil An injected [LocaleUtil].
 */
@HiltViewModel
class ProductAddToCartViewModel @Inject constructor(
    private val localeUtil: LocaleUtil,
) : ViewModel() {

    // Private variables to store details about the product and item.
    private var _parentPartNumber: String? = null
    /**
     * These plain fields are written only by setAddToCartDetails and read through getters;
     * changing them notifies no observer, and each stays null until that call.
     */
    private var _messageType: String? = null
    private var _imageUrl: String? = null
    private var _deliveryDate: String? = null
    private var _productDescription: String? = null
    /**
     * Holds the model's onlineDisplayPrice, which getDeliveredPrice returns.
     */
    private var _deliveredPrice: DisplayPriceModel? = null

    // Private, mutable flow for the child model of the "Add to Cart" component.
    private val _addToCartChildModel = MutableStateFlow(AddToCartChildModel())

    // Private, mutable flow to track the item count in the cart.
    private val _itemCount = MutableStateFlow(0)

    // Private, mutable flow to track whether the snackbar message is enabled.
    private val _isSnackbarEnabled = MutableStateFlow(true)

    // Private, mutable flow to track the previous state of the cart.
    private val _isPreviousStateEmpty = MutableStateFlow(true)

    // Private, mutable flow to store the details of the "Add to Cart" button.
    private var _addToCartBtnDetails = MutableStateFlow<AddToCartButtonDetails?>(null)

    // Private, mutable flow to store the shipping and delivery type for the product.
    private var _shippingAndDeliveryType = MutableStateFlow<String?>(null)

    // Private, mutable flow to store warehouse pick-up options.
    private var _wareHousePickUpOption = MutableStateFlow<String?>(null)

    // Private, mutable flow to track whether the "Buy In Warehouse" option is selected.
    private val _buyInWarehouseOption = MutableStateFlow(false)



    // Exposed StateFlows for shipping and delivery options.
    val buyInWarehouse = BuyInWarehouseFlow(_buyInWarehouseOption).stateIn(
        viewModelScope, SharingStarted.Eagerly, null
    )

    // Exposed StateFlow for determining if "Delivery" option is selected.
    val delivery = DeliveryFlow(_shippingAndDeliveryType).stateIn(
        viewModelScope, SharingStarted.Eagerly, null
    )

    // Exposed StateFlow for determining if "Shipping" option is selected.
    val shipping = ShippingFlow(_shippingAndDeliveryType).stateIn(
        viewModelScope, SharingStarted.Eagerly, null
    )

    // Exposed StateFlow for determining if "Two-Day Delivery" option is selected.
    val twoDayDelivery = TwoDayDeliveryFlow(_shippingAndDeliveryType).stateIn(viewModelScope, SharingStarted.Eagerly, null)

    // Exposed StateFlow for warehouse pick-up options.
    val wareHousePickUpOption = WareHousePickUpFlow(_wareHousePickUpOption).stateIn(
        viewModelScope, SharingStarted.Eagerly, null
    )

    // Private, mutable flow to determine whether to show the "Add to Cart" bottom sheet.
    private val _showAddToCartSheet = MutableStateFlow(false)

    // Private, mutable LiveData to store the global cart count.
    private val _globalCartCount = MutableLiveData<Int>()
     /**
      * There is no initial value, so observers receive nothing until the first postValue. If
      * several counts are posted before the main thread runs, only the last one is delivered.
      */
     val globalCartCount: LiveData<Int> = _globalCartCount

    // Private, mutable LiveData to indicate whether a cart action has been completed.
    private val _isCartActionCompleted = MutableLiveData(false)
     /**
      * Starts false, so setGlobalCartCountFromCart ignores counts until
      * setCartActionCompleted(true) has been dispatched.
      */
     val isCartActionCompleted: LiveData<Boolean> = _isCartActionCompleted

    // Private, mutable flow to hold the UI state of the cart.
    private val _cartUiState = MutableStateFlow<CartUiState>(
        CartUiState.Idle(
            _parentPartNumber.orEmpty(),
            _addToCartChildModel.value?.itemPartNumber.orEmpty(),
            0
        )
    )

    // Private, mutable flow to hold the UI state of a recommended cart item.
    private val _recommendedCartUiState = MutableStateFlow<CartUiState>(
        CartUiState.Idle(
            _parentPartNumber.orEmpty(),
            _addToCartChildModel.value?.itemPartNumber.orEmpty(),
            0
        )
    )

    /**
     * Exposed `cartUiState` as a read-only StateFlow for observing the cart UI state.
     */
    val cartUiState: StateFlow<CartUiState>
        get() = _cartUiState.asStateFlow()

    /**
     * Exposed `recommendedCartUiState` as a read-only StateFlow for observing recommended cart item UI state.
     */
    val recommendedCartUiState: StateFlow<CartUiState>
        get() = _recommendedCartUiState.asStateFlow()

    /**
     * Starts empty rather than null, so getItemID returns an empty string until setItemID is
     * called.
     */
    private var _itemID = ""
    /**
     * Defaults to 1 until setMinItemOrderQty is called, so the getter never returns null despite
     * its nullable type.
     */
    private var _minItemOrderQty = 1

    /**
     * Function to get String value of parentPartNumber
     */
    fun getParentPartNumber(): String? {
        // Null until setAddToCartDetails runs. The reset methods replace a null here with an empty
        // string.
        return _parentPartNumber
    }

    /**
     * Function to get String value of itemID
     */
    fun getItemID(): String? {
        return _itemID
    }

    /**
     * Function to set string value of itemID
     */
    fun setItemID(itemID: String){
        _itemID = itemID
    }

    /**
     * Function to get String value of Message Type
     */
    fun getMessageType(): String? {
        return _messageType
    }

    /**
     * Function to get String value of imageUrl
     */
    fun getImageUrl(): String? {
        return _imageUrl
    }


    /**
     * Function to get Min Item Quantity
     */
    fun getMinItemOrderQty(): Int? = _minItemOrderQty

    /**
     * Function to set Min Item Quantity
     */
    fun setMinItemOrderQty(minQty: Int) {
        // Stored as given, with no bounds applied.
        _minItemOrderQty = minQty
    }

    /**
     * Function to get delivery date of item
     */
    fun getDeliveryDate(): String? {
        return _deliveryDate
    }

    /**
     * Function to get product description of item
     */
    fun getProductDescription(): String? {
        return _productDescription
    }

    /**
     * Function to get display price model of item
     */
    fun getDeliveredPrice(): DisplayPriceModel? {
        return _deliveredPrice
    }

    /**
     * Exposed StateFlow for observing the current count of items in the cart.
     */
    val itemCount: StateFlow<Int>
        get() = _itemCount.asStateFlow()

    /**
     * Exposed StateFlow for tracking whether the "Add to Cart" bottom sheet should be shown.
     */
    val showAddToCartSheet: StateFlow<Boolean>
        get() = _showAddToCartSheet.asStateFlow()

    /**
     * Exposed StateFlow for observing the previous state of the cart.
     */
    val isPreviousStateEmpty: StateFlow<Boolean>
        get() = _isPreviousStateEmpty.asStateFlow()

    /**
     * Exposed StateFlow for observing whether the snackbar is enabled.
     */
    val isSnackbarEnabled: StateFlow<Boolean>
        get() = _isSnackbarEnabled.asStateFlow()

    /**
     * Exposed StateFlow for observing the "Add to Cart" button details.
     */
    val addToCartBtnDetails: StateFlow<AddToCartButtonDetails?>
        get() = _addToCartBtnDetails.asStateFlow()

    /**
     * Exposed StateFlow for observing the child model of the "Add to Cart" component.
     */
    val addToCartChildModel: StateFlow<AddToCartChildModel>
        get() = _addToCartChildModel.asStateFlow()

    /**
     * Exposed StateFlow for observing the shipping and delivery type.
     */
    val shippingAndDeliveryType: StateFlow<String?>
        get() = _shippingAndDeliveryType.asStateFlow()

    /**
     * Exposed StateFlow for observing the raw warehouse pick-up type.
     */
    val wareHousePickUpType: StateFlow<String?>
        get() = _wareHousePickUpOption.asStateFlow()


    /**
     * Handles the click action for the "Add to Cart" button.
     * This method updates the previous state of the cart and, if the cart was empty, 
     * shows the "Add to Cart" bottom sheet.
     *
     * @param goalAction Whether the cart was empty before this click; stored as the previous state.
     */
    fun handleAddToCartClick(goalAction: Boolean) {
        // Stored on every click, so a false value overwrites an earlier true.
        _isPreviousStateEmpty.value = goalAction
        // This only opens the sheet. A false value leaves an open sheet as it is, and only
        // dismissAddToCartSheet closes it.
        if (goalAction) {
            _showAddToCartSheet.value = true // Show the sheet if the cart was empty.
        }
    }

    /**
     * Function to handle events for Increase Quantity
     */
    fun handleIncreaseQtyCart(
        productDetailPageAnalytics: ProductDetailPageAnalytics,
        pageCrumbs: String,
        pageCrumbsTop: String,
        url: String,
        productId: String
    ){
        // Reports analytics only and leaves the item count and cart state unchanged.
        productDetailPageAnalytics.reportAddToCartPlusEvent(
            productId,
            pageCrumbs,
            pageCrumbsTop,
            url
        )
    }

    /**
     * Function to handle events for Update Cart
     * */
    fun handleUpdateCart(
        productDetailPageAnalytics: ProductDetailPageAnalytics,
        pageCrumbs: String,
        pageCrumbsTop: String,
        url: String,
        productId: String
    ){
        // Branches on the count at call time, so the new quantity must already be set. A count of
        // 0 reports a trash event, and any other value reports a minus event.
        if(itemCount.value == 0){
            productDetailPageAnalytics.reportAddToCartTrashEvent(
                productId,
                pageCrumbs,
                pageCrumbsTop,
                url
            )
        } else{
            productDetailPageAnalytics.reportAddToCartMinusEvent(
                productId,
                pageCrumbs,
                pageCrumbsTop,
                url
            )
        }
    }


    /**
     * Dismisses the "Add to Cart" bottom sheet by setting the flag to `false`.
     */
    fun dismissAddToCartSheet() {
        _showAddToCartSheet.value = false // Hide the sheet.
    }

    /**
     * Updates the details of the "Add to Cart" button and related product information.
     * This method sets various properties, including the parent part number, child model,
     * item count, and product-specific details.
     *
     * @param addToCartButtonModel The model containing details for the "Add to Cart" button.
     */
    fun setAddToCartDetails(addToCartButtonModel: AddToCartButtonModel) {
        // Each StateFlow assignment below notifies its collectors at once. Observers can therefore
        // see some fields updated while later ones still hold the previous values.
        _parentPartNumber = addToCartButtonModel.parentPartNumber // Set the parent part number.
        _addToCartChildModel.value = addToCartButtonModel.addToCartChildModel ?: AddToCartChildModel() // Set the child model.
        // Overwrites any count set earlier by updateCartData, updateCartForRecommendedProduct or
        // setItemCount.
        _itemCount.value = addToCartButtonModel.itemCount // Set the item count.
        _deliveredPrice = addToCartButtonModel.onlineDisplayPrice // Set the product price.
        _deliveryDate = addToCartButtonModel.deliveryDate // Set the delivery date.
        _productDescription = addToCartButtonModel.productDescription // Set the description.
        // A null option becomes false, so buyInWarehouse then emits null instead of 1.
        _buyInWarehouseOption.value = addToCartButtonModel.buyInWarehouseOption == true // Check for warehouse option.
        _imageUrl = addToCartButtonModel.imageUrl // Set the product's image URL.
        // Drives delivery, shipping and twoDayDelivery, and each of them maps this value to 1 or
        // null.
        _shippingAndDeliveryType.value = addToCartButtonModel.shippingAndDeliveryType // Set delivery type.
        // Drives wareHousePickUpOption, while wareHousePickUpType exposes this raw value.
        _wareHousePickUpOption.value = addToCartButtonModel.wareHousePurchaseOptionType // Set warehouse pick-up option.
        _messageType = addToCartButtonModel.messageType // Set the message type.
        _addToCartBtnDetails.value = addToCartButtonModel.addToCartBtnDetails // Set additional button details.
    }

    /**
     * Updates the global cart count to the given value.
     *
     * @param count The new global cart count.
     */
    fun setGlobalCartCount(count: Int) {
        // postValue may be called off the main thread. If several counts are posted before it
        // runs, only the last one reaches observers.
        _globalCartCount.postValue(count) // Post the new cart count value to LiveData.
    }

    /**
     * Updates the global cart count based on the provided value, only if a cart action is completed.
     *
     * @param count The new global cart count.
     */
    fun setGlobalCartCountFromCart(count: Int) {
        // value shows only posts already dispatched, so a setCartActionCompleted(true) still
        // pending is not seen and this count is dropped.
        if (_isCartActionCompleted.value == true) { // Check if a cart action has been completed.
            _globalCartCount.postValue(count) // Update the global cart count.
            // Disarms the flag so later counts are ignored until it is set again. The reset is
            // itself posted, so a call made before it lands can still pass.
            _isCartActionCompleted.postValue(false) // Reset the cart action state.
        }
    }

    /**
     * Sets whether a cart action has been completed.
     *
     * @param isCompleted Boolean indicating the completion status of a cart action.
     */
    fun setCartActionCompleted(isCompleted: Boolean) {
        // Posted rather than set, so value reads see the new flag only after the main thread has
        // processed it.
        _isCartActionCompleted.postValue(isCompleted) // Post the completion status to LiveData.
    }

    /**
     * Resets the UI state of the cart and its associated item count.
     * This method sets the `_cartUiState` to an `Idle` state with default or null values
     * and resets `_itemCount` to 0.
     */
    fun resetCartUiState() {
        // Uses the part numbers current at call time, which are empty strings before
        // setAddToCartDetails.
        _cartUiState.value = CartUiState.Idle(
            _parentPartNumber.orEmpty(), // Use the parent part number or an empty string if null.
            _addToCartChildModel.value?.itemPartNumber.orEmpty(), // Use the current item part number or an empty string if null.
            0
        )
        // itemCount is shared with the recommended-product state, so this reset also clears the
        // count that state relies on.
        _itemCount.value = 0 // Reset the item count to 0.
    }

    /**
     * Resets the UI state of the recommended cart and its associated item count.
     * This method sets the `_recommendedCartUiState` to an `Idle` state with default or null values
     * and resets `_itemCount` to 0.
     */
    fun resetRecommendedCartUiState() {
        _recommendedCartUiState.value = CartUiState.Idle(
            _parentPartNumber.orEmpty(), // Use the parent part number or an empty string if null.
            _addToCartChildModel.value?.itemPartNumber.orEmpty(), // Use the current item part number or an empty string if null.
            0
        )
        // itemCount is shared with the main cart state, so this reset also zeroes the main
        // product's count.
        _itemCount.value = 0 // Reset the item count to 0.
    }

    /**
     * Updates the snackbar state to enable or disable the snackbar.
     * @param isEnabled Boolean indicating whether the snackbar should be enabled (true) or disabled (false).
     */
    fun setSnackbarState(isEnabled: Boolean) {
        _isSnackbarEnabled.value = isEnabled
    }

    /**
     * Updates the UI state of the recommended cart and its associated item count.
     * This method sets the `_recommendedCartUiState` to the provided new state
     * and updates `_itemCount` with the cart quantity from the new state.
     *
     * @param newCartUiState The new state to set for the recommended cart.
     */
    fun updateCartForRecommendedProduct(newCartUiState: CartUiState) {
        _recommendedCartUiState.value = newCartUiState // Set the new UI state for the recommended cart.
        // Shares itemCount with the main cart state, so whichever side updates last sets the
        // count.
        _itemCount.value = newCartUiState.cartQuantity // Update the item count with the cart quantity from the new state.
    }

    /**
     * Updates the cart data with a new CartUiState.
     * This method sets the `_cartUiState` to the provided new state
     * and updates `_itemCount` with the cart quantity from the new state.
     *
     * @param newCartUiState The new CartUiState to set for the cart UI.
     */
    fun updateCartData(newCartUiState: CartUiState) {
        _cartUiState.value = newCartUiState // Set the new UI state for the cart.
        // Shares itemCount with the recommended-product state, so whichever side updates last sets
        // the count.
        _itemCount.value = newCartUiState.cartQuantity // Update the item count with the cart quantity from the new state.
    }

    /**
     * Setter function to update the item count.
     */
    fun setItemCount(quantity: Int) {
        // Changes only the count. cartUiState keeps its own cartQuantity, so the two can differ
        // until the next update.
        _itemCount.value = quantity
    }

    /**
     * Filters the list of `SdUiComponentType` to find a `ProductMultiItemCarouselComponentModel` whose uid
     * matches [MEMBERS_ALSO_BOUGHT] and whose product list is not empty, then returns the first matching component.
     *
     * @param pdpComponents The list of PDP components to filter.
     * @return The first `ProductMultiItemCarouselComponentModel` matching the criteria, or null if none found.
     */
    fun showMembersAlsoBought(pdpComponents: List<SdUiComponentType>): ProductMultiItemCarouselComponentModel? {
        // Filter and return the first matching product carousel component.
        return pdpComponents
            .filterIsInstance<ProductMultiItemCarouselComponentModel>()
            .find { productMultiItemCarouselComponentModel ->
                when (productMultiItemCarouselComponentModel.uid) {
                    // The uid must equal the constant exactly. A null or empty product list
                    // excludes the carousel, and the first match in list order wins.
                    MEMBERS_ALSO_BOUGHT -> productMultiItemCarouselComponentModel.products.isNullOrEmpty().not()
                    else -> false
                }
            }
    }

    companion object {
        /**
         * Matched by exact string equality against each carousel's uid.
         */
        const val MEMBERS_ALSO_BOUGHT = "cs-pdp-rightrail" // Keyword used to filter "Members Also Bought" components.
    }
}
