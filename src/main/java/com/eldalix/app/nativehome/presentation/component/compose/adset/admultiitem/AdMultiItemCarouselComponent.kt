/*
 * Renders an ad set as an optional heading above a horizontally scrolling row of fixed-width ad
 * cards. The heading's see-all action either shows an external-site warning dialog, driven by a
 * remembered boolean, or reports a see-all click with the whole model to the click handler.
 * Confirming the dialog opens the header's navigation URL in another app. Every card is drawn by
 * AdComponent with the shared click handler, beacon handler and view model.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.admultiitem

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Spacer
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import com.eldalix.app.nativehome.R
import com.eldalix.app.nativehome.presentation.NativeHomeComponentBeaconHandler
import com.eldalix.app.nativehome.presentation.NativeHomeComponentClickHandler
import com.eldalix.app.nativehome.presentation.component.compose.ad.AdComponent
import com.eldalix.app.nativehome.presentation.component.compose.heading.HeadingComponent
import com.eldalix.app.nativehome.presentation.component.compose.heading.isDisplayHeadingComponent
import com.eldalix.app.nativehome.presentation.component.compose.util.NativeHomeExternalSiteWarningDialog
import com.eldalix.app.nativehome.presentation.component.model.ad.AdComponentModel
import com.eldalix.app.nativehome.presentation.component.model.adset.admultiitem.AdMultiItemCarouselComponentModel
import com.eldalix.app.nativehome.presentation.ui.NativeHomeViewModel

/**
 * Lets UI tests find the heading column.
 */
const val TEST_TAG_AD_MULTI_ITEM_CAROUSEL_COMPONENT = "ad-multi-item-carousel-component"

@Composable
internal fun AdMultiItemCarouselComponent(
    modifier: Modifier = Modifier,
    data: AdMultiItemCarouselComponentModel,
    clickHandler: NativeHomeComponentClickHandler,
    beaconHandler: NativeHomeComponentBeaconHandler,
    nativeHomeViewModel: NativeHomeViewModel
) {
    // Survives recomposition. Only the see-all callback for an external header sets it, and
    // dismissing or confirming the dialog clears it.
    val openAlertDialog = remember { mutableStateOf(false) }

    if (openAlertDialog.value) {
        // Read only while the dialog is composed, because the confirm callback needs it to resolve
        // and start the intent.
        val context = LocalContext.current
        NativeHomeExternalSiteWarningDialog(
            setShowDialog = { openAlertDialog.value = false },
            onConfirmPressed = {
                data.header.navigationUrl?.let { urlString ->
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
                    // Starts the activity only when some app can handle the VIEW intent, so
                    // startActivity never throws ActivityNotFoundException here. Note that the
                    // header's navigationUrl is opened, not the url passed to seeAllClick. If
                    // navigationUrl is null, confirming just closes the dialog.
                    if (intent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(intent)
                    }
                }
                openAlertDialog.value = false
            }
        )
    }
    val scrollState = rememberScrollState()

    // The caller's modifier reaches only this column. The row below starts from a fresh Modifier,
    // and both are emitted as siblings into the caller's layout.
    val columnModifier = modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .testTag(TEST_TAG_AD_MULTI_ITEM_CAROUSEL_COMPONENT)

    Column(
        modifier = columnModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // If this returns false, neither the heading nor its spacer is drawn and the column stays
        // empty.
        if (data.header.isDisplayHeadingComponent()) {
            // Display heading component
            HeadingComponent(
                headingComponentModel = data.header,
                seeAllClick = { url ->
                    url?.let {
                        // The comparison with true treats a null isExternalSite as internal. A
                        // null url skips both branches.
                        if (data.header.isExternalSite == true) {
                            openAlertDialog.value = true
                        } else {
                            clickHandler.onNativeHomeUIComponentClicked(
                                NativeHomeComponentClickHandler.NativeHomeUIComponentType.AdMultiItemCarouselComponentSeeAll,
                                data
                            )
                        }
                        // Makes the let block end in Unit whichever branch ran.
                        Unit
                    }
                },
                modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.home_screen_horizontal_padding_size))
            )
            Spacer(
                modifier = Modifier.height(
                    dimensionResource(
                        R.dimen.ad_set_heading_bottom_space_height
                    )
                )
            )
        }
    }

    // Display AdSetComponentModel's AdComponentModel
    val adComponentList = data.adComponentModel.toMutableList()

    // focusGroup keeps focus traversal within the cards as a group. Because the padding comes
    // after horizontalScroll, it belongs to the scrolled content and scrolls with the cards.
    Row(
        modifier = Modifier
            .focusGroup()
            .fillMaxWidth()
            .wrapContentHeight()
            .horizontalScroll(scrollState)
            .padding(horizontal = dimensionResource(R.dimen.home_screen_horizontal_padding_size)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Each element is cast to AdComponentModel, so an element of any other type throws
        // ClassCastException.
        adComponentList.forEach { model ->
            model as AdComponentModel
            // The copy with altText cleared leaves the source list untouched. Together with
            // clearAndSetSemantics, which replaces the card's own semantics, every card is
            // announced with the same set title.
            AdComponent(
                data = model.copy(altText = null),
                clickHandler = clickHandler,
                beaconHandler = beaconHandler,
                nativeHomeViewModel = nativeHomeViewModel,
                modifier = Modifier
                    .width(dimensionResource(R.dimen.dimen_size_140dp))
                    .focusable()
                    // Set the content description to the ad set title
                    .clearAndSetSemantics { contentDescription = data.title.toString() }
            )
            // Added after every card, including the last, so a trailing gap of this width sits
            // before the end padding.
            Spacer(
                modifier = Modifier.width(
                    dimensionResource(R.dimen.ad_multi_item_carousel_component_vertical_padding)
                )
            )
        }
    }
}
