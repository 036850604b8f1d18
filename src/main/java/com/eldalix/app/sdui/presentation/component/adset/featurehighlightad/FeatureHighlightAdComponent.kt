/*
 * Shows a list of feature highlight cards under an optional heading taken from the first item,
 * laid out in a FlowRow. The rows hold two cards on larger viewports and one otherwise. Two
 * remembered states, the pending URL and the dialog-visibility flag, are shared by the heading and
 * every card, so any of them can raise the same external-site warning dialog. Confirming that
 * dialog launches an ACTION_VIEW intent for the stored URL. A heading click that is not for an
 * external site goes to onUiClickHandler as a see-all event carrying the first list item.
 */
package com.eldalix.app.sdui.presentation.component.adset.featurehighlightad

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.FeatureHighlightCardComponentType
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.header.HeadingComponent
import com.eldalix.app.sdui.presentation.component.header.isDisplayHeadingComponent
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighLightAdComponentModel
import com.eldalix.app.sdui.util.MinimumHeightState
import com.eldalix.app.sdui.util.NativeHomeExternalSiteWarningDialog
import com.eldalix.app.sdui.util.isLargerViewport
import com.eldalix.app.sdui.util.minimumHeightModifier
import com.eldalix.app.sdui.util.text

/**
 * Passed as maxItemsInEachRow on larger viewports, so it caps the number of cards in each row
 * there.
 */
const val numRowsFeatureCardsInLargeViewPort = 2
/**
 * Test tag set on the FlowRow that holds the cards.
 */
const val TEST_TAG_FEATURE_HIGHLIGHT_AD = "Feature-Highlight-banners"

@Composable
fun FeatureHighlightAdComponent(
    featureHighlightList: List<FeatureHighLightAdComponentModel>,
    modifier: Modifier = Modifier,
    onUiClickHandler: (SDUIComponentTypeEnum, FeatureHighlightCardComponentType?) -> Unit
) {
    val density = LocalDensity.current
    // Remembered so that one MinimumHeightState instance survives recomposition and is shared by
    // every card's minimumHeightModifier.
    val state = remember { MinimumHeightState() }
    val conditionalHeightCardModifier =
        Modifier.minimumHeightModifier(state = state, density = density)
    // Only larger viewports use the shared minimum-height modifier; smaller ones let each card
    // wrap its own content size.
    val featureHighlightCardModifier = if (isLargerViewport(LocalConfiguration.current)) {
        conditionalHeightCardModifier
    } else {
        Modifier
            .focusable()
            .wrapContentSize()
    }
    // Cards per row: 2 side by side on larger viewports, otherwise 1
    // so cards stack in a single column.
    val maxCardsPerRow = if (isLargerViewport(LocalConfiguration.current)) {
        numRowsFeatureCardsInLargeViewPort
    } else {
        1
    }

    // URL waiting for confirmation. It stays empty until the heading, or a card that is handed
    // this state, writes it before showing the dialog.
    val externalSiteUrl: MutableState<String> = remember { mutableStateOf("") }
    // Controls whether the warning dialog is composed. The heading or a card sets it to true, and
    // both cancel and confirm reset it to false.
    val displayExternatSiteExternalPage = remember { mutableStateOf(false) }
    if (displayExternatSiteExternalPage.value) {
        val context = LocalContext.current
        NativeHomeExternalSiteWarningDialog(
            onCancelRequest = {
                displayExternatSiteExternalPage.value = false
            }, onConfirmation = {
                val openURLRoute = externalSiteUrl.value
                val url = Intent(Intent.ACTION_VIEW, Uri.parse(openURLRoute))
                if (url.resolveActivity(context.packageManager) != null) {
                    context.startActivity(url)

                }
                displayExternatSiteExternalPage.value = false
            })
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier.focusProperties { canFocus = false }
    ) {
        // Heading data comes only from the first item. With an empty list no heading is drawn, and
        // the FlowRow composes with no cards.
        with(featureHighlightList.firstOrNull()) {
            this?.header?.let {
                if (it.isDisplayHeadingComponent()) {
                    HeadingComponent(data = it, onClick = { clickedUrl ->
                        if (clickedUrl != null) {
                            if (it.isExternalSite == true) {
                                externalSiteUrl.value = text(it.navigationUrl)
                                displayExternatSiteExternalPage.value = true
                            } else {
                                // This branch runs only when firstOrNull() gave an item, so
                                // first() finds a non-empty list.
                                onUiClickHandler.invoke(
                                    SDUIComponentTypeEnum.FeatureHighlightComponentSeeAll,
                                    featureHighlightList.first()
                                )
                            }
                        }
                    })
                    // The gap below the heading appears only when the heading itself is displayed.
                    Spacer(
                        modifier = Modifier.height(
                            dimensionResource(
                                id = R.dimen.ad_set_heading_bottom_space_height
                            )
                        )
                    )
                }
            }
        }
        FlowRow(
            maxItemsInEachRow = maxCardsPerRow,
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.feature_highlight_card_item_spacing)),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.feature_highlight_card_item_spacing)),
            modifier = Modifier.focusable().testTag(TEST_TAG_FEATURE_HIGHLIGHT_AD)
                .focusProperties { canFocus = false },
        ) {
            // Each card receives its index, the total count and the shared URL and dialog states,
            // so it can raise the same dialog above.
            featureHighlightList.forEachIndexed { idx, item ->
                FeatureHighlightCardComponent(
                    modifier = Modifier
                        .then(featureHighlightCardModifier)
                        .focusProperties { canFocus = false },
                    item = item,
                    index = idx,
                    count = featureHighlightList.size,
                    onUiClickHandler = onUiClickHandler,
                    url = externalSiteUrl,
                    openAlertDialog = displayExternatSiteExternalPage
                )
            }
        }

    }
}
