/*
 * Renders one server-driven product detail component as its native Compose view, picking the
 * renderer from the component's runtime type and casting it to the matching model. Most user
 * actions become event objects written into the shared onUiClickEventState flow, while selection
 * and price tracking go straight to the landing view model. The pricing branch writes
 * warehouseDisplayPrice and productPrice, and the variant and fulfillment branches read those same
 * holders, so those branches see whatever the last composed pricing component wrote. Component
 * types not listed render nothing.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.productDetailLandingUi

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.eldalix.app.productdetaillanding.presentation.ui.ProductDetailPageLandingViewModel
import com.eldalix.app.sdui.PdpAbTestingInfo
import com.eldalix.app.sdui.contentstack.model.common.AddToCartButtonComponentType
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.ProductAccordionComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProductFeaturesCardComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProductFulfilmentComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProductHeroComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProductPricingComponentType
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.VariantSwatchesComponentType
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.marketingcomponent.VideoRendererComponent
import com.eldalix.app.sdui.presentation.component.productAccordian.ProductAccordionComponent
import com.eldalix.app.sdui.presentation.component.productCard.fullfilmentcomponent.ProductFulfilmentCardComponent
import com.eldalix.app.sdui.presentation.component.productCard.fullfilmentcomponent.viewmodel.ProductFulfillmentCardComponentViewModel
import com.eldalix.app.sdui.presentation.component.productCard.informationCard.ProductInformationCardComponent
import com.eldalix.app.sdui.presentation.component.productCard.productFeaturesCard.ProductFeaturesCard
import com.eldalix.app.sdui.presentation.component.productCard.productPricingCard.ProductPricingCard
import com.eldalix.app.sdui.presentation.component.productCard.productPricingCard.ProductPricingCardeSpotBlock
import com.eldalix.app.sdui.presentation.component.productCard.productVariant.ProductVariantSelectorTextComponent
import com.eldalix.app.sdui.presentation.component.productCard.productcardaddtocart.AddToCartLandingButtonComponent
import com.eldalix.app.sdui.presentation.component.productCard.producthero.ProductHeroComponent
import com.eldalix.app.sdui.presentation.component.productCard.producthero.ProductColorVariantComponent
import com.eldalix.app.sdui.presentation.component.productconcierge.ProductConciergeComponent
import com.eldalix.app.sdui.presentation.model.OnAccordionClickEvent
import com.eldalix.app.sdui.presentation.model.OnChangeDeliveryZipcodeClickEvent
import com.eldalix.app.sdui.presentation.model.OnLinkClickEvent
import com.eldalix.app.sdui.presentation.model.OnProductFeaturesCardClickEvent
import com.eldalix.app.sdui.presentation.model.OnProductFulfillmentInfoIconClickEvent
import com.eldalix.app.sdui.presentation.model.OnProductFulfillmentOptionClickEvent
import com.eldalix.app.sdui.presentation.model.OnProductFulfillmentWarehouseClickEvent
import com.eldalix.app.sdui.presentation.model.OnProductImageGalleryClickEvent
import com.eldalix.app.sdui.presentation.model.OnProductPricingCardClickEvent
import com.eldalix.app.sdui.presentation.model.OnProductVariantClickEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.OnWHInfoClickEvent
import com.eldalix.app.sdui.presentation.model.OpenMapEvent
import com.eldalix.app.sdui.presentation.model.marketingcomponent.VideoRendererComponentModel
import com.eldalix.app.sdui.presentation.model.onReviewClickEvent
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.ProductAccordionModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AddToCartButtonModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AddToCartState
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ImageGalleryComponentModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ProductFulfilmentComponentModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ProductPricingCardModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.VariantSwatchesCardModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productconceirge.ProductConciergeModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productfeaturescard.ProductFeaturesCardModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productinformationcard.ProductInformationCardModel
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Silences lint for reading a StateFlow's value directly in composition; such a read is a snapshot
 * and does not by itself schedule recomposition when the flow later emits.
 */
@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun ProductDetailSdUiItemComponent(
    modifier: Modifier = Modifier,
    component: SdUiComponentType,
    info: PdpAbTestingInfo?,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    featureFlagHandler: FeatureFlagHandler,
    beaconHandler: NativeComponentBeaconHandler,
    loginState: State<Boolean>,
    onLocale: () -> Locale,
    productId: String,
    addToCartClick: ((Boolean, Boolean, Boolean) -> Unit),
    onHeartClick : () -> Unit,
    isWishlistEnabled : Boolean,
    isAddToCartEnabled : Boolean,
    isReviewable: Boolean,
    isAccordionOpen: Boolean,
    setItemCount: (Int) -> Unit,
    addToCartState: AddToCartState,
    isOnlineOnly: Boolean,
    isShippingAvailable: Boolean,
    productDescription: String,
    pageCrumbs: String,
    pageCrumbsTop: String,
    url: String,
    shareUrl: String,
    selectedVariant: String?,
    productDetailPageLandingViewModel: ProductDetailPageLandingViewModel,
    fulfillmentCardViewModel: ProductFulfillmentCardComponentViewModel,
    warehouseDisplayPrice: MutableState<Double?>,
    productPrice: MutableState<Double?>,
    isFavorite: Boolean = false,
) {
    // These flows are collected before the type dispatch, so each item subscribes to all of them
    // whatever its type, and any emission recomposes this item even if its branch ignores the
    // value.
    val priceChanged by productDetailPageLandingViewModel.priceChanged.collectAsState()
    val isBuyInWarehouseOptionSelected by productDetailPageLandingViewModel.isBuyInWarehouseOptionSelected.collectAsState()
    // A plain call rather than a collected state, so a change to this flag is only picked up when
    // the item recomposes for another reason.
    val wapoPdpEnabled = productDetailPageLandingViewModel.isWapoPdpEnabled()
    val isSelectedFulfillmentUnavailable by fulfillmentCardViewModel.isSelectedFulfillmentUnavailable.collectAsState()
    val hasValidMembership by productDetailPageLandingViewModel.hasValidMembership.collectAsState()
    // The first matching branch wins, so a model that matched two of these types would render
    // through the earlier branch; most branches then cast with as, which throws if the model class
    // does not implement the expected model type.
    when (component) {
        is ProductHeroComponentType -> {
            // The gallery index is fixed at 0; a gallery click forwards the whole component plus
            // the callback's argument, and an image change is saved only for a non-empty URL.
            ProductHeroComponent(
                imageGalleryComponentModel = component as ImageGalleryComponentModel,
                index = 0,
                navigateToProductImageGalleryLightBoxComponent = {
                    onUiClickEventState.value =
                        OnProductImageGalleryClickEvent(component, it)
                },
                notifyProductImageChange = { imageUrl ->
                    if (imageUrl.isNotEmpty())
                        productDetailPageLandingViewModel.saveUserImageSelection(imageUrl)
                },
                productId = productId
            )
        }

        is ProductPricingComponentType -> {
            // When the card is hidden, the price holders are not written and no price change is
            // tracked; only the eSpot block below is composed.
            val pricingComponent = component as ProductPricingCardModel
            if (!pricingComponent.shouldHidePricingCard){
                // The label travels with the info-click event; a priceLabel of -1 falls back to
                // the default online-price string, any other id is resolved as given.
                val cta =
                    if (pricingComponent.priceLabel?.let { it != -1 } != false)
                        stringResource(id = pricingComponent.priceLabel)
                    else
                        stringResource(id = com.eldalix.app.productdetaillanding.R.string.online_price)

                // Assigned on every composition of this branch. Example: warehouse price absent
                // and online delivered price 19.99 gives 19.99 here.
                warehouseDisplayPrice.value = pricingComponent.warehouseDisplayPrice?.deliveredPrice
                    ?: pricingComponent.onlineDisplayPrice?.deliveredPrice
                // Prefers the final display price and falls back to the online price, so with a
                // final price of 17.49 and online 19.99 this holds 17.49.
                productPrice.value = pricingComponent.finalDisplayPriceModel?.deliveredPrice
                    ?: pricingComponent.onlineDisplayPrice?.deliveredPrice
                // Unlike productPrice, this takes no online fallback and can be null.
                val currentPrice = pricingComponent.finalDisplayPriceModel?.deliveredPrice
                // Keyed on the price, so tracking runs once on first composition and again only
                // when the value changes, for example 24.99 to 19.99, not on every recomposition.
                LaunchedEffect(currentPrice) {
                    productDetailPageLandingViewModel.trackPriceChange(currentPrice)
                }
                // The same event flow serves as both the button target and the general event
                // target, and member-only display is always requested; whether the warehouse label
                // shows depends on the flag read above.
                ProductPricingCard(
                    productPricingCardModel = pricingComponent,
                    onButtonClick = onUiClickEventState,
                    onInfoClick = {
                        onUiClickEventState.value =
                            OnProductPricingCardClickEvent(cta)
                    },
                    isSignedIn = loginState.value,
                    hasMembershipNumber = hasValidMembership,
                    onUiClickEventState = onUiClickEventState,
                    onLocale = onLocale,
                    fulfillmentType = pricingComponent.deliveryType,
                    showWarehouseLabel = wapoPdpEnabled,
                    isInWarehouse = isBuyInWarehouseOptionSelected,
                    showMemberOnlyItem = true
                )
            }
            // Composed whether or not the pricing card is hidden; top spacing is added only when
            // the card is hidden, so the block keeps its gap from the component above.
            ProductPricingCardeSpotBlock(
                productPricingCardModel = pricingComponent,
                loginState = loginState,
                featureFlagHandler = featureFlagHandler,
                onUiClickEventState = onUiClickEventState,
                beaconHandler = beaconHandler,
                showTopSpacing = pricingComponent.shouldHidePricingCard
            )
        }

        is ProductInformationCardModel -> {

            // The share action gets shareUrl rather than url, and the heart icon shows only when
            // the wishlist is enabled.
            ProductInformationCardComponent(
                Int.MAX_VALUE,
                model = component,
                flow = onUiClickEventState,
                info = info,
                showHeartIcon = isWishlistEnabled,
                url = shareUrl,
                isHeartSelected = isFavorite,
                onHeartClick = onHeartClick,
                onClick = {
                    if (isReviewable) {
                        // The review event is emitted only for reviewable products and carries the
                        // model's productID; otherwise the click does nothing.
                        onUiClickEventState.value =
                            onReviewClickEvent(component.productID)
                    }
                }
            )
        }

        is ProductFeaturesCardComponentType -> {

            // A card click always emits the same fixed section name, while link clicks pass the
            // tapped link through unchanged.
            ProductFeaturesCard(
                productFeaturesCardModel = component as ProductFeaturesCardModel,
                onClick = {
                    onUiClickEventState.value = OnProductFeaturesCardClickEvent("product_details")
                },
                onLinkClick = {
                    onUiClickEventState.value = OnLinkClickEvent(it)
                },
            )
        }

        is VariantSwatchesComponentType -> {
            val model = component as VariantSwatchesCardModel
            // True if at least one child has swatch images.
            val isSwatches = model.children.any { it.swatchImages.isNotEmpty() }
            // True if at least one child has nested children of its own.
            val isVariants = model.children.any { it.children.isNotEmpty() }
            val initialSelectedVariant = model.selectedChildDetails?.optionName
            // Preselect the variant given by the model, unless it is blank
            LaunchedEffect(initialSelectedVariant) {
                // A null or blank option name is skipped, and because the effect is keyed on the
                // name it reruns only when the model's preselected option changes.
                initialSelectedVariant?.takeIf { it.isNotBlank() }?.let { variantId ->
                    productDetailPageLandingViewModel.setSelectedVariant(variantId)
                }
            }
            // Only swatches without nested variants use the color component. Example: two color
            // children with images and no nested children take this path; if any child has nested
            // children, or none has swatches, the text selector is used.
            if (isSwatches && !isVariants){
                // Only children with swatch images are shown, the selected key is read from the
                // view model, and the index callback is a no-op. Nullable ids become empty strings
                // before reaching the view model and the event.
                ProductColorVariantComponent(
                    colorVariants = model.children.filter { it.swatchImages.isNotEmpty() },
                    selectedVariantKey = productDetailPageLandingViewModel.selectedVariant.value,
                    imageVariantModelList = listOf(),
                    updateSelectedIndex = {
                    },
                    onProductVariantSelectionClickEvent = { itemId, variantId, swatchUri, title ->
                        productDetailPageLandingViewModel.setSelectedVariant(variantId.orEmpty())
                        onUiClickEventState.value =
                            OnProductVariantClickEvent(itemId.orEmpty(), variantId.orEmpty(), swatchUri.orEmpty() , title.orEmpty())
                    },
                    saveUserVariantSelection = { parentVariant, childVariant ->
                        productDetailPageLandingViewModel.saveUserSelectionVariant(
                            parentVariant.first.orEmpty() to parentVariant.second.orEmpty(),
                            childVariant.first.orEmpty() to childVariant.second.orEmpty()
                        )
                    },
                    priceChanged = priceChanged,
                    productPrice = productPrice.value
                )
            }else {
                // Unlike the color branch, a click here only emits the event and does not call
                // setSelectedVariant; the chosen variant is recorded through
                // saveUserVariantSelection.
                ProductVariantSelectorTextComponent(
                    modifier = modifier,
                    options = model,
                    onProductVariantSelectionClickEvent = { itemId, variantId, swatchUri, title ->
                        onUiClickEventState.value =
                            OnProductVariantClickEvent(itemId, variantId, swatchUri, title)
                    },
                    saveUserVariantSelection = { parentVariant, childVariant ->
                        productDetailPageLandingViewModel.saveUserSelectionVariant(parentVariant, childVariant)
                    },
                    priceChanged = priceChanged,
                    productPrice = productPrice.value
                )
            }

        }


        is ProductFulfilmentComponentType -> {
            // When isEnableProductFulfilment is false the branch renders nothing.
            val fulfillmentModel = component as ProductFulfilmentComponentModel
            if (fulfillmentModel.isEnableProductFulfilment){
                // An option click emits an event carrying the chosen option, its stock status
                // looked up from this model, and two callbacks: one for changing the delivery ZIP
                // code and one for opening the warehouse view.
                ProductFulfilmentCardComponent(
                    modifier = modifier,
                    data = fulfillmentModel,
                    viewModel = fulfillmentCardViewModel,
                    onProductFulfillmentItemClick = { fulfillmentOption, isInitialLoad ->
                        onUiClickEventState.value =
                            OnProductFulfillmentOptionClickEvent(
                                fulfillmentOption,
                                fulfillmentModel.stockStatus(fulfillmentOption),
                                { onUiClickEventState.value = OnChangeDeliveryZipcodeClickEvent(it) },
                                {
                                    // Emits the same warehouse event as onWarehouseClick below,
                                    // built from this model's warehouse details and item id.
                                    onUiClickEventState.value =
                                        OnProductFulfillmentWarehouseClickEvent(
                                            fulfillmentModel.warehouseDetails,
                                            fulfillmentModel.itemId
                                        )
                                },
                                productFulfilmentComponentModel = component,
                                isInitialLoad = isInitialLoad,
                            )
                    },
                    onInfoIconClick = { infoIconDetails ->
                        onUiClickEventState.value =
                            OnProductFulfillmentInfoIconClickEvent(infoIconDetails)
                    },
                    onDeliveryZipCodeClick = { onUiClickEventState.value = OnChangeDeliveryZipcodeClickEvent(it) },
                    navigateToWebView = { onUiClickEventState.value = OnLinkClickEvent(it) },
                    onWarehouseInfoClick = {
                        addToCartState.latitude?.let { latitude -> addToCartState.longitude?.let {
                            // The map opens only when the add-to-cart state holds both latitude
                            // and longitude; if either is null the click is ignored.
                            longitude -> onUiClickEventState.value =
                            OpenMapEvent(
                                latitude = latitude,
                                longitude = longitude
                            )
                        } }

                    }, onWarehouseClick = {
                        onUiClickEventState.value =
                            OnProductFulfillmentWarehouseClickEvent(
                                fulfillmentModel.warehouseDetails,
                                fulfillmentModel.itemId
                            )
                    },
                    onWHInfoClick = {onUiClickEventState.value =
                        OnWHInfoClickEvent()},
                    viewALProductPrice = warehouseDisplayPrice.value,
                    productPrice = productPrice,
                    productId = productId,
                    whStockStatus = priceChanged,
                    isWapoPdpEnabled = wapoPdpEnabled
                )
            }

        }

        is ProductAccordionComponentType -> {
            // The review click reports the accordion model's productId, not the productId
            // parameter. An open accordion is the one named by selectedVariant.
            ProductAccordionComponent(
                productAccordionModel = component as ProductAccordionModel,
                onAccordionClick = { buttonTxt ->
                    onUiClickEventState.value =
                        OnAccordionClickEvent(buttonTxt)
                },
                onReviewClick = {
                    onUiClickEventState.value =
                        onReviewClickEvent(component.productId)
                },
                showFsaEligible = productDetailPageLandingViewModel.getIsfsaChdItem() ?: false,
                selectedAccordion = null
                )
        }
        is AddToCartButtonComponentType ->{
            val tempModel = component as AddToCartButtonModel
            // This model generation's button details carry no shipping or online-only flags
            // (isShippingAvailable, isOnlineOnly): the button renders the component model as it is.
            val modifiedModel = tempModel
            // Full width on a white background. isMemberOnlyItem holds only when the button
            // details flag is exactly true (null counts as false) and the selected fulfillment is
            // available. Example: flag true with the selected fulfillment unavailable gives false.
            // The "other" action emits a ZIP-code change event with no value.
            AddToCartLandingButtonComponent(
                modifier = modifier.fillMaxWidth().background(color = Color.White) ,
                addToCartClick = addToCartClick,
                info = info,
                onHeartClick = onHeartClick,
                showHeartIcon = isWishlistEnabled,
                onUiClickEventState = onUiClickEventState,
                isLocationEnabled = isAddToCartEnabled,
                setItemCount = setItemCount,
                addToCartState = addToCartState,
                data = modifiedModel,
                isSignedIn = loginState.value,
                productId = productId,
                productDescription = productDescription,
                pageCrumbs = pageCrumbs,
                pageCrumbsTop = pageCrumbsTop,
                url = url,
                onOtherClick = {
                    onUiClickEventState.value =
                        OnChangeDeliveryZipcodeClickEvent(null)
                },
                showWarehouseStock = isBuyInWarehouseOptionSelected,
                isMemberOnlyItem = modifiedModel.addToCartBtnDetails.isMemberOnly == true && isSelectedFulfillmentUnavailable.not()
            )

        }
        is ProductConciergeModel -> {
            // The concierge renderer takes a list, so the single model is wrapped in a one-element
            // list that shares the same event flow.
            ProductConciergeComponent(listOf(component), onUiClickEventState)
        }
        is VideoRendererComponentModel -> {
            // isFromPdp is always true for videos placed on this page.
            VideoRendererComponent(videoRendererComponentModel = component,
                isFromPdp  = true
            )
        }
        else -> Unit
    }
}
