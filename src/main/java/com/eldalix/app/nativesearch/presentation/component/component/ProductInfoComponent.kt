/*
 * Builds the product information block of a search result card with Jetpack Compose. ProductInfo
 * stacks the sections in a fixed vertical order and passes the item model, the locale supplier and
 * the shared callbacks down to them. Most sections call onLoadProductDetails when tapped, while
 * the two-day delivery label writes an event into the shared onUiClickEventState flow instead.
 * Many sections draw nothing unless an item flag, item type, locale or tablet check passes. The
 * only state kept here is remembered booleans derived from the item or the locale.
 */
package com.eldalix.app.nativesearch.presentation.component.component

import android.content.Context
import android.text.Html
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.eldalix.app.nativesearch.R
import com.eldalix.app.nativesearch.data.mapper.getPriceInfo
import com.eldalix.app.nativesearch.presentation.model.ItemType
import com.eldalix.app.nativesearch.presentation.model.On2DayDeliveryClickEvent
import com.eldalix.app.nativesearch.presentation.model.OnClickNetworkEvent
import com.eldalix.app.nativesearch.presentation.model.OnUiClickEvent
import com.eldalix.app.nativesearch.presentation.model.ProductAction
import com.eldalix.app.nativesearch.presentation.model.ProductDelivery
import com.eldalix.app.nativesearch.presentation.model.SearchItemComponentModel
import com.eldalix.app.nativesearch.presentation.model.fetchDeliveryLabelForCountry
import com.eldalix.app.nativesearch.presentation.model.toPillBadgeContainerComponentModel
import com.eldalix.app.nativesearch.util.isTablet
import com.eldalix.app.sdui.presentation.component.PriceInfo
import com.eldalix.app.sdui.presentation.component.RatingComponent
import com.eldalix.app.sdui.presentation.component.productslider.PillBadgeContainerComponent
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeComponentModel
import com.eldalix.app.ui.theme.DarkGray
import com.eldalix.app.ui.theme.dp_2
import com.eldalix.app.ui.theme.dp_6
import com.eldalix.app.ui.theme.LightGray
import com.eldalix.app.ui.theme.sp_12
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_16
import com.eldalix.app.ui.theme.sp_20
import com.eldalix.app.ui.theme.Success
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Draws the delivery and pickup rows under the price. For CRITEO_PRODUCT items the Column stays
 * empty but still adds its vertical padding.
 */
@Composable
fun DeliveryAndPickUpInfo(context: Context, warehouseName: String, item: SearchItemComponentModel) {
    Column(
        modifier = Modifier.padding(vertical = dp_6), verticalArrangement = Arrangement.spacedBy(dp_2),

        ) {
        if (item.itemType != ItemType.CRITEO_PRODUCT) {
            DeliveryInfo(context = context, delivery = item.deliveryStatus)
            // The pickup row is left out when the pickup status reports itself disabled. The
            // delivery row above it has no such check.
            if (!item.pickUpStatus.isDisabled()) {
                PickupInfo(context, item.pickUpStatus, warehouseName)
            }
        }
    }
}

/**
 * Shows the lower price notice only when two-day delivery applies and the locale equals
 * Locale.CANADA or Locale.CANADA_FRENCH. Locale.equals compares every locale field, so a locale
 * carrying extra script or extension data does not match. TwoDayDeliveryLabel compares language
 * tags instead.
 */
@Composable
fun LowerPriceAvailableLabel(
    label: String, isTwoDayDeliveryAvailable: Boolean, locale: Locale, onClick: () -> Unit
) {

    if (isTwoDayDeliveryAvailable && (locale == Locale.CANADA_FRENCH || locale == Locale.CANADA)) {
        Text(
            text = label,
            modifier = Modifier
                .clickable { onClick() }
                .focusable(),
            color = DarkGray,
            fontSize = sp_12,
            fontWeight = FontWeight(400),
            fontFamily = FontFamily(Font(R.font.helvetica_neue)),
            lineHeight = sp_16,

            )
    }
}

/**
 * Lists the product's feature strings, but only on tablets. On other devices nothing is drawn,
 * even when the list has entries.
 */
@Composable
fun ProductFeatures(context: Context, itemFeatures: List<String>) {
    if (isTablet()) {
        Column(verticalArrangement = Arrangement.Top) {
            // The outer Column announces the item count, so a screen reader states how many
            // features follow before reading the rows.
            Column(modifier = Modifier
                .clickable {
                    // No action; keeps the feature list as one accessible element
                }
                .semantics {
                    contentDescription =
                        context.getString(R.string.ally_list_items, itemFeatures.size.toString())
                }, verticalArrangement = Arrangement.Top) {
                // Each feature has its semicolons removed before it is spoken or shown. Its
                // position is passed 1-based with the total, so the third of five features passes
                // "3" and "5" to the string template.
                itemFeatures.forEachIndexed { index, taskDescription ->
                    val value = context.getString(
                        R.string.ally_list_item,
                        taskDescription.replace(";", ""),
                        (index + 1).toString(),
                        itemFeatures.size.toString()
                    )
                    // The Row holds the spoken text while both inner Texts are hidden from
                    // accessibility, so each feature is read once as a whole.
                    Row(modifier = Modifier.semantics {
                        contentDescription = value
                    }) {
                        Text(
                            text = context.getString(R.string.dot_symbol_string) + " ",
                            modifier = Modifier.semantics { invisibleToUser() },
                            color = defaultTextColor,
                            fontSize = sp_14,
                            fontWeight = FontWeight(400),
                            fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                            lineHeight = sp_20
                        )
                        Text(
                            text = taskDescription.replace(";", ""),
                            modifier = Modifier.semantics { invisibleToUser() },
                            color = defaultTextColor,
                            fontSize = sp_14,
                            fontWeight = FontWeight(400),
                            fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                            lineHeight = sp_20
                        )
                    }
                }
            }
        }
    }
}

/**
 * Lays out one search result's details from top to bottom: badges, delivery label, member badge,
 * title, optional pharmacy text, features, rating, FSA badge, price, promo texts, lower price
 * notice, delivery and pickup, add-to-cart, and sponsored label. onLocale is called on demand by
 * the sections instead of being read once here.
 */
@Composable
fun ProductInfo(
    warehouseName: String,
    item: SearchItemComponentModel,
    onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent>,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    onLoadProductDetails: () -> Unit,
    triggerCriteoBeconAddToCard: (Int) -> Unit,
    productAction: ProductAction,
    isLoginState: State<Boolean>,
    onLocale: () -> Locale,
    hasValidMemberShip: State<Boolean>,
    descriptionTextColor: Boolean,
    fsaButtonFocusRequester: MutableState<FocusRequester>,
    onPillBadgeClicked: (PillBadgeComponentModel) -> Unit,
    stringsMap: Map<String, String>
) {

    val context = LocalContext.current

    // Computed again whenever the item's delivery badges change, so a new item at the same
    // position gets its own result.
    val isTwoDayDeliveryAvailable = remember(item.productDeliveryBadge) {
        // True when the item's delivery badges include TWO_DAY_DELIVERY. Both the top delivery
        // label and the lower price notice use this flag.
        item.productDeliveryBadge.contains(ProductDelivery.TWO_DAY_DELIVERY)
    }

    Column(
        modifier = Modifier, verticalArrangement = Arrangement.spacedBy(dp_2)
    ) {
        PillBadgeContainerComponent(
            model = item.pillBadgeList.toPillBadgeContainerComponentModel(),
            modifier = Modifier.wrapContentHeight(),
            callback = onPillBadgeClicked
        )

        TwoDayDeliveryLabel(
            context, onLocale, isTwoDayDeliveryAvailable, onUiClickEventState
        )
        val showMemberOnlyItemBadge = item.showMemberOnlyItemBadge
        // fsaButtonFocusRequester is also given to the FSA badge further down, so both sections
        // share one focus target.
        MemberOnlyItemInfo(context, showMemberOnlyItemBadge, fsaButtonFocusRequester,onLoadProductDetails)

        val productName = item.productName
        ProductTitle(
            productName = productName, onClick = onLoadProductDetails
        )
        // Pharmacy items show the pharmacy description here and also skip the add-to-cart section
        // below.
        if (item.itemType == ItemType.PHARMACY) {
            PharmacyTextComponent(
                pharmacyNextRefillTime = item.pharmacyDescription,
                onClick = onLoadProductDetails
            )
        }
        ProductFeatures(context, item.productFeatures)
        val rating = item.itemReview.reviewRating
        RatingComponent(
            rating = rating,
            reviews = item.itemReview.reviewCount,
            topItemTextColor = item.productCarouselColors,
            onClick = onLoadProductDetails
        )
        if (item.showFsaBadge) {
            FSAEligibleItemComponent(fsaButtonFocusRequester, context, onUiClickEventState)
        }
        // Reading isLoginState and hasValidMemberShip through .value during composition means a
        // change to either one recomposes this block and recalculates the price.
        val priceInfo = getPriceInfo(
            item, isLoginState.value, hasValidMemberShip.value
        )
        PriceInfo(
            context = context,
            priceInfo = priceInfo,
            locale = onLocale,
            onClick = onLoadProductDetails
        )
        // The eco-fee notice always uses the LightGray colour because it passes false, whatever
        // descriptionTextColor says.
        if (item.hasLinkFee) {
            PromoText(
                stringResource(id = R.string.eco_fees_included),
                false,
                onLoadProductDetails
            )
        }
        val itemProductMarketingStatement = item.itemProductMarketingStatement
        PromoText(itemProductMarketingStatement, descriptionTextColor, onLoadProductDetails)
        // onLocale() is evaluated on every composition here. The Canada check in
        // TwoDayDeliveryLabel, in contrast, is remembered.
        LowerPriceAvailableLabel(
            label = context.getString(R.string.lower_price_label),
            isTwoDayDeliveryAvailable = isTwoDayDeliveryAvailable,
            locale = onLocale(),
            onClick = onLoadProductDetails
        )
        DeliveryAndPickUpInfo(context, warehouseName, item)
        if (item.itemType != ItemType.PHARMACY) {
            AddToCartAction(
                model = productAction,
                onLoadProductDetails = onLoadProductDetails,
                onUiClickEventState = onUiClickEventState,
                triggerCriteoBeconAddToCard = triggerCriteoBeconAddToCard,
                component = item,
                stringsMap
            )
        }
        // The sponsored label appears only for CRITEO_PRODUCT items, which are the same items
        // whose delivery rows are hidden above.
        SponsoredLabel(
            context, item.itemType == ItemType.CRITEO_PRODUCT, onLoadProductDetails
        )
    }
}

/**
 * Shows a tappable line of HTML-derived text. It uses the green Success colour when
 * descriptionTextColor is true and LightGray otherwise.
 */
@Composable
fun PromoText(
    promoText: String,
    descriptionTextColor: Boolean,
    onClick: () -> Unit,
) {
    // A blank or whitespace-only string produces no Text at all, so it leaves no empty gap in the
    // parent's spacing.
    if (promoText.isNotBlank()) {
        // The HTML is flattened to plain text, with paragraphs split by a single line break.
        // trimEnd drops the trailing newline that paragraph parsing leaves, which would otherwise
        // add an empty last line.
        val promoTextString = Html.fromHtml(
            promoText, Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH
        ).toString().trimEnd()
        Text(
            text = buildAnnotatedString {
                append(promoTextString)
            },
            modifier = Modifier
                .clickable { onClick() }
                .focusable(),
            color = if (descriptionTextColor) Success else LightGray,
            fontSize = sp_12,
            fontWeight = FontWeight(400),
            fontFamily = FontFamily(Font(R.font.helvetica_neue)),
            lineHeight = sp_16,
        )
    }
}

/**
 * Draws the right-aligned sponsored caption across the full width. Tapping it opens the product
 * details like the other sections do.
 */
@Composable
fun SponsoredLabel(context: Context, isSponsoredProduct: Boolean, onLoadProductDetails: () -> Unit) {
    if (isSponsoredProduct) {
        Text(
            text = context.getString(R.string.sponsored_label),
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onLoadProductDetails() },
            color = LightGray,
            fontSize = sp_12,
            fontWeight = FontWeight(400),
            fontFamily = FontFamily(Font(R.font.helvetica_neue)),
            textAlign = TextAlign.End
        )
    }
}

/**
 * Draws the bold two-day delivery label as a button. Tapping it does not call a callback; it sets
 * onUiClickEventState to an On2DayDeliveryClickEvent carrying a path.
 */
@Composable
fun TwoDayDeliveryLabel(
    context: Context,
    onLocale: () -> Locale,
    isTwoDayDeliveryAvailable: Boolean,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>
) {
    // Compares language tags, so en-CA and fr-CA both count as Canada. Because remember has no
    // keys, the result is computed once when first composed and kept after that.
    val isCanadaRegion = remember {
        onLocale().toLanguageTag() == Locale.CANADA.toLanguageTag() || onLocale().toLanguageTag() == Locale.CANADA_FRENCH.toLanguageTag()
    }
    if (isTwoDayDeliveryAvailable) {
        Box(
            modifier = Modifier
                .clickable {
                    // The path depends on the remembered region: Canada locales get the household
                    // path and all others get the grocery path.
                    onUiClickEventState.value = On2DayDeliveryClickEvent(
                        if (isCanadaRegion) "/grocery-household.html"
                        else "/all-costco-grocery.html"
                    )

                }
                .semantics {
                    // Marks the clickable Box as a button so accessibility services announce it
                    // that way.
                    role = Role.Button
                }) {
            // The label text is looked up from the current locale on every composition, unlike the
            // remembered region used for the click path.
            Text(
                text = fetchDeliveryLabelForCountry(onLocale(), context),
                fontSize = sp_14,
                fontWeight = FontWeight(700),
                fontFamily = FontFamily(Font(R.font.helvetica_neue)),
            )
        }
    }
}
