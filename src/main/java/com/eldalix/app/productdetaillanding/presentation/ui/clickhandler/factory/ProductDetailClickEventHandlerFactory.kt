/*
 * Builds the click-event handler for the product detail page by first having
 * ProductDetailEventHelperFactory assemble an event helper from the page's view models, helpers
 * and callbacks, then wrapping that helper in ProductDetailClickEventHandlerImpl. This factory
 * holds no state of its own beyond the injected helper factory, so each call to create yields a
 * new handler and a new helper. The caller owns every dependency passed in, and the handler only
 * ever sees them through the helper.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.clickhandler.factory

import android.content.Context
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyViewModel
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeSearchNavigationHelper
import com.eldalix.app.productdetaillanding.presentation.ui.ProductDetailPageLandingViewModel
import com.eldalix.app.productdetaillanding.presentation.ui.clickhandler.ProductDetailClickEventHandlerImpl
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
 * Gets its only dependency through constructor injection, so a DI graph can provide it without the
 * caller building the helper factory by hand.
 */
class ProductDetailClickEventHandlerFactory @Inject constructor(
    private val eventHelperFactory: ProductDetailEventHelperFactory
) {
    /**
     * Takes the same set of dependencies as the helper factory's create, though in a different
     * order. A nullable context is accepted and passed on as is, without a null check here.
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
        saveToListViewModel: ProductSaveToListViewModel,
        passkeyViewModel: PasskeyViewModel,
        warehouseConfigHandler: WarehouseConfigHandler,
    ): ProductDetailClickEventHandlerImpl {
        // Named arguments keep each value tied to the right parameter even though
        // warehouseConfigHandler sits in a different position in the two signatures. Reordering
        // these lines is safe, but renaming a parameter on either side breaks this call at compile
        // time.
        return ProductDetailClickEventHandlerImpl(
            eventHelper = eventHelperFactory.create(
                nativeSearchNavigationHelper = nativeSearchNavigationHelper,
                productDetailPageAnalytics = productDetailPageAnalytics,
                navigateToSameDayDelivery = navigateToSameDayDelivery,
                productDetailPageLandingViewModel = productDetailPageLandingViewModel,
                addToCartViewModel = addToCartViewModel,
                onAddOrUpdateToCartAction = onAddOrUpdateToCartAction,
                crossLinkHelper = crossLinkHelper,
                context = context,
                logger = logger,
                warehouseIOHViewModel = warehouseIOHViewModel,
                saveToListViewModel = saveToListViewModel,
                passkeyViewModel = passkeyViewModel,
                warehouseConfigHandler = warehouseConfigHandler
            )
        )
    }
}
