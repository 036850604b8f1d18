/*
 * Renders a vertical list of savings offer tiles from the view model's offer stream, or nothing
 * when the list is empty or its first offer is a default offer. Each tile is a card with an
 * optional sale-end banner, an offer image, title and subtitle, and an arrow button. Tapping the
 * card or the arrow routes through the same native-coupon check. When that check is off, the card
 * parses the tile URL to pick between native search and the offers screen, while the arrow always
 * opens the offers screen. Image choice depends on the region state and the tile's title and image
 * name. Layout weights depend on screen width and orientation.
 */
package com.eldalix.app.savings.presentation.component

import com.eldalix.app.sdui.contentstack.model.common.mapper.trimIconUrlToPng
import android.annotation.SuppressLint
import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.savings.data.model.SavingsOffer
import com.eldalix.app.savings.presentation.SavingsNavigation
import com.eldalix.app.savings.presentation.ui.SavingsOfferViewModel
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.savings.R
import java.util.Locale

/**
 * Country name of Locale.CANADA in the JVM default locale, read once at class initialisation, so
 * its language follows the device locale at that time. The region check in SetOfferImage matches
 * against this text by substring.
 */
val USER_REGION_CA: String = Locale.CANADA.displayCountry

/**
 * Collects the offers and accessibility-focus flows from the view model, then emits one card per
 * offer with a 16dp spacer after each, including the last. Navigation is delegated to the passed
 * lambdas and to savingsNavigation. Routing depends on isNativeCouponEnabled() and, for card taps,
 * on the map returned by isNativeSearchNavigation.
 */
@SuppressLint("SuspiciousIndentation")
@Composable
fun ListOfferComponent(
    viewModel: SavingsOfferViewModel,
    region: State<String>,
    navigateToNativeSearch: (Map<String, String>) -> Unit,
    savingsNavigation: SavingsNavigation,
    goToOffersFragment: (String, String) -> Unit,
    navigateToOffers: (String?, String?, String?, Int?, Boolean?, Boolean) -> Unit,
) {
    // Lifecycle-aware collection stops while the host lifecycle is below STARTED, so offers
    // emitted then appear only on return to the foreground.
    val offers by viewModel.getOffers().collectAsStateWithLifecycle()
    // Orientation and width are read from the composition local, so a configuration change
    // recomposes the list with new weights.
    val orientation = androidx.compose.ui.platform.LocalConfiguration.current.orientation
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE
    // Strictly greater than 360: a 411dp-wide screen sets the flag, an exactly 360dp screen does
    // not.
    val isThirdGen = screenWidthDp > 360
    // Plain collectAsState keeps collecting regardless of lifecycle, unlike the offers flow above.
    val isFocused by viewModel.isAccessibilityFocus().collectAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .semantics(mergeDescendants = false) {
                testTag = "Card tile"
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The whole list is gated on the first element only: if offers[0].defaultOffer is anything
        // other than false, no tile is drawn even if later offers would qualify.
        if (offers.isNotEmpty() && offers[0].defaultOffer == false) {
            // toList() iterates a new list, so the loop works on a snapshot of the collected
            // offers.
            for (item in offers.toList()) {
                val offerTitle = getTitleText(item)
                val cardModifier =
                    Modifier.fillMaxWidth()
                val cardShape = RoundedCornerShape(8.dp)
                val cardColors = CardDefaults.cardColors(containerColor = PalletColor.white)
                val cardElevation = CardDefaults.cardElevation(defaultElevation = 3.dp)
                // Keyed remember keeps the same click lambda across recompositions until one of
                // these inputs changes, so the Card does not receive a new onClick each frame.
                val cardOnClick = remember(
                    viewModel,
                    savingsNavigation,
                    item,
                    goToOffersFragment,
                    offerTitle,
                    navigateToNativeSearch,
                    navigateToOffers
                ) {
                    {
                        // Cleared before navigating; isFocused is read from isAccessibilityFocus()
                        // and drives focusable() on the tile content, so tiles can stop taking
                        // focus after a tap.
                        viewModel.setAccessibilityFocus(false)
                        if (viewModel.isNativeCouponEnabled()) {
                            savingsNavigation.navigateUsingContentstack(
                                item,
                                goToOffersFragment,
                                viewModel,
                                offerTitle,
                                navigateToNativeSearch,
                                navigateToOffers
                            )
                        } else {
                            // Starts empty and stays empty when tileWebUrl is null or empty, which
                            // sends the tap to the final navigateToOffers branch.
                            var urlData = mapOf<String, String>()
                            if (!item.tileWebUrl.isNullOrEmpty()) {

                                val url = item.tileWebUrl
                                if (url != null) {
                                    urlData =
                                        viewModel.isNativeSearchNavigation(url)
                                }
                            }

                            // The redirect key is tested first, so a map that contains it never
                            // reaches native search even though it is non-empty. It opens the
                            // offers screen with the last flag set to true instead.
                            if (urlData.containsKey("RedirectStateToPDP")) {
                                navigateToOffers(
                                    item.tileWebUrl,
                                    item.id,
                                    offerTitle,
                                    item.saleEndsIn,
                                    item.hideExpirationMessage,
                                    true
                                )
                            } else if (urlData.isNotEmpty()) {
                                // Only the native-search path reports the click here, and it does
                                // so before navigating.
                                viewModel.reportSavingsOfferClick(
                                    offerTitle,
                                    item.saleEndsIn,
                                    item.hideExpirationMessage
                                )

                                navigateToNativeSearch(urlData)
                            } else {
                                // Reached when the URL is missing or isNativeSearchNavigation
                                // returned an empty map; same arguments as the redirect case but
                                // with the flag false.
                                navigateToOffers(
                                    item.tileWebUrl,
                                    item.id,
                                    offerTitle,
                                    item.saleEndsIn,
                                    item.hideExpirationMessage,
                                    false
                                )
                            }
                        }
                    }
                }

                Card(
                    onClick = cardOnClick,
                    modifier = cardModifier,
                    shape = cardShape,
                    colors = cardColors,
                    elevation = cardElevation
                ) {
                    // Merging descendants under Role.Button makes screen readers announce banner,
                    // titles and image as one button. Focusability follows the collected
                    // accessibility flag.
                    Column(
                        modifier = Modifier
                            .focusable(isFocused)
                            .semantics(mergeDescendants = true) {
                                role = Role.Button
                            },
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        IntroduceSaleEndBanner(item, viewModel)
                        Row(
                            modifier = Modifier,
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            SetOfferImage(region, item)

                            // The image box has a fixed 80dp size, so these weights split only the
                            // remaining row width with the arrow. Each pair sums to 1.0, for
                            // example 0.80 and 0.20 on a narrow portrait screen.
                            Column(
                                modifier = Modifier.weight(
                                    modifierWeightForHeader(isThirdGen, isLandscape)
                                ),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {

                                SetHeaderTitles(item)
                            }

                            // Unlike the card click, this path leaves the accessibility flag
                            // unchanged and skips URL parsing. Without native coupons it always
                            // opens the offers screen with the flag false.
                            val iconOnClick = remember(
                                viewModel,
                                savingsNavigation,
                                item,
                                goToOffersFragment,
                                offerTitle,
                                navigateToNativeSearch,
                                navigateToOffers
                            ) {
                                {
                                    if (viewModel.isNativeCouponEnabled()) {
                                        savingsNavigation.navigateUsingContentstack(
                                            item,
                                            goToOffersFragment,
                                            viewModel,
                                            offerTitle,
                                            navigateToNativeSearch,
                                            navigateToOffers
                                        )
                                    } else {
                                        navigateToOffers(
                                            item.tileWebUrl,
                                            item.id,
                                            offerTitle,
                                            item.saleEndsIn,
                                            item.hideExpirationMessage,
                                            false
                                        )
                                    }
                                }
                            }

                            // The empty clearAndSetSemantics block hides the arrow from
                            // accessibility services, leaving the merged card as the only
                            // announced button.
                            IconButton(
                                onClick = iconOnClick,
                                modifier = Modifier
                                    .padding(5.dp)
                                    .clearAndSetSemantics {

                                    }
                                    .weight(
                                        modifierWeightForArrowIcon(isThirdGen, isLandscape)
                                    )
                                    .align(Alignment.CenterVertically)

                            ) {
                                Icon(
                                    painter = painterResource(id = R.drawable.baseline_keyboard_arrow_right_24),
                                    tint = Color.DarkGray,
                                    contentDescription = null
                                )
                            }
                        }
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}


/**
 * Draws the red sale-end banner only when hideExpirationMessage is false, the title differs from
 * the online-only string, and both startDate and endDate are non-null. The text itself comes from
 * saleEndsIn and saleStarts.
 */
@Composable
private fun IntroduceSaleEndBanner(
    item: SavingsOffer,
    offerViewModel: SavingsOfferViewModel,
) {
    // Compared exactly and case-sensitively against the resource text for the current locale, so
    // an online-only title in another language still gets a banner.
    val onlineOnlyOfferCA = stringResource(R.string.Savings_OnlineOnlyOffers)

    if (item.hideExpirationMessage == false && item.tileTitle != onlineOnlyOfferCA) {
        if (item.endDate != null && item.startDate != null) {
            val context = LocalContext.current

            Box(modifier = Modifier.drawBanner(PalletColor.red40), contentAlignment = Alignment.TopStart) {
                Text(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(horizontal = dp_16),
                    text = offerViewModel.saleEndsIn(
                        context,
                        item.saleEndsIn,
                        item.saleStarts
                    ),
                    color = PalletColor.white,
                    fontSize = 12.sp,
                    fontWeight = PalletFontWeight.bold,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    style = MaterialTheme.typography.titleMedium,
                    letterSpacing = 0.15.sp,
                    lineHeight = 24.sp
                )
            }
        }

    }
}

/**
 * Appends a background clipped to BannerShape after any modifiers already in the chain, so
 * callers' earlier modifiers are applied first.
 */
fun Modifier.drawBanner(color: Color): Modifier =
    this.then(Modifier.background(color, shape = BannerShape()))

/**
 * With a non-empty title, shows title then trimmed subtitle; otherwise shows only the subtitle,
 * with a 5dp top pad. In the else branch the explicit 12sp size and regular weight override the
 * size and weight from the titleLarge style.
 */
@Composable
private fun SetHeaderTitles(item: SavingsOffer) {
    if (!item.tileTitle.isNullOrEmpty()) {
        // A blank lower header pushes the title down to roughly centre it. For example, a
        // lowerHeader of "  " gives 30dp, and the subtitle below renders empty after trimming.
        val titleTopPadding = if (item.lowerHeader.isBlank()) 30.dp else 10.dp
        Text(
            modifier = Modifier.padding(
                start = 10.dp,
                top = titleTopPadding,
                end = 0.dp,
                bottom = 5.dp
            ),
            text = getTitleText(item),
            color = PalletColor.gray20,
            fontSize = 16.sp,
            fontWeight = PalletFontWeight.bold,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            style = MaterialTheme.typography.titleMedium
        )
        Text(
            modifier = Modifier.padding(
                start = 10.dp, top = 0.dp, end = 0.dp, bottom = 10.dp,
            ),
            text = getSubTitleText(item),
            color = PalletColor.gray20,
            fontSize = 12.sp,
            fontWeight = PalletFontWeight.regular,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            lineHeight = 15.sp
        )
    } else {
        Text(
            modifier = Modifier.padding(
                start = 10.dp,
                top = 5.dp,
                end = 0.dp,
                bottom = 10.dp,
            ),
            text = getSubTitleText(item),
            color = PalletColor.gray20,
            fontSize = 12.sp,
            fontWeight = PalletFontWeight.regular,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            style = MaterialTheme.typography.titleLarge
        )
    }
}

/**
 * Chooses the tile image inside an 80dp box whose 5dp padding leaves a 70dp area. Only when the
 * region matches Canada can the bundled online-savings drawable or the bundled icon appear; every
 * other region loads the remote image with a 10dp top offset.
 */
@Composable
private fun SetOfferImage(
    country: State<String>,
    item: SavingsOffer,
) {
    Box(
        modifier = Modifier
            .size(80.dp)
            .padding(5.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Substring match, so any region text containing the localized country name, such as
        // "Canada" within a longer label, takes this branch.
        if (country.value.contains(USER_REGION_CA)) {
            val onlineOnlyOfferCA = stringResource(R.string.Savings_OnlineOnlyOffers)
            if (item.tileTitle == onlineOnlyOfferCA) {

                Image(
                    painter = painterResource(id = R.drawable.online_savings),
                    contentDescription = "",
                    modifier = Modifier.padding(10.dp)
                )
            } else {
                // A blank image name skips the network request entirely and shows the bundled icon
                // through a Coil painter.
                if (item.tileImageName.isNotBlank()) {
                    GetAsyncImage(item, 5.dp)

                } else {
                    val painter = rememberAsyncImagePainter(
                        ImageRequest.Builder(LocalContext.current).data(data = R.drawable.costco_icon).build()
                    )
                    Image(
                        painter = painter,
                        contentDescription = null,
                    )
                }
            }
        } else {
            GetAsyncImage(item, 10.dp)
        }
    }
}

/**
 * Loads the offer image from the converted tile image name and uses the bundled icon, also loaded
 * through Coil, as the error placeholder. The top offset applies only when lowerHeader is blank,
 * matching the larger title padding in SetHeaderTitles. Crop scaling fills the box and may cut the
 * image edges.
 */
@Composable
private fun GetAsyncImage(
    item: SavingsOffer,
    top: Dp,
) {
    val context =
        LocalContext.current
    val imageUrl =
        item.tileImageName.trimIconUrlToPng()
    val imageRequest = ImageRequest.Builder(context)
        .data(imageUrl).build()
    val painter =
        coil.compose.rememberAsyncImagePainter(
            ImageRequest.Builder(context)
                .data(data =R.drawable.costco_icon).build()
        )
    AsyncImage(
        modifier = Modifier.padding(
            start = 0.dp,
            top = if ( item.lowerHeader.isBlank()) top else 0.dp,
            end = 0.dp,
            bottom = 0.dp
        ),
        model = imageRequest,
        error =painter,
        contentDescription = "",
        alignment = Alignment.Center,
        contentScale = ContentScale.Crop
    )
}

/**
 * toString() yields the text "null" when tileTitle is null. SetHeaderTitles calls this only for
 * non-empty titles, while both click handlers pass the result on as the offer title.
 */
@Composable
private fun getTitleText(item: SavingsOffer): String {

    val title = item.tileTitle
    return title.toString()
}

@Composable
private fun getSubTitleText(item: SavingsOffer): String {
    // Trims leading and trailing whitespace, so a whitespace-only header renders as empty text.
    val subTitle = item.lowerHeader
    return subTitle.trim()
}

/**
 * Share of the free row width given to the title column; the wider or landscape the screen, the
 * larger the share (0.80 up to 0.93).
 */
private fun modifierWeightForHeader(isThirdGen: Boolean, isLandscape: Boolean): Float {
    return if (isThirdGen) {
        if (isLandscape) 0.93f else 0.90f
    } else {
        if (isLandscape) 0.90f else 0.80f
    }
}

/**
 * Complement of the header weight for the same inputs, so the arrow gets 0.07 to 0.20 of the free
 * width.
 */
private fun modifierWeightForArrowIcon(isThirdGen: Boolean, isLandscape: Boolean): Float {
    return if (isThirdGen) {
        if (isLandscape) 0.07f else 0.10f
    } else {
        if (isLandscape) 0.10f else 0.20f
    }
}
