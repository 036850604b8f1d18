/*
 * Callback contract a host implements so tab code can report navigation to named, home, menu or
 * warehouse tabs, set the cart badge text, ask about native children and reach the tab view model.
 */
package com.eldalix.app.android.ui.department

import com.eldalix.app.bottomtabnavigation.presentation.ui.BottomTabNavigationViewModel

interface BottomNavigationTabChangeListener {

    fun onBottomTabNavigateTo(tabName: String)
    fun onHomeTabSelected(url: String, feature: String)
    fun onMenuTabSelected(name: String, feature: String, url: String, useNative: Boolean)
    fun onWarehouseTabSelected()
    fun updateCartCount(count: String)

    fun checkIfTabHasNativeChild(tabKey: String): Boolean

    fun getBottomTabNavigationViewModel(): BottomTabNavigationViewModel
}
