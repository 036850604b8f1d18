package com.eldalix.app.sdui.presentation.component.adset.carousel

import android.content.Intent
import android.net.Uri
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.header.HeadingComponent
import com.eldalix.app.sdui.presentation.component.header.isDisplayHeadingComponent
import com.eldalix.app.sdui.presentation.model.adset.carousel.SingleItemCarouselComponentModel
import com.eldalix.app.sdui.util.NativeHomeExternalSiteWarningDialog
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.sdui.util.text
import java.util.Locale

/**
 * Single Item Carousel Component.
 *
 * This component displays a carousel-like experience featuring an optional heading and a series of
 * [AdComponents].
 *
 * The component supports custom background colors, transparency, and external site navigation warnings.
 *
 * @param model The data model containing header information and references to ad components.
 * @param modifier Layout modifier for the component container.
 * @param onUiClickHandler Handler for internal SDUI navigation (e.g., clicking "See All").
 * @param beaconHandler Handler for tracking impressions and interactions via beacons.
 * @param accessibilityManager System accessibility manager passed to the ad components.
 * @param featureFlagHandler Utility for checking feature flag status.
 * @param bottomNavigationBar State containing the current bottom navigation bar identifier.
 * @param isNavigatedToWebView State passed to the ad components as their navigation flag.
 * @param onLocale Provider for the current locale.
 */
@Composable
internal fun SingleItemCarouselComponent(
    model: SingleItemCarouselComponentModel,
    modifier: Modifier = Modifier,
    onUiClickHandler: (SDUIComponentTypeEnum, SdUiComponentType) -> Unit,
    beaconHandler: NativeComponentBeaconHandler,
    accessibilityManager: AccessibilityManager,
    featureFlagHandler: FeatureFlagHandler,
    bottomNavigationBar: State<String>,
    isNavigatedToWebView: MutableState<Boolean>,
    onLocale: () -> Locale
) {

    var navigationUrl by remember { mutableStateOf("") }

    var showWarningDialog by remember { mutableStateOf(false) }

    if (showWarningDialog) {
        val context = LocalContext.current
        NativeHomeExternalSiteWarningDialog(
            onCancelRequest = { showWarningDialog = false },
            onConfirmation = remember(context) {
                {
                    // The URL is read when the user continues, so it holds whatever the most
                    // recent header or ad click stored.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(navigationUrl))
                    // Opening the link only when some app can handle it avoids the exception
                    // startActivity throws when no activity matches.
                    if (intent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(intent)
                    }
                    // The dialog closes after Continue even when no app could open the link.
                    showWarningDialog = false
                }
            }
        )
    }

    // Only an explicit true applies the custom colour. Without a colour, or with the flag false or
    // null, the background is white.
    val backgroundColor = if (model.customBackgroundEnabled == true) {
        model.bodyBgColor?.let { bodyBgColor ->
            val transparency = model.bodyBgTransparency?.toFloat() ?: 1.0f
            // The transparency replaces the colour's alpha and defaults to 1.0, so a missing value
            // gives an opaque colour. For example, 0.5 draws the colour at half opacity.
            bodyBgColor.hexToColor().copy(alpha = transparency)
        } ?: Color.White
    } else {
        Color.White
    }

    // focusGroup keeps focus traversal within the heading and ads before moving past this
    // component.
    Column(
        modifier = modifier
            .focusGroup()
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = backgroundColor)
            .testTag(TEST_TAG_SINGLE_ITEM_CAROUSEL_COMPONENT),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Heading Component Section
        if (model.header.isDisplayHeadingComponent()) {
            HeadingComponent(
                data = model.header,
                modifier = Modifier.focusable(),
                backgroundColor = if (model.customBackgroundEnabled == true) {
                    // The title background follows the same flag and falls back to white, so it
                    // matches the body's default.
                    model.titleBgColor
                } else {
                    "#FFFFFF"
                },
                alpha = model.titleBgTransparency,
                onClick = remember(model, onUiClickHandler) {
                    { url ->
                        url?.let {
                            // Only an explicit true sends the click through the warning dialog;
                            // false or null uses SDUI navigation. A null url from the heading
                            // ignores the click entirely.
                            if (model.header.isExternalSite == true) {
                                // The dialog opens the header's own navigationUrl, not the url
                                // passed to this callback.
                                navigationUrl = text(model.header.navigationUrl)
                                showWarningDialog = true
                            } else {
                                onUiClickHandler(
                                    SDUIComponentTypeEnum.SingleItemCarouselComponentSeeAll,
                                    model
                                )
                            }
                        }
                    }
                }
            )
            // The gap appears only when a heading is shown.
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.ad_set_heading_bottom_space_height)))
        }

        // Ad Components Carousel
        AdComponents(
            adComponents = model.adComponents,
            isAutoPlay = model.isAutoPlayEnabled,
            accessibilityManager = accessibilityManager,
            onUiClickHandler = onUiClickHandler,
            beaconHandler = beaconHandler,
            onNavigate = remember {
                {
                    // Ad links always go through the warning dialog. This lambda only writes state
                    // held by remember, so the keyless remember never leaves it acting on stale
                    // values.
                    navigationUrl = text(it)
                    showWarningDialog = true
                }
            },
            featureFlagHandler = featureFlagHandler,
            bottomNavigationBar = bottomNavigationBar,
            isNavigatedToWebView = isNavigatedToWebView,
            onLocale = onLocale
        )
    }
}

/** Test tag for the single item carousel component. */
internal const val TEST_TAG_SINGLE_ITEM_CAROUSEL_COMPONENT: String = "single-item-carousel-component"
