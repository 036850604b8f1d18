/*
 * Draws an ad set as one rounded, clickable column: an optional top stripe, one FlowRow per row of
 * ads with each ad drawn by AdComponent, and an optional bottom stripe. A click anywhere on the
 * column acts only on the first ad of the first row. An internal link fires the redirect beacon
 * and passes that ad to onUiClickHandler. An external link sets showWarning, which shows the
 * warning dialog on the next recomposition. isNavigatedToWebView is shared state that both click
 * paths set, and it is passed down to every nested ad.
 */
package com.eldalix.app.sdui.presentation.component.adset.ad

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.ad.AdComponent
import com.eldalix.app.sdui.presentation.component.ad.BottomStripeComponent
import com.eldalix.app.sdui.presentation.component.ad.TopStripeComponent
import com.eldalix.app.sdui.presentation.component.ad.isValidTopBottomStripe
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetAdComponentModel
import com.eldalix.app.sdui.util.NativeHomeExternalSiteWarningDialog
import com.eldalix.app.sdui.util.isSmallerViewPort
import java.util.Locale

/**
 * multiAdComponentModel is a list of rows. Every item in every row must be an AdComponentModel,
 * because the row loop casts it, and any other type throws ClassCastException.
 */
@Composable
fun AdSetAdComponentV2(
    list: AdSetAdComponentModel,
    modifier: Modifier = Modifier,
    onUiClickHandler: (SDUIComponentTypeEnum, SdUiComponentType) -> Unit,
    beaconHandler: NativeComponentBeaconHandler,
    featureFlagHandler: FeatureFlagHandler,
    isNavigatedToWebView: MutableState<Boolean>,
    isNavigatedToExternalSite: MutableState<Boolean>? = mutableStateOf(false),
    onLocale: () -> Locale
) {
    // The first ad of the first row drives the click and warning-dialog behaviour
    val adComponentModel: AdComponentModel? =
        list.multiAdComponentModel.firstOrNull()?.firstOrNull() as? AdComponentModel

    // remember keeps the dialog flag across recompositions, so the dialog stays open until it is
    // cancelled or confirmed.
    val showWarning = remember { mutableStateOf(false) }
    // Only read and cleared here. While it is null or empty, confirming falls back to the first
    // ad's navigationUrl.
    val externalSiteUrl = remember { mutableStateOf<String?>(null) }

    // external site warning dialog
    if (showWarning.value) {
        val context = LocalContext.current

        // If resolveActivity returns null, no installed app can handle the URI. The launch is
        // skipped instead of letting startActivity throw ActivityNotFoundException.
        fun openUrl(url: String) {
            val externalIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (externalIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(externalIntent)
            }
        }

        NativeHomeExternalSiteWarningDialog(
            onCancelRequest = { showWarning.value = false },
            onConfirmation = {
                val externalUrl = externalSiteUrl.value

                if (!externalUrl.isNullOrEmpty()) {
                    openUrl(externalUrl)
                    // Cleared after opening, so a later confirmation does not reopen the same URL.
                    externalSiteUrl.value = null
                } else {
                    val navUrl = adComponentModel?.navigationUrl
                    if (adComponentModel != null && navUrl != null) {
                        // On the external path the click beacon is held back until the user
                        // confirms. Cancelling the dialog therefore fires no beacon and no click
                        // callback.
                        adComponentModel.redirectBeaconUrl?.let { beaconUrl ->
                            beaconHandler.onTriggerAdbutlerClickBeacon(beaconUrl)
                        }
                        onUiClickHandler(SDUIComponentTypeEnum.Ad, adComponentModel)
                        openUrl(navUrl)
                    }
                }

                showWarning.value = false
            }
        )
    }

    Column(
        modifier = modifier
            .testTag("ad-set-ad-component")
            .fillMaxWidth()
            .clip(shape = RoundedCornerShape(8.dp))
            .clickable {
                val navUrl = adComponentModel?.navigationUrl
                // The first ad needs a non-empty navigationUrl. Without one, clicks on the whole
                // set do nothing.
                if (adComponentModel != null && !navUrl.isNullOrEmpty()) {
                    // check if external site or not
                    val isExternalSiteClick = adComponentModel.isExternalSite

                    // isExternalSite is a nullable Boolean. Both null and false take the direct,
                    // internal path.
                    if (isExternalSiteClick == true) {
                        // external links, show warning dialog
                        isNavigatedToWebView.value = true
                        showWarning.value = true
                        // Returning early skips the beacon and the callback below. The dialog's
                        // onConfirmation performs them later instead.
                        return@clickable
                    }

                    // NOT external link, navigate directly
                    adComponentModel.redirectBeaconUrl?.let { beaconUrl ->
                        beaconHandler.onTriggerAdbutlerClickBeacon(beaconUrl)
                    }

                    // The flag is set before the model goes to onUiClickHandler, which then
                    // handles navigation for internal ads.
                    isNavigatedToWebView.value = true
                    onUiClickHandler(SDUIComponentTypeEnum.Ad, adComponentModel)
                }
            }
    ) {
        // top stripe if data valid
        val topStripe = list.topStripeData
        // The stripe is drawn only when data is present and isValidTopBottomStripe accepts it.
        if (topStripe != null && isValidTopBottomStripe(topStripe)) {
            TopStripeComponent(data = topStripe)
        }

        // Show all ads
        list.multiAdComponentModel.forEach { adsInRow: List<SdUiComponentType> ->
            val isSmall = isSmallerViewPort(LocalConfiguration.current)
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                maxItemsInEachRow = if (isSmall) 2 else adsInRow.size // On small viewports wrap 2 per row, otherwise keep a single row
            ) {
                for (adInRow: SdUiComponentType in adsInRow) {
                    // weight(1f) shares each line's width equally. For example, three ads on a
                    // small viewport wrap into two lines: the first has two half-width ads, and
                    // the lone third ad fills the second line.
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        AdComponent(
                            data = adInRow as AdComponentModel,
                            onUiClickHandler = { componentType, type -> type?.let { onUiClickHandler(componentType, it) } },
                            beaconHandler = beaconHandler,
                            featureFlagHandler = featureFlagHandler,
                            isNavigatedToWebView = isNavigatedToWebView,
                            onLocale = onLocale
                        )
                    }
                }
            }
        }

        // bottom stripe if data valid
        val bottomStripe = list.bottomStripeData
        // The bottom stripe follows the same validity rule as the top stripe and is stretched to
        // full width.
        if (bottomStripe != null && isValidTopBottomStripe(bottomStripe)) {
            BottomStripeComponent(
                modifier = Modifier.fillMaxWidth(),
                model = bottomStripe
            )
        }
    }
}
