/*
 * Declares the operations a category landing screen calls to open other screens and to add or
 * update cart items. Implementations decide how each screen is shown. Most methods return nothing.
 * The cart call and the FSA bottom sheet call return flows, so the caller can observe results
 * after the call returns. Defaults let callers pass only the arguments that differ.
 */
package com.eldalix.app.categorylanding.presentation

import androidx.fragment.app.Fragment

import com.eldalix.app.common.inbox.NavigationSource
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState
import com.eldalix.app.sdui.presentation.model.fsafaqitem.FaqItemModel

import java.util.ArrayList

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

interface CategoryLandingNavigation {

    fun popFragment(fragmentTag: Fragment)

    /**
     * isFromStorePage has no default but comes after defaulted parameters, so a caller that skips
     * categoryTitle or hideBackButton must pass it by name.
     */
    fun loadCategoryLandingFragment(
        dashPath: String,
        categoryTitle: String = "",
        hideBackButton: Boolean = false,
        isFromStorePage: Boolean,
        dashBoardFilterMap: Map<String, String> = emptyMap(),
        isFromAllDepartment: Boolean = false,
        isFromAllDepartmentTab: Boolean = true,
        promoCodes: List<String> = emptyList(),
        categoryMap: Map<String, String> = emptyMap(),
        shouldRefreshCart: Boolean = false,
        source: NavigationSource = NavigationSource.OTHER,
    )

    fun isExcludedBundleProducts(productId: String?): Boolean

    fun isExcludedFromNativePdp(categoryId: String?): String?

    fun loadNativePdpFragment(
        itemNum: String?,
        isDualPrice: Boolean,
        sodMonthsYears: String?,
        phoneNumberOnlyIntentsKeys: String?,
        loginTextProgramNum: String?,
    )

    /**
     * The outcome arrives as a Flow of CartUiState values that the caller must collect. itemId and
     * wpid may be null, and the three trailing flags default to false.
     */
    fun onAddOrUpdateToCart(
        itemId: String?,
        wpid: String?,
        qty: Int,
        hasOnlineOffer: Boolean,
        hasInWarehouseOffer: Boolean,
        fromAddToCart: Boolean,
        shouldAnimateIncrement: Boolean = false,
        fromURGBottomSheet: Boolean = false,
        fromExpeditedShipping: Boolean = false,
    ): Flow<CartUiState>

    fun loadWebFragment(
        requestedUrl: String,
        showBottomBar: Boolean,
        isB2bUrl: Boolean = false,
        equalPriceHeaderName: String = "",
        source: NavigationSource = NavigationSource.OTHER,
    )

    fun loadFeaturePageFragment(containerKey: String)

    fun loadProductListingFragment(
        dashPath: String?,
        showSubCategories: Boolean,
        isReturningFromSearch: Boolean,
        refreshFragment: Boolean,
        searchKey: String?,
        allWReturn: String?,
        isFromHome: String?,
        filterTab: String? = null,
        isAllDepartmentSuperSmart: Boolean? = false,
        isFromStore: String? = null,
        productCategory: String? = null,
        categoryMap: Map<String, String>? = null,
        shouldRefreshCart: Boolean = false,
        promoCodes: List<String>? = null,
        dashFilter: String? = null,
        source: NavigationSource = NavigationSource.OTHER,
        isBOGOFilterSelected: Boolean = false,
        visitorLoginUrl: String? = null,
    )

    /**
     * The result is a MutableStateFlow<Boolean>, so the caller can both read the flag and set it.
     */
    fun loadFsaBottomSheet(items: ArrayList<FaqItemModel>, showToolTip: Boolean): MutableStateFlow<Boolean>

    fun onWarehouseTabSelected()
}
