/*
 * Renders feature-highlight ad cards in a column, with an optional heading taken from the first
 * card's header above a FlowRow of cards. On larger viewports the cards share one minimum-height
 * modifier and wrap two per row; otherwise each row holds one content-sized card. A remembered url
 * and dialog flag are shared by the heading and passed to every card. When the flag is set, a
 * warning dialog appears, and confirming it launches an ACTION_VIEW intent for the stored url.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.featurehighlightad

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import com.eldalix.app.nativehome.R
import com.eldalix.app.nativehome.presentation.NativeHomeComponentClickHandler
import com.eldalix.app.nativehome.presentation.component.compose.heading.HeadingComponent
import com.eldalix.app.sdui.presentation.component.header.isDisplayHeadingComponent
import com.eldalix.app.nativehome.presentation.component.compose.util.NativeHomeExternalSiteWarningDialog
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighLightAdComponentModel
import com.eldalix.app.nativehome.presentation.component.util.MinimumHeightState
import com.eldalix.app.nativehome.presentation.component.util.isLargerViewport
import com.eldalix.app.nativehome.presentation.component.util.minimumHeightModifier
import com.eldalix.app.sdui.util.text

/**
 * Maximum cards per FlowRow row when isLargerViewport is true.
 */
const val numRowsFeatureCardsInLargeViewPort = 2

internal const val TEST_TAG_FEATURE_HIGHLIGHT_AD = "Feature-Highlight-banners"

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FeatureHighlightAdComponent(
    featureHighlightList: List<FeatureHighLightAdComponentModel>,
    modifier: Modifier = Modifier,
    handler: NativeHomeComponentClickHandler?
) {
    val density = LocalDensity.current
    // One MinimumHeightState is remembered across recompositions and reaches every card through
    // the same modifier, so all cards share that single state.
    val minimumHeightState = remember { MinimumHeightState() }
    var minimumHeightModifier: Modifier = Modifier.minimumHeightModifier(minimumHeightState, density)
    val numberOfRows: Int
    val defaultItemModifier = Modifier.focusable().wrapContentSize()

    val configuration = LocalConfiguration.current

    // Picks the per-row card count and the card modifier together; for example, five cards on a
    // larger viewport wrap as rows of 2, 2 and 1.
    if (isLargerViewport(configuration)) {
        numberOfRows = numRowsFeatureCardsInLargeViewPort
    } else {
        // Make Single item take the content width
        minimumHeightModifier = defaultItemModifier
        numberOfRows = 1
    }
    // Holds the target of the last external-link click; it stays empty until the heading or a card
    // sets it.
    val url = remember { mutableStateOf("") }

    val openAlertDialog = remember { mutableStateOf(false) }
    when {
        // The dialog is composed only while the flag is true, and both callbacks set it back to
        // false to dismiss it.
        openAlertDialog.value -> {
            val localContext = LocalContext.current
            NativeHomeExternalSiteWarningDialog(
                onCancelRequest = { openAlertDialog.value = false },
                onConfirmation = {
                    val intentUri = Uri.parse(url.value)
                    val intent = Intent(Intent.ACTION_VIEW, intentUri)
                    if (intent.resolveActivity(localContext.packageManager) != null) {
                        localContext.startActivity(intent)
                    }
                    openAlertDialog.value = false
                }
            )
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only the first card's header is used, so headers on later cards are ignored, and an
        // empty list shows no heading.
        val heading = featureHighlightList.firstOrNull()?.header
        featureHighlightList.firstOrNull()?.let { firstCard ->
            heading?.let { headingModel ->
                if (headingModel.isDisplayHeadingComponent()) {
                    HeadingComponent(headingModel, onClick = { navUrl ->
                        navUrl?.let {
                            // A null isExternalSite counts as internal. The navUrl value only
                            // decides whether anything happens, while the stored url comes from
                            // the heading model's navigationUrl.
                            if (headingModel.isExternalSite == true) {
                                url.value = text(headingModel.navigationUrl)
                                openAlertDialog.value = true
                            } else {
                                handler?.onNativeHomeUIComponentClicked(
                                    SDUIComponentTypeEnum.FeatureHighlightComponentSeeAll,
                                    firstCard
                                )
                            }
                        }
                    })
                    // The gap below the heading is added only when the heading itself is shown.
                    Spacer(Modifier.height(dimensionResource(R.dimen.ad_set_heading_bottom_space_height)))
                }
            }

        }

        // numberOfRows is passed as the maximum number of items in each row. focusGroup keeps
        // focus traversal among the cards together.
        FlowRow(
            modifier = Modifier
                .focusGroup()
                .testTag(
                    TEST_TAG_FEATURE_HIGHLIGHT_AD
                ),
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.feature_highlight_card_item_spacing)),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.feature_highlight_card_item_spacing)),
            maxItemsInEachRow = numberOfRows,
        ) {
            // Each card gets its index, the list size and the shared url and dialog states
            // alongside the chosen modifier.
            featureHighlightList.forEachIndexed { index, featureHighLightAdItem ->
                FeatureHighlightCardComponent(
                    item = featureHighLightAdItem,
                    index = index,
                    clickHandler = handler,
                    modifier = minimumHeightModifier,
                    listSize = featureHighlightList.size,
                    url = url,
                    openAlertDialog = openAlertDialog,
                )

            }
        }
    }
}
