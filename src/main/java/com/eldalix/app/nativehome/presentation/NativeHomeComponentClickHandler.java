/*
 * Callback contract for user actions on native home components. It covers a generic component
 * click, identified by its enum type and its content type, and add-to-cart events. It also covers
 * analytics for add-to-cart and for the product-card fulfillment disclaimer.
 */
package com.eldalix.app.nativehome.presentation;

import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType;
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum;
import com.eldalix.app.sdui.presentation.component.addToCart.CartEvent;
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel;
import com.eldalix.app.sdui.presentation.model.searchItem.AddToCartActionType;

import org.jetbrains.annotations.NotNull;

public interface NativeHomeComponentClickHandler {

    void onNativeHomeUIComponentClicked(@NotNull SDUIComponentTypeEnum componentTypeEnum,
                                        @NotNull SdUiComponentType componentType);

    void onAddToCartButtonClicked(@NotNull CartEvent cartEvent);

    /**
     * Besides the action type and the card, the two flags report whether the product was shown as
     * close to expiry and whether the IfD disclaimer was displayed.
     */
    void onAddToCartAnalytics(@NotNull AddToCartActionType actionType, @NotNull ProductCardComponentModel productCardComponentModel,
                              boolean isCloseToExpiry, boolean isIfDDisclaimerDisplayed);

    void onProductCardFulfillmentDisclaimerAnalytics();
}
