package com.eldalix.app.productlisting.presentation.ui

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.ViewModel
import com.eldalix.app.productlisting.data.LocalizedStringProvider
import com.eldalix.app.productlisting.presentation.ProductListingUIClickHandler
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.ProductLandingScaffoldContentModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.updateCartItemInList
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
public class ProductListingViewModel : ViewModel(), ProductListingUIClickHandler, FeatureFlagHandler, LocalizedStringProvider {

    /**
     * Starts as Loading, so updateCartUiFlow has no effect until a Ready state is set.
     */
    private val _searchScreenFlow: MutableStateFlow<UiState> = MutableStateFlow(UiState.Loading)

    /**
     * Snapshot state, so Compose readers recompose when entries change.
     */
    public var stringsMap: SnapshotStateMap<String, String> = mutableStateMapOf()

    public var tempFilterQuery: MutableState<List<String>> = mutableStateOf(emptyList())

    // Pushes a cart change into the model of the ready search screen.
    public fun updateCartUiFlow(cartUiState: CartUiState) {
        Log.d("NativeSearchViewModel", "cartAction-> updateCartUiFlow: $cartUiState")

        val currentState = _searchScreenFlow.value
        // Only the Ready state is touched. Cart changes arriving while Loading, Error,
        // CriteoResponseReady or a redirect is current are dropped, not queued.
        if (currentState is UiState.Ready) {
            // The flow value is never reassigned here, so collectors of _searchScreenFlow get no
            // new emission from this call.
            updateCartItemInList(currentState.searchScreenComponentModel, cartUiState)
        }
    }

    /**
     * Sealed, so an exhaustive when over UiState must handle any state added here.
     */
    public sealed interface UiState {
        object Loading : UiState
        data class Error(val message: Throwable, val redirectUrl: String? = null) : UiState
        data class Ready(val searchScreenComponentModel: ProductLandingScaffoldContentModel) : UiState
        data class CriteoResponseReady(val searchScreenComponentModel: ProductLandingScaffoldContentModel) : UiState
        data class RedirectToWeb(val url: String) : UiState
        data class RedirectToWarehouse(val warehouseRedirectUrl: String) : UiState
        data class RedirectToCLP(val url: String, val filtersMap: Map<String, String>) : UiState
    }

    public companion object
}
