package com.eldalix.app.sdui.presentation.component.productCard.producthero

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.testTag

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.sdui.presentation.component.ui.defaultGray
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ImageVariantModel
import com.eldalix.app.ui.theme.dp_2
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_44
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.zIndex
import coil.compose.AsyncImage
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.Translations.PDPKeys
import com.eldalix.app.sdui.Translations.PDPLocalizedStringProvider
import com.eldalix.app.sdui.analytics.ProductDetailsPageServiceLocator
import com.eldalix.app.sdui.presentation.component.productCard.productVariant.ProductVariantSelectorTextComponent
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AssetModelType
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ImageGalleryComponentModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.selectedColorIndex
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_24
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private val CONTENT_DESCRIPTION_COLOR_VARIANT =
    "Color variant " //Color variant will be spoken as a prefix before the colorVariant

@Composable
fun ColorVariantItemBox(
    selectedPosition: Int,
    colorVariantItem: ImageVariantModel?,
    index: Int,
    onClick: () -> Unit,
) {
    // Set only by onLoadSuccess, so if the first image fails to load, its border never appears.
    var isImageLoaded by remember { mutableStateOf(false) }

    // The first item gets no box tag, so it is found only by its image tag, which carries
    // isImageLoaded.
    val sharedModifier: Modifier = when (index) {
        0 -> Modifier // first element if image not loaded.
        else -> Modifier.testTag(TestTag.ColorVariantBox(selectedPosition).tagEquals(index))
    }

    Box(
        modifier = sharedModifier.size(dp_44)
    ) {
        WLImage(
            url = colorVariantItem?.imageUrl,
            contentDescription = CONTENT_DESCRIPTION_COLOR_VARIANT + colorVariantItem?.colorVariant,
            onLoadPending = {},
            onError = {},
            onLoadSuccess = { isImageLoaded = true },
            modifier = Modifier
                .clip(RoundedCornerShape(dp_4))
                .testTag(TestTag.ColorVariantImage(selectedPosition, isImageLoaded).tagEquals(index))
                .height(dp_44)
                .width(dp_44)
                .applyIf(!populateContentDescription) { // Image itself as touch area
                    // Until the Canvas is drawn, the image is the only clickable layer, so the
                    // first item stays tappable before its image loads.
                    clickableNoIndication(onClickLabel = null, onClick = onClick)
                }
        )
        // && binds tighter than ||, so the border is always drawn for index > 0 and drawn for the
        // first item only once its image has loaded.
        if (index == 0 && isImageLoaded || index != 0) { // box stays above image until image is loaded to avoid image jumping ahead of box
            Canvas(
                modifier = Modifier
                    .height(dp_44)
                    .width(dp_44)
                    .applyIf(!populateContentDescription) { // Border around image as touch area
                        // The Canvas is a later child of the Box and sits on top of the image, so
                        // it takes the taps once it is shown.
                        clickableNoIndication(onClickLabel = null, onClick = onClick)
                    }) {
                val boxBorderColor = if (selectedPosition == index) PalletColor.costcoBlue else defaultGray
                // Intervals are in pixels, not dp: 20px dash and 15px gap, starting at phase 0.
                val dashPathEffect = PathEffect.dashPathEffect(floatArrayOf(20f, 15f), 0f)
                val solidStroke = Stroke(width = dp_2.toPx())
                val dashedStroke = Stroke(width = dp_2.toPx(), pathEffect = dashPathEffect)

                // Draw the border around the box
                if (colorVariantItem?.isOutOfStock == true) {
                    // Selected out of stock items keep a solid border, the others get a dashed one
                    drawRoundRect(
                        color = boxBorderColor,
                        cornerRadius = CornerRadius(dp_4.toPx()),
                        style = if (selectedPosition == index) solidStroke else dashedStroke
                    )
                    // If out of stock draw the diagonal line.
                    drawLine(
                        color = boxBorderColor,
                        start = Offset(size.width, 0f),
                        end = Offset(0f, size.height),
                        strokeWidth = dp_2.toPx()
                    )
                } else {
                    // In-stock items get a solid border whether selected or not; only the color
                    // changes.
                    drawRoundRect(
                        color = boxBorderColor,
                        cornerRadius = CornerRadius(dp_4.toPx()),
                        style = Stroke(width = dp_2.toPx())
                    )
                }
            }
        }
    }
}

/**
 * Full-screen light box of the product image gallery: a zoomable image pager with close
 * and zoom controls, followed by the variant selectors.
 */
@Composable
fun ProductImageGalleryLightBoxComponent(
    onCloseClick: () -> Unit,
    productHeroModel: ImageGalleryComponentModel,
    initialIndex: Int,
    updateSelectedIndex: (Int) -> Unit,
    productId: String,
    initialPage: Int
) {
    val localize = PDPLocalizedStringProvider.getInstance()?.localizedStrings
    val productPreview = localize?.get(PDPKeys.PRODUCTPREVIEW)
    val viewProductPreview = localize?.get(PDPKeys.VIEWPRODUCTPREVIEW)
    val zoomIn = localize?.get(PDPKeys.ZOOMIN)
    val zoomOut = localize?.get(PDPKeys.ZOOMOUT)
    val playProductVideo = localize?.get(PDPKeys.PLAYPRODUCTVIDEO)
    // Use the colour name at the selected colour index, falling back to the model's
    // selectedOptions when there is no variant list or the index is out of range.
    val selectedOptions = remember(productHeroModel) {
        productHeroModel.imageVariantList?.getOrNull(
            productHeroModel.selectedColorIndex()
        )?.colorName ?: productHeroModel.selectedOptions
    }
    // A single-element list holding the chosen option name. The variant swatch callbacks replace
    // it, and selectedVariantModel is looked up again from it.
    var optionsHolder by remember { mutableStateOf(listOf(selectedOptions)) }
    val selectedVariantModel by remember(
        key1 = optionsHolder,
        key2 = productHeroModel.imageVariantList
    ) {
        derivedStateOf {
            // Null when no variant's colorName matches. pagerItems is then null, pageCount is 0
            // and the pager shows nothing.
            productHeroModel.imageVariantList?.find { it.colorName == optionsHolder.firstOrNull() }
        }
    }
    val pagerItems = selectedVariantModel?.assetModelList
    val pageCount = pagerItems?.size ?: 0
    val context = LocalConfiguration.current
    val screenHeight = context.screenHeightDp.dp
    val initPage = initialPage
    val pagerState = rememberPagerState(initialPage = initPage, pageCount = { pageCount })
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    var showDoubleTapMessage by remember { mutableStateOf(false) }
    val textAlpha by animateFloatAsState(
        targetValue = if (showDoubleTapMessage) 1f else 0f, animationSpec = tween(
            durationMillis = 500
        )
    )
    val scale = remember { mutableFloatStateOf(1f) }
    val offsetState = remember { mutableStateOf(Offset(0f, 0f)) }
    val viewSize = remember { mutableStateOf(Size(0f, 0f)) }
    val provider = remember { ProductDetailsPageServiceLocator.getProductDetailPageAnalytics() }
    val isTalkBackEnabled = rememberTalkBackEnabled()
    val focusRequester = remember { FocusRequester() }
    val isVideoRenderedAlready = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    // Re-syncs the holder when a new model yields a different selected option, overriding any
    // swatch picked inside the light box.
    LaunchedEffect(key1 = selectedOptions) {
        optionsHolder = listOf(selectedOptions)
    }
    var hasVariantChanged by remember { mutableStateOf(false) }
    // Reset pager, zoom and pan whenever a different variant is selected (not on first composition)
    LaunchedEffect(selectedVariantModel) {
        // The first run only arms the flag, so the pager keeps initialPage. Later variant changes
        // return to page 0 with zoom and pan cleared.
        if (hasVariantChanged) {
            pagerState.scrollToPage(0)
            scale.value = 1f
            offsetState.value = Offset(0f, 0f)
        }
        hasVariantChanged = true
    }
    LaunchedEffect(key1 = pagerState.settledPage) {
        val settledPage = pagerState.settledPage
        // Covers a settled page left over from a longer variant list, such as page 4 after
        // switching to a variant with 2 assets.
        if (pagerItems.isNullOrEmpty() || settledPage >= pagerItems.size) {
            return@LaunchedEffect
        }
        val asset = pagerItems.getOrNull(settledPage)
        // The focusRequester is attached only to a video page's image. Focus is requested after a
        // short delay, once that page is composed.
        if (asset?.type == AssetModelType.VIDEO) {
            if (isTalkBackEnabled) {
                isVideoRenderedAlready.value = true
                delay(50)
                focusRequester.requestFocus()
            }
        } else {
            // Focus is cleared only after a video has taken it under TalkBack. Before that,
            // landing on an image page leaves focus alone.
            if (isVideoRenderedAlready.value) focusManager.clearFocus()
        }
    }

    LaunchedEffect(showDoubleTapMessage) {
        if (showDoubleTapMessage) {
            // The key does not change while the hint is already showing, so setting it true again
            // does not restart the 2 s timer.
            delay(2000) // Display for 2 seconds
            showDoubleTapMessage = false
        }
    }
    LaunchedEffect(pagerState) {
        // Any change of current page, by swipe, selector or variant reset, drops zoom and pan so
        // the next asset starts unzoomed.
        snapshotFlow { pagerState.currentPage }.collect {
            offsetState.value = Offset(0f, 0f)
            scale.value = 1f
        }
    }

    Column(
        modifier = Modifier
            .verticalScroll(scrollState)
            .background(PalletColor.white)
            .fillMaxSize()
            .semantics { contentDescription = "" }) {
        // The gallery takes 83% of the screen height. The variant selectors follow below in the
        // scrolling column.
        Box(
            modifier = Modifier
                .height(screenHeight * 0.83f)
                .background(PalletColor.white)
        ) {
            IconButtonComponent(
                icon = R.drawable.header_close,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .zIndex(1f) // Keep the close button above the pager
                    .padding(dp_16)
                    .semantics { }
                    .focusable(),
                action = {
                    onCloseClick()
                },
                contentDescription = stringResource(R.string.accessibility_close_lightbox)
            )
            val minScale = 1f
            val maxScale = 5f
            val zoomStep = 0.5f
            // Pinch, pan and double tap zoom are only available on image pages
            val zoomModifier = if (pagerItems?.getOrNull(pagerState.settledPage)?.type == AssetModelType.IMAGE) {
                Modifier
                    .pointerInput(Unit) {
                        detectTransformGestures { _, pan, zoom, _ ->
                            showDoubleTapMessage = true
                            // Pinch multiplies the scale and keeps it within 1..5. For example, 4
                            // × 1.5 = 6 is held at 5.
                            scale.value = (scale.value * zoom).coerceIn(minScale, maxScale)
                            if (scale.value > minScale) {
                                // Scaling about the centre pushes each edge out by size × (scale −
                                // 1) / 2. For a 1000 px wide view at scale 3, maxX = 1000, so
                                // panning stops where the image edge meets the view edge.
                                val maxX = viewSize.value.width * (scale.value - 1) / 2
                                val maxY = viewSize.value.height * (scale.value - 1) / 2
                                offsetState.value = Offset(
                                    (offsetState.value.x + pan.x).coerceIn(-maxX, maxX),
                                    (offsetState.value.y + pan.y).coerceIn(-maxY, maxY)
                                )
                            } else {
                                // At scale 1 this detector still consumes the drag. The drag is
                                // therefore replayed as pager and column scrolling, negated so the
                                // content follows the finger. Horizontal paging happens only when
                                // there is more than one page.
                                offsetState.value = Offset(0f, 0f)
                                coroutineScope.launch {
                                    if (pageCount > 1) pagerState.scrollBy(-pan.x)
                                    scrollState.scrollBy(-pan.y)
                                }
                            }
                        }
                    }
                    .pointerInput(Unit) {
                        // Double tap jumps from any scale below 5 straight to 5 and keeps the
                        // offset. At 5 it returns to 1 and recentres.
                        detectTapGestures(
                            onDoubleTap = {
                                showDoubleTapMessage = true
                                if (scale.value >= maxScale) {
                                    scale.value = minScale
                                    offsetState.value = Offset(0f, 0f)
                                } else {
                                    scale.value = maxScale
                                }
                            }
                        )
                    }
                    .align(Alignment.Center)
            } else {
                Modifier.align(Alignment.Center)
            }
            // While TalkBack is on, the pager ignores user swipes. Pages then change only through
            // pagerState scroll calls.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.then(zoomModifier),
                userScrollEnabled = !isTalkBackEnabled
            ) { page ->
                val asset = pagerItems?.getOrNull(page)
                val isVideo = asset?.type == AssetModelType.VIDEO
                // Every page writes viewSize, and each fills the pager, so the pan bounds use the
                // pager's size.
                AsyncImage(
                    model = asset?.url,
                    contentDescription = if (isVideo) playProductVideo else productPreview,
                    modifier = Modifier
                        .fillMaxSize()
                        .onSizeChanged { viewSize.value = it.toSize() }
                        .graphicsLayer {
                            scaleX = scale.value
                            scaleY = scale.value
                            translationX = offsetState.value.x
                            translationY = offsetState.value.y
                        }
                        .then(if (isVideo) Modifier.focusRequester(focusRequester).focusable() else Modifier)
                )
            }
            if (pagerItems?.getOrNull(pagerState.settledPage)?.type == AssetModelType.IMAGE) {
                // Only KeyDown is handled, so each press or key repeat pans by 50 px. Up adds to
                // y, moving the image down to reveal its upper part. The other arrows work the
                // same way.
                Column(
                    modifier = Modifier
                        .padding(dp_16)
                        .align(Alignment.BottomEnd)
                        .semantics { }
                        .onKeyEvent { keyEvent ->
                            if (keyEvent.type != KeyEventType.KeyDown) {
                                false
                            } else {
                                when (keyEvent.key) {
                                    Key.DirectionUp -> {
                                        offsetState.value = offsetState.value.copy(y = offsetState.value.y + 50f)
                                        true
                                    }
                                    Key.DirectionDown -> {
                                        offsetState.value = offsetState.value.copy(y = offsetState.value.y - 50f)
                                        true
                                    }
                                    Key.DirectionLeft -> {
                                        offsetState.value = offsetState.value.copy(x = offsetState.value.x + 50f)
                                        true
                                    }
                                    Key.DirectionRight -> {
                                        offsetState.value = offsetState.value.copy(x = offsetState.value.x - 50f)
                                        true
                                    }
                                    else -> false
                                }
                            }
                        }
                ) {
                    // A non-empty localized string wins. A null or empty one falls back to the
                    // bundled resource.
                    var zoomInDescription = if (!zoomIn.isNullOrEmpty()) {
                        zoomIn
                    } else {
                        stringResource(R.string.accessibility_zoom_in)
                    }
                    var zoomOutDescription = if (!zoomOut.isNullOrEmpty()) {
                        zoomOut
                    } else {
                        stringResource(R.string.accessibility_zoom_out)
                    }
                    // These mirror the arrow-key steps for screen-reader users and are attached to
                    // both zoom buttons.
                    val panActions = listOf(
                        CustomAccessibilityAction("Pan Up") {
                            offsetState.value = offsetState.value.copy(y = offsetState.value.y + 50f)
                            true
                        },
                        CustomAccessibilityAction("Pan Down") {
                            offsetState.value = offsetState.value.copy(y = offsetState.value.y - 50f)
                            true
                        },
                        CustomAccessibilityAction("Pan Left") {
                            offsetState.value = offsetState.value.copy(x = offsetState.value.x + 50f)
                            true
                        },
                        CustomAccessibilityAction("Pan Right") {
                            offsetState.value = offsetState.value.copy(x = offsetState.value.x - 50f)
                            true
                        }
                    )
                    ZoomTextview(
                        scale = scale.value,
                        modifier = Modifier.alpha(textAlpha)
                    )
                    Spacer(modifier = Modifier.size(dp_16))
                    // While the zoom hint is visible, announce the current zoom level instead
                    if (showDoubleTapMessage) {
                        // While the hint shows, the button announces the zoom level instead. The
                        // 0.5 steps are exact in binary floating point, so button zooms hit these
                        // cases. A pinch scale like 1.37 falls to the else branch and reads "137%
                        // zoom".
                        zoomInDescription = when (scale.value) {
                            1f -> "100% zoom minimum level"
                            1.5f -> "150% zoom"
                            2f -> "200% zoom"
                            2.5f -> "250% zoom"
                            3f -> "300% zoom"
                            3.5f -> "350% zoom"
                            4f -> "400% zoom"
                            4.5f -> "450% zoom"
                            5f -> "500% zoom maximum level"
                            else -> "${(100 * scale.value).toInt()}% zoom"
                        }
                    }
                    // Each press adds 0.5, capped at 5. Pan offset is left as is.
                    IconButtonComponent(
                        icon = R.drawable.ic_zoom,
                        modifier = Modifier
                            .semantics { customActions = panActions }
                            .focusable(),
                        action = {
                            showDoubleTapMessage = true
                            scale.value = (scale.value + zoomStep).coerceAtMost(maxScale)
                        },
                        contentDescription = zoomInDescription
                    )
                    Spacer(modifier = Modifier.size(dp_12))
                    if (showDoubleTapMessage) {
                        zoomOutDescription = when (scale.value) {
                            1f -> "100% zoom minimum level"
                            1.5f -> "150% zoom"
                            2f -> "200% zoom"
                            2.5f -> "250% zoom"
                            3f -> "300% zoom"
                            3.5f -> "350% zoom"
                            4f -> "400% zoom"
                            4.5f -> "450% zoom"
                            5f -> "500% zoom maximum level"
                            else -> "${(scale.value * 100).toInt()}% zoom"
                        }
                    }
                    // Each press subtracts 0.5, floored at 1. Reaching 1 recentres the image,
                    // because the pan bounds shrink to zero there.
                    IconButtonComponent(
                        icon = R.drawable.ic_zoom_out,
                        modifier = Modifier
                            .semantics { customActions = panActions }
                            .focusable(),
                        action = {
                            showDoubleTapMessage = true
                            scale.value = (scale.value - zoomStep).coerceAtLeast(minScale)
                            if (scale.value == minScale) {
                                offsetState.value = Offset(0f, 0f)
                            }
                        },
                        contentDescription = zoomOutDescription
                    )
                }
                BorderedTextComponent(
                    stringResource(R.string.double_tap_to_pinch_or_zoom),
                    Modifier.align(Alignment.BottomCenter)
                )
            }
        }
        Divider(
            modifier = Modifier
                .height(dp_1)
                .fillMaxWidth(),

            color = Color.LightGray
        )
        Column(
            modifier = Modifier
                .padding(start = dp_16, top = dp_16, bottom = dp_16)
                .semantics { },
            verticalArrangement = Arrangement.spacedBy(dp_24)
        ) {
            pagerItems?.let {
                // Scale is reset before animating. The current-page collector clears the offset as
                // pages pass.
                ProductVariantSelectorComponent(pagerState, it) { index ->
                    coroutineScope.launch {
                        scale.value = 1f
                        pagerState.animateScrollToPage(index)
                    }
                }
            }
            // Both flags are null when there is no swatch model or it has no children.
            val hasSwatchImages = productHeroModel.variantSwatchesCardModel?.children?.any {
                !it.swatchImages.isNullOrEmpty()
            }
            val hasNestedOptions = productHeroModel.variantSwatchesCardModel?.children?.any {
                !it.children.isNullOrEmpty()
            }
            // Colour swatches are used only when some child has swatch images and no child has
            // nested options. Every other case, including null flags, falls to the text selector.
            if (hasSwatchImages == true && hasNestedOptions == false) {
                // Choosing a colour replaces optionsHolder, which switches the variant and
                // triggers the pager and zoom reset.
                productHeroModel.variantSwatchesCardModel?.let { swatchesCardModel ->
                    ProductColorVariantComponent(
                        swatchesCardModel.children,
                        true,
                        productHeroModel.selectedOptions ?: "",
                        emptyList(),
                        updateSelectedIndex,
                        { colorName, _, _, _ -> optionsHolder = listOf(colorName) },
                        { _, _ -> }
                    )
                }
            } else {
                // The text selector likewise switches the variant through optionsHolder. Nothing
                // renders when there is no swatch model.
                productHeroModel.variantSwatchesCardModel?.let { swatchesCardModel ->
                    ProductVariantSelectorTextComponent(
                        Modifier,
                        swatchesCardModel,
                        true,
                        productHeroModel.selectedOptions ?: "",
                        productHeroModel.selectedItemNumber ?: "",
                        { option, _, _, _ -> optionsHolder = listOf(option) },
                        { _, _ -> }
                    )
                }
            }
        }
    }
}
