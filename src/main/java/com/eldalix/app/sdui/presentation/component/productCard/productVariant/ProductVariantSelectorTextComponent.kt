/*
 * Renders a product's variant choices as one selectable row per option level and reports each pick
 * through callbacks. The top-level composable reads the list of selected values from a Hilt view
 * model, walks the Options tree with it to find each level's choices, and hands each level to
 * SelectionRow. A row with at most ten options scrolls sideways; a larger one wraps in a FlowRow
 * whose height is capped until the view model's expanded flag is set by the toggle button.
 * VariantItemBox draws each choice, and its click both updates its level's selection and reports
 * the first item number at or below that choice with its top-level parent value. Under TalkBack,
 * focus returns to the newly selected item and price changes are announced.
 */
package com.eldalix.app.sdui.presentation.component.productCard.productVariant

import android.annotation.SuppressLint
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TextButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.collapse
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.expand
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.Options
import com.eldalix.app.sdui.presentation.component.productCard.productVariant.viewmodel.ProductVariantComponentViewModel
import com.eldalix.app.sdui.presentation.component.ui.defaultGray
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.VariantSwatchesCardModel
import com.eldalix.app.sdui.util.capitalize
import com.eldalix.app.sdui.util.collectIsTalkBackActiveAsState
import com.eldalix.app.sdui.util.isTablet
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_2
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.dp_3
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_40
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_18
import com.eldalix.app.ui.theme.sp_21
import kotlinx.coroutines.delay

/**
 * Matches every character that is not an ASCII letter or digit, so replacing with "" squeezes a
 * value such as "Navy Blue" to "NavyBlue". That squeezed form is what the gallery branch compares
 * with selectedVariant and what a click reports as the parent value.
 */
val REGEX_REMOVE_SPECIAL_CHARACTERS = "[^a-zA-Z0-9]".toRegex()

/**
 * Walks the option tree level by level using the view model's selection list, draws a SelectionRow
 * per level and syncs each change back to the caller. In gallery mode the selection is seeded from
 * selectedVariant and selectedItemNumber rather than from the model's defaults.
 */
@Composable
fun ProductVariantSelectorTextComponent(
    modifier: Modifier = Modifier,
    options: VariantSwatchesCardModel,
    isFromGallery: Boolean = false,
    selectedVariant: String? = "",
    selectedItemNumber: String? = "",
    onProductVariantSelectionClickEvent: (String, String, String, String) -> Unit,
    saveUserVariantSelection: (Pair<String, String>, Pair<String, String>) -> Unit,
    priceChanged: Boolean? = false,
    productPrice: Double? = 0.0,
) {

    // hiltViewModel() without a key returns one instance per ViewModelStoreOwner, so the
    // SelectionRow calls below get this same view model and share its selection and expanded
    // state.
    val viewModel: ProductVariantComponentViewModel = hiltViewModel()
    // Observe selection states
    val selectionStates by viewModel.variantSelectionStates.collectAsState()

    // TalkBack state gates both the price announcement and the focus move in SelectionRow, so
    // neither happens for sighted users.
    val isTalkbackEnabled by collectIsTalkBackActiveAsState()
    // The host View is needed because announceForAccessibility is a View method, not a Compose
    // one.
    val view = LocalView.current

    // Function to initialize selections based on defaults
    LaunchedEffect(options) {
        // Restarts only when options changes, so a new product model re-seeds the selection while
        // recompositions do not.
        if (isFromGallery) {
            // A top-level option matches when its value, stripped of non-alphanumerics, equals
            // selectedVariant ignoring case; for example "Navy Blue" matches "navyblue".
            val matchedRoot: Options? = options.children.find { root ->
                val cleanedValue = REGEX_REMOVE_SPECIAL_CHARACTERS.replace(root.value.orEmpty(), "")
                cleanedValue.equals(selectedVariant, ignoreCase = true)
            }
            // The child is matched by exact item number, not by value, and only within the matched
            // root.
            val child =
                matchedRoot?.children?.find { child -> child.itemNumber == selectedItemNumber }

            // Always passes a two-element list; a missing root or child becomes "" in its slot
            // rather than shortening the list.
            viewModel.setValues(listOf(matchedRoot?.value.orEmpty(), child?.value.orEmpty()))

        } else {
            // Identifiers come from the first top-level option and its first child, so they assume
            // all options at a level share one identifier.
            val (firstIdentifier, secondIdentifier) = extractParentAndChildIdentifiers(options.children)
            viewModel.updateIdentifiers(firstIdentifier, secondIdentifier)
            viewModel.initializeVariantSelections(options)

            // Uses selectionStates as read when this effect started, which may be the list from
            // before initializeVariantSelections.
            viewModel.updateSelectedVariantValues(
                selectionStates.getOrNull(0),
                selectionStates.getOrNull(1)
            )
        }
    }

    // Keyed on priceChanged only, so the announcement runs when that flag flips to true and not
    // again while it stays true.
    LaunchedEffect(priceChanged) {
        if (priceChanged == true && isTalkbackEnabled) {
            // The one-second wait lets the new price settle and keeps the spoken notice from
            // clashing with the selection feedback.
            delay(1000)
            view.announceForAccessibility(
                "Product Price Updated $productPrice"
            )
        }
    }

    // Runs after every change to the selection list: it first pushes the values into the view
    // model and then reads them back to build the saved pairs, so this order matters.
    LaunchedEffect(selectionStates) {
        viewModel.updateSelectedVariantValues(
            selectionStates.getOrNull(0),
            selectionStates.getOrNull(1)
        )
        // Each pair is (identifier, selected value), with null read as "", e.g. ("color", "Navy")
        // and ("size", "M").
        saveUserVariantSelection(
            Pair(viewModel.parentIdentifier.value.orEmpty(), viewModel.selectedParentValue.value.orEmpty()),
            Pair(viewModel.childIdentifier.value.orEmpty(), viewModel.selectedChildValue.value.orEmpty())
        )
    }

    // Compute the option levels and the selected option of each level
    var levelsList: MutableList<List<Options>> = mutableListOf()
    // Index i of this list holds the Options chosen at level i, or null when the stored value
    // matches nothing there.
    var selectedParentsList: MutableList<Options?> = mutableListOf()
    var children: List<Options> = options.children

    // One level per selection entry: with states ["Navy", "M"], level 0 is the top options and
    // level 1 is Navy's children, where "M" is looked up.
    for (i in selectionStates.indices) {
        val selectedValue = selectionStates[i]
        // Matching is exact and case-sensitive on value; a missing match gives null and no title
        // for that level.
        val selectedOption = children.find { it.value == selectedValue }
        levelsList.add(children)
        selectedParentsList.add(selectedOption)
        // If nothing matched, the next level gets an empty list, so its row shows no boxes.
        children = selectedOption?.children ?: emptyList()
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(PalletColor.white)
            .then(
                if (!isFromGallery) {
                    // Gallery mode drops the outer padding so the row fits the gallery's own
                    // layout.
                    Modifier.padding(horizontal = dp_4, vertical = dp_12)
                } else {
                    Modifier
                }
            )
    ) {
        // levelsList has one entry per selection state, so this draws as many rows as there are
        // selection entries.
        levelsList.forEachIndexed { index, levelOptions ->
            val title = buildTitle(selectedParentsList.getOrNull(index))
            // From the gallery only the first level is shown
            if (!isFromGallery || index != 1) {
                // The condition skips only index 1 when isFromGallery is true; other levels still
                // render.
                SelectionRow(
                    title = title,
                    index = index,
                    options = levelOptions,
                    all = options.children,
                    selectedValue = selectionStates.getOrNull(index),
                    isFromGallery = isFromGallery,
                    onSelect = { selectedValue ->
                        if (index < selectionStates.size) {
                            viewModel.updateVariantSelection(index, selectedValue, levelOptions)
                        }
                    },
                    onProductVariantSelectionClickEvent = onProductVariantSelectionClickEvent
                )
            }
        }
    }
}

/**
 * Draws one level's heading and its choices, choosing a scrolling row or a collapsible wrapped
 * grid by option count, and moves TalkBack focus to the new selection after a user pick.
 */
@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun SelectionRow(
    title: String,
    index: Int,
    options: List<Options>,
    all: List<Options>,
    selectedValue: String?,
    isFromGallery: Boolean = false,
    onSelect: (String) -> Unit,
    onProductVariantSelectionClickEvent: (String, String, String, String) -> Unit,
) {
    // One requester per row; only the selected VariantItemBox attaches it, so requestFocus targets
    // the current selection.
    val variantFocusRequester = remember { FocusRequester() }
    val isTalkbackEnabled by collectIsTalkBackActiveAsState()

    // Set by a box click and cleared after focus moves, so focus is only moved for user picks, not
    // for programmatic selection changes.
    var userInteracted by remember { mutableStateOf(false) }
    // The 300 ms delay gives the recomposed selected box time to attach the requester before focus
    // is requested.
    LaunchedEffect(selectedValue) {
        if (isTalkbackEnabled && userInteracted) {
            delay(300)
            variantFocusRequester.requestFocus()
            userInteracted = false
        }
    }

    // For "Color Name: Navy" this gives "Color Name:"; a title without a colon such as "" gives
    // ":".
    val label = title.substringBefore(":") + ":"
    // When the title is empty, the type falls back to the formatted identifier of the first
    // option, so clicks still report a type.
    val variantType = title.substringBefore(":").trim()
        .ifEmpty { formatIdentifier(options.firstOrNull()?.identifier) }
    // Passing "" as the missing-delimiter value makes a title without a colon yield an empty
    // value, which hides the heading below.
    val value = title.substringAfter(":", "").capitalize(true).trim()

    val viewModel: ProductVariantComponentViewModel = hiltViewModel()

    val defaultHeight = 110.dp
    var itemHeight by remember { mutableStateOf(0.dp) }
    // When itemHeight is positive the cap fits two rows plus the dp_8 gap, e.g. 50dp per item
    // gives 100dp plus dp_8; otherwise the cap is 110dp.
    val totalMaxHeight = if (itemHeight > 0.dp) itemHeight * 2 + dp_8 else defaultHeight

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(
                if (!isFromGallery) Modifier.padding(start = dp_8)
                else Modifier
            )
            .padding(bottom = dp_8),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The label is never empty after appending ":", so in practice this tests only that a
        // value was selected.
        if (label.isNotEmpty() && value.isNotEmpty()) {
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = PalletColor.gray20,
                            fontSize = sp_14,
                            fontWeight = PalletFontWeight.regular
                        )
                    ) { append(label) }

                    // This inner test repeats the outer one, so the bold value is always appended
                    // when the heading is shown.
                    if (value.isNotEmpty()) {
                        withStyle(
                            SpanStyle(
                                color = PalletColor.gray20,
                                fontSize = sp_14,
                                fontWeight = PalletFontWeight.bold
                            )
                        ) { append(" $value") }
                    }
                },
                modifier = Modifier.semantics(mergeDescendants = false) { heading() },
                fontFamily = LocalCostcoTypography.current.fontFamily
            )
        }
        // Ten or fewer options go in one scrolling row; more options switch to the wrapping grid
        // with a show-all toggle.
        if (options.count() <= 10) {
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(dp_8)
            ) {
                // index is passed here, so level 0 can render image swatches in this layout.
                items(options.size) { optionIndex ->
                    VariantItemBox(
                        option = options[optionIndex],
                        selectedValue = selectedValue,
                        all = all,
                        onSelect = onSelect,
                        index = index,
                        variantType = variantType,
                        onProductVariantSelectionClickEvent = onProductVariantSelectionClickEvent,
                        focusRequester = variantFocusRequester,
                        onUserInteracted = { userInteracted = true }
                    )
                }
            }
        } else {
            Column(modifier = Modifier.fillMaxWidth()) {
                // No index is passed, so VariantItemBox uses its default of -1 and these options
                // are always drawn as text boxes.
                ExpandableFlowRow(
                    viewModel = viewModel,
                    options = options,
                    maxHeight = totalMaxHeight,
                    selectedValue = selectedValue,
                    variantType = variantType,
                    all = all,
                    onSelect = onSelect,
                    onProductVariantSelectionClickEvent = onProductVariantSelectionClickEvent,
                    variantFocusRequester = variantFocusRequester,
                    onUserInteracted = { userInteracted = true }
                )
                // From the gallery the grid stays capped with no toggle to expand it.
                if (!isFromGallery) {
                    ExpandToggleButton(viewModel, title.substringBefore(":"))
                }
            }
        }
    }
}

/**
 * Lays out options in wrapping rows, capped at maxHeight while the shared expanded flag is false,
 * and tells the view model when the last option falls below that cap.
 */
@Composable
fun ExpandableFlowRow(
    viewModel: ProductVariantComponentViewModel,
    options: List<Options>,
    maxHeight: Dp,
    selectedValue: String?,
    variantType: String,
    all: List<Options>,
    onSelect: (String) -> Unit,
    onProductVariantSelectionClickEvent: (String, String, String, String) -> Unit,
    variantFocusRequester: FocusRequester,
    onUserInteracted: () -> Unit,
) {
    // Reads the same flag ExpandToggleButton flips, so the toggle resizes this grid without a
    // callback.
    val isExpanded by viewModel.isExpanded.collectAsState()

    var layoutHeight by remember { mutableStateOf(0.dp) }
    val baseModifier =
        Modifier
            .fillMaxWidth()
            .animateContentSize()
    // The cap applies only while collapsed; animateContentSize makes the change between capped and
    // full height animate.
    val finalModifier = if (!isExpanded) baseModifier.heightIn(max = maxHeight)
    else baseModifier
    val density = LocalDensity.current
    FlowRow(
        modifier = finalModifier,
        horizontalArrangement = Arrangement.spacedBy(dp_8),
        verticalArrangement = Arrangement.spacedBy(dp_8),
        maxItemsInEachRow = Int.MAX_VALUE
    ) {
        options.forEachIndexed { index, option ->

            val isLast = index == options.size - 1

            val modifier = if (isLast) {
                // Only the last option is measured, since its bottom edge marks the full height of
                // the wrapped content.
                Modifier.onGloballyPositioned { coords ->
                    val itemHeightPx = coords.size.height
                    val itemHeightDp = with(density) { itemHeightPx.toDp() }

                    // Save the measured height
                    if (layoutHeight != itemHeightDp) {
                        layoutHeight = itemHeightDp
                    }

                    val pos = coords.positionInParent()
                    // Bottom of the last item in the row's coordinates, e.g. y 96dp plus height
                    // 48dp gives 144dp.
                    val bottom = with(density) { pos.y.toDp() } + itemHeightDp

                    // With a 110dp cap, a 144dp bottom exceeds it and raises the flag; this code
                    // only ever sets it to true.
                    if (bottom > maxHeight) {
                        viewModel.updateShowExpandButton(true)
                    }
                }
            } else {
                Modifier
            }

            // The Box carries the measuring modifier so VariantItemBox's own modifier stays
            // unchanged.
            Box(modifier = modifier) {
                VariantItemBox(
                    option = option,
                    selectedValue = selectedValue,
                    all = all,
                    onSelect = onSelect,
                    variantType = variantType,
                    onProductVariantSelectionClickEvent = onProductVariantSelectionClickEvent,
                    focusRequester = variantFocusRequester,
                    onUserInteracted = onUserInteracted
                )
            }
        }
    }
}

/**
 * Flips the shared expanded flag and labels itself with the show-all or show-less string followed
 * by titleKey, e.g. the show-all text plus " Color Name".
 */
@Composable
fun ExpandToggleButton(
    viewModel: ProductVariantComponentViewModel, titleKey: String
) {
    val isExpanded by viewModel.isExpanded.collectAsState()

    // Both the button's onClick and the clickable modifier toggle the same flag, so the action
    // labels and the tap do the same thing.
    TextButton(
        onClick = { viewModel.updateExpandedValue(!isExpanded) },
        modifier = Modifier
            .clickable(
                onClickLabel = if (isExpanded) "Collapse" else "Expand",
                onClick = { viewModel.updateExpandedValue(!isExpanded) })
            .semantics(mergeDescendants = true) {
                // Exposes expand or collapse as named accessibility actions that set the flag
                // directly rather than toggling it.
                role = Role.Button
                if (isExpanded) {
                    collapse(
                        label = "Collapse",
                        action = {
                            viewModel.updateExpandedValue(false)
                            true
                        })
                } else {
                    expand(
                        label = "Expand",
                        action = {
                            viewModel.updateExpandedValue(true)
                            true
                        })
                }
                // A polite live region lets TalkBack read the new text after the label changes
                // between show all and show less.
                liveRegion = LiveRegionMode.Polite
            }
    ) {
        // Tablets get larger text and line height through isTablet().
        Text(
            text = stringResource(if (isExpanded) R.string.show_less else R.string.show_all) + " " + titleKey,
            color = Color.Black,
            style = TextStyle(
                fontSize = if (isTablet()) sp_18 else sp_14,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = if (isTablet()) 23.4.sp
                else sp_21
            )
        )
        Icon(
            painter = painterResource(if (isExpanded) R.drawable.chevron_up else R.drawable.chevron_down),
            contentDescription = null,
            modifier = Modifier
                .padding(start = dp_4)
                .size(10.dp)
        )
    }
}

/**
 * Draws one option as a bordered tappable box, either as an image swatch or as text, marking
 * selected and out-of-stock states, and reports the tap to both the level's onSelect and the
 * caller's analytics-style callback.
 */
@Composable
fun VariantItemBox(
    option: Options,
    selectedValue: String?,
    all: List<Options>,
    onSelect: (String) -> Unit,
    index: Int = -1,
    variantType: String,
    onProductVariantSelectionClickEvent: (String, String, String, String) -> Unit,
    focusRequester: FocusRequester,
    onUserInteracted: () -> Unit,
) {
    // Selection is exact string equality with the level's stored value; a null selectedValue never
    // matches a non-null option value.
    val isSelected = option.value == selectedValue
    // Swatches appear only on level 0, and only when some top-level option has swatch images; then
    // every box in that row tries to load one, even one with no image.
    val isSwatch = index == 0 && (all.any { it.swatchImages.isNotEmpty() })
    // Picks this option if it has an item number, otherwise the first descendant that does, so a
    // parent option still maps to a concrete item.
    val firstItemNumberNode = findFirstItemNumberNode(option)

    // TalkBack reads the value and the stock state as the content description
    val outOfStockText = if (option.isOutOfStock) stringResource(R.string.outOfStock) else ""
    // For an out-of-stock "Navy" this yields "Navy, " followed by the outOfStock string.
    val itemDescription = buildString {
        append(option.value ?: "")
        if (outOfStockText.isNotEmpty()) append(", $outOfStockText")
    }
    val boxModifier = Modifier
        .then(
            if (isSelected) {
                // Only the selected box can take focus through the requester, which is what
                // SelectionRow's focus effect relies on.
                Modifier
                    .focusRequester(focusRequester)
                    .focusable(true)
            } else {
                Modifier
            }
        )
        .clickable {
            // Marked before onSelect so the resulting selection change is treated as a user pick.
            onUserInteracted()
            option.value?.let { onSelect(it) }

            // When neither the option nor any descendant has an item number, only the selection
            // updates and the click callback is not called.
            firstItemNumberNode?.itemNumber?.let { selected ->

                val parentValue = findParentValueContainingItem(all, selected)
                // The top-level value is squeezed to letters and digits, e.g. "Navy Blue" becomes
                // "NavyBlue", matching the gallery's comparison form.
                val parentItemNumber = parentValue?.replace(REGEX_REMOVE_SPECIAL_CHARACTERS,"")

                // Arguments are item number, squeezed parent value, variant type and this option's
                // value, with "" for missing parts.
                onProductVariantSelectionClickEvent(
                    selected,
                    parentItemNumber ?: "",
                    variantType,
                    option.value ?: ""
                )
            }
        }
        .padding(dp_4)
        .then(
            if (isSwatch) {
                Modifier.size(dp_40) // Fixed size only when swatch exists
            } else {
                // Text boxes grow with their label but never shrink below dp_40 in either
                // direction.
                Modifier.sizeIn(minWidth = dp_40, minHeight = dp_40)
            }
        )
        .clearAndSetSemantics {
            // Clearing child semantics makes TalkBack read the built description instead of the
            // inner Text.
            selected = isSelected
            contentDescription = itemDescription
            role = Role.Button
        }

    // Selected boxes use the brand blue border and others the default gray; corner radius and
    // stroke width come from dp_4 and dp_2 converted to pixels on this canvas.
    val drawBorder: (DrawScope.() -> Unit) = {
        val borderColor = if (isSelected) PalletColor.costcoBlue else defaultGray
        val paddingDp = dp_4.toPx()
        val corner = CornerRadius(paddingDp)
        val thickness = dp_2.toPx()

        val solidStroke = Stroke(width = thickness)
        val dashStroke = Stroke(
            width = thickness,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(20f, 15f), 0f)
        )

        if (option.isOutOfStock) {
            // An unselected out-of-stock option gets a dashed outline of 20px dashes and 15px
            // gaps; a selected one keeps a solid outline so the selection still shows.
            val stroke = if (isSelected) solidStroke else dashStroke

            drawRoundRect(
                color = borderColor,
                cornerRadius = corner,
                style = stroke
            )

            //Cross line from top-right to bottom-left
            drawLine(
                color = borderColor,
                start = Offset(size.width, 0f),
                end = Offset(0f, size.height),
                strokeWidth = dp_2.toPx()
            )
        } else {
            // In-stock options always get a solid outline.
            drawRoundRect(
                color = borderColor,
                cornerRadius = corner,
                style = solidStroke
            )
        }
    }

    Box(
        modifier = boxModifier.background(Color.Transparent, RoundedCornerShape(dp_4))
    ) {
        // A swatch draws the first image's CDN URL cropped inside the padding, with the border
        // canvas drawn on top at the same 40dp.
        if (isSwatch) {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(option.swatchImages.getOrNull(0)?.cdnUrl)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .size(dp_40)
                    .padding(dp_4),
                contentScale = ContentScale.Crop
            )
            Canvas(
                modifier = Modifier.size(40.dp),
                onDraw = drawBorder
            )
        } else {
            // matchParentSize lets the border follow the text box's measured size instead of
            // setting it.
            Canvas(
                modifier = Modifier.matchParentSize(),
                onDraw = drawBorder
            )

            // An option with a null value draws only its border.
            option.value?.let { optionValue ->
                Text(
                    text = optionValue,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(dp_8),
                    color = if (option.isOutOfStock) defaultTextColor else Color.Black,
                    fontSize = if (isTablet()) sp_18 else sp_14,
                    fontWeight = if (isSelected) PalletFontWeight.bold else PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily
                )
            }
        }
    }
}

/**
 * Draws a color chip: a white outer box with a gray rounded border, dp_3 of padding, and an inner
 * dp_24 square filled with the given color.
 */
@Composable
fun SwatchColorBox(color: Color) {
    Box(
        modifier = Modifier
            .background(PalletColor.white)  // Background of the outer box
            .border(dp_1, Color.Gray, RoundedCornerShape(dp_4))
            .padding(dp_3) // Padding to create the separation
    ) {
        Box(
            modifier = Modifier
                .border(dp_1, Color.Gray, RoundedCornerShape(dp_4)) // Inner box border
                .background(color, RoundedCornerShape(dp_4))// Swatch color fill
                .size(dp_24) // Adjust inner size
        )
    }
}

/**
 * Returns the identifier of the first top-level option and of that option's first child; either
 * can still be null when absent.
 */
fun extractParentAndChildIdentifiers(children: List<Options>?): Pair<String?, String?> {
    return if (!children.isNullOrEmpty()) {
        val parent = children.firstOrNull()
        val parentIdentifier = parent?.identifier
        val childIdentifier = parent?.children?.firstOrNull()?.identifier
        Pair(parentIdentifier, childIdentifier)
    } else {
        Pair(null, null) // Both are null if children is null or empty
    }
}

/**
 * Preview with an empty model and no-op callbacks, so the column renders without rows.
 */
@Preview
@Composable
private fun ProductVariantSelectorComponentPreview() {
    ProductVariantSelectorTextComponent(
        modifier = Modifier,
        options = VariantSwatchesCardModel(),
        onProductVariantSelectionClickEvent = { _, _, _, _ ->

        },
        saveUserVariantSelection = { _, _ ->

        },
        productPrice = 10.00
    )
}

/**
 * Builds "Identifier: value" for a selected option, e.g. identifier "colorName" and value "Navy"
 * give "Color Name: Navy"; a null option gives "", which hides the row heading.
 */
fun buildTitle(selectedOption: Options?): String {

    return if (selectedOption != null) {
        "${formatIdentifier(selectedOption.identifier)}: ${selectedOption.value}"
    } else {
        ""
    }
}

/**
 * Returns the value of the first top-level option that has the target item number itself or
 * anywhere below it, searching each subtree depth first.
 */
fun findParentValueContainingItem(
    options: List<Options>?,
    targetItemNumber: String
): String? {
    // Recursive function to check child tree
    fun containsItemRecursively(parent: Options): Boolean {
        // Returns as soon as any descendant matches, so later branches are not searched.
        parent.children.forEach { child ->
            if (child.itemNumber == targetItemNumber) return true
            if (containsItemRecursively(child)) return true
        }
        return false
    }

    // Main search
    val parentWithItem = options?.find { option ->
        option.itemNumber == targetItemNumber || containsItemRecursively(option)
    }

    // Return only the top-level parent value
    return parentWithItem?.value
}

/**
 * Splits camelCase and underscores into words and capitalizes only the first letter: "shirtSize"
 * becomes "Shirt Size" and "shoe_width" becomes "Shoe width".
 */
fun formatIdentifier(input: String?): String {
    if (input == null) return ""
    return input
        .replace(Regex("([a-z])([A-Z])"), "$1 $2")
        .replace("_", " ")
        .replaceFirstChar { it.uppercaseChar() }
}

/**
 * Depth-first preorder search for the first node with a non-empty item number, checking the node
 * before its children.
 */
fun findFirstItemNumberNode(options: Options?): Options?
{
    if (options == null) return null

    // A node with its own item number wins even when its children also have one.
    if (!options.itemNumber.isNullOrEmpty()) return options

    // Children are tried in list order, so the leftmost branch with an item number decides the
    // result.
    for (child in options.children) {
        val result = findFirstItemNumberNode(child)
        if (result != null) return result
    }
    return null
}
