/*
 * Declares the contract for a helper that shows native category landing and search content in a
 * ComposeView owned by a Fragment. The host hands over its callbacks through init and pushes state
 * in through the setter and update methods. Category picks, warehouse actions, links, back
 * presses, flag changes and navigation requests flow back out through those callbacks.
 */
package com.eldalix.app.featurehelper.nativecategorylanding

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.eldalix.app.common.inbox.NavigationSource
import com.eldalix.app.common.util.WAREHOUSE_SELECTED_ACTION
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState
import kotlinx.coroutines.flow.Flow

interface NativeCategoryLandingHelper {
    fun setNativeContent(
        isLoading: Boolean,
        isVisible: Boolean,
        onRetry: () -> Unit,
        errorMessage: String?,
        contentId: String,
        isEnabled: Boolean,
    )

    /**
     * cartUiFlowProvider lets the helper get a Flow of CartUiState from the host for a given
     * product id, sku, quantity and enabled flag, rather than building cart state itself.
     */
    fun init(
        fragment: Fragment,
        composeView: ComposeView,
        onCategorySelected: (categoryId: String) -> Unit,
        onWarehouseSelected: (WAREHOUSE_SELECTED_ACTION) -> Unit,
        onLinkClicked: (url: String) -> Unit,
        onBackClicked: (contentId: String) -> Unit,
        onFlagsChanged: (
            contentId: String,
            hasFilterOption: Boolean,
            hasSortOption: Boolean,
            isLoading: Boolean,
            isSearch: Boolean,
            isFromDeepLink: Boolean
        ) -> Unit,
        onNavigate: (
            id: String,
            isSearch: Boolean,
            query: String,
            title: String,
            breadcrumb: String,
            isFromDeepLink: Boolean,
            url: String,
            filters: Map<String, String>,
            source: NavigationSource
        ) -> Unit,
        cartUiFlowProvider: (
            productId: String,
            sku: String,
            quantity: Int,
            isEnabled: Boolean
        ) -> Flow<CartUiState>,
        onMembershipChanged: (isValid: Boolean) -> Unit
    )

    fun setCategoryMap(categoryMap: Map<String, String>)

    fun updateValidMembership(isValidMembership: Boolean)

    /**
     * categoryName defaults to an empty string, so callers may pass only the id, result flow and
     * search flag.
     */
    fun fetchCategoryLandingResult(
        categoryId: String,
        categoryName: String = "",
        resultFlow: Flow<Pair<String, Int>>,
        isSearch: Boolean
    )

    fun updateCartUiFlow(cartUiState: CartUiState)

    fun reportLoadAnalyticsEvent()

    fun reportSearchPageFailureAnalyticsEvent()
}
