package com.eldalix.app.shoppinglist.data;

import com.eldalix.app.model.ecomconfig.EcomConfigUrlData;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Provider interface for Shopping List remote configuration
 */
public interface ShoppingListRemoteConfigProvider {

    /**
     * ECOM configuration URL data
     */
    @Nullable
    List<EcomConfigUrlData> getEcommConfigUrlInfo();

    /**
     * Navigation item URL from business shopping list
     */
    @NotNull
    String getNavigationItemUrlFromBusinessShoppingListUrl();

    /**
     * Navigation item URL from online shopping list
     */
    @NotNull
    String getNavigationItemUrlFromOnlineShoppingListUrl();

    /**
     * Whether to use native implementation from business shopping list URL
     */
    boolean getIsUsesNativeImplementationFromBusinessShoppingListUrl();

    /**
     * Whether to use native implementation from online shopping list URL
     */
    boolean getIsUsesNativeImplementationFromOnlineShoppingListUrl();
}
