/*
 * Assembles ProductDetailEventHelperImpl from the product page's navigation helper, analytics,
 * view models, cart callback, cross-link helper, context and logger. The factory keeps no state,
 * and each call builds a new helper from exactly the arguments given. It exists so the
 * click-handler factory can ask for a helper without knowing how one is constructed, while still
 * receiving every dependency from its own caller.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.clickhandler.factory

import android.content.Context
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyViewModel
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeSearchNavigationHelper
import com.eldalix.app.productdetaillanding.presentation.ui.ProductDetailPageLandingViewModel
import com.eldalix.app.productdetaillanding.presentation.ui.clickhandler.ProductDetailEventHelperImpl
import com.eldalix.app.productdetaillanding.presentation.viewmodel.ProductAddToCartViewModel
import com.eldalix.app.productdetaillanding.presentation.viewmodel.WarehouseIOHViewModel
import com.eldalix.app.sdui.analytics.ProductDetailPageAnalytics
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler
import com.eldalix.app.sdui.crosslink.CrossLinkHelper
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState
import com.eldalix.app.sdui.presentation.component.productsavetolist.ProductSaveToListViewModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.WarehousePurchaseOptionState
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * The injectable constructor takes no arguments, so the DI graph can supply this factory with
 * nothing bound for it.
 */
class ProductDetailEventHelperFactory @Inject constructor() {
    /**
     * Every argument is handed straight to the helper's constructor by name, with no checks,
     * defaults or transformation. The cart callback takes two strings, an Int, a Boolean and an
     * optional WarehousePurchaseOptionState, and returns a Flow of CartUiState, and that shape
     * must match what the helper declares.
     */
    fun create(
        nativeSearchNavigationHelper: NativeSearchNavigationHelper,
        productDetailPageAnalytics: ProductDetailPageAnalytics,
        navigateToSameDayDelivery: (String) -> Unit,
        productDetailPageLandingViewModel: ProductDetailPageLandingViewModel,
        addToCartViewModel: ProductAddToCartViewModel,
        onAddOrUpdateToCartAction: (String, String, Int, Boolean, WarehousePurchaseOptionState?) -> Flow<CartUiState>,
        crossLinkHelper: CrossLinkHelper,
        context: Context?,
        logger: Logger,
        warehouseIOHViewModel: WarehouseIOHViewModel,
        warehouseConfigHandler: WarehouseConfigHandler,
        saveToListViewModel: ProductSaveToListViewModel,
        passkeyViewModel: PasskeyViewModel
    ): ProductDetailEventHelperImpl = ProductDetailEventHelperImpl(
        nativeSearchNavigationHelper = nativeSearchNavigationHelper,
        productDetailPageAnalytics = productDetailPageAnalytics,
        productDetailPageLandingViewModel = productDetailPageLandingViewModel,
        addToCartViewModel = addToCartViewModel,
        warehouseIOHViewModel = warehouseIOHViewModel,
        warehouseConfigHandler = warehouseConfigHandler,
        onAddOrUpdateToCartAction = onAddOrUpdateToCartAction,
        saveToListViewModel = saveToListViewModel,
        crossLinkHelper = crossLinkHelper,
        navigateToSameDayDelivery = navigateToSameDayDelivery,
        context = context,
        logger = logger,
        passkeyViewModel = passkeyViewModel
    )
}
