/*
 * Renders a horizontally scrolling row of category chips from a button set, optionally led by a
 * filter-and-sort chip, with a section heading above it and an external-site warning dialog below
 * it. The main composable reorders the buttons so that a leading "filter" entry stays first and
 * selected buttons come before unselected ones, then draws each one through RedesignedCustomChip,
 * a clickable Surface pill whose height scales with font scale and device size. A chip tap either
 * goes to the caller's callback or, for an external URL when not enabled, stores the URL and
 * raises the dialog. Two remembered states, dialog visibility and the pending URL, carry a tap
 * through to the dialog, and confirming opens the URL with an ACTION_VIEW intent.
 */
package com.eldalix.app.sdui.presentation.component.buttonslider

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.ChipColors
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.SDUIApplication
import com.eldalix.app.sdui.presentation.component.ChipSentenceWithLeadingIcon
import com.eldalix.app.sdui.presentation.component.SectionHeadingComponent
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonSetComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterItemComponentModel
import com.eldalix.app.sdui.util.NativeHomeExternalSiteWarningDialog
import com.eldalix.app.sdui.util.getSDUITypography
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.sdui.util.isTablet
import com.eldalix.app.ui.theme.Charcoal4
import com.eldalix.app.ui.theme.CostcoBlack
import com.eldalix.app.ui.theme.CostcoBlue
import com.eldalix.app.ui.theme.CostcoPrimary
import com.eldalix.app.ui.theme.CostcoTypography
import com.eldalix.app.ui.theme.CostcoWhite
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_32
import com.eldalix.app.ui.theme.dp_40
import com.eldalix.app.ui.theme.dp_6
import com.eldalix.app.ui.theme.dp_8

private const val FILTER = "filter"

/** Whether the model holds any filter group to offer. */
private val FilterComponentModel.filtersAvailable: Boolean
    get() = !filterGroupComponentModel.isNullOrEmpty()

/** Whether any filter is applied. */
private val FilterComponentModel.selected: Boolean
    get() = selectedFilterCount.value > 0

/**
 * buttonSetComponentModel supplies the buttons, while data supplies the colors and the heading;
 * when isEnabled is true, the filter entry and external links get no special handling and every
 * tap goes to onItemClick.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun FilterSortCategoryButtonSliderComponent(
    buttonSetComponentModel: ButtonSetComponentModel,
    data: ButtonSetComponentModel,
    filterComponentModel: FilterComponentModel? = null,
    isCompact: Boolean = false,
    isEnabled: Boolean = false,
    onFilterClick: (FilterComponentModel) -> Unit = {},
    onLinkClick: (String) -> Unit = {},
    onItemSelected: (FilterItemComponentModel, Boolean, Int, Int) -> Unit = { _, _, _, _ -> },
    content: (@Composable () -> Unit)? = null,
    onSeeAllClick: (ButtonSetComponentModel) -> Unit,
    onItemClick: (ButtonComponentModel) -> Unit
) {
    // Read once per composition and used to size the scroll gradient, so the fade keeps pace with
    // enlarged text.
    val fontScale = LocalDensity.current.fontScale
    val lazyListState = rememberLazyListState()
    val context = LocalContext.current

    // backgroundColor is only tested for presence: when it is set, unselected chips take textColor
    // (black if absent) instead of the default colors.
    val backgroundColor = data.backgroundColor?.let { hexToColor(it) }
    val textColor = data.textColor?.let { hexToColor(it) }

    // State to track dialog visibility
    val dialogState = remember { mutableStateOf(false) }
    // Holds the tapped external button's URL until the dialog is confirmed; an empty value means
    // there is nothing to open.
    val externalUrl = remember { mutableStateOf("") }

    // A null list is treated as empty, which hides the heading and leaves only the two edge
    // spacers in the row.
    val rawButtonItems = buttonSetComponentModel.buttonsList ?: emptyList()

    // Selected buttons first, then the rest
    val orderedButtonItems =
        remember(rawButtonItems) {
            // Worked example: [F(filter), A, B(selected), C] gives lead [F], rest [A, B, C] and
            // the result [F, B, A, C]. If the first button is not a filter entry, lead is empty
            // and the whole list is partitioned, and a filter entry further down is sorted like
            // any other button.
            val lead = rawButtonItems.take(1).filter { it.contentTypeUid == FILTER }
            val rest = rawButtonItems.drop(lead.size)
            val selected = rest.filter { it.isButtonSelected }
            val nonSelected = rest.filter { !it.isButtonSelected }
            lead + selected + nonSelected
        }

    // State list for preserving selection order
    var categoryButtons by
        remember(buttonSetComponentModel) {
            // Reset to the model's list whenever buttonSetComponentModel changes; the effect below
            // then reorders it, and chip taps replace it.
            mutableStateOf(buttonSetComponentModel.buttonsList ?: emptyList())
        }

    // Snapshot of the buttons in model order, used as the base when a tap rewrites the selection.
    val vmCategoryButtons =
        remember(buttonSetComponentModel) {
            (buttonSetComponentModel.buttonsList ?: emptyList()).toList()
        }

    // Runs after composition and again each time the model instance changes, putting selected
    // buttons ahead of unselected ones while keeping their relative order.
    LaunchedEffect(buttonSetComponentModel) {
        val selectedItems = rawButtonItems.filter { it.isButtonSelected }
        val nonSelectedItems = rawButtonItems.filter { !it.isButtonSelected }
        categoryButtons = selectedItems + nonSelectedItems
    }

    Column(verticalArrangement = Arrangement.Top) {
        // The heading appears only when there is at least one button and the heading has a title;
        // the count passed on includes a leading filter entry.
        if (orderedButtonItems.isNotEmpty()) {
            data.sectionHeadingComponentModel?.let { heading ->
                heading.title?.let { title ->
                    SectionHeadingComponent(
                        title,
                        heading.navigationUrl,
                        { onSeeAllClick(data) },
                        orderedButtonItems.size,
                    )
                }
            }
        }
        // CenterEnd alignment overlays the gradient image on the right edge of the row, above the
        // scrolling chips.
        Box(contentAlignment = Alignment.CenterEnd) {
            LazyRow(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            top = if (isCompact) dp_8 else dp_16,
                            bottom = dp_8,
                        ),
                state = lazyListState,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Fixed 16 dp spacers at both ends inset the first and last chips while the row
                // itself spans the full width.
                item { Spacer(modifier = Modifier.width(dp_16)) }

                // The optional caller slot is placed as one item ahead of every button.
                content?.let { item { it() } }

                itemsIndexed(items = orderedButtonItems) { index, button ->
                    // The leading "filter" entry is shown as the filter and sort chip
                    if (!isEnabled && index == 0 && button.contentTypeUid == FILTER) {
                        // If there is no filter model or it has no groups, this entry draws
                        // nothing, and the return below still keeps it from appearing as a plain
                        // chip.
                        filterComponentModel?.let { filter ->
                            if (filter.filtersAvailable) {
                                // The chip is blue with white content when selectedFilterCount is
                                // above zero, and Charcoal4 with black content otherwise.
                                RedesignedCustomChip(
                                    onClick = {
                                        onFilterClick(filter)
                                    },
                                    shape = CircleShape,
                                    colors =
                                        ChipDefaults.chipColors(
                                            backgroundColor = if (filter.selected) CostcoBlue else Charcoal4,
                                            contentColor = if (filter.selected) CostcoWhite else CostcoBlack,
                                        ),
                                    modifier = Modifier,
                                    content = {
                                        ChipSentenceWithLeadingIcon(
                                            modifier = Modifier.wrapContentSize().weight(weight = 1f),
                                            text = stringResource(id = R.string.filter_and_sort_txt),
                                            leadingIcon =
                                                if (filter.selected) {
                                                    // The icon variant follows the same selected test as
                                                    // the chip colors.
                                                    painterResource(
                                                        id = R.drawable.filter_selected_flat,
                                                    )
                                                } else {
                                                    painterResource(id = R.drawable.filter_unselected_flat)
                                                },
                                            textColor =
                                                if (backgroundColor != null && filter.selected) {
                                                    // Selected always gives white; unselected gives the
                                                    // model's textColor only when a background color is
                                                    // set, otherwise black.
                                                    CostcoWhite
                                                } else if (backgroundColor != null && !filter.selected) {
                                                    textColor ?: CostcoBlack
                                                } else if (filter.selected) {
                                                    CostcoWhite
                                                } else {
                                                    CostcoBlack
                                                },
                                        )
                                    },
                                )
                            }
                        }
                        // Ends this item's lambda so that the regular chip below is not emitted
                        // for the filter entry as well.
                        return@itemsIndexed
                    }
                    // A tap goes to the dialog only when not enabled, the URL is non-empty and
                    // isExternalSite is true; any other tap reaches onItemClick. In both cases
                    // categoryButtons is rebuilt with only the tapped index marked selected.
                    RedesignedCustomChip(
                        onClick = {
                            if (!isEnabled && !button.url.isNullOrEmpty() && button.isExternalSite == true) {
                                externalUrl.value = button.url.orEmpty()
                                dialogState.value = true
                            } else {
                                onItemClick(button)
                            }
                            categoryButtons =
                                vmCategoryButtons.mapIndexed { i, item ->
                                    item.copy(
                                        isButtonSelected = i == index,
                                    )
                                }
                        },
                        modifier = Modifier,
                        shape = CircleShape,
                        colors =
                            ChipDefaults.chipColors(
                                backgroundColor = if (button.isButtonSelected) CostcoBlue else Charcoal4,
                                contentColor =
                                    if (backgroundColor != null && button.isButtonSelected) {
                                        // Same branch order as the filter chip: a set background
                                        // color switches unselected chips to textColor, and
                                        // selected chips stay white.
                                        CostcoWhite
                                    } else if (backgroundColor != null && !button.isButtonSelected) {
                                        textColor ?: CostcoBlack
                                    } else if (button.isButtonSelected) {
                                        CostcoWhite
                                    } else {
                                        CostcoBlack
                                    },
                            ),
                        content = {
                            Text(
                                modifier =
                                    Modifier
                                        .wrapContentSize()
                                        .weight(weight = 1f),
                                text = button.title.orEmpty(),
                                color =
                                    when {
                                        // Differs from the chip content color in non-background
                                        // cases: compact mode gives primary for selected and black
                                        // for unselected, while full mode gives white for both.
                                        backgroundColor != null && button.isButtonSelected -> CostcoWhite
                                        backgroundColor != null && !button.isButtonSelected -> textColor ?: CostcoBlack
                                        button.isButtonSelected -> if (isCompact) CostcoPrimary else CostcoWhite
                                        else -> if (isCompact) CostcoBlack else CostcoWhite
                                    },
                                style =
                                    getSDUITypography(
                                        globalStyles = SDUIApplication.globalStyles.value,
                                        default = CostcoTypography.bodySmallMedium,
                                        itemType = SDUIApplication.localStyles.value.components?.filterChipStyles,
                                    ).copy(
                                        color =
                                            when {
                                                // The style's color is set to the same value so that
                                                // the theme typography returned by getSDUITypography
                                                // carries the same color as the color argument.
                                                backgroundColor != null && button.isButtonSelected -> CostcoWhite
                                                backgroundColor != null && !button.isButtonSelected -> textColor ?: CostcoBlack
                                                button.isButtonSelected -> if (isCompact) CostcoPrimary else CostcoWhite
                                                else -> if (isCompact) CostcoBlack else CostcoWhite
                                            },
                                    ),
                            )
                        },
                    )
                }

                // Trailing inset that matches the leading spacer.
                item { Spacer(modifier = Modifier.width(dp_16)) }
            }
            // Base size is 33 by 40 dp scaled by font scale; at 1.5 that is 49.5 by 60 dp.
            Image(
                painter = painterResource(id = R.drawable.ic_scroll_gradient),
                contentDescription = null,
                modifier =
                    Modifier
                        .height((33 * fontScale).dp)
                        .width((40 * fontScale).dp),
            )
        }
        // External links dialog
        if (dialogState.value) {
            // Cancelling only hides the dialog and leaves externalUrl as it was; the next external
            // tap overwrites it.
            val onDismiss: () -> Unit = { dialogState.value = false }
            // The dialog closes whether or not a URL was opened.
            val onContinue: () -> Unit = {
                if (externalUrl.value.isNotEmpty()) {
                    val urlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(externalUrl.value))
                    // Checking resolveActivity first skips startActivity when no installed app
                    // handles the URL, which would otherwise throw ActivityNotFoundException.
                    if (urlIntent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(urlIntent)
                    }
                }
                dialogState.value = false
            }
            // Shown only while dialogState is true and removed from composition when either
            // callback resets it.
            NativeHomeExternalSiteWarningDialog(onCancelRequest = onDismiss, onConfirmation = onContinue)
        }
    }
}

/**
 * Customizable Chip to make it equal to Redesigned Flat Chip
 *
 * @param onClick Will be called when the user clicks the chip
 * @param modifier Modifier to be applied to the layout of the chip
 * @param shape Defines the Chip's shape
 * @param colors ChipColors that will be used to resolve the background and content color for this
 *   chip
 * @param content A composable slot for chip's content
 */
@OptIn(ExperimentalMaterialApi::class)
@Suppress("MagicNumber")
@Composable
fun RedesignedCustomChip(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.shapes.small.copy(CornerSize(50)),
    colors: ChipColors = ChipDefaults.chipColors(),
    content: @Composable RowScope.() -> Unit,
) {
    // Height is the base size times font scale: a phone at 1.5 gives 32 × 1.5 = 48 dp, and a
    // tablet at 1.0 gives 40 dp.
    val fontScale = LocalDensity.current.fontScale
    val tabletSize = if (isTablet()) dp_40 else dp_32

    // The background always comes from the enabled color of ChipColors, because the Surface has no
    // disabled state here.
    Surface(
        onClick = onClick,
        modifier = modifier.height(tabletSize * fontScale),
        shape = shape,
        color = colors.backgroundColor(true).value,
    ) {
        // isTablet() selects both the horizontal and the vertical padding, 12/8 dp on tablets and
        // 8/6 dp on phones, and the content lambda runs in this Row's scope, which allows the
        // weight modifiers used by callers.
        Row(
            modifier =
                Modifier.padding(
                    horizontal = if (isTablet()) dp_12 else dp_8,
                    vertical = if (isTablet()) dp_8 else dp_6,
                ),
            verticalAlignment = Alignment.CenterVertically,
            content = content,
        )
    }
}
