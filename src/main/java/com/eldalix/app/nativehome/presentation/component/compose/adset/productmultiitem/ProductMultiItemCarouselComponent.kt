/*
 * Renders an ad-set carousel as a card holding an optional heading, an optional criteo banner
 * image and a lazy row of product cards. The model is held in remembered state, and each product
 * is copied with the component's isCompact flag. The copied list goes through MaxHeightLazyRow
 * into ProductCardComponent, and the parent's fields are written onto each child just before it
 * renders. Clicks go to clickHandler, except that a see-all on an external-site heading first
 * opens a warning dialog whose confirmation launches an ACTION_VIEW intent. The view beacon goes
 * through beaconHandler, and a flag stored on the model keeps it from firing more than once per
 * model.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.productmultiitem

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.eldalix.app.nativehome.R
import com.eldalix.app.nativehome.presentation.NativeHomeComponentBeaconHandler
import com.eldalix.app.nativehome.presentation.NativeHomeComponentClickHandler
import com.eldalix.app.nativehome.presentation.component.compose.heading.HeadingComponent
import com.eldalix.app.nativehome.presentation.component.compose.heading.isDisplayHeadingComponent
import com.eldalix.app.nativehome.presentation.component.compose.util.NativeHomeExternalSiteWarningDialog
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.maxPillBadgeRows

/**
 * Applied to the outer Card so UI tests can find the carousel.
 */
const val TEST_TAG_PRODUCT_MULTI_ITEM_CAROUSEL_COMPONENT = "product-multi-item-carousel-component"

/**
 * isLoginState and beaconHandler are handed down to every product card, and maxHeightRowHandler
 * goes to MaxHeightLazyRow unchanged.
 */
@Composable
fun ProductMultiItemCarouselComponent(
    isLoginState: State<Boolean>,
    data: ProductMultiItemCarouselComponentModel,
    modifier: Modifier = Modifier,
    clickHandler: NativeHomeComponentClickHandler,
    beaconHandler: NativeHomeComponentBeaconHandler,
    maxHeightRowHandler: MaxHeightRowHandler,
) {
    // Snapshot of the data passed in; remember is keyed on data, so a new data argument replaces
    // componentState, matching lines that read data directly.
    val componentState = remember(data) { mutableStateOf(data) }
    // Rebuilt whenever data changes: each product gets the component's isCompact flag. Null
    // when products is null.
    val copyDisplayLabelsList = remember(data) {
        componentState.value.products?.map {
            it.copy(isCompact = data.isCompact)
        }
    }
    // Read from LocalConfiguration, so a rotation recomposes and changes both the pill-row limit
    // and the isMobile flag used for the criteo image.
    val isPortrait = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
    // Passed to each ProductCardComponent as maxPills.
    val maxRows = data.maxPillBadgeRows(isPortrait)
    // Remembered without a key, so the dialog's open state is kept when a new data argument
    // arrives.
    val openAlertDialog = remember { mutableStateOf(false) }
    if (openAlertDialog.value) {
        // Captured during composition because the confirmation lambda runs outside it and cannot
        // read LocalContext itself.
        val contextProduct = LocalContext.current
        NativeHomeExternalSiteWarningDialog(
            onCancelRequest = {
                openAlertDialog.value = false
            },
            onConfirmation = {
                componentState.value.adSetHeadingComponentData?.navigationUrl?.let { navigationUrl ->
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(navigationUrl))
                    // If no installed app can handle the URL, startActivity is skipped, which
                    // avoids ActivityNotFoundException, and the dialog still closes.
                    if (intent.resolveActivity(contextProduct.packageManager) != null) {
                        contextProduct.startActivity(intent)
                    }
                }
                openAlertDialog.value = false
            }
        )
    }
    Card(
        elevation = 0.dp,
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .testTag(TEST_TAG_PRODUCT_MULTI_ITEM_CAROUSEL_COMPONENT)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // With a null or empty product list, the card renders only an empty Column, with no
            // heading, banner or row.
            if (!componentState.value.products.isNullOrEmpty()) {
                componentState.value.adSetHeadingComponentData?.let {
                    if (isDisplayHeadingComponent(it)) {
                        HeadingComponent(
                            data = it,
                            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.home_screen_horizontal_padding_size)),
                            onClick = { isSeeAllAction ->
                                if (isSeeAllAction != null) {
                                    // Only a true value opens the dialog; null or false sends the
                                    // see-all click straight to the handler. A null isSeeAllAction
                                    // is ignored entirely.
                                    if (it.isExternalSite == true) {
                                        // External site confirmation dialog
                                        openAlertDialog.value = true
                                    } else {
                                        clickHandler.onNativeHomeUIComponentClicked(
                                            SDUIComponentTypeEnum.ProductCardSeeAll,
                                            componentState.value
                                        )
                                    }
                                }
                            }
                        )
                    }
                }
                // The banner appears only when itemCuration is exactly "criteo" and an image model
                // is present; this check is what guards the non-null assertion in the click lambda
                // below.
                if (data.itemCuration == "criteo" && data.criteoImageComponentModel != null) {
                    // The result is looked up by the "imageUrl" and "contentDescription" keys,
                    // with isMobile following the portrait orientation.
                    val handleCriteoImageValues =
                        HandleCriteoImageValues(data, isMobile = isPortrait)
                    // This local modifier shadows the function's modifier parameter; it is used
                    // only by the banner image, which fills the space inside 10dp padding.
                    val modifier = Modifier
                        .padding(10.dp)
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .clickable {
                            clickHandler.onNativeHomeUIComponentClicked(
                                SDUIComponentTypeEnum.CriteoImageComponent,
                                data.criteoImageComponentModel!!
                            )
                        }
                    val contactLocal = LocalContext.current
                    // Crossfade fades the image in when it finishes loading instead of swapping it
                    // in abruptly.
                    val imageRequest = ImageRequest.Builder(contactLocal)
                        .data(handleCriteoImageValues["imageUrl"])
                        .crossfade(true)
                        .build()
                    AsyncImage(
                        model = imageRequest,
                        contentDescription = handleCriteoImageValues["contentDescription"] as String,
                        contentScale = ContentScale.Crop,
                        modifier = modifier
                    )
                }

                // The row is rendered only when uid is non-null, and that uid is passed to
                // MaxHeightLazyRow.
                data.uid?.let {
                    MaxHeightLazyRow(
                        data = data,
                        modifier = Modifier
                            .fillMaxWidth()
                            .focusGroup(),
                        list = copyDisplayLabelsList,
                        initialized = {
                            data.onViewBeaconUrl?.let { url ->
                                if (data.onViewBeaconUrlTriggered == false) {
                                    // Fires only when the flag is exactly false, so a null flag
                                    // never sends the beacon. Setting it to true on the shared
                                    // model stops repeat beacons on later initializations of the
                                    // same model.
                                    beaconHandler.onTriggerCriteoViewBeacon(url)
                                data.onViewBeaconUrlTriggered = true
                               }
                            }
                        },
                        maxHeightRowHandler = maxHeightRowHandler,
                        uid = it
                    ) { index, childData ->
                        childData.parentAdSetStyle = componentState.value.adSetStyle
                        // Together with parentAdSetStyle above, these assignments mutate each
                        // child before it renders, so the card sees its parent's style, heading,
                        // heading title, index and curation.
                        childData.parentAdSetHeading = componentState.value.adSetHeading
                        childData.parentAdSetHeadingComponentTitle =
                            componentState.value.adSetHeadingComponentData?.title
                        childData.parentIndex = componentState.value.productMultiItemIndex
                        childData.parentItemCuration = componentState.value.itemCuration
                        // The child's title is overwritten with the parent component's title.
                        childData.title = componentState.value.title
                        // Each card gets the same horizontal padding as the heading, plus the
                        // pill-row limit worked out from the orientation.
                        ProductCardComponent(
                            isLoginState = isLoginState,
                            data = childData,
                            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.home_screen_horizontal_padding_size)),
                            clickHandler = clickHandler,
                            maxPills = maxRows,
                            beaconHandler = beaconHandler,
                        )
                    }
                }
            }
        }
    }
}
