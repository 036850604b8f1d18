package com.eldalix.app.sdui.presentation.component.productCard.producthero

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.icons.Icon
import com.eldalix.app.pallet.icons.PalletIcons
import com.eldalix.app.pallet.theme.LocalCostcoColor
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.Options
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AssetModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AssetModelType
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ImageVariantModel
import com.eldalix.app.sdui.util.capitalize
import com.eldalix.app.sdui.util.collectIsTalkBackActiveAsState
import com.eldalix.app.ui.image.CostcoAsyncImage
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_2
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_40
import com.eldalix.app.ui.theme.dp_48
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_14
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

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
    val view = LocalView.current
    val isTalkbackActive by collectIsTalkBackActiveAsState()
    // Keyed on colorVariants only, so a new imageVariantModelList is picked up only when
    // colorVariants also changes. A null or empty colorVariants falls back to
    // imageVariantModelList. Otherwise each option becomes one model built from its first swatch
    // image, with null URLs when it has none.
    val updatedColorVariantList by remember(colorVariants) {
        mutableStateOf(
            if (colorVariants.isNullOrEmpty()) {
                imageVariantModelList
            } else {
                colorVariants.map { variant ->
                    val firstSwatchImage = variant.swatchImages.firstOrNull()
                    ImageVariantModel(
                        colorName = variant.value,
                        colorShadeCode = firstSwatchImage?.thumbnailUrl,
                        assetModelList = listOf(
                            AssetModel(
                                mediaType = AssetModelType.IMAGE,
                                desktopLargeImageUrl = firstSwatchImage?.cdnUrl,
                                toolTipImageUrl = firstSwatchImage?.thumbnailUrl,
                            ),
                        ),
                        variantItemNumber = variant.itemNumber,
                        variantKey = variant.key,
                        isOutOfStock = variant.isOutOfStock,
                    )
                }
            },
        )
    }

    // Matches against colorName, not variantKey, ignoring spaces and case, so "Navy Blue" matches
    // "navyblue". A blank key or no match selects index 0.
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
    // Remembered without a key, so this is only the starting value. Later changes to initialIndex
    // reach it through the LaunchedEffect below, while taps change it independently.
    var activeSelectedIndex by remember { mutableIntStateOf(initialIndex) }

    val pagerState = rememberPagerState(
        initialPage = initialIndex,
        pageCount = { updatedColorVariantList.size },
    )

    // Runs only when initialIndex changes. If a tap has already moved the selection to the same
    // index, neither the state nor the pager is touched.
    LaunchedEffect(initialIndex) {
        if (activeSelectedIndex != initialIndex) {
            activeSelectedIndex = initialIndex

            pagerState.scrollToPage(initialIndex)
        }
    }

    // Restarts whenever priceChanged changes. If it flips again within the one-second delay, this
    // run is cancelled and nothing is announced. TalkBack state is read when the run starts and is
    // not a key.
    LaunchedEffect(priceChanged) {
        if (priceChanged == true && isTalkbackActive) {
            delay(1000)
            // The price is inserted with Double.toString, so 20.0 reads as "20.0".
            val announcement = "Product Price Updated ${productPrice}"
            view.announceForAccessibility(announcement)
        }
    }

    val canvasScope = rememberCoroutineScope()
    var isExpanded by remember { mutableStateOf(false) }
    Column(
        verticalArrangement = Arrangement.spacedBy(dp_8),
        horizontalAlignment = Alignment.Start,
        modifier = if (isNoPaddingRequired) Modifier else Modifier.padding(
            dp_16,
        ),
    ) {
        // getOrNull returns null for an empty list or an out-of-range index, which hides the label
        // below.
        val selectedColorVariant = updatedColorVariantList.getOrNull(activeSelectedIndex)
        val selectedVariantName = (selectedColorVariant?.colorName)?.capitalize(true)
        // This shadows the selectedVariantKey parameter. From here on the name means the selected
        // item's capitalized variantKey, including in the show-more button text.
        val selectedVariantKey = (selectedColorVariant?.variantKey)?.capitalize(true)
        // Runs on first composition and again whenever the selected key or name changes. The
        // second pair is always two empty strings.
        LaunchedEffect(selectedVariantKey, selectedVariantName) {
            saveUserVariantSelection(Pair(selectedVariantKey, selectedVariantName), Pair("", ""))
        }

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
                        // The "key: " prefix is added only when the selected item has a
                        // variantKey.
                        selectedVariantKey?.let { append("$it: ") }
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
        // Ten or fewer variants use a single scrolling row. Eleven or more use a wrapping flow
        // that can collapse.
        if (updatedColorVariantList.size <= 10) {
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(dp_8),
            ) {
                // A tap first reports the index and the click event, then updates local state in a
                // coroutine because scrollToPage suspends.
                itemsIndexed(items = updatedColorVariantList) { index, item ->
                    val isSelected = activeSelectedIndex == index
                    ThumbnailVariant(
                        thumbnailUrl = item.colorShadeCode.orEmpty(),
                        isSelected = isSelected,
                        isOutOfStock = item.isOutOfStock,
                        thumbnailContentDescription = stringResource(
                            id = com.eldalix.app.ui.R.string.product_variant_swatch_content_description,
                            (item.colorName ?: "").capitalize(),
                        ) + if (item.isOutOfStock) stringResource(id = com.eldalix.app.ui.R.string.variant_out_of_stock) else "",
                        onThumbnailSelected = {
                            updateSelectedIndex(index)
                            val colorName = updatedColorVariantList.getOrNull(index)?.colorName
                            val variantItemNumber = updatedColorVariantList.getOrNull(index)?.variantItemNumber
                            val colorVariantKey = updatedColorVariantList.getOrNull(index)?.variantKey
                            val mediaUrl = updatedColorVariantList.getOrNull(index)?.assetModelList?.firstOrNull()?.desktopLargeImageUrl

                            onProductVariantSelectionClickEvent(
                                colorName,
                                variantItemNumber,
                                colorVariantKey,
                                mediaUrl,
                            )

                            canvasScope.launch {
                                // The index is set before scrollToPage, so the highlight does not
                                // wait for the pager.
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
                // Collapsed height of the flow, twice dp_48.
                val maxHeight = dp_48 * 2
                // Only ever set to true, and remembered without a key. Once the toggle appears, it
                // stays for the life of this composition.
                var isOverflowing by remember { mutableStateOf(false) }
                val density = LocalDensity.current
                // animateContentSize comes before heightIn, so switching between the capped height
                // and Dp.Unspecified animates the height.
                val modifier = Modifier
                    .fillMaxWidth()
                    .animateContentSize()
                    .heightIn(
                        max = if (isExpanded) Dp.Unspecified else maxHeight,
                    )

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
                        val thumbnailUrl = item.colorShadeCode
                        val isSelected = activeSelectedIndex == index

                        ThumbnailVariant(

                            isSelected = isSelected,
                            thumbnailUrl = thumbnailUrl.orEmpty(),
                            thumbnailContentDescription = stringResource(
                                id = com.eldalix.app.ui.R.string.product_variant_swatch_content_description,
                                (item.colorName ?: "").capitalize(),
                            ) + if (item.isOutOfStock) stringResource(id = com.eldalix.app.ui.R.string.variant_out_of_stock) else "",
                            isOutOfStock = item.isOutOfStock,
                            // Marks the flow as overflowing once an item plus its spacing exceeds the collapsed height.
                            modifier = Modifier.layout { measurable, constraints ->
                                val placeable = measurable.measure(constraints)
                                // The spacing is truncated to whole pixels before doubling. For
                                // example, at density 2 a 40dp item measures 80px and the spacing
                                // adds 2 × 16px, giving 112px. That is compared against the 96dp
                                // limit, which is 192px.
                                val newItemHeightPx = placeable.height +
                                    with(density) { dp_8.toPx() }.toInt() * 2
                                // The guard writes the state only once. Each write during layout
                                // triggers another recomposition.
                                if (newItemHeightPx > maxHeight.toPx() &&
                                    isOverflowing.not()
                                ) {
                                    isOverflowing = true
                                }
                                // The item is placed unchanged at its own size, so this modifier
                                // only observes measurement.
                                layout(placeable.width, placeable.height) {
                                    placeable.placeRelative(0, 0)
                                }
                            },

                            onThumbnailSelected = {
                                updateSelectedIndex(index)
                                val colorName = updatedColorVariantList.getOrNull(index)?.colorName
                                val variantItemNumber = updatedColorVariantList.getOrNull(index)?.variantItemNumber
                                val colorVariantKey = updatedColorVariantList.getOrNull(index)?.variantKey
                                val mediaUrl = updatedColorVariantList.getOrNull(index)?.assetModelList?.firstOrNull()?.desktopLargeImageUrl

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

                // With isNoPaddingRequired the toggle is never shown, so the flow stays capped at
                // the collapsed height.
                if (!isNoPaddingRequired) {
                    when (isOverflowing) {
                        false -> Unit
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
                                    // If the selected item has no variantKey, this is empty and
                                    // the button shows only the caret.
                                    Text(
                                        selectedVariantKey?.plus(": $text").orEmpty(),
                                        color = LocalCostcoColor.current.interactiveContentInteractiveNormal,
                                        textDecoration = TextDecoration.Underline,
                                    )
                                    // Caret down with "show more" while collapsed, caret up with
                                    // "show less" while expanded.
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
 * Single swatch: a 40dp rounded image with a selection border and an optional out-of-stock
 * overlay. The TalkBack default is collected separately for each thumbnail unless the caller
 * passes a value.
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
    // Unselected swatches still draw a 2dp border, in the canvas colour, so selecting one changes
    // only the colour and not the size.
    val borderColor = if (isSelected) {
        LocalCostcoColor.current.borderStrokeBorderPrimarySelected
    } else {
        LocalCostcoColor.current.backgroundCanvasCanvas
    }
    val thumbnailShape = RoundedCornerShape(dp_4)
    Box(modifier = modifier) {
        // Clip comes before clickable, so the touch ripple stays inside the rounded shape. The 2dp
        // border and 1dp padding sit inside the 40dp size.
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

        // The overlay is drawn after the image, at the same 40dp size, with a 70% alpha tint and a
        // slash icon.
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
