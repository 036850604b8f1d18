/*
 * Renders the product detail page as a lazy vertical list with one row per server-driven
 * component, and draws each row with ProductDetailUiComponent. The menu flags, locale supplier and
 * the two price holders are created once here, and the same holders go to every row, so a value
 * one component writes is seen by all the others. The identifier of the final accordion entry is
 * worked out before the list is built and is passed to every row as well.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.productDetailLandingUi

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.eldalix.app.productdetaillanding.presentation.model.ProductDetailCallbacks
import com.eldalix.app.productdetaillanding.presentation.model.ProductDetailUiState
import com.eldalix.app.productdetaillanding.presentation.ui.ProductDetailPageLandingViewModel
import com.eldalix.app.sdui.PdpAbTestingInfo
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.productCard.fullfilmentcomponent.viewmodel.ProductFulfillmentCardComponentViewModel
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.ProductAccordionModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AddToCartState

import java.util.Locale

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Most of these parameters go unchanged to each row's ProductDetailUiComponent call.
 */
@Suppress("LongParameterList")
@Composable
fun ProductDetailLazyColumn(
    listState: LazyListState,
    pdpComponents: List<SdUiComponentType>,
    abTestingInfo: PdpAbTestingInfo?,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    uiState: ProductDetailUiState,
    callbacks: ProductDetailCallbacks,
    addToListButton: Boolean?,
    isFsaChdItem: Boolean,
    addToCartState: AddToCartState,
    isUserSignedIn: State<Boolean>,
    hasValidMemberShip: Boolean,
    nativeSaveImageEnabled: Boolean,
    featureFlagHandler: FeatureFlagHandler,
    beaconHelperImpl: NativeComponentBeaconHandler,
    productDetailPageLandingViewModel: ProductDetailPageLandingViewModel,
    fulfillmentCardViewModel: ProductFulfillmentCardComponentViewModel
) {
    // These three holders survive recomposition and are shared by all rows rather than owned by
    // any single one.
    val showLeftMenu = remember { mutableStateOf(true) }
    // This starts as an empty string rather than null, even though the type allows null.
    val menuClicked = remember { mutableStateOf<String?>("") }
    val isMenuOpen = remember { mutableStateOf(true) }

    // Remembering the lambda passes the same function instance on every recomposition; it always
    // returns Locale.US.
    val userLocale: () -> Locale = remember { { Locale.US } }
    // Both prices stay null until some component writes them.
    val warehouseDisplayPrice = remember { mutableStateOf<Double?>(null) }
    val productPrice = remember { mutableStateOf<Double?>(null) }

    // This takes the last ProductAccordionModel, then the last entry in its productAccordions. It
    // yields null if there is no such model or that list is empty. It is not remembered, so it is
    // recomputed on each recomposition.
    val lastProductAccordion =
        pdpComponents
            .filterIsInstance<ProductAccordionModel>()
            .lastOrNull()
            ?.productAccordions
            ?.lastOrNull()
            ?.identifier

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState
    ) {
        // Because the key includes the index, two equal components still get different keys.
        // Inserting a component earlier in the list shifts the keys of all later rows, which
        // resets their remembered state.
        itemsIndexed(
            items = pdpComponents,
            key = { index, component ->
                "${index}-${component.javaClass.simpleName}-${component.hashCode()}"
            }
        ) { componentIndex, component ->
            val isNotLastComponent = remember(componentIndex, pdpComponents.size) { mutableStateOf(componentIndex < pdpComponents.size - 1) }

            // The flag is false only for the final component: with 5 components, index 4 gives 4 <
            // 4, which is false. The sign-in state is passed both as its current value and as the
            // State itself.
            ProductDetailUiComponent(
                component,
                abTestingInfo,
                onUiClickEventState,
                uiState,
                callbacks,
                addToListButton,
                isFsaChdItem,
                addToCartState,
                isUserSignedIn.value,
                hasValidMemberShip,
                beaconHelperImpl,
                featureFlagHandler,
                nativeSaveImageEnabled,
                isUserSignedIn,
                showLeftMenu,
                menuClicked,
                isMenuOpen,
                userLocale,
                isNotLastComponent.value,
                lastProductAccordion,
                warehouseDisplayPrice,
                productDetailPageLandingViewModel,
                fulfillmentCardViewModel,
                productPrice
            )
        }

        // Trailing item after the page components
        item { }
    }
}
