/*
 * Decides on each recomposition whether to show a floating add-to-cart button and, if it should,
 * draws AddToCartFloatingButtonComponent. The caller's flags, callbacks and UI state are passed
 * straight to that component. Nothing is drawn when any condition fails.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.productDetailLandingUi

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.eldalix.app.productdetaillanding.presentation.model.ProductDetailCallbacks
import com.eldalix.app.productdetaillanding.presentation.model.ProductDetailUiState
import com.eldalix.app.sdui.PdpAbTestingInfo
import com.eldalix.app.sdui.presentation.component.productCard.productcardaddtocart.AddToCartFloatingButtonComponent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AddToCartButtonModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AddToCartState

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * isSelected controls whether the heart icon shows, and null counts as false. isEnabled becomes
 * the component's isCartEnabled.
 */
@Composable
fun ProductDetailFloatingAddToCartButton(
  modifier: Modifier,
  showButton: Boolean,
  model: AddToCartButtonModel?,
  info: PdpAbTestingInfo?,
  callbacks: ProductDetailCallbacks,
  uiState: ProductDetailUiState,
  onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
  isEnabled: Boolean,
  isSelected: Boolean?,
  text: String,
  addToCartState: AddToCartState
) {

  // This is a plain local rather than remembered state, so it is worked out again on every
  // recomposition from the current arguments.
  var showAddToCartButton = false


  // The floating button is only shown for non member-only items that are not Costco Next products
  if (
    showButton &&
    model != null &&
    model.addToCartBtnDetails != null &&
    model.addToCartBtnDetails?.isMemberOnly == false &&
    model.productType != "Costco Next"
  ) {
    // isMemberOnly must be exactly false, so a null value hides the button: null == false gives
    // false.
    showAddToCartButton = true
  }
  if (showAddToCartButton) {
    // remember(callbacks) keeps the same heart-click lambda across recompositions until a
    // different callbacks instance arrives. The lambda always passes true to onHeartClick.
    AddToCartFloatingButtonComponent(
      modifier = modifier.wrapContentSize(),
      info = info,
      addToCartClick = callbacks.addToCartClick,
      onHeartClick = remember(callbacks) {
        { callbacks.onHeartClick(true) }
      },
      isFavorite = uiState.isFavorite,
      onUiClickEventState = onUiClickEventState,
      isHeartIconVisible = isSelected ?: false,
      setItemCount = callbacks.setItemCount,
      setSnackbarState = callbacks.setSnackbarState,
      isCartEnabled = isEnabled,
      text = text,
      addToCartState = addToCartState,
      productId = uiState.productId,
      productDescription = uiState.productDescription,
      pageCrumbs = uiState.pageCrumbs,
      pageCrumbsTop = uiState.pageCrumbsTop,
      url = uiState.fullUrl,
      addToCartButtonModel = model ?: AddToCartButtonModel()
    )
  }
}
