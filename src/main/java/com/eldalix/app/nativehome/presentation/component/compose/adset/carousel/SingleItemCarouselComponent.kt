/*
 * Renders an ad-set carousel section: an optional heading, then the ad components, inside one
 * focus group. Two remembered state values, a target URL and a dialog flag, are shared by every
 * external navigation path. The heading and the ad components both write the URL first and then
 * raise the flag. That recomposes this function and shows a warning dialog, and only its confirm
 * action launches the URL in another app.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.carousel

import android.content.Intent
import android.net.Uri
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import com.eldalix.app.nativehome.R
import com.eldalix.app.nativehome.presentation.NativeHomeComponentBeaconHandler
import com.eldalix.app.nativehome.presentation.NativeHomeComponentClickHandler
import com.eldalix.app.nativehome.presentation.component.compose.heading.HeadingComponent
import com.eldalix.app.nativehome.presentation.component.compose.heading.isDisplayHeadingComponent
import com.eldalix.app.nativehome.presentation.component.compose.util.NativeHomeExternalSiteWarningDialog
import com.eldalix.app.nativehome.presentation.component.model.adset.carousel.SingleItemCarouselComponentModel
import com.eldalix.app.nativehome.presentation.component.util.text
import com.eldalix.app.nativehome.presentation.ui.NativeHomeViewModel

/**
 * The caller supplies both the click and beacon handlers, and both are passed through to the ad
 * components.
 */
@Composable
fun SingleItemCarouselComponent(
    data: SingleItemCarouselComponentModel,
    modifier: Modifier = Modifier,
    clickHandler: NativeHomeComponentClickHandler,
    beaconHandler: NativeHomeComponentBeaconHandler,
    accessibilityManager: AccessibilityManager,
    nativeHomeViewModel: NativeHomeViewModel,
) {
    // This holds the last external URL that was requested, and it is read only when the user
    // confirms the dialog.
    var url by remember { mutableStateOf("") }
    // While this is true the warning dialog is composed, and either dialog action sets it back to
    // false.
    var openAlertDialog by remember { mutableStateOf(false) }

    // Warn before leaving the app for an external site
    if (openAlertDialog) {
        // The context is read at this point because the confirm lambda is not a composable and so
        // cannot read it itself.
        val context = LocalContext.current
        NativeHomeExternalSiteWarningDialog(
            { openAlertDialog = false },
            {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // If no installed activity can handle the URI, nothing is started, and the dialog
                // still closes.
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                }
                openAlertDialog = false
            },
        )
    }

    // The focus group keeps focus traversal for the heading and the ads inside this column.
    Column(
        modifier =
            modifier
                .focusGroup()
                .fillMaxWidth()
                .wrapContentHeight()
                .testTag(TEST_TAG_SINGLE_ITEM_CAROUSEL_COMPONENT),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (isDisplayHeadingComponent(data.header)) {
            HeadingComponent(
                data = data.header,
                modifier = Modifier.focusable(),
                onNavigation = { navigationUrl ->
                    navigationUrl?.let {
                        // A null value for isExternalSite counts as not external. The URL is taken
                        // from the header model, not from the callback argument.
                        if (data.header.isExternalSite == true) {
                            url = data.header.navigationUrl.text()
                            openAlertDialog = true
                        } else {
                            // An internal heading link is handed to the click handler as a "see
                            // all" action for the whole carousel model.
                            clickHandler.onNativeHomeUIComponentClicked(
                                NativeHomeComponentClickHandler.NativeHomeUIComponentType.SingleItemCarouselComponentSeeAll,
                                data,
                            )
                        }
                    }
                },
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.ad_set_heading_bottom_space_height)))
        }

        // Every URL the ad components send through navigationLaunch goes through the warning
        // dialog, with no check for internal links.
        AdComponents(
            adComponents = data.adComponents,
            isAutoPlayEnabled = data.isAutoPlayEnabled,
            accessibilityManager = accessibilityManager,
            clickHandler = clickHandler,
            beaconHandler = beaconHandler,
            navigationLaunch = { navUrl ->
                url = navUrl.text()
                openAlertDialog = true
            },
            nativeHomeViewModel = nativeHomeViewModel,
        )
    }
}

/**
 * Tests use this tag to find the component's root column.
 */
const val TEST_TAG_SINGLE_ITEM_CAROUSEL_COMPONENT =
    "single-item-carousel-component"
