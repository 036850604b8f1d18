/*
 * Renders the bottom sheet shown after a product is added to the cart, along with the smaller
 * composables it is built from. AddToCartBottomSheetComponent reads the cart state, the user's
 * variant selection and the recommendation flow, and builds a card model for the product just
 * added. That card and any recommended items the user adds are passed to ShippingComponent, which
 * groups them with groupProductsByDateAndType and draws one bordered box per group, using
 * getFulfillmentIcon and getFulfillmentLabel. Clicks on recommended items are written as events
 * into the shared onUiClickEventState flow, and the resulting recommendedCartUiState is read back
 * to mark that item as added. Price, FulfillmentComponent and FulfillmentComponentList render from
 * their own inputs.
 */
package com.eldalix.app.sdui.presentation.component.productCard.productcardaddtocart

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.eldalix.app.common.util.toDp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.Translations.PDPKeys
import com.eldalix.app.sdui.Translations.PDPLocalizedStringProvider
import com.eldalix.app.sdui.analytics.ProductDetailsPageServiceLocator
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.RatingComponent
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState
import com.eldalix.app.sdui.presentation.component.productCard.productPricingCard.ProductDetailPagePriceOffComponent
import com.eldalix.app.sdui.presentation.component.productCard.productRecommedationCard.RecommendedProductsList
import com.eldalix.app.sdui.presentation.component.sduicomponent.SdUiItemComponent
import com.eldalix.app.sdui.presentation.model.DefaultOnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnAddToCartEvent
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AddToCartButtonModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AddToCartState
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.DisplayPriceModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.FulfillmentType
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ProductPricingCardModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productRecommendation.ProductRecommendationCardModel
import com.eldalix.app.sdui.util.PriceTagComponent
import com.eldalix.app.sdui.util.SectionSpacer
import com.eldalix.app.ui.remoteconfig.model.ProductCarouselColors
import com.eldalix.app.ui.remoteconfig.model.RatingStarColors
import com.eldalix.app.ui.theme.DP_64
import com.eldalix.app.ui.theme.dp_0
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_3
import com.eldalix.app.ui.theme.dp_32
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_40
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_12
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_16
import com.eldalix.app.ui.theme.sp_18
import com.eldalix.app.ui.theme.sp_20
import com.eldalix.app.ui.theme.sp_24
import com.eldalix.app.ui.util.onGloballyPositionedCrashPrevention
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

private const val DIGITAL = "Digital"

/**
 * Draws the post-add-to-cart sheet. The effects below run whenever the sheet is visible and the
 * button model is non-null, but the sheet itself only appears once cartUiState is Success.
 * onUiClickEventState is shared with the rest of the page: this composable, the recommendations
 * list and the members-also-bought carousel all write click events into it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddToCartBottomSheetComponent(
    isSheetVisible: Boolean,
    addToCartButtonModel: AddToCartButtonModel?,
    title: String?,
    subtitle: String?,
    productTitle: String?,
    displayPrice: DisplayPriceModel?,
    addToCartState: AddToCartState,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    beaconHandler: NativeComponentBeaconHandler,
    featureFlagHandler: FeatureFlagHandler,
    productId: String,
    pageCrumbs: String,
    pageCrumbsTop: String,
    url: String,
    onDismiss: () -> Unit,
    navigateToCart: () -> Unit,
    showMembersAlsoBought: () -> ProductMultiItemCarouselComponentModel?,
    fetchRecommendation: () -> Unit,
    fetchRecommendationResult: StateFlow<List<ProductRecommendationCardModel>>,
    userVariantSelection: StateFlow<Map<String, Pair<String, String>>>,
    productPricingCardModel: ProductPricingCardModel,
    showPriceTag : Boolean
) {
    // Leaving before any remember or effect call means that hiding the sheet drops all local
    // state. When the sheet is shown again, the recommendation list, the pending product and the
    // footer height start fresh, and the Unit effect below runs again.
    if (!isSheetVisible || addToCartButtonModel == null) return

    // A local copy of the recommendations is needed because the isAddedToCart flags are changed
    // here after a successful add, and the StateFlow cannot be written to from this composable. It
    // is seeded from the flow's current value so the first frame already has items.
    val localRecommendedProducts = remember {
        mutableStateOf(fetchRecommendationResult.value)
    }

    val collectedRecommendationState =
        fetchRecommendationResult.collectAsState().value


    // Each new list emitted by the flow replaces the local copy wholesale. Any isAddedToCart flags
    // set locally are therefore lost unless the new list carries them.
    LaunchedEffect(collectedRecommendationState) {
        localRecommendedProducts.value = collectedRecommendationState

    }
    val variantMap by userVariantSelection.collectAsState()
    // Keyed on variantMap, so the three values are recomputed only when the selection map changes.
    // Only the first element of the "image" entry is used, as an image source.
    val (parent, child,img) = remember(variantMap) {
        // Returns null for a missing entry and "" when either half is empty. Otherwise it joins
        // the halves: ("Color", "Red") gives "Color: Red", ("Color", "") gives "", and no entry
        // gives null.
        fun format(pair: Pair<String, String>?): String? {
            if (pair == null) return null
            if (pair.first.isNullOrEmpty() || pair.second.isNullOrEmpty()) return ""
            return "${pair.first}: ${pair.second}"
        }

        Triple(
            format(variantMap["parent"]),
            format(variantMap["child"]),
            variantMap["image"]?.first
        )

    }

    // skipPartiallyExpanded makes the sheet open straight to full height rather than stopping at a
    // half-expanded state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Holds the measured height of the subtotal footer. It is 0 until the footer is first laid
    // out, and it feeds the trailing Spacer in the scrolling column.
    val cartFooterHeight = remember { mutableStateOf(dp_0) }
    val itemCount = addToCartState.itemCount
    val cartUiState = addToCartState.cartUiState
    val recommendedCartUiState =addToCartState.recommendedCartUiState
    val shippingDeliveryType = addToCartState.shippingAndDeliveryType
    val messageType = addToCartState.messageType

    // Called on every recomposition. A null result simply omits the members-also-bought section.
    val membersAlsoBoughtModel = showMembersAlsoBought()
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    // Caps the sheet's content at 90% of the screen height. For example, an 800dp screen allows at
    // most 720dp, and anything taller scrolls inside the column.
    val maxAllowedHeight = screenHeight * 0.9f
    val productDetailPageAnalytics = remember {
        ProductDetailsPageServiceLocator.productDetailPageAnalytics
    }

    // Uses the localized "added to cart" text when the provider instance, its string map and the
    // key all exist. Otherwise it yields null, and the header falls back to the R.string resource.
    val addedToCartText = PDPLocalizedStringProvider.getInstance()?.getLocalizedStrings()?.get(
        PDPKeys.ADDEDTOCARTTEXT
    )

    // Runs once each time the sheet enters composition: it triggers the recommendation fetch and
    // reports the sheet-load analytics event. This happens even while cartUiState is not yet
    // Success and the sheet itself is not drawn.
    LaunchedEffect(Unit) {
        fetchRecommendation()
        productDetailPageAnalytics.reportAddToCartBottomSheetLoadEvent(
            productId,
            pageCrumbs,
            pageCrumbsTop,
            url
        )
    }

    // Remembers which recommended product was clicked, so that the later Success state can be tied
    // back to that product. It is cleared once that Success has been handled.
    val pendingProductToAdd = remember { mutableStateOf<ProductRecommendationCardModel?>(null) }

    // Builds a card for the product just added, from the sheet's own inputs; it is rebuilt
    // whenever any of the listed keys change. The sheet title becomes the card's deliveryDate, so
    // it sorts into the matching delivery group. The image comes from the variant image, or from
    // subtitle when the variant image is null or empty. isAddedToCart is always true, so the card
    // is always listed.
    val user_selection = remember(
        title, productTitle, shippingDeliveryType, messageType, itemCount,displayPrice,
        parent, child,img, subtitle) {
        val selectionLabel = if (img.isNullOrEmpty()) subtitle else img
        ProductRecommendationCardModel(
            title = productTitle,
            displayPrice = DisplayPriceModel(
                onlinePrice = displayPrice?.onlinePrice,
                aggregatedDiscountAmt = displayPrice?.aggregatedDiscountAmt,
                deliveredPrice = displayPrice?.deliveredPrice,
                currency = displayPrice?.currency
            ),
            message = messageType,
            deliveryDate= title,
            deliveryType = shippingDeliveryType,
            parentVariant = parent ?: "",
            childVariant = child ?: "",
            itemCount = itemCount,
            imageName = selectionLabel,
            isAddedToCart = true
        )
    }

    // Remembered per event flow, so RecommendedProductsList gets a stable lambda across
    // recompositions. Each click records the product as pending and emits an add event with
    // quantity 1, flagged as coming from a recommendation. A missing product or item number is
    // sent as "".
    val handleRecommendedProductClick: (ProductRecommendationCardModel) -> Unit =
        remember (onUiClickEventState){
            { productToAdd ->
                pendingProductToAdd.value = productToAdd
                onUiClickEventState.value = OnAddToCartEvent(
                    parentPartNumber = productToAdd.productID ?: "",
                    itemPartNumber = productToAdd.itemNumber ?: "",
                    quantity = 1,
                    isFromRecommendedProduct = true
                )
            }
        }

    // Re-runs when either the recommended cart state or the pending product changes. Work happens
    // only when both a product is pending and the add has succeeded, so a Success that arrives
    // with nothing pending is ignored.
    LaunchedEffect(recommendedCartUiState, pendingProductToAdd.value) {
        val product = pendingProductToAdd.value
        if (product != null && recommendedCartUiState is CartUiState.Success) {
            // Products are matched by itemNumber. Every local entry with the clicked product's
            // itemNumber is flagged as added, which moves it into the shipping summary through the
            // derived list below.
            localRecommendedProducts.value = localRecommendedProducts.value.map { productItem ->
                if (productItem.itemNumber == product.itemNumber) {
                    productItem.copy(isAddedToCart = true)
                } else {
                    productItem
                }
            }
            // Clearing the pending product and resetting the cart state to Idle with quantity 0
            // closes the cycle. The next click's Success is then a real change of state and
            // re-triggers this effect.
            pendingProductToAdd.value = null
            addToCartState.recommendedCartUiState = CartUiState.Idle(
                product.productID ?: "",
                product.itemNumber ?: "",
                quantity = 0
            )
        }
    }

    // derivedStateOf reads localRecommendedProducts inside its block, so the list updates whenever
    // the local copy changes. The outer remember rebuilds it when user_selection changes. The
    // added product always comes first, followed by recommended items in their list order, keeping
    // only those marked added.
    val recommendedProductsListWithUserSelectedItem by
        remember(user_selection) {
            derivedStateOf {
            listOf(user_selection) +
                    localRecommendedProducts.value.filter { it.isAddedToCart }
        }
    }

    // Nothing is drawn until the main add-to-cart call reports Success. A loading or failed state
    // shows no sheet, although the effects above have already run.
    if(cartUiState is CartUiState.Success) {
        // The sheet is given zero window insets so it draws edge to edge. The footer below applies
        // navigationBarsPadding itself, so only the footer moves clear of the navigation bar.
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = sheetState,
            shape = RoundedCornerShape(topStart = dp_16, topEnd = dp_16),
            contentWindowInsets =
                {
                    WindowInsets(0.dp)
                }
        ) {
            SheetHeader(addedToCartText ?: stringResource(R.string.added_to_cart), onDismiss)
            Box(
                modifier =
                    Modifier
                        .background(PalletColor.white)
                        .heightIn(max = maxAllowedHeight),
            ) {
                // The column scrolls under the footer, which is aligned to the bottom of the same
                // Box. The Spacer at its end keeps the last content from staying hidden behind the
                // footer.
                Column(
                    modifier =
                        Modifier
                            .verticalScroll(rememberScrollState())
                            .padding(start = dp_16, top = dp_16, end = dp_16, bottom = dp_32),
                ) {
                    // Receives the added product plus any recommended items already added.
                    // shippingDeliveryType is passed as well, and only decides whether group
                    // labels are shown.
                    ShippingComponent(title = title, shippingType = shippingDeliveryType, messageType = messageType, addedRecommendedProducts = recommendedProductsListWithUserSelectedItem, productPricingCardModel = productPricingCardModel, showPriceTag = showPriceTag)
                    SectionSpacer()
                    // This list is handed the full local list, including items already added, so
                    // it can decide how to show each item's state. Clicks go through
                    // handleRecommendedProductClick.
                    RecommendedProductsList(
                        productList = localRecommendedProducts.value,
                        onProductAddToCart = handleRecommendedProductClick,
                        onUiClickEventState = onUiClickEventState,
                        productPricingCardModel = productPricingCardModel,
                        showPriceTag =showPriceTag,
                        onDismiss = onDismiss
                    )
                    membersAlsoBoughtModel?.let {
                        MembersAlsoBoughtComponent(
                            productMultiItemCarouselComponentModel = it,
                            onUiClickEventState = onUiClickEventState,
                            beaconHandler = beaconHandler,
                            featureFlagHandler = featureFlagHandler,
                            onDismiss = onDismiss)
                    }
                    // The minimum height equals the footer's measured height. For example, if the
                    // footer is 120dp tall, the column gains 120dp of space at the end, so the
                    // last card can scroll above the footer.
                    Spacer(modifier = Modifier.defaultMinSize(minHeight = cartFooterHeight.value))
                }

                // The footer's size is written back into cartFooterHeight each time it is
                // positioned. This causes one extra recomposition after the first layout, once the
                // value changes from 0.
                CartSubtotalComponent(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .background(PalletColor.white)
                        .navigationBarsPadding()
                        .onGloballyPositionedCrashPrevention { coordinates ->
                            cartFooterHeight.value = coordinates.size.height.toDp()
                        },
                    productId,
                    url,
                    pageCrumbs,
                    pageCrumbsTop,
                    onDismiss,
                    navigateToCart
                )
            }
        }
    }
}


/**
 * Draws a fixed product row: an image, bold "{Brand}" text, a five-star rating with 1000 reviews,
 * the price 000.99, and an add-to-cart button with an empty click handler. A full-width divider
 * follows the row. It takes no parameters, so every call renders identical content.
 */
@Composable
fun FulfillmentComponent() {
    val costco = LocalCostcoTypography.current.fontFamily
    Column {
        Row(verticalAlignment = Alignment.Top) {
            AsyncImage(
                model =
                ImageRequest
                    .Builder(LocalContext.current)
                    .data("https://assets.example/images/sample-product?auto=webp&format=jpg")
                    .build(),
                contentDescription = null,
                modifier = Modifier.size(DP_64),
            )
            Spacer(modifier = Modifier.width(dp_12))
            Column {
                Spacer(modifier = Modifier.height(dp_12))

                val styledText = buildAnnotatedString {
                    withStyle(style = SpanStyle(fontWeight = PalletFontWeight.bold)) {
                        append("{Brand}")
                    }

                    // Normal part
                    append(" {Product Description}")
                }
                Text(
                    text = styledText,

                    style =
                        TextStyle(
                            color = PalletColor.gray20,
                            fontSize = sp_14,
                            fontFamily = costco,
                            lineHeight = sp_20,
                        ),
                )

                // Rating Component
                val ratingModel = ProductCarouselColors(
                    "0xFF0060A9",
                    RatingStarColors(
                        "#CA4D00",
                        "#FFCC00"
                    ),
                    "#707070"
                )

                RatingComponent(
                    rating = 5.0,
                    reviewCount = 1000,
                    colors = ratingModel,
                ) {}

                // The price is built from three spans: a small raised "$", a large whole-number
                // part and small raised cents. Price below uses the same layout.
                val price = buildAnnotatedString {
                    withStyle(SpanStyle(fontSize = sp_14, baselineShift = BaselineShift.Superscript)) {
                        append("$")
                    }
                    withStyle(SpanStyle(fontSize = sp_24)) {
                        append("000")
                    }
                    withStyle(SpanStyle(fontSize = sp_14, baselineShift = BaselineShift.Superscript)) {
                        append("99")
                    }
                }

                Text(
                    text = price,
                    color = PalletColor.gray20,
                    fontWeight = PalletFontWeight.bold,
                    fontFamily = costco
                )

                Button(
                    onClick = { },
                    modifier = Modifier
                        .height(dp_40)
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(5),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(id = R.color.CostcoBlue)
                    )
                ) {
                    addToCartButtonLabel()
                }
            }
        }

        Spacer(modifier = Modifier.height(dp_12))

        Divider(
            modifier = Modifier
                .Companion
                .fillMaxWidth()
                .height(dp_1),
            color = PalletColor.gray80,
        )
    }
}

/**
 * Wraps FulfillmentComponent under a bold fixed heading, with 12dp of space between them.
 */
@Composable
fun FulfillmentComponentList() {
    val costco = LocalCostcoTypography.current.fontFamily
    Column() {
        Text(
            "Title",
            fontSize = sp_16,
            fontWeight = PalletFontWeight.bold,
            fontFamily = costco
        )
        Spacer(modifier = Modifier.height(dp_12))
        FulfillmentComponent()
    }
}

/**
 * Shows the members-also-bought carousel, preceded by a divider, by handing the carousel model to
 * the generic SD-UI item renderer. It starts collecting members-also-bought clicks from the shared
 * event flow, so that the sheet can be dismissed.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun MembersAlsoBoughtComponent(productMultiItemCarouselComponentModel: ProductMultiItemCarouselComponentModel, onUiClickEventState: MutableStateFlow<OnUiClickEvent>, beaconHandler: NativeComponentBeaconHandler, featureFlagHandler: FeatureFlagHandler, onDismiss: () -> Unit) {
    val coroutineScope = rememberCoroutineScope()
    // The observer is started once per entry into composition. Both the effect and the remembered
    // scope are cancelled when this composable leaves composition, so the observation stops with
    // the sheet.
    LaunchedEffect(Unit) {
        coroutineScope.launch {
            onUiClickEventState.observeMembersAlsoBoughtClicks(onDismiss = onDismiss)
        }
    }
    Divider(
        modifier = Modifier
            .Companion
            .fillMaxWidth()
            .height(dp_1),
        color = PalletColor.gray80,
    )
    SectionSpacer()
    val showSheet = mutableStateOf(true)
    val networkEvent = MutableStateFlow<OnClickNetworkEvent>(DefaultOnClickNetworkEvent)
    val showLoadingCallback = mutableStateOf("")
    val showRetry = mutableStateOf(true)

    // Login and membership are passed as true, and the locale is fixed to US. Network click events
    // go to a local flow that nothing else here reads.
    SdUiItemComponent(
        component = productMultiItemCarouselComponentModel,
        onUiClickEventState = onUiClickEventState,
        isLoginState = mutableStateOf(true),
        hasValidMembership = mutableStateOf(true),
        beaconHandler = beaconHandler,
        featureFlagHandler = featureFlagHandler,
        onClickNetworkEventState = networkEvent,
        bottomNavigationBar = mutableStateOf(null),
        isNavigatedToWebView = mutableStateOf(false),
        onLocale = { Locale.US }
    )
}


/**
 * Shows a price string as a small raised dollar sign, large whole units and small raised cents,
 * for example "12.99". Input that does not split into exactly two parts on "." draws nothing:
 * "12", "1.2.3" and null all leave the slot empty.
 */
@Composable
fun Price(price: String?, modifier: Modifier = Modifier) {
    val coustco = LocalCostcoTypography.current.fontFamily
    val priceList = price?.split(".")
    if (priceList?.size == 2)
        Text(
            buildAnnotatedString {
                withStyle(style =
                    SpanStyle(fontSize = sp_14, baselineShift = BaselineShift.Superscript)
                ) {
                    append(stringResource(R.string.dollar_sign))
                }
                withStyle(style = SpanStyle(fontSize = sp_24)) {
                    append(priceList[0])
                }
                withStyle(style =
                    SpanStyle(fontSize = sp_14, baselineShift = BaselineShift.Superscript)
                ) {
                    append(priceList[1])
                }
            },
            modifier = modifier.clearAndSetSemantics { contentDescription = "$" + priceList[0] + "." + priceList[1] },
            color = PalletColor.gray20,
            fontWeight = PalletFontWeight.bold,
            fontFamily = coustco
        )
}

/**
 * Draws the sheet's blue title bar, with the title centred and a close button at the end that
 * calls onDismiss.
 */
@Composable
fun SheetHeader(title: String, onDismiss: () -> Unit) {
    val costco = LocalCostcoTypography.current.fontFamily
    Box(
        modifier =
        Modifier
            .fillMaxWidth()
            .background(PalletColor.costcoBlue),
        contentAlignment = Alignment.Center,
    ) {
        // The title row is merged into a single heading node that carries the title as its
        // description. The inner Text clears its own semantics, so the title is read once rather
        // than twice.
        Row(
            modifier = Modifier
                .padding(horizontal = dp_16, vertical = dp_8)
                .semantics(mergeDescendants = true) {
                    contentDescription = title
                    heading()
                },
            verticalAlignment = Alignment.Top
        ){
            Box(
                modifier = Modifier.padding(dp_3)
            ) {
                Text(
                    text = title, modifier = Modifier.clearAndSetSemantics { },
                    style = TextStyle(
                        color = PalletColor.white,
                        fontSize = sp_18,
                        fontWeight = PalletFontWeight.bold,
                        fontFamily = costco,
                    )
                )
            }
        }
        // Aligned to the end of the full-width Box, independently of the centred title row. Long
        // titles can therefore run underneath the button.
        IconButton(
            onClick = onDismiss,
            modifier = Modifier
                .semantics { role = Role.Button }
                .align(Alignment.CenterEnd)
                .padding(end = dp_16)
        ) {
            bottomSheetCloseIcon()
        }
    }
}

/**
 * Draws one bordered box per delivery group. Each box has an icon, a label and a message with the
 * date, followed by every product in that group with its image, title, variants, quantity and
 * prices. Groups appear in the order returned by groupProductsByDateAndType.
 */
@Composable
fun ShippingComponent(title: String?, shippingType: String?, messageType: String?,addedRecommendedProducts:List<ProductRecommendationCardModel>,productPricingCardModel: ProductPricingCardModel,showPriceTag : Boolean) {
    val costco = LocalCostcoTypography.current.fontFamily
    // Products are grouped by date, type and message, so the added product and any recommended
    // items with the same three values share one box.
    val groupedProductMap = groupProductsByDateAndType(addedRecommendedProducts)
    groupedProductMap.forEach {
        val deliveryDate = it.key.first
        val deliveryType = it.key.second
        // The message was already given a capital first letter during grouping, and an absent
        // message arrives here as "".
        val message = it.key.third

        val productsList = it.value
        Column(modifier = Modifier.Companion.border(
            dp_1,
            PalletColor.gray60,
            RoundedCornerShape(5)
        ).padding(dp_8)) {
            Column() {
                Row(
                    verticalAlignment = Alignment.Top,
                    modifier =
                        Modifier.semantics(mergeDescendants = true) {
                            this.heading()
                        },
                ) {
                    Icon(
                        painter = painterResource(id = getFulfillmentIcon(deliveryType)),
                        contentDescription = null,
                        modifier = Modifier.size(dp_32)
                    )
                    Spacer(Modifier.width(dp_8))
                    Column() {
                        // Whether the label shows depends on the sheet-level shippingType, while
                        // the label text comes from each group's deliveryType. A non-blank
                        // shippingType shows labels for every group.
                        if (!shippingType.isNullOrBlank()) {
                            Text(
                                text = getFulfillmentLabel(deliveryType),
                                style =
                                    TextStyle(
                                        color = PalletColor.gray20,
                                        fontSize = sp_16,
                                        fontWeight = PalletFontWeight.bold,
                                        fontFamily = costco,
                                        lineHeight = sp_24,
                                    ),
                                modifier =
                                    Modifier
                                        .padding(top = dp_4),
                            )
                        }
                        Row(verticalAlignment = Alignment.Top) {
                            // The message appears only when the group has a date and a non-blank
                            // message. The date text after it is drawn either way, even when
                            // empty.
                            if (deliveryDate.isNotEmpty() && !message.isBlank()) {

                                // Upper-cases the first character and keeps the rest, so "arrives
                                // by" becomes "Arrives by". The non-empty check guards against
                                // get(0) throwing on an empty string.
                                val lowercaseDate = if (message.isNotEmpty()) {
                                    (message.get(0).toString().uppercase() + message.substring(1))
                                } else {
                                    message
                                }

                                Text(
                                    text = lowercaseDate,
                                    style =
                                        TextStyle(
                                            color = PalletColor.gray20,
                                            fontSize = sp_12,
                                            fontWeight = FontWeight.Normal,
                                            fontFamily = costco,
                                            lineHeight = sp_18,
                                        ),
                                )
                            }
                            Spacer(Modifier.width(dp_4))
                            Text(
                                text = deliveryDate,
                                style =
                                    androidx.compose.ui.text.TextStyle(
                                        color = PalletColor.green40,
                                        fontSize = sp_12,
                                        fontWeight = PalletFontWeight.bold,
                                        fontFamily = costco,
                                        lineHeight = sp_18,
                                    ),
                            )
                        }
                    }
                }


                Spacer(modifier = Modifier.height(dp_12))
                Divider(
                    modifier = Modifier.fillMaxWidth().height(1.dp),
                    color = PalletColor.gray80
                )

                // Each product is preceded by 12dp of space. The divider after an item is drawn
                // only when more items follow.
                productsList.forEachIndexed { index, item ->
                    Spacer(modifier = Modifier.height(dp_12))
                    Row(
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier.semantics(mergeDescendants = true ) {
                        }
                    ) {
                        // No image is drawn when imageName is null. The spacer after it is still
                        // drawn, so the text keeps the same indent.
                        if (item.imageName != null)
                            AsyncImage(
                                model =
                                    ImageRequest
                                        .Builder(LocalContext.current)
                                        .data(item.imageName)
                                        .build(),
                                contentDescription = null,
                                modifier = Modifier.size(DP_64),
                            )
                        Spacer(modifier = Modifier.width(dp_12))
                        Column {
                            if (item.title != null) {
                                Text(
                                    text = buildAnnotatedString {
                                        append(item.title)
                                    },
                                    style = TextStyle(
                                        color = PalletColor.gray20,
                                        fontSize = sp_14,
                                        fontFamily = costco,
                                        lineHeight = sp_20,
                                    )
                                )
                            }
                            val parentVariant = item.parentVariant
                            val childVariant = item.childVariant

                            // Parent and child are the "Name: value" strings built in the sheet,
                            // or "". A blank parent hides the line even if a child exists. For
                            // example, "Color: Red" with an empty child gives "Color: Red", and
                            // with child "Size: M" it gives "Color: Red | Size: M".
                            val variantText = remember(parentVariant, childVariant) {
                                when {
                                    parentVariant.isBlank() -> ""
                                    childVariant.isBlank() -> parentVariant
                                    else -> "$parentVariant | $childVariant"
                                }
                            }

                            if (variantText.isNotEmpty()) {
                                Spacer(modifier = Modifier.height(dp_4))
                                Row(
                                    verticalAlignment = Alignment.Top,
                                ) {
                                    Text(
                                        text = variantText,
                                        style =
                                            TextStyle(
                                                color = PalletColor.gray60,
                                                fontSize = sp_12,
                                                fontWeight = PalletFontWeight.bold,
                                                fontFamily = costco,
                                                lineHeight = sp_18,
                                            ),
                                    )
                                }
                            }
                            Spacer(modifier = Modifier.height(dp_4))
                            // Both the quantity label and its count come from fixed string
                            // resources.
                            Row(
                                verticalAlignment = Alignment.Top,
                            ) {
                                Text(
                                    text = stringResource(R.string.quantity),
                                    style =
                                        TextStyle(
                                            color = PalletColor.gray20,
                                            fontSize = sp_12,
                                            fontWeight = FontWeight.Bold,
                                            fontFamily = costco,
                                            lineHeight = sp_18,
                                        ),
                                )
                                Spacer(modifier = Modifier.width(dp_4))
                                Text(
                                    text = stringResource(R.string.quantity_count),
                                    style =
                                        TextStyle(
                                            color = PalletColor.gray20,
                                            fontSize = sp_12,
                                            fontWeight = PalletFontWeight.bold,
                                            fontFamily = costco,
                                            lineHeight = sp_18,
                                        ),
                                )
                            }
                            Spacer(modifier = Modifier.height(dp_4))

                            // The same page-level pricing model and flag are passed for every item
                            // in every group.
                            PriceTagComponent(
                                productPricingCardModel = productPricingCardModel,
                                isPriceTagEnabled = showPriceTag
                            )

                            // The delivered price is formatted with US grouping: 1234.5 becomes
                            // "1,234.5", and a missing price gives null.
                            val deliveredPriceText = item.displayPrice?.deliveredPrice?.let {
                                NumberFormat.getNumberInstance(Locale.US).format(it.toDouble())
                            }
                            // A discount of exactly 0.0 is treated as no discount and passed as
                            // null.
                            val itemDiscountText = item.displayPrice?.aggregatedDiscountAmt
                                ?.takeIf { it != 0.0 }?.toString()
                            // The online price is passed as the original price only when it
                            // differs from the delivered price. Equal prices, or a missing online
                            // price, give null.
                            val onlinePriceText = item.displayPrice?.onlinePrice
                                ?.takeIf { it != item.displayPrice?.deliveredPrice }?.toString()

                            ProductDetailPagePriceOffComponent(
                                finalPrice = deliveredPriceText,
                                discountPrice = itemDiscountText,
                                originalPrice = onlinePriceText
                            )
                        }
                    }
                    if (index < productsList.lastIndex) {
                        Spacer(modifier = Modifier.height(dp_12))
                        Divider(
                            modifier = Modifier.fillMaxWidth().height(1.dp),
                            color = PalletColor.gray80
                        )
                    }
                }
            }
        }
        Spacer(Modifier.height(dp_8))
    }
}

/**
 * Maps a fulfillment type string to its drawable. BOPIW and STW share the warehouse icon. Null or
 * any unlisted type falls back to the same icon as SHIPPING.
 */
fun getFulfillmentIcon(deliveryType: String?): Int {
    return when(deliveryType){
        FulfillmentType.DELIVERY.type -> {
            R.drawable.delivery_truck
        }
        FulfillmentType.DIGITAL.type -> {
            R.drawable.ic_email_delivery
        }
        FulfillmentType.TWODAYDELIVERY.type -> {
            R.drawable.truck_same_day
        }
        FulfillmentType.SHIPPING.type -> {
            R.drawable.ic_delivery_info
        }
        FulfillmentType.BOPIW.type, FulfillmentType.STW.type-> {
            R.drawable.ic_warehouse_enabled
        }
        FulfillmentType.MDO.type -> {
            R.drawable.ic_mdo_disabled
        }
        FulfillmentType.SAME_DAY_DELIVERY.type -> {
            R.drawable.ic_same_day_delivery
        }
        else -> {
            R.drawable.ic_delivery_info
        }
    }
}

/**
 * Maps a fulfillment type to its display text. BOPIW, MDO and STW all read as pickup in warehouse.
 * An unlisted type is shown as its raw string, and null gives "".
 */
@Composable
fun getFulfillmentLabel(deliveryType: String?) = when (deliveryType) {
    FulfillmentType.DELIVERY.type ->  stringResource(R.string.delivery_label)
    FulfillmentType.DIGITAL.type ->  stringResource(R.string.email_delivery)
    FulfillmentType.TWODAYDELIVERY.type ->   stringResource(R.string.two_day_delivery_label)
    FulfillmentType.SHIPPING.type ->     stringResource(R.string.shipping)
    FulfillmentType.BOPIW.type ->        stringResource(R.string.pickup_in_warehouse)

    FulfillmentType.MDO.type ->          stringResource(R.string.pickup_in_warehouse)
    FulfillmentType.STW.type ->          stringResource(R.string.pickup_in_warehouse)

    FulfillmentType.SAME_DAY_DELIVERY.type -> stringResource(R.string.same_day_delivery)
    else -> deliveryType ?: ""
}


/**
 * Groups products by (deliveryDate, deliveryType, message), with a null field becoming "".
 * mutableMapOf creates an insertion-ordered map, so groups keep the order in which their first
 * product appears. For example, [A(date d1, type Shipping), B(d2, Delivery), C(d1, Shipping)]
 * gives {(d1,Shipping,""): [A, C], (d2,Delivery,""): [B]}.
 */
fun groupProductsByDateAndType(
    productList: List<ProductRecommendationCardModel>
): Map<Triple<String, String, String>, List<ProductRecommendationCardModel>> {
    val map = mutableMapOf<Triple<String, String, String>, MutableList<ProductRecommendationCardModel>>()

    for (product in productList) {
        val deliveryDate = product.deliveryDate.orEmpty()
        val deliveryType = product.deliveryType.orEmpty()
        // Capitalizes only the first character of the message, so "arrives by" and "Arrives by"
        // fall into the same group. An empty message stays "", and null becomes "".
        val message = product.message?.let {
            it.firstOrNull()?.uppercase()?.plus(it.drop(1)) ?: it
        }.orEmpty()

        val key = Triple(deliveryDate, deliveryType, message)
        // getOrPut creates the list the first time a key is seen. Products keep their input order
        // within each group.
        map.getOrPut(key) { mutableListOf() }.add(product)
    }

    // The mutable lists are returned under the read-only Map type without copying.
    return map
}
