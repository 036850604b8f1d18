/*
 * Models one server-driven product card and derives what the UI and analytics need from it.
 * Serialized fields come from the server payload, while @Transient fields (parent carousel
 * context, accessibility texts, heart and cart state flows) are set at runtime and start at their
 * defaults after decoding. The top-level helpers size cards from screen width, push heart and cart
 * changes into the card's MutableStateFlows for collectors, and forward add-to-cart beacons.
 * Member functions build screen-reader text and styled delivery labels, assemble analytics strings
 * per event type, and pick the card's call to action from membership, sign-in and cart flags.
 */
package com.eldalix.app.sdui.presentation.model.adset.productmultiitem

import android.util.Log
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState
import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.ProductCardSdUiComponentType
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.ui.defaultBgColorBulletCardTopStrip
import com.eldalix.app.sdui.presentation.component.ui.defaultButtonColor
import com.eldalix.app.sdui.presentation.model.ImageBlockComponentModel
import com.eldalix.app.sdui.presentation.model.price.ItemPrice
import com.eldalix.app.sdui.presentation.model.searchItem.DisclaimerType
import com.eldalix.app.sdui.presentation.model.searchItem.ProductAction
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Divides the width, in whatever unit the caller passes, after subtracting fixed padding:
 * landscape fits 4.25 cards after 160, portrait 2.1 after 48, and toInt truncates. Example:
 * landscape width 1000 gives 840 / 4.25 = 197.6, so 197; portrait width 400 gives 352 / 2.1 =
 * 167.6, so 167.
 */
fun calculateProductCardWidth(isLandscape: Boolean, width: Int): Int {
    val productWidth = if (isLandscape) {
        (width - 160) / 4.25
    } else {
        (width - 48) / 2.1
    }
    return productWidth.toInt()
}

/**
 * Pushes the new value into the card's heart flow so collectors see it; when heartState is null
 * the call only logs.
 */
fun ProductCardComponentModel.setHeartState(isFilled: Boolean) {
    Log.i("ProductCardCTAButton", "setHeartState in Model")
    heartState?.value = isFilled
}

/**
 * Replaces the card's cart state so collectors redraw; when cartUiState is null the call only
 * logs.
 */
fun ProductCardComponentModel.updateCartData(newCartUiState: CartUiState) {
    Log.i("ProductCardCTAButton", "updateCartData - in Model")
    cartUiState?.value = newCartUiState
}

/**
 * Sends the card's position, minimum price and product id to the beacon handler; a null productId
 * is sent as an empty string.
 */
fun ProductCardComponentModel.triggerAddToCartCriteoBeacon(
    position: Int,
    beaconHandler: NativeComponentBeaconHandler,
    pageUid: String,
) {
    val productId = productId ?: ""
    // If itemPrice or its minPrice is null, Kotlin's nullable toString yields the text "null", and
    // that text is what gets sent.
    val itemPrice = itemPrice?.minPrice.toString()
    beaconHandler.onTriggerAddToCartCriteoBeacon(position, itemPrice, productId, pageUid)
}

/**
 * Because this is a data class, copy() hands the same heartState and cartUiState flow objects to
 * the copy, so both instances update together. cartUiState's default is built once at construction
 * from productItemNumber and productId, so reassigning those vars later leaves its Idle state
 * unchanged.
 */
@Serializable
data class ProductCardComponentModel(
    var productCardIndex: Int,
    var productId: String? = null,
    var childItemNumber: String? = null,
    var productItemNumber: String? = null,
    var adSetStyle: String? = null,
    var adSetHeading: String? = null,
    var itemCuration: String?,
    val pillBadgeContainer: PillBadgeContainerComponentModel? = null,
    val portraitPillBadgeRows: Int,
    val landscapePillBadgeRows: Int,
    val imageBlockComponentData: ImageBlockComponentModel? = null,
    val memberOnlyComponentData: MemberOnlyBadgeItemComponentModel? = null,
    val priceText: String? = null,
    val promoText: String? = null,
    var showReviews: Boolean? = false,
    val productNameText: String? = null,
    val reviewRatingComponentData: ReviewRatingComponentModel? = null,
    val navigationUrl: String? = null,
    var isCompact: Boolean? = false,
    val onLoadBeaconUrl: String? = null,
    var onViewBeaconUrl: String? = null,
    var onClickBeaconUrl: String? = null,
    var onViewBeaconUrlTriggered: Boolean = false,
    val productDeliveryBadge : Boolean = false,
    var fsaProduct : Boolean? = null,
    val memberOnlyItemBadge : Boolean = false,
    val hasSingleSku: Boolean = false,

    val itemPrice: ItemPrice? = null,
    val addToCartEligible: Boolean? = false,
    @Transient val disclaimerType: DisclaimerType = DisclaimerType.NONE,

    @Transient var title : String ?= null,
    @Transient var parentAdSetHeading: String? = null,
    @Transient var parentAdSetStyle: String? = null,
    @Transient var parentAdSetHeadingComponentTitle : String? = null,

    @Transient var parentIndex: Int? = null,
    @Transient var parentItemCuration: String? = null,

    @Transient var ratingAccessibilityText: String? = null,
    @Transient var reviewAccessibilityText: String? = null,
    var isTaxableFoodItem: Boolean = false,
    var canShowOrgPrice: Boolean = false,
    var canShowEcoFee: Boolean = false,
    val ecoFeeIncluded: Boolean = false,
    var isHeartIconClicked: Boolean = false,
    @Transient var heartState: MutableStateFlow<Boolean>? = MutableStateFlow(false),
    val addToCartMinimumQuatitiy: Int = 1,
    @Transient
    val cartUiState: MutableStateFlow<CartUiState>? = MutableStateFlow(CartUiState.Idle(productItemNumber.orEmpty(), productId.orEmpty(), 0))
) : ProductCardSdUiComponentType() {

    // Declared outside the constructor, so it is not part of equals, hashCode or copy, and a copy
    // starts at 1 again. updateQuantity sets it and getAnalyticsProductData reports it.
    var quantity: Int = 1

    // Same string resource that fetchDeliveryLabelForCountry falls back to for non-Canadian
    // locales.
    @StringRes
    val twoDayDeliveryStringId: Int = R.string.twoDayDelivery

    // No range check: zero or negative values are stored as given.
    fun updateQuantity(quantity: Int) {
        this.quantity = quantity
    }
    // The locale must equal Locale.CANADA (en_CA) or Locale.CANADA_FRENCH (fr_CA) exactly, since
    // Locale.equals also compares variant and script; anything else gets only the two-day delivery
    // text. Both Canadian cases show the same two labels, and each keeps its color: English puts
    // the defaultBgColorBulletCardTopStrip label first, French puts the grocery label first.
    fun fetchDeliveryLabelForCountry(locale : Locale, context: Context):AnnotatedString{
       val protusedStyleColor = SpanStyle(defaultButtonColor)
       val coshgreenTextStyleColor = SpanStyle(defaultBgColorBulletCardTopStrip)
       return buildAnnotatedString {
            if (locale == Locale.CANADA) {

                    withStyle(coshgreenTextStyleColor){
                        append(context.getString(R.string.costco_label))
                    }
                    withStyle(protusedStyleColor){
                        append(context.getString(R.string.grocery_label))
                    }
            }else if (locale == Locale.CANADA_FRENCH) {
                withStyle(protusedStyleColor){
                    append(context.getString(R.string.grocery_label))
                }
                withStyle(coshgreenTextStyleColor){
                    append(context.getString(R.string.costco_label))
                }
            } else {
                    withStyle(protusedStyleColor){
                        append(context.getString(R.string.twoDayDelivery))
                    }
            }
        }
    }
    // Joins the card's parts into one screen-reader string in a fixed order: image alt text,
    // members-only label, name, rating and review texts, price details, promo, fees, then the star
    // summary. isPriceFlag gates the taxable-food notice, original price and eco-fee parts;
    // appendValue drops null or blank parts and adds the separators.
    @Composable
    fun loadAccessibilityText(
        isLoginState: State<Boolean>,
        isPriceFlag: Boolean,
        isTaxableFood: Boolean,
        isEcoFeeIncluded: Boolean
    ): String {
        val stringBuilder = StringBuilder()
        imageBlockComponentData?.let {
            stringBuilder.appendValue(it.altText)
        }
        memberOnlyComponentData?.let {
            // Only the presence of the member-only model matters here; its content is not read.
            stringBuilder.appendValue(stringResource(R.string.memebers_only_label))
        }
        productNameText?.let {
            stringBuilder.appendValue(it)
        }
        ratingAccessibilityText?.let {
            stringBuilder.appendValue(it)
        }
        reviewAccessibilityText?.let {
            // No period is added after the review text, so the next part follows it directly.
            stringBuilder.appendValue(it, addPeriod = false)
        }
        // Reads the field isTaxableFoodItem; the isTaxableFood parameter only changes the eco-fee
        // wording further down.
        if (isPriceFlag && isTaxableFoodItem) stringBuilder.appendValue(
            stringResource(
                R.string.taxable_food
            )
        )
        priceText?.let {
            // Member-only prices are read only to signed-in users; for other cards the price is
            // read whenever it is present.
            if(memberOnlyComponentData == null || isLoginState.value) {
                if (disclaimerType != DisclaimerType.NONE) {
                    // ONLINE maps to the warehouse_online text and any other non-NONE type to
                    // online_price. Because disclaimerType is @Transient, a decoded card keeps
                    // NONE, so this runs only for cards built with an explicit type.
                    val disclaimerTypeText = if (disclaimerType == DisclaimerType.ONLINE)
                        stringResource(R.string.warehouse_online)
                    else
                        stringResource(R.string.online_price)
                    stringBuilder.appendValue(disclaimerTypeText)
                }
                stringBuilder.appendValue(it)
            }
        }
        promoText?.let {
            stringBuilder.appendValue(it)
        }
        if (isPriceFlag && canShowOrgPrice){
            val price = itemPrice?.minPrice
            if (price != null)
            {
                val originalPrice = itemPrice?.originalPrice

                // Only a real markdown is read out: minPrice 9.99 with originalPrice 12.5 appends
                // the label plus " 12.5", and equal prices add nothing. The number is the Double's
                // toString, so 10 reads as "10.0".
                if (originalPrice != null && price.toDouble() < originalPrice.toDouble()) {
                    stringBuilder.appendValue(stringResource(R.string.original_price_label) + " " + originalPrice.toDouble())
                }
            }
        }
        if (isPriceFlag && canShowEcoFee){
            // Takes the per-fee path when at least one linked fee has a positive excludeFromPrice;
            // an empty or all-zero list falls to the included-fee text instead.
            if (itemPrice?.linkFeePrice != null && itemPrice?.linkFeePrice?.any { it.excludeFromPrice != null && it.excludeFromPrice!! > 0.0 }!!)
            {
                itemPrice?.linkFeePrice?.forEach { linkFeePrice ->
                    val excludeFromPrice = linkFeePrice.excludeFromPrice ?: 0.0
                    if (excludeFromPrice > 0.0) {
                        val formatString = stringResource(R.string.eco_fees_excluded)
                        // Argument order flips with isTaxableFood: excludeFromPrice 0.5 gives
                        // ("$0.50", eco fee label) normally and (eco fee label, "0.50 $") for
                        // taxable food, both fed to eco_fees_excluded. String.format uses the
                        // default locale, so the decimal separator can be a comma.
                        val feeLabel = if (isTaxableFood)
                            stringResource(R.string.eco_fee)
                        else
                            String.format("$%.2f", excludeFromPrice)
                        val feeValue = if (isTaxableFood)
                            String.format("%.2f $", excludeFromPrice)
                        else
                            stringResource(R.string.eco_fee)
                        val formattedValue = String.format(formatString, feeLabel, feeValue)
                        stringBuilder.appendValue(formattedValue)
                    }
                }
            }
            else
            {
                // Uses the isEcoFeeIncluded parameter, not the ecoFeeIncluded field.
                if (isEcoFeeIncluded)
                {
                    stringBuilder.appendValue(stringResource(R.string.eco_fees_included))
                }
            }
        }
        reviewRatingComponentData?.let {
            val reviewText = stringResource(R.string.ally_ratings, String.format("%.1f", it.numStars?.toDouble() ?: 0.0), (it.numCount?.toLong() ?: 0).toString())
            val reviewCount = it.numStars?.toDouble() ?: 0.0
            if (reviewCount > 0.0) stringBuilder.appendValue(reviewText)
        }
        return stringBuilder.toString()
    }
    // Shorter variant with no image alt text, disclaimer, taxable-food or fee parts, and the star
    // summary comes before the price instead of last. The same sign-in rule hides member-only
    // prices.
    @Composable
    fun loadFlagshipAccessibilityText(
        isLoginState: State<Boolean> // flag to check if user is logged in
    ): String {
        val stringBuilder = StringBuilder()
        memberOnlyComponentData?.let {
            stringBuilder.appendValue(stringResource(R.string.memebers_only_label))
        }
        productNameText?.let {
            stringBuilder.appendValue(it)
        }
        ratingAccessibilityText?.let {
            stringBuilder.appendValue(it)
        }
        reviewAccessibilityText?.let {
            stringBuilder.appendValue(it, addPeriod = false)
        }
        reviewRatingComponentData?.let {
            val reviewText = stringResource(R.string.ally_ratings, String.format("%.1f", it.numStars?.toDouble() ?: 0.0), (it.numCount?.toLong() ?: 0).toString())
            val reviewCount = it.numStars?.toDouble() ?: 0.0
            if (reviewCount > 0.0) stringBuilder.appendValue(reviewText)
        }
        priceText?.let {
            if(memberOnlyComponentData == null || isLoginState.value) {
                stringBuilder.appendValue(it)
            }
        }
        promoText?.let {
            stringBuilder.appendValue(it)
        }
        return stringBuilder.toString()
    }

    // Appends a non-blank value followed by ". " unless addPeriod is false; a value already ending
    // in "." gets nothing added. Null, empty or whitespace-only values are dropped entirely.
    private fun StringBuilder.appendValue(value: String?, addPeriod: Boolean = true) {
        value?.takeIf { it.isNotBlank() }?.let {
            append(it)
            if (addPeriod && !it.endsWith(".")) {
                append(". ")
            }
        }
    }

    // prodRating parses numStars the same way the accessibility text does and defaults to 0.0;
    // fulfillmentChannel is always an empty string.
    fun getAnalyticsProductData(): Map<String, Any?> {
        return mapOf(
            "pid" to productItemNumber,
            "sku" to childItemNumber,
            "quantity" to quantity,
            "prodRating" to (reviewRatingComponentData?.numStars?.toDouble() ?: 0.0),
            "fulfillmentChannel" to "",
        )
    }
    // Every branch turns parentIndex into a 1-based espotId (parentIndex 2 gives 3, and null stays
    // null). The branches differ in which curation and style fields fill title and subtitle, and
    // in whether the product id and navigation URL are appended.
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        return when (analyticsBuilder.eventType) {
            // Uses the card's own itemCuration with a fixed "slider" subtitle.
            SDUIComponentTypeEnum.ClpProductSponseredAndCommerceDisplay -> {
                analyticsBuilder
                    .appendEspotAnalytics(
                        espotId = parentIndex?.plus(1),
                        title = itemCuration,
                        subtitle = "slider",
                        location = parentAdSetHeading,
                        text = parentAdSetHeadingComponentTitle,
                        analyticsEventType = SDUIComponentTypeEnum.ClpProductSponseredAndCommerceDisplay
                    )
                    .appendUrl(navigationUrl)
                    .build()
            }
            // Same fields as the branch above, except that the subtitle is the card's adSetStyle.
            SDUIComponentTypeEnum.SearchAdComponentAnalyticsEventType -> {
                analyticsBuilder
                    .appendEspotAnalytics(
                        espotId = parentIndex?.plus(1),
                        title = itemCuration,
                        subtitle = adSetStyle,
                        location = parentAdSetHeading,
                        text = parentAdSetHeadingComponentTitle,
                        analyticsEventType = SDUIComponentTypeEnum.SearchAdComponentAnalyticsEventType
                    )
                    .appendUrl(navigationUrl)
                    .build()
            }
            // Fills the fields from the parent carousel and passes title as both text and url.
            SDUIComponentTypeEnum.TabProductSponseredAndCommerceDisplay -> {
                val pos = parentIndex?.plus(1)
                analyticsBuilder
                    .appendEspotAnalyticsTabSection(
                        espotId = pos,
                        title = parentItemCuration,
                        subtitle = parentAdSetStyle,
                        location = parentAdSetHeading,
                        text = title,
                        url = title
                    )
                    .appendProductId(products = productItemNumber)
                    .appendUrl(navigationUrl)
                    .build()
            }
            // Appends no product id or URL; the next branch differs only by adding the product id.
            SDUIComponentTypeEnum.AddToCartProductDataAnalyticsEventType -> {
                analyticsBuilder
                    .appendEspotAnalyticsAddToCart(
                        espotId = parentIndex?.plus(1),
                        title = itemCuration,
                        subtitle = adSetStyle,
                        location = parentAdSetHeading,
                        text = productNameText)
                    .build()
            }
            SDUIComponentTypeEnum.AddToCartEspotAnalyticsEventType -> {
                analyticsBuilder
                    .appendEspotAnalyticsAddToCart(
                        espotId = parentIndex?.plus(1),
                        title = itemCuration,
                        subtitle = adSetStyle,
                        location = parentAdSetHeading,
                        text = productNameText)
                    .appendProductId(products = productItemNumber)
                    .build()
            }
            else -> {
                // Default for every other event type: parentItemCuration as title, a fixed
                // "slider" subtitle, the product name as text, plus product id and URL.
                when (analyticsBuilder.eventType) {
                    else -> {
                        // DEFAULT ESPOT ANALYTICS for Product Multi Item
                        analyticsBuilder
                            .appendEspotAnalytics(
                                espotId = parentIndex?.plus(1),
                                title = parentItemCuration,
                                subtitle = "slider",
                                location = parentAdSetHeading,
                                text = productNameText
                            )
                            .appendProductId(products = productItemNumber)
                            .appendUrl(navigationUrl)
                            .build()
                    }
                }
            }
        }
    }
    // Member-only cards first require sign-in and then need shouldShowAddToCart as well as
    // addToCartEligible; other cards ignore isSignedIn and shouldShowAddToCart. Whenever add to
    // cart is not offered, hasSingleSku picks SEE_DETAILS over SELECT_OPTIONS. Example: a
    // non-member card that is eligible, with add to cart disabled and a single SKU, returns
    // SEE_DETAILS.
    fun getProductAction(
        isSignedIn: Boolean,
        shouldShowAddToCart: Boolean,
        isAddToCartEnabled: Boolean
    ): ProductAction {
        return when {
            memberOnlyComponentData != null -> {
                if (!isSignedIn) {
                    ProductAction.SIGN_IN_FOR_DETAILS
                }
                else if (addToCartEligible == true && shouldShowAddToCart)
                {
                    if (isAddToCartEnabled)
                        ProductAction.ADD_TO_CART
                    else if (hasSingleSku)
                        ProductAction.SEE_DETAILS
                    else
                        ProductAction.SELECT_OPTIONS
                }
                else if (hasSingleSku) {
                    ProductAction.SEE_DETAILS
                } else {
                    ProductAction.SELECT_OPTIONS
                }
            }
            // addToCartEligible is nullable, so null counts as not eligible.
            addToCartEligible == true -> {
                if(isAddToCartEnabled)
                    ProductAction.ADD_TO_CART
                else if (hasSingleSku)
                    ProductAction.SEE_DETAILS
                else
                    ProductAction.SELECT_OPTIONS
            }
            hasSingleSku -> {
                ProductAction.SEE_DETAILS
            }
            else -> {
                ProductAction.SELECT_OPTIONS
            }
        }
    }

    // Reads only the payload flag productDeliveryBadge.
    fun isTwoDayDeliveryDisplayed(): Boolean = productDeliveryBadge
}
