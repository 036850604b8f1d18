/*
 * Renders a set of ads as a heading plus a wrapping grid of AdComponent tiles. The first nested
 * ad's type and the viewport size decide how many tiles fit in one row. Before drawing, each
 * nested AdComponentModel gets the set's curation, title, heading, style and index through update.
 * A "see all" click on the heading either goes to the click handler or, for an external site, sets
 * a remembered flag that shows a warning dialog. Confirming that dialog opens the header's
 * navigation URL in another app.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.ad

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.eldalix.app.nativehome.AdType
import com.eldalix.app.nativehome.R
import com.eldalix.app.nativehome.presentation.NativeHomeComponentBeaconHandler
import com.eldalix.app.nativehome.presentation.NativeHomeComponentClickHandler
import com.eldalix.app.nativehome.presentation.component.compose.ad.AdComponent
import com.eldalix.app.nativehome.presentation.component.compose.heading.HeadingComponent
import com.eldalix.app.nativehome.presentation.component.compose.heading.isDisplayHeadingComponent
import com.eldalix.app.nativehome.presentation.component.compose.util.NativeHomeExternalSiteWarningDialog
import com.eldalix.app.nativehome.presentation.component.model.ad.AdComponentModel
import com.eldalix.app.nativehome.presentation.component.model.ad.update
import com.eldalix.app.nativehome.presentation.component.model.adset.ad.AdSetAdComponentModel
import com.eldalix.app.nativehome.presentation.component.util.isLargerViewport
import com.eldalix.app.nativehome.presentation.ui.NativeHomeViewModel

/**
 * Composable function to display an AdSetAdComponent.
 *
 * Custom max-items in each row are set depending on the ad type provided.
 *
 * @param data The data model for the AdSetAdComponent.
 * @param clickHandler The NativeHomeComponentClickHandler instance for handling click events.
 * @param beaconHandler The NativeHomeComponentBeaconHandler instance for handling beacon events.
 * @param nativeHomeViewModel The NativeHomeViewModel instance if needed by the AdComponent.
 * @param modifier The Modifier to be applied to the root container.
 */
@Composable
fun AdSetAdComponent(
    data: AdSetAdComponentModel,
    modifier: Modifier = Modifier,
    clickHandler: NativeHomeComponentClickHandler,
    beaconHandler: NativeHomeComponentBeaconHandler,
    nativeHomeViewModel: NativeHomeViewModel,
) {
    // Remembered across recompositions so the dialog stays shown until the user cancels or
    // confirms.
    var openAlertDialog by remember { mutableStateOf(false) }

    // Checked on every recomposition, so setting the flag from the heading click is enough to show
    // the dialog.
    if (openAlertDialog) {
        val context = LocalContext.current
        NativeHomeExternalSiteWarningDialog(
            onCancelled = { openAlertDialog = false },
            onConfirmed = {
                data.header.navigationUrl?.let { url ->
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    // The intent is started only when an activity can handle it; otherwise
                    // confirming just closes the dialog. A null navigationUrl also skips
                    // launching.
                    if (intent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(intent)
                    }
                }
                openAlertDialog = false
            }
        )
    }

    // The testTag on this root Column uses the constant declared at the end of the file.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .testTag(TEST_TAG_AD_SET_AD_COMPONENT),
    ) {
        // AdSetAdComponentModel has no ad type of its own, so the type of the first nested
        // ad is used, falling back to AdType.FULL_WIDTH_AD.
        val adType = data.adComponentModel.firstOrNull()?.let { (it as AdComponentModel).adType }
            ?: AdType.FULL_WIDTH_AD
        val configuration = LocalConfiguration.current
        val isLargerViewport = configuration.isLargerViewport()
        // Example: ONE_FOURTH_AD on a small viewport allows 2 per row, so four ads form two rows
        // of two; on a larger viewport all four fit in one row.
        val maxItemsInEachRow = when (adType) {
            AdType.HALF_AD -> {
                if (isLargerViewport) 2 else 1
            }
            AdType.ONE_THIRD_AD -> {
                if (isLargerViewport) 3 else 1
            }
            AdType.ONE_FOURTH_AD -> {
                if (isLargerViewport) 4 else 2
            }
            AdType.SQUARE_VARIANT -> {
                // A null isPair counts as not paired, so a larger viewport gives 4 per row. Only
                // an explicit true keeps it at 2.
                if (data.isPair != true && isLargerViewport)
                    4
                else
                    2
            }
            else -> 1
        }
        // The heading and the 16.dp spacer below it appear together or not at all.
        if (isDisplayHeadingComponent(data.header)) {
            HeadingComponent(
                data = data.header,
                onSeeAllClicked = { text ->
                    text?.let {
                        // Opens an alert dialog first and navigate if the ad set heading is external site.
                        // Otherwise, notifies the click handler.
                        if (data.header.isExternalSite == true) {
                            // Only reached when the heading passes non-null text; a null text
                            // ignores the click entirely.
                            openAlertDialog = true
                        } else {
                            // The whole set model is passed, so the handler gets the set rather
                            // than a single ad.
                            clickHandler.onNativeHomeUIComponentClicked(
                                NativeHomeComponentClickHandler.NativeHomeUIComponentType.AdSetAdComponentSeeAll,
                                data,
                            )
                        }
                    }
                }
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
        // focusGroup groups the tiles for focus traversal, and the same dimension resource spaces
        // them both vertically and horizontally.
        FlowRow(
            modifier = Modifier.focusGroup(),
            maxItemsInEachRow = maxItemsInEachRow,
            verticalArrangement = Arrangement.spacedBy(
                dimensionResource(R.dimen.announcement_ad_bottom_margin_size)
            ),
            horizontalArrangement = Arrangement.spacedBy(
                dimensionResource(R.dimen.announcement_ad_bottom_margin_size)
            )
        ) {
            val modifierWeight = Modifier.weight(1f)
            // update runs on every recomposition of this row, so a nested model always carries the
            // set's current values when AdComponent reads it.
            data.adComponentModel.forEach { component ->
                val adComponentModel = component as AdComponentModel
                // Adjust the properties of the adComponentModel based on the adSet
                adComponentModel.update(
                    itemCuration = data.itemCuration,
                    title = data.title,
                    adSetHeading = data.adSetHeading,
                    adSetStyle = data.adSetStyle,
                    adSetComponentIndex = data.adSetComponentIndex
                )
                // Every tile has the same weight, so the tiles in a row share its width equally,
                // up to maxItemsInEachRow tiles per row.
                Column(modifier = modifierWeight.weight(1f)) {
                    AdComponent(
                        data = adComponentModel,
                        clickHandler = clickHandler,
                        beaconHandler = beaconHandler,
                        nativeHomeViewModel = nativeHomeViewModel
                    )
                }
            }
        }
    }
}

/**
 * Lets UI tests find the root of this component.
 */
const val TEST_TAG_AD_SET_AD_COMPONENT = "ad-set-ad-component"
