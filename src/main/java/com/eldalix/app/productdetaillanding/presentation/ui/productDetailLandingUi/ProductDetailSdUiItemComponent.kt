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
 * Reading a StateFlow's `.value` directly during composition does not subscribe to it. Such a read
 * only shows the value that is current when this function recomposes for some other reason.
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
) {
    // The collected flows trigger recomposition when they change. isWapoPdpEnabled below is only
    // re-read when something else causes a recomposition.
    val priceChanged by productDetailPageLandingViewModel.priceChanged.collectAsState()
    val isBuyInWarehouseOptionSelected by productDetailPageLandingViewModel.isBuyInWarehouseOptionSelected.collectAsState()
    val wapoPdpEnabled = productDetailPageLandingViewModel.isWapoPdpEnabled()
    val isSelectedFulfillmentUnavailable by fulfillmentCardViewModel.isSelectedFulfillmentUnavailable.collectAsState()
    // Branches are tested from top to bottom, so a component that matches several types renders
    // only the first matching branch. Types not listed here render nothing.
    when (component) {
        is ProductHeroComponentType -> {
            // These casts assume every ProductHeroComponentType is also an
            // ImageGalleryComponentModel. Any other implementation throws ClassCastException here.
            ProductHeroComponent(
                productImages = component as ImageGalleryComponentModel,
                currentPage = 0,
                onImageClick = {
                    onUiClickEventState.value =
                        OnProductImageGalleryClickEvent((component as ImageGalleryComponentModel), it)
                },
                onImageSelected = { imageUrl ->
                    if (imageUrl.isNotEmpty())
                        productDetailPageLandingViewModel.saveUserImageSelection(imageUrl)
                },
                productId = productId
            )
        }

        is ProductPricingComponentType -> {
            // The casts in this function pair each component type with one model class. A type
            // without that model class throws at the cast.
            val pricingComponent = component as ProductPricingCardModel
            // A hidden pricing card also skips the price state writes and the price tracking
            // above. The eSpot block below still renders and gets the hide flag itself.
            if (!pricingComponent.shouldHidePricingCard){
                val cta =
                    if (pricingComponent.priceLabel?.let { it != -1 } != false)
                        stringResource(id = pricingComponent.priceLabel)
                    else
                        stringResource(id = com.eldalix.app.productdetaillanding.R.string.online_price)

                // These writes happen during composition and overwrite shared state on every
                // recomposition of this branch. The variant and fulfillment branches read it, so
                // their price stays null until a pricing component has composed. The warehouse
                // price falls back to the online delivered price; for example, a null warehouse
                // price and an online price of 19.99 gives 19.99.
                warehouseDisplayPrice.value = pricingComponent.warehouseDisplayPrice?.deliveredPrice
                    ?: pricingComponent.onlineDisplayPrice?.deliveredPrice
                productPrice.value = pricingComponent.finalDisplayPriceModel?.deliveredPrice
                    ?: pricingComponent.onlineDisplayPrice?.deliveredPrice
                // Unlike productPrice, this has no online fallback. A missing
                // finalDisplayPriceModel sends null to trackPriceChange.
                val currentPrice = pricingComponent.finalDisplayPriceModel?.deliveredPrice
                // Keyed on the price, so tracking runs once on first composition and again only
                // when the delivered price changes, not on every recomposition.
                LaunchedEffect(currentPrice) {
                    productDetailPageLandingViewModel.trackPriceChange(currentPrice)
                }
                ProductPricingCard(
                    pricingCardModel = pricingComponent,
                    onUiClickEventState,
                    onClick = {
                        onUiClickEventState.value =
                            OnProductPricingCardClickEvent(cta)
                    },
                    isOnlineOnly,
                    isShippingAvailable,
                    onUiClickEventState,
                    onLocale,
                    pricingComponent.deliveryType,
                    wapoPdpEnabled = wapoPdpEnabled,
                    isBuyInWarehouseOptionSelected,
                    isSelectedFulfillmentUnavailable
                )
            }
            // This renders whether or not the pricing card is hidden.
            ProductPricingCardeSpotBlock(
                pricingCardModel = pricingComponent,
                loginState = loginState,
                featureFlagHandler = featureFlagHandler,
                onUiClickEventState = onUiClickEventState,
                sdUiBeaconHandler = beaconHandler,
                shouldHidePricingCard = pricingComponent.shouldHidePricingCard
            )
        }

        is ProductInformationCardModel -> {

            // The review click reports this model's own productID, not the productId parameter.
            ProductInformationCardComponent(
                Int.MAX_VALUE,
                model = component as ProductInformationCardModel,
                onUiClickEventState = onUiClickEventState,
                info = info,
                isReviewable = isReviewable,
                shareUrl = shareUrl,
                iskWishlistEnabled = isWishlistEnabled,
                onHeartClick = onHeartClick,
                onReverClicked = {
                    onUiClickEventState.value =
                        onReviewClickEvent(productID = (component as ProductInformationCardModel).productID)
                }
            )
        }

        is ProductFeaturesCardComponentType -> {

            // Card clicks always report the fixed section name "product_details". CTA clicks
            // forward the link they receive.
            ProductFeaturesCard(
                model = component as ProductFeaturesCardModel,
                onCardClick = {
                    onUiClickEventState.value = OnProductFeaturesCardClickEvent("product_details")
                },
                onCtaClick = {
                    onUiClickEventState.value = OnLinkClickEvent(it)
                },
            )
        }

        is VariantSwatchesComponentType -> {
            val model = component as VariantSwatchesCardModel
            val isSwatches = model.children.any { it.swatchImages.isNotEmpty() }
            val isVariants = model.children.any { it.children.isNotEmpty() }
            val initialSelectedVariant = model.selectedChildDetails?.optionName
            // Preselect the variant given by the model, unless it is blank
            LaunchedEffect(initialSelectedVariant) {
                // Blank option names are skipped. Because the key is the model's option name, a
                // later user choice is not overwritten unless the server's preselected option
                // changes.
                initialSelectedVariant?.takeIf { it.isNotBlank() }?.let { variantId ->
                    productDetailPageLandingViewModel.setSelectedVariant(variantId)
                }
            }
            // The colour swatch picker is used only when some child has swatch images and no child
            // has nested options. Any other mix falls back to the text selector.
            if (isSwatches && !isVariants){
                // Children without swatch images are dropped, so they cannot be selected in this
                // picker.
                ProductColorVariantComponent(
                    variants = model.children.filter { it.swatchImages.isNotEmpty() },
                    selectedVariantId = productDetailPageLandingViewModel.selectedVariant.value,
                    variantImages = listOf(),
                    onVariantSelect = {
                    },
                    onVariantSelected = { itemId, variantId, swatchUri, title ->
                        productDetailPageLandingViewModel.setSelectedVariant(variantId)
                        onUiClickEventState.value =
                            OnProductVariantClickEvent(itemId, variantId, swatchUri , title)
                    },
                    onVariantSelectionSave = { parentVariant, childVariant ->
                        productDetailPageLandingViewModel.saveUserSelectionVariant(parentVariant, childVariant)
                    },
                    priceChanged = priceChanged,
                    productDisplayPrice = productPrice.value
                )
            }else {
                // On this path a selection only emits the click event and saves the pair. It does
                // not call setSelectedVariant the way the swatch path does.
                ProductVariantSelectorTextComponent(
                    modifier = modifier,
                    model = model,
                    onVariantSelected = { itemId, variantId, swatchUri, title ->
                        onUiClickEventState.value =
                            OnProductVariantClickEvent(itemId, variantId, swatchUri, title)
                    },
                    onVariantSelectionSave = { parentVariant, childVariant ->
                        productDetailPageLandingViewModel.saveUserSelectionVariant(parentVariant, childVariant)
                    },
                    priceChanged = priceChanged,
                    productDisplayPrice = productPrice.value
                )
            }

        }


        is ProductFulfilmentComponentType -> {
            val fulfillmentModel = component as ProductFulfilmentComponentModel
            // When fulfilment is disabled in the model, this branch renders nothing.
            if (fulfillmentModel.isEnableProductFulfilment){
                ProductFulfilmentCardComponent(
                    modifier = modifier,
                    model = fulfillmentModel,
                    viewModel = fulfillmentCardViewModel,
                    onFulfillmentOptionClicked = { fulfillmentOption, backgroundColor ->
                        onUiClickEventState.value =
                            OnProductFulfillmentOptionClickEvent(
                                fulfillmentOption,
                                fulfillmentModel.stockStatus(fulfillmentOption),
                                { onUiClickEventState.value = OnChangeDeliveryZipcodeClickEvent(it) },
                                {
                                    // This sends the same event as onWarehouseClick below, so both
                                    // entry points open the same warehouse details.
                                    onUiClickEventState.value =
                                        OnProductFulfillmentWarehouseClickEvent(
                                            fulfillmentModel.warehouseDetails,
                                            fulfillmentModel.itemId
                                        )
                                },
                                componentModel = (component as ProductFulfilmentComponentModel),
                                backGroundErrorState = backgroundColor,
                            )
                    },
                    onFulfillmentOptionInfoIconClick = { infoIconDetails ->
                        onUiClickEventState.value =
                            OnProductFulfillmentInfoIconClickEvent(infoIconDescription = infoIconDetails)
                    },
                    onChangeDeliveryZipcodeClick = { onUiClickEventState.value = OnChangeDeliveryZipcodeClickEvent(it) },
                    onCtaClick = { onUiClickEventState.value = OnLinkClickEvent(it) },
                    onDirectionsClick = {
                        addToCartState.latitude?.let { latitude -> addToCartState.longitude?.let {
                            // Directions fire only when both coordinates are present; otherwise
                            // the click does nothing. The coordinates come from addToCartState,
                            // not from the fulfillment model.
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
                    onWhInfoClick = {onUiClickEventState.value =
                        OnWHInfoClickEvent()},
                    warehouseDisplayPrice = warehouseDisplayPrice.value,
                    productPrice = productPrice,
                    productId = productId,
                    priceChanged = priceChanged,
                    wapoPdpEnabled = wapoPdpEnabled ,
                    isShippingAvailable = isShippingAvailable
                )
            }

        }

        is ProductAccordionComponentType -> {
            // The review click reports the accordion model's productId, not the productId
            // parameter.
            ProductAccordionComponent(
                model = component as ProductAccordionModel,
                onClick = { buttonTxt ->
                    onUiClickEventState.value =
                        OnAccordionClickEvent(buttonTxt)
                },
                onReviewClick = {
                    onUiClickEventState.value =
                        onReviewClickEvent(productID = (component as ProductAccordionModel).productId)
                },
                isAccordionOpen,
                selectedVariant = selectedVariant
                )
        }
        is AddToCartButtonComponentType ->{
            val tempModel = component as AddToCartButtonModel
            // The page-level shipping and online-only flags replace whatever the component model
            // carried. The rendered button always reflects the current page state.
            val modifiedModel = tempModel.copy(
                addToCartBtnDetails = tempModel.addToCartBtnDetails.copy(
                    isShippingAvailable = isShippingAvailable,
                    isOnlineOnly = isOnlineOnly
                )
            )
            // The location click carries no fulfillment option, unlike the zipcode change from the
            // fulfillment card.
            AddToCartLandingButtonComponent(
                modifier = modifier.fillMaxWidth().background(color = Color.White) ,
                addToCartDefaultClick = addToCartClick,
                info = info,
                onHeartClick = onHeartClick,
                iskWishlistEnabled = isWishlistEnabled,
                onUiClickEventState = onUiClickEventState,
                isAddToCartAdded = isAddToCartEnabled,
                setItemCount = setItemCount,
                addToCartState = addToCartState,
                addToCartButtonModel = modifiedModel,
                isReviewable = isReviewable,
                productId = productId,
                pdpProductTitle = productDescription,
                pageCrumbs = pageCrumbs,
                pageCrumbsTop = pageCrumbsTop,
                pdpProductUrl = url,
                onLocationClick = {
                    onUiClickEventState.value =
                        OnChangeDeliveryZipcodeClickEvent(fulfillmentOption = null)
                },
                isBuyInWarehouseOptionSelected,
                isSelectedFulfilmentOptionUnavailable = isSelectedFulfillmentUnavailable
            )

        }
        is ProductConciergeModel -> {
            // The concierge component takes a list, so the single component is wrapped in one.
            ProductConciergeComponent(listOf(component), onUiClickEventState)
        }
        is VideoRendererComponentModel -> {
            // This component always renders with the PDP video flag set.
            VideoRendererComponent(model = component as VideoRendererComponentModel,
                isPDPVideo  = true
            )
        }
    }
}
