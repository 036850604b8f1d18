package com.eldalix.app.sdui.presentation.component.productCard.producthero

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AssetModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AssetModelType
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ImageVariantModel
import com.eldalix.app.sdui.util.capitalize
import com.eldalix.app.sdui.util.isTablet
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_18
import com.eldalix.app.ui.theme.sp_21
import kotlinx.coroutines.launch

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
    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current
    // Keyed on imageVariantModels, so a new list instance replaces this state; the same list
    // passed again keeps it.
    val variantList by remember(imageVariantModels) { mutableStateOf(imageVariantModels) }
    // The page count is read lazily from variantList, so scrollToPage(index) lines up one page per
    // variant.
    val pagerState = rememberPagerState(pageCount = { variantList.size })
    // Not keyed on imageVariantModels, so the selected index carries over when the list changes
    // and starts at the first variant.
    var selectedIndex by remember { mutableIntStateOf(0) }
    var isColorExpanded by remember { mutableStateOf(false) }
    val maxLines = if (isTablet()) (4) else (3)
    val collapsedFlowRowHeight = if (isTablet()) 102 else 72
    // Cap for the collapsed phone grid, e.g. 3 × 72 = 216.dp on a phone and 4 × 102 = 408.dp on a
    // tablet.
    val maxCollapsedHeight = (maxLines * collapsedFlowRowHeight).dp

    // isTablet() picks the layout: one horizontally scrolling row on tablets, a wrapping
    // collapsible grid otherwise.
    Column {
        if (isTablet()) {
            LazyRow {
                itemsIndexed(variantList) { index, imageVariantModel ->
                    ColorVariantItemBox(index, imageVariantModel, selectedIndex) {
                        onVariantIndexSelected(index)
                        selectedIndex = index
                        // Capitalized key, or an empty string when the model or its key is null.
                        val variantKey = imageVariantModel?.variantKey?.capitalize(true) ?: ""
                        // Argument order is itemNo, colorName, variantKey, then colorName again;
                        // missing fields become empty strings.
                        selectedVariantKey(
                            imageVariantModel?.itemNo ?: "",
                            imageVariantModel?.colorName ?: "",
                            variantKey,
                            imageVariantModel?.colorName ?: ""
                        )
                        // scrollToPage suspends, so it runs in the composition's scope and jumps
                        // without animating.
                        coroutineScope.launch { pagerState.scrollToPage(index) }
                    }
                }
            }
        } else {
            Column {
                // Only ever set to true, never back, so the toggle stays visible after expanding
                // and lets the user collapse again.
                var hasOverflow by remember { mutableStateOf(false) }

                // Collapsed, the grid is clamped to maxCollapsedHeight; expanded, it takes its
                // full height.
                FlowRow(
                    modifier = if (isColorExpanded) Modifier else Modifier.heightIn(max = maxCollapsedHeight)
                ) {
                    variantList.forEachIndexed { index, imageVariantModel ->
                        Box(
                            modifier = Modifier
                                .onGloballyPositioned { coordinates ->
                                    // An item reaching below the collapsed height means not all colors fit.
                                    if (!hasOverflow &&
                                        coordinates.positionInParent().y + coordinates.size.height >
                                        with(density) { maxCollapsedHeight.toPx() } + 1
                                    ) {
                                        // The extra 1px in the check keeps an item whose bottom
                                        // lands on the limit after dp-to-px rounding from counting
                                        // as overflow.
                                        hasOverflow = true
                                    }
                                },
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Same selection steps as the tablet row; keep both handlers in step.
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
                                // Launched in the remembered scope, which is cancelled when this
                                // composable leaves composition.
                                coroutineScope.launch { pagerState.scrollToPage(index) }
                            }
                        }
                    }
                }

                // hasOverflow is set during layout, so the toggle appears on the pass after an
                // item first reaches past the cap.
                if (hasOverflow) {
                    TextButton(onClick = { isColorExpanded = !isColorExpanded }) {
                        // The label is the show-less or show-all text, a space, then colorLabel.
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

                        // Chevron and content description both follow isColorExpanded: up with
                        // show-less, down with show-all.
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
    // colorLabel is empty here, so the toggle text would end in a trailing space.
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
