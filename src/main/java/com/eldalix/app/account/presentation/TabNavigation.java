package com.eldalix.app.account.presentation;

import com.eldalix.app.account.presentation.ui.MoreBottomBarManager;
import com.eldalix.app.productdetaillanding.util.ProductDetailPageNavigationHelper;

public interface TabNavigation {
    void selectHomeTab();
    void selectWareHouseTab();
    void onSavingsTabSelected();
    /**
     * Tells whether the account fragment is currently the active one.
     */
    boolean checkActiveFragmentIsAccount();
    /**
     * Opens the more bottom bar's tab that tabId names for deepLink. By default the cart tab is
     * opened through the host's cart navigation when the host has one; a host that loads the
     * deep link in the tab overrides this.
     */
    default void navigateToMoreTabWithDeeplink(MoreBottomBarManager.TabId tabId, String deepLink) {
        if (tabId == MoreBottomBarManager.TabId.CART && this instanceof ProductDetailPageNavigationHelper) {
            ((ProductDetailPageNavigationHelper) this).navigateToCart();
        }
    }
}
