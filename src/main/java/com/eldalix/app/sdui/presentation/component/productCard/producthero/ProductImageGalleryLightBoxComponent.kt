/*
 * Renders a product gallery light box and the variant pickers around it in Jetpack Compose. The
 * light box is a pager of product images and videos. It can be zoomed and panned by pinch, double
 * tap, buttons, arrow keys and accessibility actions, and a thumbnail strip below it jumps the
 * pager to a page. The light box keeps the chosen option in a one-item list. The variant whose
 * color name equals that option supplies the pager's assets, and the pickers below write back to
 * the list through their callbacks. Zoom scale and pan offset are shared states: gestures and
 * buttons write them, each page's graphics layer reads them, and they are reset when the current
 * page or the selected variant changes. The two swatch picker overloads each keep their own pager
 * state and selected index, report a tap through callbacks and then scroll that pager.
 */
package com.eldalix.app.sdui.presentation.component.productCard.producthero

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AssetModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AssetModelType
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.sp_12
import com.eldalix.app.ui.theme.sp_18
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ImageVariantModel
import com.eldalix.app.sdui.util.collectIsTalkBackActiveAsState
import com.eldalix.app.ui.theme.dp_40
import kotlinx.coroutines.delay
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.TextButton
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import com.eldalix.app.pallet.icons.Icon
import com.eldalix.app.pallet.icons.PalletIcons
import com.eldalix.app.pallet.theme.LocalCostcoColor
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.Options
import com.eldalix.app.sdui.util.capitalize
import com.eldalix.app.ui.image.CostcoAsyncImage
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_2
import com.eldalix.app.ui.theme.dp_48
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_14
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.material3.Icon
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import com.eldalix.app.sdui.util.isTablet
import com.eldalix.app.ui.theme.sp_21
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.traversalIndex
import com.eldalix.app.sdui.analytics.ProductDetailPageAnalytics
import com.eldalix.app.sdui.presentation.component.productCard.productVariant.REGEX_REMOVE_SPECIAL_CHARACTERS
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ImageGalleryComponentModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.isUrlExpired
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.customActions
import com.eldalix.app.sdui.Translations.PDPKeys
import com.eldalix.app.sdui.Translations.PDPLocalizedStringProvider
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.VariantSwatchesCardModel
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_15
import com.eldalix.app.ui.theme.dp_2
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.dp_32
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_40
import com.eldalix.app.ui.theme.dp_8
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.testTag
import com.eldalix.app.sdui.presentation.component.ui.defaultGray
import com.eldalix.app.ui.theme.dp_44
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.zIndex
import com.eldalix.app.sdui.analytics.ProductDetailsPageServiceLocator
import com.eldalix.app.sdui.presentation.component.productCard.productVariant.ProductVariantSelectorTextComponent
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.selectedColorIndex
import com.eldalix.app.ui.theme.dp_12

/**
 * Draws a text label with 12 sp text inside a gray 1 dp border on a white background, both with 4
 * dp rounded corners. The light box uses it for the zoom percentage and the double-tap hint.
 */
@Composable
fun BorderedTextComponent(text: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .border(width = dp_1, color = Color.Gray, shape = RoundedCornerShape(dp_4))
            .wrapContentSize()
            .background(color = PalletColor.white, shape = RoundedCornerShape(dp_4)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom,
    ) {
        // The 4 dp padding and the 18 sp line height set the label's size, and the surrounding row
        // wraps to it.
        Text(
            text = text,
            modifier = Modifier
                .padding(dp_4)
                .wrapContentSize(),
            style = TextStyle(
                color = Color.Black,
                fontSize = sp_12,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = sp_18,
            ),
        )
    }
}

/**
 * Preview of the thumbnail strip for two image assets, with a click handler that does nothing.
 */
@Preview(showBackground = true)
@Composable
fun BottomBarComponentPreview() {
    val list = listOf(
        AssetModel(AssetModelType.IMAGE, "https://assets.example/gallery/item-1.jpg", "https://assets.example/gallery/item-1.jpg"),
        AssetModel(AssetModelType.IMAGE, "https://assets.example/gallery/item-2.jpg", "https://assets.example/gallery/item-2.jpg"),
    )
    // The page count follows the list, so each thumbnail maps to one page. The settled page starts
    // at 0, so the first thumbnail is drawn as selected.
    val state = rememberPagerState(pageCount = { list.size })
    MaterialTheme {
        ProductVariantSelectorComponent(
            state,
            list,
            {},
        )
    }
}

/**
 * A 40 dp swatch cell for one color variant. It shows the thumbnail, or a plain white tile for a
 * variant named white, and an outline drawn on a canvas. Accessibility sees it as a single button.
 * A null model draws only the outline.
 */
@Composable
internal fun ColorVariantItemBox(
    index: Int,
    model: ImageVariantModel?,
    selectedIndex: Int,
    onSelect: () -> Unit
) {
    val requestFocus = remember {
        FocusRequester()
    }
    val isTalkbackActive by collectIsTalkBackActiveAsState()
    val isSelected = index == selectedIndex
    // A null model counts as in stock, so it gets no gray fill and no out-of-stock text.
    val outOfStock = model?.isOutOfStock == true
    val accessibilityLabel = if (outOfStock) stringResource(R.string.outOfStock) else ""
    // Example: color name "Red" on an out-of-stock variant gives "Red, " followed by the
    // out-of-stock string. A null model gives an empty description.
    val contentDescription = buildString {
        append(model?.colorName.orEmpty())
        if (accessibilityLabel.isNotEmpty()) {
            append(", $accessibilityLabel")
        }
    }
    // Only the selected swatch carries the focus requester and is focusable, so the effect below
    // has a target only in that swatch.
    val focusModifier = if (isSelected) {
        Modifier
            .focusRequester(requestFocus)
            .focusable()
    } else {
        Modifier
    }

    // Request focus when this swatch becomes selected while TalkBack is active
    LaunchedEffect(isSelected) {
        // The effect is keyed only on selection. TalkBack state is read when the effect runs, so
        // turning TalkBack on later does not rerun it. Focus moves 300 ms after the swatch becomes
        // selected.
        if (isTalkbackActive && isSelected) {
            delay(300L)
            requestFocus.requestFocus()
        }
    }

    // Out-of-stock swatches get a gray rounded fill behind the thumbnail. clearAndSetSemantics
    // then replaces the semantics of every child, so the image and canvases add no nodes of their
    // own. TalkBack hears one button with its selected state and the combined description.
    Box(
        modifier = focusModifier
            .size(dp_40)
            .padding(dp_4)
            .background(
                color = if (outOfStock) {
                    PalletColor.gray90
                } else {
                    Color.Transparent
                },
                shape = RoundedCornerShape(dp_4)
            )
            .clearAndSetSemantics {
                role = Role.Button
                selected = isSelected
                this.contentDescription = contentDescription
            },
        contentAlignment = Alignment.TopStart
    ) {
        // Without a thumbnail URL no image is drawn and no click handler exists. Only the outline
        // canvas below is shown.
        model?.colorThumbnail?.let { thumbnailUrl ->
            when (model.colorName.equals("white", ignoreCase = true)) {
                // A variant whose name equals "white" in any letter case is drawn as a white
                // rounded tile instead of loading its thumbnail. The tap target is the inner 40 dp
                // box.
                true -> {
                    Box(
                        modifier = Modifier
                            .size(dp_40)
                            .padding(dp_4)
                            .clip(RoundedCornerShape(dp_4))
                            .clickable(onClick = onSelect),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Canvas(modifier = Modifier.matchParentSize()) {
                            drawRoundRect(
                                color = PalletColor.white,
                                cornerRadius = CornerRadius(dp_4.toPx())
                            )
                        }
                    }
                }

                false -> {
                    // Coil request for the thumbnail with a crossfade. It is rebuilt on each
                    // recomposition of this branch.
                    val imageRequest = ImageRequest.Builder(
                        LocalContext.current
                    ).data(thumbnailUrl).crossfade(true).build()

                    AsyncImage(
                        model = imageRequest,
                        contentDescription = null,
                        modifier = Modifier
                            .size(dp_40)
                            .padding(dp_4)
                            .clickable(
                                onClick = onSelect
                            ),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }

        // The canvas is the Box's last child, so the outline is painted over the thumbnail or the
        // white tile.
        Canvas(
            modifier = Modifier.size(40.dp)
        ) {
            drawColorVariantSelection(
                index = index,
                selectedIndex = selectedIndex,
                model = model,
                drawScope = this
            )
        }
    }
}

/**
 * Draws a swatch's outline: blue when selected, gray otherwise. An out-of-stock swatch gets a
 * dashed outline (solid while selected) crossed by a diagonal line.
 */
private fun drawColorVariantSelection(
    index: Int,
    selectedIndex: Int,
    model: ImageVariantModel?,
    drawScope: DrawScope
) = with(drawScope) {
    // Blue when this swatch's index is the selected index, gray otherwise.
    val boxBorderColor = if (selectedIndex == index) PalletColor.costcoBlue else defaultGray
    // Dash pattern of 20 px drawn, then a 15 px gap, starting at phase 0. Both strokes are 2 dp
    // wide in pixels.
    val dashPathEffect = PathEffect.dashPathEffect(floatArrayOf(20f, 15f), 0f)
    val solidStroke = Stroke(width = dp_2.toPx())
    val dashedStroke = Stroke(width = dp_2.toPx(), pathEffect = dashPathEffect)
    if (model?.isOutOfStock == true) {
        drawRoundRect(
            color = boxBorderColor,
            cornerRadius = CornerRadius(dp_4.toPx()),
            style = if (selectedIndex == index) solidStroke else dashedStroke
        )
        // Diagonal from the top-right corner to the bottom-left corner across the whole canvas, in
        // the same color as the outline.
        drawLine(
            color = boxBorderColor,
            start = Offset(size.width, 0f),
            end = Offset(0f, size.height),
            strokeWidth = dp_2.toPx()
        )
    } else {
        drawRoundRect(
            color = boxBorderColor,
            cornerRadius = CornerRadius(dp_4.toPx()),
            style = solidStroke
        )
    }
}

// Product color variant picker: shows the selected variant label and either a row
// or an expandable wrapping flow of variant swatches.
@Composable
fun ProductColorVariantComponent(
    colorVariants: List<Options>? = null,
    isNoPaddingRequired: Boolean = false,
    selectedVariantKey: String? = "",
    imageVariantModelList: List<ImageVariantModel>,
    updateSelectedIndex: (Int) -> Unit,
    onProductVariantSelectionClickEvent: (
        String?,
        String?,
        String?,
        String?,
    ) -> Unit,
    saveUserVariantSelection: (Pair<String?, String?>, Pair<String?, String?>) -> Unit,
    priceChanged: Boolean? = false,
    productPrice: Double? = 0.0,
) {
    // The host view is used to announce price changes to accessibility services.
    val view = LocalView.current
    val isTalkbackActive by collectIsTalkBackActiveAsState()
    // Non-empty colorVariants replace imageVariantModelList. Each option becomes a model whose
    // thumbnail and single image asset come from its first swatch image. The remember is keyed
    // only on colorVariants, so a new imageVariantModelList with the same colorVariants keeps the
    // old list.
    val updatedColorVariantList by remember(colorVariants) {
        mutableStateOf(
            if (colorVariants.isNullOrEmpty()) {
                imageVariantModelList
            } else {
                colorVariants.map { variant ->
                    val firstSwatchImage = variant.swatchImages.firstOrNull()
                    ImageVariantModel(
                        colorName = variant.value,
                        colorThumbnail = firstSwatchImage?.thumbnailUrl,
                        assetModelList = listOf(
                            AssetModel(
                                type = AssetModelType.IMAGE,
                                url = firstSwatchImage?.cdnUrl,
                                thumbNail = firstSwatchImage?.thumbnailUrl,
                            ),
                        ),
                        itemNo = variant.itemNumber,
                        variantKey = variant.key,
                        isOutOfStock = variant.isOutOfStock,
                    )
                }
            },
        )
    }

    // Starting index from the selected key. The key is matched against color names with spaces
    // removed, ignoring case. Example: key "Light Blue" matches color "lightblue". A blank key or
    // no match gives 0.
    val initialIndex by remember(updatedColorVariantList, selectedVariantKey) {
        mutableStateOf(
            if (!selectedVariantKey.isNullOrBlank()) {
                updatedColorVariantList.indexOfFirst { it.colorName?.replace(" ", "").equals(selectedVariantKey.replace(" ", ""), ignoreCase = true) }
                    .takeIf { it != -1 } ?: 0
            } else {
                0
            },
        )
    }
    // This state is remembered without a key, so it takes initialIndex only on first composition.
    // Later changes to initialIndex arrive through the effect below.
    var activeSelectedIndex by remember { mutableIntStateOf(initialIndex) }

    // A pager local to this picker, with one page per variant, opened at the starting index.
    val pagerState = rememberPagerState(
        initialPage = initialIndex,
        pageCount = { updatedColorVariantList.size },
    )

    LaunchedEffect(initialIndex) {
        // Only an outside change that differs from the current selection moves the highlight and
        // scrolls. If the user's tap already picked that index, nothing happens.
        if (activeSelectedIndex != initialIndex) {
            activeSelectedIndex = initialIndex

            pagerState.scrollToPage(initialIndex)
        }
    }

    LaunchedEffect(priceChanged) {
        // Runs on first composition and on each change of priceChanged. It announces only when the
        // flag is true and TalkBack is active, after a 1 s wait. The price is inserted as its
        // Double text, so 19.99 gives "Product Price Updated 19.99".
        if (priceChanged == true && isTalkbackActive) {
            delay(1000)
            val announcement = "Product Price Updated ${productPrice}"
            view.announceForAccessibility(announcement)
        }
    }

    // Scope for the tap handlers, which need a coroutine for the suspending scrollToPage.
    val canvasScope = rememberCoroutineScope()
    // Remembered at function level. It lifts the height cap of the wrapping flow below.
    var isExpanded by remember { mutableStateOf(false) }
    Column(
        verticalArrangement = Arrangement.spacedBy(dp_8),
        horizontalAlignment = Alignment.Start,
        modifier = if (isNoPaddingRequired) Modifier else Modifier.padding(
            dp_16,
        ),
    ) {
        // getOrNull returns null for an index past the list end, for example after the list
        // shrinks. In that case no label is shown and nothing is saved but nulls.
        val selectedColorVariant = updatedColorVariantList.getOrNull(activeSelectedIndex)
        val selectedVariantName = (selectedColorVariant?.colorName)?.capitalize(true)
        // This local shadows the selectedVariantKey parameter. It holds the selected swatch's
        // variant key, which is used for the label prefix and the show-more text.
        val selectedVariantKey = (selectedColorVariant?.variantKey)?.capitalize(true)
        // Reports the selection whenever the key or the name changes, including on first
        // composition. The second pair is always two empty strings.
        LaunchedEffect(selectedVariantKey, selectedVariantName) {
            saveUserVariantSelection(Pair(selectedVariantKey, selectedVariantName), Pair("", ""))
        }

        // The label is the variant key and ": " in regular weight, then the variant name in bold.
        // It is hidden when the name is null or blank.
        if (!selectedVariantName.isNullOrBlank()) {
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            fontWeight = PalletFontWeight.regular,
                            fontSize = sp_14,
                        ),
                    ) {
                        if (selectedVariantKey != null) append("$selectedVariantKey: ")
                    }
                    withStyle(
                        style = SpanStyle(
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            fontWeight = PalletFontWeight.bold,
                            fontSize = sp_14,
                        ),
                    ) {
                        append(selectedVariantName.orEmpty())
                    }
                },
            )
        }
        // Up to 10 variants sit in one horizontally scrolling row. With 11 or more they wrap in a
        // flow that is capped at two rows until expanded.
        if (updatedColorVariantList.size <= 10) {
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(dp_8),
            ) {
                itemsIndexed(items = updatedColorVariantList) { index, item ->
                    val isSelected = activeSelectedIndex == index
                    // A tap first calls updateSelectedIndex. It then reports the color name, item
                    // number, variant key and first asset URL. Last, a coroutine sets the
                    // highlighted index and scrolls the local pager, so the highlight changes when
                    // that coroutine runs. The description is the formatted swatch string, with
                    // the out-of-stock string appended directly after it.
                    ThumbnailVariant(
                        thumbnailUrl = item.colorThumbnail.orEmpty(),
                        isSelected = isSelected,
                        isOutOfStock = item.isOutOfStock,
                        thumbnailContentDescription = stringResource(
                            id = com.eldalix.app.ui.R.string.product_variant_swatch_content_description,
                            (item.colorName ?: "").capitalize(),
                        ) + if (item.isOutOfStock) stringResource(id = com.eldalix.app.ui.R.string.variant_out_of_stock) else "",
                        onThumbnailSelected = {
                            updateSelectedIndex(index)
                            val colorName = updatedColorVariantList.getOrNull(index)?.colorName
                            val variantItemNumber = updatedColorVariantList.getOrNull(index)?.itemNo
                            val colorVariantKey = updatedColorVariantList.getOrNull(index)?.variantKey
                            val mediaUrl = updatedColorVariantList.getOrNull(index)?.assetModelList?.firstOrNull()?.url

                            onProductVariantSelectionClickEvent(
                                colorName,
                                variantItemNumber,
                                colorVariantKey,
                                mediaUrl,
                            )

                            canvasScope.launch {
                                activeSelectedIndex = index
                                pagerState.scrollToPage(activeSelectedIndex)
                            }
                        },
                    )
                }
            }
        } else {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxWidth(),
            ) {
                // Collapsed cap of 96 dp, twice 48 dp.
                val maxHeight = dp_48 * 2
                // Only ever set to true, so once the toggle has appeared it stays even if the list
                // later fits.
                var isOverflowing by remember { mutableStateOf(false) }
                val modifier = Modifier
                    .fillMaxWidth()
                    .animateContentSize()
                    .heightIn(
                        max = if (isExpanded) Dp.Unspecified else maxHeight,
                    )
                    // The flow is measured at its full height, because a capped FlowRow leaves out
                    // the rows past the cap, and is then shown within the cap.
                    .layout { measurable, constraints ->
                        val placeable = measurable.measure(constraints.copy(maxHeight = Constraints.Infinity))
                        // Marks the flow as overflowing once its rows exceed the collapsed height.
                        // The guard writes the state only once. Each write during layout triggers
                        // another recomposition.
                        if (placeable.height > maxHeight.roundToPx() && isOverflowing.not()) {
                            isOverflowing = true
                        }
                        // Collapsed, the reported height is the smaller of the full height and the
                        // 96 dp cap. Expanded, the cap is unspecified, so the full height is used.
                        // Example: a flow measured at 150 dp reports 96 dp while collapsed.
                        layout(placeable.width, minOf(placeable.height, constraints.maxHeight)) {
                            placeable.placeRelative(0, 0)
                        }
                    }

                // maxItemsInEachRow is Int.MAX_VALUE, so rows break only when the width runs out.
                FlowRow(
                    modifier = modifier,
                    horizontalArrangement = Arrangement.spacedBy(
                        dp_8,
                        alignment = Alignment.Start,
                    ),
                    verticalArrangement = Arrangement.spacedBy(dp_8),
                    maxItemsInEachRow = Int.MAX_VALUE,
                ) {
                    updatedColorVariantList.forEachIndexed { index, item ->
                        val thumbnailUrl = item.colorThumbnail
                        val isSelected = activeSelectedIndex == index

                        // Same tap order as the row: the parent callback, then the click event,
                        // then a coroutine that sets the index and scrolls the pager.
                        ThumbnailVariant(

                            isSelected = isSelected,
                            thumbnailUrl = thumbnailUrl.orEmpty(),
                            thumbnailContentDescription = stringResource(
                                id = com.eldalix.app.ui.R.string.product_variant_swatch_content_description,
                                (item.colorName ?: "").capitalize(),
                            ) + if (item.isOutOfStock) stringResource(id = com.eldalix.app.ui.R.string.variant_out_of_stock) else "",
                            isOutOfStock = item.isOutOfStock,
                            onThumbnailSelected = {
                                updateSelectedIndex(index)
                                val colorName = updatedColorVariantList.getOrNull(index)?.colorName
                                val variantItemNumber = updatedColorVariantList.getOrNull(index)?.itemNo
                                val colorVariantKey = updatedColorVariantList.getOrNull(index)?.variantKey
                                val mediaUrl = updatedColorVariantList.getOrNull(index)?.assetModelList?.firstOrNull()?.url

                                onProductVariantSelectionClickEvent(
                                    colorName,
                                    variantItemNumber,
                                    colorVariantKey,
                                    mediaUrl,
                                )
                                canvasScope.launch {
                                    activeSelectedIndex = index

                                    pagerState.scrollToPage(
                                        page = activeSelectedIndex,
                                    )
                                }
                            },
                        )
                    }
                }

                // The toggle is built only when padding is in use. With isNoPaddingRequired true
                // the flow stays capped at 96 dp.
                if (!isNoPaddingRequired) {
                    when (isOverflowing) {
                        false -> Unit
                        // Each click flips isExpanded, which lifts or restores the height cap.
                        // animateContentSize animates the resulting height change.
                        true ->
                            TextButton(
                                onClick = { isExpanded = !isExpanded },
                                modifier = Modifier.align(Alignment.Start),
                            ) {
                                val text = if (isExpanded) {
                                    stringResource(
                                        id = R.string.show_less_variant,
                                    )
                                } else {
                                    stringResource(
                                        id = R.string.show_more_variant,
                                    )
                                }

                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.spacedBy(dp_2),
                                ) {
                                    // The text is the variant key, ": " and the show more or show
                                    // less string. When the key is null the text is empty and only
                                    // the caret shows.
                                    Text(
                                        selectedVariantKey?.plus(": $text").orEmpty(),
                                        color = LocalCostcoColor.current.interactiveContentInteractiveNormal,
                                        textDecoration = TextDecoration.Underline,
                                    )
                                    // A down caret while collapsed and an up caret while expanded,
                                    // each with its own accessibility text.
                                    when (isExpanded) {
                                        false -> {
                                            Icon(
                                                pallet = PalletIcons.CaretDown(),
                                                contentDescription = stringResource(
                                                    id = R.string.show_more,
                                                ),
                                            )
                                        }

                                        true -> {
                                            Icon(
                                                pallet = PalletIcons.CaretUp(),
                                                contentDescription = stringResource(
                                                    id = R.string.show_less,
                                                ),
                                            )
                                        }
                                    }
                                }
                            }
                    }
                }
            }
        }
    }
}

/**
 * A 40 dp variant thumbnail, clipped to 4 dp rounded corners, with a 2 dp border and an optional
 * out-of-stock overlay. When the caller does not pass isTalkbackActive, its default is read from
 * TalkBack state during composition.
 */
@Composable
private fun ThumbnailVariant(
    thumbnailUrl: String,
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    isTalkbackActive: Boolean = collectIsTalkBackActiveAsState().value,
    isOutOfStock: Boolean,
    thumbnailContentDescription: String? = "",
    onThumbnailSelected: () -> Unit
) {
    // The border stays 2 dp wide in both states, so selecting changes only its color and nothing
    // shifts.
    val borderColor = if (isSelected) {
        LocalCostcoColor.current.borderStrokeBorderPrimarySelected
    } else {
        LocalCostcoColor.current.backgroundCanvasCanvas
    }
    val thumbnailShape = RoundedCornerShape(dp_4)
    // The modifier passed in is applied to both the outer Box and the image.
    Box(modifier = modifier) {
        // The clip comes before the clickable, so the ripple follows the rounded shape. The 1 dp
        // padding comes after the border and insets only the image. The URL is requested through
        // getComposeImageUrl at a 70 dp width.
        CostcoAsyncImage(
            modifier = modifier
                .size(dp_40)
                .clip(thumbnailShape)
                .border(
                    width = dp_2,
                    color = borderColor,
                    shape = thumbnailShape,
                )
                .clickable(onClick = onThumbnailSelected)
                .padding(dp_1),
            imageUrl = com.eldalix.app.sdui.util.getComposeImageUrl(uri = thumbnailUrl, width = 70.dp),
            contentDescription = thumbnailContentDescription ?: "",
            isTalkbackActive = isTalkbackActive,
            onSuccess = {}
        )

        // Out-of-stock overlay: a 40 dp box in a status color at 70% alpha with a slash icon. It
        // is a later child, so it is drawn above the image.
        if (isOutOfStock) {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .size(dp_40)
                    .background(
                        LocalCostcoColor.current.backgroundStatusAdditionalText.copy(
                            alpha = .7f,
                        ),
                    ),
            ) {
                Icon(
                    pallet = PalletIcons.Slash(),
                    tint = LocalCostcoColor.current.borderStrokeBorderPrimarySelected,
                )
            }
        }
    }
}

// Both overloads erase to the same JVM signature, so this one gets its own JVM name.
@JvmName("ProductColorVariantSwatchComponent")
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun ProductColorVariantComponent(
    imageVariantModels: List<ImageVariantModel?>,
    isPageFetching: Boolean,
    colorLabel: String,
    variantItemNumbers: List<String>,
    onVariantIndexSelected: (Int) -> Unit,
    selectedVariantKey: (String, String, String, String) -> Unit,
    onPageChange: (Int, Int) -> Unit,
    isFromDeepLink: Boolean? = false,
    startPadding: Double? = null,
) {
    // Scope for the pager scroll that follows each swatch tap.
    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current
    // Keyed on the input list, so a new list replaces variantList.
    val variantList by remember(imageVariantModels) { mutableStateOf(imageVariantModels) }
    // This pager belongs to this picker, with one page per variant, and is separate from the
    // gallery pager.
    val pagerState = rememberPagerState(pageCount = { variantList.size })
    // Starts at 0 each time the picker enters composition. It is not derived from any input and
    // changes only on taps.
    var selectedIndex by remember { mutableIntStateOf(0) }
    var isColorExpanded by remember { mutableStateOf(false) }
    // Phones allow 3 rows of 72 dp, so the cap is 216 dp. Tablets allow 4 rows of 102 dp, so the
    // cap is 408 dp.
    val maxLines = if (isTablet()) (4) else (3)
    val collapsedFlowRowHeight = if (isTablet()) 102 else 72
    val maxCollapsedHeight = (maxLines * collapsedFlowRowHeight).dp

    Column {
        // Tablets show one scrolling row. Phones show a wrapping flow capped at maxCollapsedHeight
        // until expanded.
        if (isTablet()) {
            LazyRow {
                itemsIndexed(variantList) { index, imageVariantModel ->
                    ColorVariantItemBox(index, imageVariantModel, selectedIndex) {
                        // A tap first reports the index, then updates the local selection. It then
                        // passes selectedVariantKey the item number, the color name, the
                        // capitalized key and the color name again, using empty strings for
                        // missing values, and last scrolls the pager.
                        onVariantIndexSelected(index)
                        selectedIndex = index
                        val variantKey = imageVariantModel?.variantKey?.capitalize(true) ?: ""
                        selectedVariantKey(
                            imageVariantModel?.itemNo ?: "",
                            imageVariantModel?.colorName ?: "",
                            variantKey,
                            imageVariantModel?.colorName ?: ""
                        )
                        coroutineScope.launch { pagerState.scrollToPage(index) }
                    }
                }
            }
        } else {
            Column {
                // Set to true once any item ends below the cap. It is never reset.
                var hasOverflow by remember { mutableStateOf(false) }

                FlowRow(
                    modifier = if (isColorExpanded) Modifier else Modifier.heightIn(max = maxCollapsedHeight)
                ) {
                    // The overflow check compares each item's bottom edge within the flow against
                    // the cap, with a 1 px margin. Example: cap 216 dp at density 2 is 432 px. A
                    // bottom at 432.5 px does not count as overflow, and one at 433.5 px does.
                    variantList.forEachIndexed { index, imageVariantModel ->
                        Box(
                            modifier = Modifier
                                .onGloballyPositioned { coordinates ->
                                    // An item reaching below the collapsed height means not all colors fit.
                                    if (!hasOverflow &&
                                        coordinates.positionInParent().y + coordinates.size.height >
                                        with(density) { maxCollapsedHeight.toPx() } + 1
                                    ) {
                                        hasOverflow = true
                                    }
                                },
                            contentAlignment = Alignment.TopStart
                        ) {
                            ColorVariantItemBox(index, imageVariantModel, selectedIndex) {
                                onVariantIndexSelected(index)
                                selectedIndex = index
                                val variantKey = imageVariantModel?.variantKey?.capitalize(true) ?: ""
                                selectedVariantKey(
                                    imageVariantModel?.itemNo ?: "",
                                    imageVariantModel?.colorName ?: "",
                                    variantKey,
                                    imageVariantModel?.colorName ?: ""
                                )
                                coroutineScope.launch { pagerState.scrollToPage(index) }
                            }
                        }
                    }
                }

                // The toggle appears once overflow has been seen. Its text is the show all or show
                // less string, a space and colorLabel.
                if (hasOverflow) {
                    androidx.compose.material3.TextButton(onClick = { isColorExpanded = !isColorExpanded }) {
                        Text(
                            text = "${stringResource(if (isColorExpanded) R.string.show_less else R.string.show_all)} $colorLabel",
                            color = Color.Black,
                            style = TextStyle(
                                fontSize = if (isTablet()) sp_18 else sp_14,
                                fontWeight = PalletFontWeight.regular,
                                fontFamily = LocalCostcoTypography.current.fontFamily,
                                lineHeight = if (isTablet()) 23.4.sp else sp_21,
                            )
                        )

                        // A 10 dp chevron, 4 dp after the text, pointing up while expanded.
                        Icon(
                            painter = painterResource(
                                id = if (isColorExpanded) R.drawable.chevron_up else R.drawable.chevron_down
                            ),
                            contentDescription = if (isColorExpanded) stringResource(
                                id = R.string.show_less
                            ) else stringResource(
                                id = R.string.show_all
                            ),
                            modifier = Modifier
                                .padding(start = dp_4)
                                .size(10.dp)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Preview with two variants of two image assets each. isTablet decides at preview time whether the
 * row or the flow is used.
 */
@Composable
@Preview(showBackground = true)
fun ProductColorVariantComponentPreview() {
    val variantList = listOf(
        ImageVariantModel(
            "White",
            "https://images.example/at/swatch-1.jpg?auto=webp&format=jpg",
            listOf(
                AssetModel(
                    AssetModelType.IMAGE,
                    "https://images.example/as/variant-1?auto=webp&format=jpg",
                    "https://images.example/as/variant-1?auto=webp&format=jpg",
                ),
                AssetModel(
                    AssetModelType.IMAGE,
                    "https://images.example/as/variant-2?auto=webp&format=jpg",
                    "https://images.example/as/variant-2?auto=webp&format=jpg",
                ),
            )
        ),
        ImageVariantModel(
            "Black",
            "https://images.example/at/swatch-2.jpg?auto=webp&format=jpg",
            listOf(
                AssetModel(
                    AssetModelType.IMAGE,
                    "https://images.example/as/variant-3?auto=webp&format=jpg",
                    "https://images.example/as/variant-3?auto=webp&format=jpg",
                ),
                AssetModel(
                    AssetModelType.IMAGE,
                    "https://images.example/as/variant-3?auto=webp&format=jpg",
                    "https://images.example/as/variant-3?auto=webp&format=jpg",
                ),
            )
        )
    )
    MaterialTheme {
        ProductColorVariantComponent(
            imageVariantModels = variantList,
            isPageFetching = false,
            colorLabel = "",
            variantItemNumbers = emptyList(),
            onVariantIndexSelected = {},
            selectedVariantKey = { _, _, _, _ -> },
            onPageChange = { _, _ -> },
        )
    }

}

// Preview content for the color variant component; every callback is a no-op.
@Composable
private fun ProductColorVariantComponentPreviewContent(list: List<Any?>) {
    // filterIsInstance keeps only ImageVariantModel entries and drops nulls and other types.
    ProductColorVariantComponent(
        imageVariantModels = list.filterIsInstance<ImageVariantModel>(),
        isPageFetching = false,
        colorLabel = "",
        variantItemNumbers = emptyList(),
        onVariantIndexSelected = { _ -> },
        selectedVariantKey = { _, _, _, _ -> },
        onPageChange = { _, _ -> }
    )
}

// This file holds part of the image gallery light box. It has the state
// helpers, the semantics and focus callbacks, and the composable that draws
// one gallery page.

private fun isLightBoxOpen(isLightBoxOpen: MutableState<Boolean>): Boolean {
    return isLightBoxOpen.value
}

/**
 * Writing the flag makes composables that read it recompose.
 */
internal fun setLightBoxOpen(isLightBoxOpen: MutableState<Boolean>, value: Boolean) {
    isLightBoxOpen.value = value
}

private fun currentZoomScale(zoomScale: State<Float>): Float {
    return zoomScale.value
}

/**
 * Reads the primitive floatValue, so the Float is not boxed.
 */
internal fun getZoomScale(zoomScale: MutableFloatState): Float {
    return zoomScale.floatValue
}

/**
 * Writes the primitive floatValue, so the Float is not boxed.
 */
internal fun setZoomScale(zoomScale: MutableFloatState, value: Float) {
    zoomScale.floatValue = value
}

/**
 * Returns the current URL list held by the state.
 */
private fun imageUrls(imagesUrl: MutableState<List<String>>): List<String> {
    return imagesUrl.value
}

private fun isSwipeEnabled(isSwipeEnabled: MutableState<Boolean>): Boolean {
    return isSwipeEnabled.value
}

private fun setSwipeEnabled(isSwipeEnabled: MutableState<Boolean>, value: Boolean) {
    isSwipeEnabled.value = value
}

/**
 * Replaces the whole list in one write, so readers see either the old list or the new one.
 */
private fun setImageUrls(imagesUrl: MutableState<List<String>>, value: List<String>) {
    imagesUrl.value = value
}

/**
 * The pane title lets accessibility services treat this node as a pane and announce its title. The
 * traversal group makes traversalIndex values of its children order them within this node.
 */
private fun applyGallerySemantics(semantics: SemanticsPropertyReceiver) {
    semantics.paneTitle = "ImageGallery"
    semantics.isTraversalGroup = true
}

/**
 * Returns the first variant whose color name, with spaces removed, equals the first URL with the
 * REGEX_REMOVE_SPECIAL_CHARACTERS matches removed, ignoring case. When both sides are null, the
 * nullable equals returns true, so with no URLs a variant without a color name matches. A null
 * variant list gives null.
 */
private fun findSelectedVariant(
    imageGalleryModel: ImageGalleryComponentModel,
    imagesUrl: MutableState<List<String>>
): ImageVariantModel? {
    val mainImage = imageUrls(imagesUrl).getOrNull(0)
    return imageGalleryModel.imageVariantList?.find { imageVariantModel ->
        val colorName =
            imageVariantModel?.colorName?.replace(" ", "")
                .equals(mainImage?.replace(REGEX_REMOVE_SPECIAL_CHARACTERS, ""), ignoreCase = true)
        colorName == true
    }
}

private fun selectedVariant(selectedVariantImages: State<ImageVariantModel?>): ImageVariantModel? {
    return selectedVariantImages.value
}

/**
 * Index 0 places this node before page content at 1 and the nodes at 2 and 4.
 */
private fun applyButtonRoleSemantics(semantics: SemanticsPropertyReceiver) {
    semantics.role = Role.Button
    semantics.traversalIndex = 0.0f
}

/**
 * Calls the action immediately, on the caller's thread.
 */
private fun invokeAction(action: () -> Unit) {
    action()
}

/**
 * Draws page pageIndex of the asset list. It draws nothing when the list is null or has no URL at
 * that index.
 */
@Composable
private fun GalleryPageContent(
    assetList: List<AssetModel>?,
    imageDescription: String?,
    offset: MutableState<Offset>,
    zoomScale: MutableFloatState,
    totalPages: Int,
    pageIndex: Int,
    imageSize: MutableState<Size>,
    lightBoxFocusRequester: FocusRequester,
    contentDescription: String,
    analytics: ProductDetailPageAnalytics,
    videoImpressionReportKey: String
) {
    val url = assetList?.getOrNull(pageIndex)?.url ?: return
    // Falls back to the product preview string when there is no image description.
    val hintText = when {
        imageDescription != null -> imageDescription
        else -> stringResource(id = R.string.product_preview)
    }
    // If it isn't an image asset, show the video. Otherwise, show the image
    when {
        // Every type other than IMAGE is sent to the video player.
        assetList[pageIndex]?.type != AssetModelType.IMAGE -> {
            // Use ProductHeroVideoComponent for video assets
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // The video is focusable and carries lightBoxFocusRequester, so focus can be moved
                // to it. Example: description "Video" on page index 0 of 3 reads "Video 1 of 3".
                ProductHeroVideoComponent(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .focusable()
                        .focusRequester(lightBoxFocusRequester)
                        .semantics {
                            traversalIndex = 1f
                            role = Role.Button
                            this.contentDescription =
                                "$contentDescription ${pageIndex + 1} of $totalPages"
                        }
                        .onFocusChanged { state ->
                            if (state.isFocused) {
                                // Logs to standard output each time the video gains focus.
                                println("Focus state: ${state.isFocused}")
                            }
                        },
                    videoUrl = url, // Pass the video URL
                    ccText = assetList.getOrNull(pageIndex)?.ccUrl
                        ?: "", // Pass the caption URL if available
                    pageIndex = pageIndex, // Pass the page index
                    onStateChange = {
                        if (it) {
                            // Only a true state change reports a video click with the impression
                            // key. False is ignored.
                            analytics.reportVideoClickEvent(
                                videoImpressionReportKey
                            )
                        }
                    }
                )
            }
        }

        else -> {
            // Show a zoomable image for image assets
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clipToBounds()
                    .graphicsLayer(
                        scaleX = maxOf(1f, zoomScale.floatValue),
                        scaleY = maxOf(1f, zoomScale.floatValue),
                        translationX = offset.value.x,
                        translationY = offset.value.y
                    )
                    .focusable()
                    .semantics(mergeDescendants = false) {
                        // The surrounding Box clips to its bounds before the graphics layer scales
                        // it, so a zoomed image is cut at the page edges. The scale never drops
                        // below 1, so a stored 0.8 renders at 1. Index 1 places the page after the
                        // buttons at 0.
                        this.traversalIndex = 1f
                        // Example: hint "Product preview" on page index 1 of 5 reads "Product
                        // preview 2 of 5".
                        this.contentDescription =
                            "$hintText ${pageIndex + 1} of $totalPages"
                        role = Role.Image
                    },
                contentAlignment = Alignment.Center
            ) {
                // When isUrlExpired reports the URL as expired, the placeholder drawable is loaded
                // instead.
                val imageRequest = ImageRequest.Builder(LocalContext.current)
                    .data(if (isUrlExpired(url)) R.drawable.image_placeholder else url)
                    .build()
                // The displayed size in pixels is written to imageSize on each size change.
                AsyncImage(
                    model = imageRequest,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .onSizeChanged { size -> imageSize.value = Size(size.width.toFloat(), size.height.toFloat()) },
                    alignment = Alignment.Center
                )
            }
        }
    }
}

private fun applyLastTraversalIndex(semantics: SemanticsPropertyReceiver) {
    // Index 2 places this node after page content at 1.
    semantics.traversalIndex = 2.0f
}

// Accessibility pan actions: each one moves the drag offset by 100 px and reports success
private fun shiftOffsetDown(dragOffset: MutableState<Offset>): Boolean {
    // Adds 100 to y, which moves the content down.
    dragOffset.value = Offset(dragOffset.value.x, dragOffset.value.y + 100f)
    return true
}

private fun shiftOffsetUp(dragOffset: MutableState<Offset>): Boolean {
    dragOffset.value = Offset(dragOffset.value.x, dragOffset.value.y - 100f)
    return true
}

private fun shiftOffsetRight(dragOffset: MutableState<Offset>): Boolean {
    dragOffset.value = Offset(dragOffset.value.x + 100f, dragOffset.value.y)
    return true
}

private fun shiftOffsetLeft(dragOffset: MutableState<Offset>): Boolean {
    dragOffset.value = Offset(dragOffset.value.x - 100f, dragOffset.value.y)
    return true
}

private fun SemanticsPropertyReceiver.applyCustomActions(actions: List<CustomAccessibilityAction>) {
    // Replaces the whole custom action list rather than adding to it.
    customActions = actions
}

private fun SemanticsPropertyReceiver.applyTraversalIndex() {
    // Index 4, after the nodes at 0, 1 and 2.
    traversalIndex = 4f
}

private fun zoomIn(
    value: Float,
    limit: Float,
    isZoomed: MutableState<Boolean>,
    scale: MutableFloatState
) {
    // Marked as zoomed before the scale changes. Example: scale 4.8, step 0.5, limit 5 gives 5.0.
    isZoomed.value = true

    // Raise the scale by the step, never past the limit
    scale.floatValue = (scale.floatValue + value).coerceAtMost(limit)
}

private fun zoomOut(
    value: Float,
    minincon: Float,
    dragOffset: MutableState<Offset>,
    isZoomed: MutableState<Boolean>,
    scale: MutableFloatState
) {
    // Also marks the state as zoomed, even when zooming out.
    isZoomed.value = true

    // Lower the scale by the step, never below the minimum
    val newSetOffset = (scale.floatValue - value).coerceAtLeast(minincon)

    scale.floatValue = newSetOffset
    // Back at the minimum scale, the image is recentered
    if (newSetOffset <= minincon) {
        // Example: scale 1.3, step 0.5, minimum 1 gives 1.0, and the offset returns to zero.
        dragOffset.value = Offset.Zero
    }

}

private fun scrollToPageAndReset(
    coroutineScope: CoroutineScope,
    scale: MutableFloatState,
    pagerState: PagerState,
    page: Int
) {

    // The scale resets at once and the offset is left as it is. The scroll runs in the launched
    // coroutine, so the reset does not wait for it.
    scale.floatValue = 1f
    coroutineScope.launch {
        pagerState.scrollToPage(page)
    }
}

private fun selectVariantOption(
    selectedVariant: MutableState<List<String>>,
    variantOption: String
) {
    // Replaces the list with a single element, dropping any earlier options.
    selectedVariant.value = listOf(variantOption)
}

/**
 * Stores variantOption as the only selected option after searching the model's children for
 * itemNo.
 */
private fun selectSwatchOption(
    model: VariantSwatchesCardModel,
    selectedVariant: MutableState<List<String>>,
    itemNo: String,
    variantOption: String
) {
    findSelectedVariantValue(model.children, itemNo)
    selectedVariant.value = listOf(variantOption)
}

/**
 * Accepts the previous and current pairs and does nothing with them.
 */
private fun ignoreOptionChange(previous: Pair<*, *>, current: Pair<*, *>) = Unit

/**
 * Returns the index unchanged.
 */
private fun identityIndex(index: Int): Int = index

/**
 * Preview that opens the light box with two variants of two image assets each. It starts at image
 * 0 with an empty product id and callbacks that do nothing.
 */
@Preview(showBackground = true)
@Composable
fun ProductImageGalleryLightBoxComponentPreview() {
    val assets1 = listOf(
        AssetModel(type = AssetModelType.IMAGE,
            url = "https://images.example/gallery/item-1?auto=webp&format=jpg",
            thumbNail = "https://images.example/gallery/item-1?auto=webp&format=jpg"),
        // 2
        AssetModel(type = AssetModelType.IMAGE,
            url = "https://images.example/gallery/item-2?auto=webp&format=jpg",
            thumbNail = "https://images.example/gallery/item-2?auto=webp&format=jpg"
        )
    )
    val assets2 = listOf(
        AssetModel(type = AssetModelType.IMAGE,
            url = "https://images.example/gallery/item-3?auto=webp&format=jpg",
            thumbNail = "https://images.example/gallery/item-3?auto=webp&format=jpg"),
        // 2
        AssetModel(type = AssetModelType.IMAGE,
            url = "https://images.example/gallery/item-3?auto=webp&format=jpg",
            thumbNail = "https://images.example/gallery/item-3?auto=webp&format=jpg"
        )
    )
    // Sample ImageGalleryComponentModel for preview
    val sampleModel = ImageGalleryComponentModel(
        imageVariantList = listOf(ImageVariantModel(
            colorName = "White",
            colorThumbnail = "https://images.example/swatch/darkgray.jpg?auto=webp&format=jpg",
             assetModelList = assets1
        ),
            ImageVariantModel(
                colorName = "Black",
                colorThumbnail = "https://images.example/swatch/lightgray.jpg?auto=webp&format=jpg",
                assetModelList = assets2)
        )
    )
    MaterialTheme {
        ProductImageGalleryLightBoxComponent(
            {},
            sampleModel,
            0,
            {},
            "",
            0
        )
    }
}



/**
 * Thumbnail strip for the gallery pager. A tap reports the thumbnail's index, and the highlight
 * follows the gallery pager's settled page.
 */
@Composable
fun ProductVariantSelectorComponent(
    pagerState: PagerState,
    assetModelList: List<AssetModel>,
    onImageClick: (Int) -> Unit
) {
    // When the provider or its string map is null, the preview label falls back to a string
    // resource and the video label falls back to an empty string.
    val provider = PDPLocalizedStringProvider.getInstance()
    val localizedStrings = provider?.localizedStrings?.value

    val playProductVideo = localizedStrings?.get(PDPKeys.PLAYPRODUCTVIDEO)
    val viewProductPreview = localizedStrings?.get(PDPKeys.VIEWPRODUCTPREVIEW)
        ?: stringResource(R.string.view_product_preview)

    // A single page holds the whole thumbnail row, which scrolls on its own. An empty list gives
    // no pages.
    val variantPagerState = rememberPagerState(pageCount = { if (assetModelList.isEmpty()) 0 else 1 })

    // With a non-empty list there is only page 0, which holds the whole strip.
    HorizontalPager(state = variantPagerState) { page ->
        productVariantPage(
            assets = assetModelList,
            pagerState = pagerState,
            onImageClicked = onImageClick,
            accImageDesc = viewProductPreview,
            accVideoDesc = playProductVideo.orEmpty(),
            page = page
        )
    }
}

@Composable
private fun PagerScope.productVariantPage(
    assets: List<AssetModel>,
    pagerState: PagerState,
    onImageClicked: (Int) -> Unit,
    accImageDesc: String,
    accVideoDesc: String,
    page: Int,
) {
    // One thumbnail per asset in a row that scrolls horizontally on its own.
    Row(
        modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(dp_8, Alignment.Start),
    ) {
        assets.forEachIndexed { index, media ->
            val thumbnailSize = dp_40
            // The highlight follows settledPage, so during a swipe the old thumbnail stays
            // highlighted until the pager settles.
            val isSelected = index == pagerState.settledPage

            // The selected thumbnail gets a 2 dp blue border. The others get a 1 dp gray border.
            val thumbnailModifier = if (isSelected) {
                Modifier.size(thumbnailSize).border(
                    dp_2,
                    PalletColor.costcoBlue,
                    RoundedCornerShape(size = dp_4),
                ).semantics { role = Role.Button }
            } else {
                Modifier.size(thumbnailSize).border(
                    dp_1,
                    PalletColor.gray40,
                    RoundedCornerShape(size = dp_4),
                ).semantics { role = Role.Button }
            }

            // The click label is empty. The semantics chosen below replace every child's
            // semantics, including the inner image's and the play control's.
            Box(
                modifier = thumbnailModifier.clickable(
                    onClickLabel = "",
                    onClick = {
                        onImageClicked(index)
                    },
                ).then(
                    if (isSelected && media?.type == AssetModelType.IMAGE) {
                        // A selected image is announced as "Showing Product Preview", its position
                        // and the total. Example: index 1 of 4 gives "Showing Product Preview 2 of
                        // 4".
                        Modifier.focusable().clearAndSetSemantics {
                            contentDescription = "Showing Product Preview ${index + 1} of ${assets.size}"
                            selected = true
                            role = Role.Button
                        }
                    } else {
                        Modifier.focusable().clearAndSetSemantics {
                            // A selected video uses the video label. Every unselected thumbnail,
                            // video or not, uses the preview label. Example: a video at index 1 of
                            // 4 reads "<video label> 2 of 4" when selected and "<preview label> 2
                            // of 4" otherwise.
                            contentDescription = if (isSelected && media?.type == AssetModelType.VIDEO) {
                                "$accVideoDesc ${index + 1} of ${assets.size}"
                            } else {
                                "$accImageDesc ${index + 1} of ${assets.size}"
                            }
                            role = Role.Button
                        }
                    },
                ),
                contentAlignment = Alignment.Center,
            ) {
                // An inner box with 4 dp padding and a gray border holds the 32 dp image.
                Box(
                    modifier = Modifier
                        .padding(dp_4)
                        .size(thumbnailSize)
                        .border(dp_1, PalletColor.gray40, RoundedCornerShape(size = dp_4)),
                    contentAlignment = Alignment.Center,
                ) {
                    // No thumbnail URL means no image. An expired URL loads the placeholder
                    // drawable instead.
                    media?.thumbNail?.let { url ->
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current).data(
                                if (isUrlExpired(url)) com.eldalix.app.sdui.R.drawable.image_placeholder else url,
                            ).build(),
                            contentDescription = null,
                            contentScale = ContentScale.Fit,
                            modifier = Modifier.size(dp_32).clip(shape = RoundedCornerShape(size = dp_4))
                                .semantics {
                                    role = Role.Button
                                },
                        )
                    }

                    // A play control with a 24 dp button and a 15 dp icon is drawn over the center
                    // of video thumbnails.
                    if (media?.type == AssetModelType.VIDEO) {
                        VideoControlsComponent(
                            Modifier.align(Alignment.Center).semantics { role = Role.Button },
                            buttonSize = dp_24,
                            iconSize = dp_15,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Turns a zoom scale into percentage text shown in the bordered label.
 */
@Composable
fun ZoomTextview(scaleVariant: Float, modifier: Modifier) {
    // The match is exact Float equality. Half steps are exact in binary, so button zoom lands on
    // the listed entries. Other values truncate 100 times the scale, so 1.25 gives "125%".
    val zoomText = when (scaleVariant) {
        1.0f -> "100%"
        1.5f -> "150%"
        2.0f -> "200%"
        2.5f -> "250%"
        3.0f -> "300%"
        3.5f -> "350%"
        4.0f -> "400%"
        4.5f -> "450%"
        5.0f -> "500%"
        else -> "${(100 * scaleVariant).toInt()}%"
    }

    BorderedTextComponent(
        text = zoomText,
        modifier = modifier
    )
}

// Value of the first option with a child matching the item number and a non-null value, or "".
fun findSelectedVariantValue(options: List<Options>, itemNumber: String): String {
    // Options are checked in order. An option whose matching child has a null value is skipped.
    // The return inside the inline forEach exits the whole function. Example: option A has a child
    // with item "1", option B has a child with item "2" and value "Blue"; for "2" the result is
    // "Blue".
    options.forEach { option ->
        if (option.children.any { it.itemNumber == itemNumber }) {
            option.value?.let { return it }
        }
    }
    // No option matched with a non-null value.
    return ""
}


/**
 * Full-screen light box of the product image gallery: a zoomable image pager with close
 * and zoom controls, followed by the variant selectors.
 */
@Composable
fun ProductImageGalleryLightBoxComponent(
    onBackClick: () -> Unit,
    component: ImageGalleryComponentModel,
    selectedImageIndex: Int,
    onImageIndexChange: (Int) -> Unit,
    productId: String,
    initialImageIndex: Int
) {
    // Localized strings may be null. Each label below then falls back to a string resource or
    // stays null.
    val localize = PDPLocalizedStringProvider.getInstance()?.localizedStrings?.value
    val productPreview = localize?.get(PDPKeys.PRODUCTPREVIEW)
    val viewProductPreview = localize?.get(PDPKeys.VIEWPRODUCTPREVIEW)
    val zoomIn = localize?.get(PDPKeys.ZOOMIN)
    val zoomOut = localize?.get(PDPKeys.ZOOMOUT)
    val playProductVideo = localize?.get(PDPKeys.PLAYPRODUCTVIDEO)
    // The starting option is the name of the variant at selectedColorIndex, or
    // component.selectedOptions when there is none. It is recomputed when component changes.
    val selectedOptions = remember(component) {
        component.imageVariantList?.getOrNull(
            component.selectedColorIndex()
        )?.colorName ?: component.selectedOptions
    }
    // A one-element list with the chosen option. The pickers below replace it, and the effect at
    // the next step resets it when the starting option changes.
    var optionsHolder by remember { mutableStateOf(listOf(selectedOptions)) }
    // Finds the first variant whose colorName equals the option exactly, case included. With no
    // match the result is null, so pagerItems is null, pageCount is 0 and the pager has no pages.
    val selectedVariantModel by remember(
        key1 = optionsHolder,
        key2 = component.imageVariantList
    ) {
        derivedStateOf {
            component.imageVariantList?.find { it.colorName == optionsHolder.firstOrNull() }
        }
    }
    val pagerItems = selectedVariantModel?.assetModelList
    val pageCount = pagerItems?.size ?: 0
    val context = LocalConfiguration.current
    // Screen height in dp from the current configuration, used to size the image area.
    val screenHeight = context.screenHeightDp.dp
    val initPage = initialImageIndex
    // Opens at initialImageIndex. The page count lambda reads the pageCount value from this
    // composition.
    val pagerState = rememberPagerState(initialPage = initPage, pageCount = { pageCount })
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    var showDoubleTapMessage by remember { mutableStateOf(false) }
    // Fades the zoom label between 0 and 1 over 500 ms, following showDoubleTapMessage.
    val textAlpha by animateFloatAsState(
        targetValue = if (showDoubleTapMessage) 1f else 0f, animationSpec = tween(
            durationMillis = 500
        )
    )
    // Scale, offset and viewSize are shared by the gestures, buttons, keys and page layers below.
    val scale = remember { mutableFloatStateOf(1f) }
    val offsetState = remember { mutableStateOf(Offset(0f, 0f)) }
    val viewSize = remember { mutableStateOf(Size(0f, 0f)) }
    // The analytics instance from the service locator, fetched once per light box.
    val provider = remember { ProductDetailsPageServiceLocator.getProductDetailPageAnalytics() }
    val isTalkBackEnabled = rememberTalkBackEnabled()
    val focusRequester = remember { FocusRequester() }
    // Set when a video page takes focus under TalkBack. Landing on an image page afterwards clears
    // focus only when this is set.
    val isVideoRenderedAlready = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    // Keeps optionsHolder in line with the starting option. A picker's choice stays until
    // selectedOptions itself changes.
    LaunchedEffect(key1 = selectedOptions) {
        optionsHolder = listOf(selectedOptions)
    }
    var hasVariantChanged by remember { mutableStateOf(false) }
    // Reset pager, zoom and pan whenever a different variant is selected (not on first composition)
    LaunchedEffect(selectedVariantModel) {
        if (hasVariantChanged) {
            pagerState.scrollToPage(0)
            scale.value = 1f
            offsetState.value = Offset(0f, 0f)
        }
        // Set after the first run, so only later variant changes reset the pager and zoom.
        hasVariantChanged = true
    }
    LaunchedEffect(key1 = pagerState.settledPage) {
        val settledPage = pagerState.settledPage
        // Does nothing when there are no items or the settled page is past the end.
        if (pagerItems.isNullOrEmpty() || settledPage >= pagerItems.size) {
            return@LaunchedEffect
        }
        val asset = pagerItems.getOrNull(settledPage)
        if (asset?.type == AssetModelType.VIDEO) {
            // Under TalkBack, waits 50 ms, then moves focus to the video page, which carries
            // focusRequester.
            if (isTalkBackEnabled) {
                isVideoRenderedAlready.value = true
                delay(50)
                focusRequester.requestFocus()
            }
        } else {
            // The flag is not cleared here, so every later image page clears focus too.
            if (isVideoRenderedAlready.value) focusManager.clearFocus()
        }
    }

    LaunchedEffect(showDoubleTapMessage) {
        // The hint shows for 2 s. The effect is keyed on the flag, so setting it to true again
        // while it is already true does not restart the timer. Example: a tap at 0 s and another
        // at 1.5 s still hide the hint at 2 s.
        if (showDoubleTapMessage) {
            delay(2000) // Display for 2 seconds
            showDoubleTapMessage = false
        }
    }
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the current page first and then each change. Zoom and pan therefore
        // reset on every page, including when currentPage changes partway through a swipe.
        snapshotFlow { pagerState.currentPage }.collect {
            offsetState.value = Offset(0f, 0f)
            scale.value = 1f
        }
    }

    // The whole light box scrolls vertically. The image area is 83% of the screen height, so an
    // 800 dp screen gives 664 dp.
    Column(
        modifier = Modifier
            .verticalScroll(scrollState)
            .background(PalletColor.white)
            .fillMaxSize()
            .semantics { contentDescription = "" }) {
        Box(
            modifier = Modifier
                .height(screenHeight * 0.83f)
                .background(PalletColor.white)
        ) {
            IconButtonComponent(
                iconRes = R.drawable.header_close,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .zIndex(1f) // Keep the close button above the pager
                    .padding(dp_16)
                    .semantics { }
                    .focusable(),
                onClick = {
                    onBackClick()
                },
                contentDescription = stringResource(R.string.accessibility_close_lightbox)
            )
            // Zoom runs from 1x to 5x, in 0.5 steps for the buttons.
            val minScale = 1f
            val maxScale = 5f
            val zoomStep = 0.5f
            // Pinch, pan and double tap zoom are only available on image pages
            val zoomModifier = if (pagerItems?.getOrNull(pagerState.settledPage)?.type == AssetModelType.IMAGE) {
                Modifier
                    .pointerInput(pageCount) {
                        detectTransformGestures { _, pan, zoom, _ ->
                            showDoubleTapMessage = true
                            // Multiplies the current scale by the pinch factor and clamps the
                            // result. Any pinch or drag also shows the zoom label. Example: 2 x
                            // 1.2 gives 2.4, and 4.5 x 1.5 clamps to 5.
                            scale.value = (scale.value * zoom).coerceIn(minScale, maxScale)
                            if (scale.value > minScale) {
                                // Pan is limited to half the extra size on each axis. Example: a
                                // 1000 px wide view at 3x gives a limit of 1000 px each way.
                                val maxX = viewSize.value.width * (scale.value - 1) / 2
                                val maxY = viewSize.value.height * (scale.value - 1) / 2
                                offsetState.value = Offset(
                                    (offsetState.value.x + pan.x).coerceIn(-maxX, maxX),
                                    (offsetState.value.y + pan.y).coerceIn(-maxY, maxY)
                                )
                            } else {
                                // At 1x the image is re-centered and the finger movement is passed
                                // on, negated, to the pager and the vertical scroll, because this
                                // detector consumes the movement. The pager is only scrolled when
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
                        // This detector is keyed on Unit, so it never restarts. A double tap shows
                        // the label and toggles between 5x and 1x. From 2.5x it jumps to 5x and
                        // keeps the offset.
                        detectTapGestures(
                            onDoubleTap = {
                                showDoubleTapMessage = true
                                if (scale.value >= maxScale) {
                                    // Back at 1x the offset is cleared, so the image is centered
                                    // again.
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
            // Swiping is off while TalkBack is enabled. Pages then change through the thumbnail
            // strip.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.then(zoomModifier),
                userScrollEnabled = !isTalkBackEnabled
            ) { page ->
                val asset = pagerItems?.getOrNull(page)
                val isVideo = asset?.type == AssetModelType.VIDEO
                // Every page, video pages included, loads asset.url here. The description is the
                // video or the preview label, either of which may be null. The page's size is
                // written to viewSize, which sets the pan limits.
                AsyncImage(
                    model = asset?.url,
                    contentDescription = if (isVideo) playProductVideo else productPreview,
                    modifier = Modifier
                        .fillMaxSize()
                        .onSizeChanged { viewSize.value = it.toSize() }
                        .graphicsLayer {
                            // The lambda form of graphicsLayer reads scale and offset when
                            // drawing, so zoom and pan changes redraw without recomposing the
                            // page. Video pages also get focusRequester and are focusable.
                            scaleX = scale.value
                            scaleY = scale.value
                            translationX = offsetState.value.x
                            translationY = offsetState.value.y
                        }
                        .then(if (isVideo) Modifier.focusRequester(focusRequester).focusable() else Modifier)
                )
            }
            // The zoom controls and the hint exist only while the settled page is an image.
            if (pagerItems?.getOrNull(pagerState.settledPage)?.type == AssetModelType.IMAGE) {
                // Only KeyDown events are handled. Each arrow moves the offset 50 px with no
                // clamp: Up adds to y, so the image moves down. Returning true consumes the key,
                // and other keys pass through.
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
                    // A var, because it is replaced by the zoom level while the hint is visible.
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
                    // Same 50 px steps and directions as the arrow keys. The list is attached to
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
                    // Alpha hides the label without removing it from layout, so the buttons do not
                    // move when it fades.
                    ZoomTextview(
                        scaleVariant = scale.value,
                        modifier = Modifier.alpha(textAlpha)
                    )
                    Spacer(modifier = Modifier.size(dp_16))
                    // While the zoom hint is visible, announce the current zoom level instead
                    if (showDoubleTapMessage) {
                        // Example: 2.5 gives "250% zoom", and a pinch to 1.25 gives "125% zoom".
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
                    // Each click shows the label and adds 0.5, clamped at 5. The offset is kept.
                    IconButtonComponent(
                        iconRes = R.drawable.ic_zoom,
                        modifier = Modifier
                            .semantics { customActions = panActions }
                            .focusable(),
                        onClick = {
                            showDoubleTapMessage = true
                            scale.value = (scale.value + zoomStep).coerceAtMost(maxScale)
                        },
                        contentDescription = zoomInDescription
                    )
                    Spacer(modifier = Modifier.size(dp_12))
                    if (showDoubleTapMessage) {
                        // While the hint is visible, the zoom-out button gets the same zoom-level
                        // text as the zoom-in button.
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
                    // Each click shows the label and subtracts 0.5, clamped at 1.
                    IconButtonComponent(
                        iconRes = R.drawable.ic_zoom_out,
                        modifier = Modifier
                            .semantics { customActions = panActions }
                            .focusable(),
                        onClick = {
                            showDoubleTapMessage = true
                            scale.value = (scale.value - zoomStep).coerceAtLeast(minScale)
                            if (scale.value == minScale) {
                                // Example: a pinch left the scale at 1.3. One click clamps it to
                                // 1.0 and re-centers the image.
                                offsetState.value = Offset(0f, 0f)
                            }
                        },
                        contentDescription = zoomOutDescription
                    )
                }
                // The double-tap hint stays at the bottom center on image pages.
                BorderedTextComponent(
                    stringResource(R.string.double_tap_to_pinch_or_zoom),
                    Modifier.align(Alignment.BottomCenter)
                )
            }
        }
        // A 1 dp light gray divider between the image area and the selectors.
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
                // The strip appears only when a variant was found. A tap resets the scale, then
                // animates to the page. The currentPage flow clears the offset as pages pass.
                ProductVariantSelectorComponent(pagerState, it) { index ->
                    coroutineScope.launch {
                        scale.value = 1f
                        pagerState.animateScrollToPage(index)
                    }
                }
            }
            // Both flags are null when there is no swatch model.
            val hasSwatchImages = component.variantSwatchesCardModel?.children?.any {
                !it.swatchImages.isNullOrEmpty()
            }
            val hasNestedOptions = component.variantSwatchesCardModel?.children?.any {
                !it.children.isNullOrEmpty()
            }
            // The swatch picker is used only when some child has swatch images and no child has
            // nested children. Otherwise the text selector is used.
            if (hasSwatchImages == true && hasNestedOptions == false) {
                // In order, the arguments are the options, isNoPaddingRequired set to true (so
                // there is no show-more toggle), the preselected key, no fallback models, and the
                // index callback. The color name from a tap replaces optionsHolder, which selects
                // a new variant model and triggers the reset effect.
                component.variantSwatchesCardModel?.let { swatchesCardModel ->
                    ProductColorVariantComponent(
                        swatchesCardModel.children,
                        true,
                        component.selectedOptions ?: "",
                        emptyList(),
                        onImageIndexChange,
                        { colorName, _, _, _ -> optionsHolder = listOf(colorName) },
                        { _, _ -> }
                    )
                }
            } else {
                // The first argument of the text selector's callback becomes the only entry of
                // optionsHolder.
                component.variantSwatchesCardModel?.let { swatchesCardModel ->
                    ProductVariantSelectorTextComponent(
                        Modifier,
                        swatchesCardModel,
                        true,
                        component.selectedOptions ?: "",
                        component.selectedItemNumber ?: "",
                        { option, _, _, _ -> optionsHolder = listOf(option) },
                        { _, _ -> }
                    )
                }
            }
        }
    }
}
