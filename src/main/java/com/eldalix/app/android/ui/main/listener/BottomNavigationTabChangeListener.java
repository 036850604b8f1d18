/*
 * Callback contract for bottom tab navigation: home and menu selections carry a URL plus extra
 * details, and the listener also exposes the tab view model, checks tabs for native children and
 * updates the cart count.
 */
package com.eldalix.app.android.ui.main.listener;

import com.eldalix.app.bottomtabnavigation.presentation.ui.BottomTabNavigationViewModel;

import org.jetbrains.annotations.NotNull;

public interface BottomNavigationTabChangeListener {

    void onHomeTabSelected(@NotNull String url, @NotNull String fromTab);

    void onWarehouseTabSelected();

    void onMenuTabSelected(@NotNull String url, @NotNull String title, @NotNull String titleKey, boolean isMainMenu);

    void onBottomTabNavigateTo(@NotNull String tabName);

    @NotNull BottomTabNavigationViewModel getBottomTabNavigationViewModel();

    boolean checkIfTabHasNativeChild(@NotNull String tabName);

    void updateCartCount(@NotNull String itemsCount);
}
