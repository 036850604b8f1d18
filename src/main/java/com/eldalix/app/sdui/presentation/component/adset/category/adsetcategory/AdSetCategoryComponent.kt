/*
 * Renders a category ad set as a heading followed by one of four bodies picked from the model: a
 * peekaboo layout, a rotating carousel, a static multi-item row, or a single static layout. A
 * remembered boolean controls an external-site warning dialog, and confirming it opens the
 * heading's see-all URL through an ACTION_VIEW intent. Two sizing helpers choose the circle image
 * size and the number of tiles per row from the viewport class and the static options.
 * onCategoryClick either raises a caller-supplied dialog flag for external items or forwards other
 * items that have a URL to the click handler.
 */
package com.eldalix.app.sdui.presentation.component.adset.category.adsetcategory

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.StaticOptions
import com.eldalix.app.sdui.contentstack.model.common.screen.HeadingComponentModel
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.adset.category.adsetcategory.peekaboocomponent.AdSetCategoryPeekabooComponent
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryComponentModel
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryItemComponentModel
import com.eldalix.app.sdui.presentation.model.adset.category.backgroundColor
import com.eldalix.app.sdui.presentation.model.adset.category.enablePeekaboo
import com.eldalix.app.sdui.presentation.model.adset.category.isAdSetRotating
import com.eldalix.app.sdui.presentation.model.adset.category.matchesStaticMultiAdSet
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.sdui.util.isExtraLargerViewport
import com.eldalix.app.sdui.util.isLargerViewport
import com.eldalix.app.sdui.util.isSmallerViewPort
import com.eldalix.app.sdui.util.isSmallerViewPortIncludingLargerScreen
import com.eldalix.app.sdui.util.NativeHomeExternalSiteWarningDialog
import com.eldalix.app.sdui.util.text
import com.eldalix.app.ui.theme.dp_134
import com.eldalix.app.ui.theme.dp_154
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_8

/**
 * Internal tag strings, visible only inside this module, that name this component and its parts.
 */
internal const val TEST_TAG_AD_SET_CATEGORY = "ad-set-category-component"
internal const val TEST_TAG_AD_SET_CATEGORY_IMAGE = "ad-set-category-image"
internal const val TEST_TAG_AD_SET_CATEGORY_WITH_STATIC_OPTIONS =
    "ad-set-category-component-static-options"

/**
 * Displays the ad set category component
 *
 * @param data contains header title, background colors and other data to render the ui
 */
@Composable
fun AdSetCategoryComponent(
    data: AdSetCategoryComponentModel,
    onUiClickHandler: (componentType: SDUIComponentTypeEnum, componentData: SdUiComponentType?) -> Unit,
    modifier: Modifier = Modifier,
    accessibilityManager: AccessibilityManager,
    carouselIndex: State<String>? = null,
    featureFlagHandler: FeatureFlagHandler,
    isNavigatedToWebView: MutableState<Boolean>,
    customBackgroundEnabled: Boolean? = false
) {
    // Rebuilt on every recomposition: the title and see-all URL both pass through text(), and the
    // external-site flag is copied from the data.
    val headingModel = HeadingComponentModel(
        title = text(data.adSetHeaderTitle),
        navigationUrl = text(data.seeAllUrl),
        isExternalSite = data.isExternalSite
    )
    // remember keeps the flag across recompositions. While it is true the warning dialog is
    // composed, and it is passed down to the heading so that component can raise it.
    val openAlertDialog = remember { mutableStateOf(false) }
    if (openAlertDialog.value) {
        // Read only while the dialog is shown; the confirmation lambda captures it to resolve and
        // start the intent.
        val context = LocalContext.current // Get the current context
        NativeHomeExternalSiteWarningDialog(onCancelRequest = { openAlertDialog.value = false },
            onConfirmation = {
                headingModel.navigationUrl?.let { url ->
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    // Starting an intent that no installed app can handle would throw, so the
                    // activity is started only when one resolves. Either way the dialog closes,
                    // and a null URL simply closes it.
                    if (intent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(intent)
                    }
                }
                openAlertDialog.value = false
            })
    }
    // The card choice uses the model's customBackgroundEnabled, while the heading padding below
    // uses the separate nullable parameter of the same name.
    AdSetCategoryComponentHeader(
        showCard = data.customBackgroundEnabled,
        modifier = modifier
    ) {
        //Headline component in category Adset
        val bgColor = if (data.titleBgColor != null) {
            // With no title color the background stays Unspecified, so nothing is painted behind
            // the heading.
            hexToColor(data.titleBgColor!!)
        } else Color.Unspecified
        // The parameter is nullable, and only an explicit true adds the dp_4 vertical padding;
        // null and false both get the bare background.
        val bgModifier = if (customBackgroundEnabled == true) {
            Modifier
                .background(bgColor)
                .padding(horizontal = 0.dp, vertical = dp_4)
        } else {
            Modifier
                .background(bgColor)
        }
        Box(
            modifier = bgModifier,
            contentAlignment = Alignment.TopStart
        ) {
            AdSetHeadingComponent(
                headingModel,
                data,
                openAlertDialog,
                onUiClickHandler,
                customBackgroundEnabled
            )
        }


        // Peekaboo is checked first and wins over rotating and static. Its column gets dp_8
        // vertical padding and no rounded corners.
        if (data.enablePeekaboo()) {
            Column(
                modifier = Modifier
                    .padding(0.dp, dp_8)
                    .background(data.backgroundColor()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                //Category Adset PeekabooComponent
                AdSetCategoryPeekabooComponent(data, onUiClickHandler)
            }
        } else {
            // The clip comes before the background, so the fill follows the rounded bottom
            // corners.
            Column(
                modifier = Modifier
                    .clip(
                        RoundedCornerShape(
                            bottomEnd = dimensionResource(R.dimen.rounded_corner_10_dip),
                            bottomStart = dimensionResource(R.dimen.rounded_corner_10_dip)
                        )
                    )
                    .background(data.backgroundColor()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                //category rotating adset component
                if (data.isAdSetRotating()) {
                    // The rotating carousel needs the shared index state; when none is supplied
                    // the column stays empty.
                    carouselIndex?.let {
                        AdSetRotatingCategory(
                            data,
                            onUiClickHandler,
                            it,
                            featureFlagHandler,
                            isNavigatedToWebView,
                            accessibilityManager
                        )
                    }
                } else {
                    //category static multi adset component
                    if (data.matchesStaticMultiAdSet()) {
                        // A null item list renders an empty row instead of failing.
                        val displayItems = data.categoryItems ?: emptyList()
                        // Row width comes from the static tile limit and the current viewport; see
                        // getNumberOfItemsInRow for the mapping.
                        val numberOfItemsInRow =
                            getNumberOfItemsInRow(
                                data.adSetStaticOptions,
                                LocalConfiguration.current
                            )
                        // The model's bgColor serves as the row label and as each item's
                        // placeholder, and every item shares one circle size from
                        // circledDimenSize.
                        StaticCategoryRow(
                            modifier = Modifier,
                            items = displayItems,
                            maxItemsInEachRow = numberOfItemsInRow,
                            label = data.bgColor,
                            dataAdSet = data
                        ) { item ->
                            CategoryItemComponent(
                                modifier = Modifier,
                                dataAdSet = data,
                                item = item,
                                placeholder = data.bgColor,
                                onUiClickHandler = { type, model -> onUiClickHandler(type, model) },
                                sizeDp = circledDimenSize(LocalConfiguration.current, data)
                            )
                        }
                    } else {
                        /** Category Static Adset component*/
                        AdSetStaticCategory(data, Modifier, onUiClickHandler)
                    }
                }
            }
        }
    }
}

/**
 * This sets the circle image size based on the configuration and the adset style and if adset style
 * is static, then based on the total items
 * @param configuration
 * @param dataAdSet
 */
@Composable
fun circledDimenSize(
    configuration: Configuration,
    dataAdSet: AdSetCategoryComponentModel
): Dp {
    val staticOptions = dataAdSet.adSetStaticOptions
    // Lowercasing lets "Static" or "ROTATING" match, while a null style matches neither branch
    // below.
    val adSetStyle = dataAdSet.adSetStyle?.lowercase()

    // Multi-row needs static options, the static style and a displayStyle of exactly "multi_row",
    // compared case-sensitively.
    val isStaticMultiRow = staticOptions != null &&
            adSetStyle == "static" &&
            staticOptions?.displayStyle == "multi_row"

    // Branches are tested in order and the first match wins, so small viewports with a multi-row
    // layout never reach the extra-large sizes.
    return when {
        // On smaller viewports, including the larger-screen case that helper covers, 6 tiles gives
        // 80dp and 7 gives 50dp. A missing tile limit falls back to 140dp.
        isSmallerViewPortIncludingLargerScreen(configuration) && isStaticMultiRow ->
            staticOptions?.maximumTilesPerRow?.let { tiles ->
                when {
                    tiles <= 6 -> dimensionResource(R.dimen.dimen_size_80dp)
                    else -> dimensionResource(R.dimen.dimen_size_50dp)
                }
            } ?: dimensionResource(R.dimen.dimen_size_140dp)

        isStaticMultiRow ->
            staticOptions?.maximumTilesPerRow?.let { tiles ->
                when {
                    // On extra-large viewports, exact limits 5 to 8 map to 160, 125, 100 and 82dp.
                    // Any other value, such as 4 or 9, gets 56dp.
                    isExtraLargerViewport(configuration) -> when (tiles) {
                        5 -> dimensionResource(R.dimen.dimen_size_160dp)
                        6 -> dimensionResource(R.dimen.dimen_size_125dp)
                        7 -> dimensionResource(R.dimen.dimen_size_100dp)
                        8 -> dimensionResource(R.dimen.dimen_size_82dp)
                        else -> dimensionResource(R.dimen.dimen_size_56dp)
                    }

                    // On the remaining viewports, for example 6 tiles gives 140dp and 7 gives
                    // 46dp.
                    tiles <= 6 -> dimensionResource(R.dimen.dimen_size_140dp)
                    else -> dimensionResource(R.dimen.dimen_size_46dp)
                }
            } ?: dimensionResource(R.dimen.dimen_size_140dp)

        // Outside multi-row, the extra-large and larger viewports return fixed sizes for every
        // style, so the rotating sizes below apply only on other viewports.
        isExtraLargerViewport(configuration) -> dp_154

        isLargerViewport(configuration) -> dp_134

        // Rotating sizes need both rotating options and the rotating style; smaller viewports get
        // their own circle dimension.
        isSmallerViewPort(configuration) &&
                dataAdSet.adSetRotatingOptions != null &&
                adSetStyle == "rotating" ->
            dimensionResource(R.dimen.ad_set_category_smaller_view_circle_size)

        dataAdSet.adSetRotatingOptions != null && adSetStyle == "rotating" ->
            dimensionResource(R.dimen.ad_set_category_circle_size)

        else -> dimensionResource(R.dimen.dimen_size_140dp)
    }
}

/**
 * Returns the number of items in row for Category AdSet based on different viewports.
 *
 * @param adSetStaticOptions    the static options of the category ad set,
 * @param current            the screen's [Configuration] being displayed.
 *
 * @returns    the number of items in row for category static adset component.
 */
fun getNumberOfItemsInRow(
    adSetStaticOptions: StaticOptions?,
    current: Configuration
): Int =
    when {
        // Extra-large viewports pass exact limits 5 to 8 through unchanged. Any other value,
        // including null, gives 10 per row.
        isExtraLargerViewport(current) -> {
            when (adSetStaticOptions?.maximumTilesPerRow) {
                5 -> 5
                6 -> 6
                7 -> 7
                8 -> 8
                else -> 10
            }
        }

        // Larger viewports keep only 7 or 8; a limit of 6, for example, yields 4.
        isLargerViewport(current) -> {
            when (adSetStaticOptions?.maximumTilesPerRow) {
                7 -> 7
                8 -> 8
                else -> 4
            }
        }

        else -> {
            // Other viewports show 3 per row for limits 5 or 6 and 4 otherwise, including null.
            // The ad set style is not checked here.
            when (adSetStaticOptions?.maximumTilesPerRow) {
                5, 6 -> 3
                else -> 4
            }
        }
    }

/**
 * Handles a tap on a category item: external items are checked first, then items with a URL. A
 * null model or a missing URL does nothing.
 */
internal fun onCategoryClick(
    openAlertDialog: MutableState<Boolean>,
    model: AdSetCategoryItemComponentModel?,
    onUiClickHandler: (
        componentType: SDUIComponentTypeEnum,
        componentData: SdUiComponentType?
    ) -> Unit
) {
    when {
        // An external item only opens the warning dialog, even if it has no URL. What happens next
        // is decided by whoever shows that dialog.
        model?.isExternalSite == true -> openAlertDialog.value = true

        // Non-external items with a URL are passed to the handler unchanged, along with the
        // category click type.
        model?.navigationUrl != null ->
            onUiClickHandler.invoke(
                SDUIComponentTypeEnum.AdSetCategoryCostco,
                model
            )
    }
}
