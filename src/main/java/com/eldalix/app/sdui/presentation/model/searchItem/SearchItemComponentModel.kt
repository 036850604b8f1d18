package com.eldalix.app.sdui.presentation.model.searchItem

import android.content.Context

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.withStyle

import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState
import com.eldalix.app.sdui.presentation.component.ui.defaultBgColorBulletCardTopStrip
import com.eldalix.app.sdui.presentation.component.ui.defaultButtonColor
import com.eldalix.app.sdui.presentation.model.OnCriteoBannerClickEvent
import com.eldalix.app.sdui.presentation.model.OnIngridproductsClickEventForAnalytics
import com.eldalix.app.sdui.presentation.model.OnLoadBffProductDetailsWebPageEvent
import com.eldalix.app.sdui.presentation.model.OnLoadProductDetailsWebPageEvent
import com.eldalix.app.sdui.presentation.model.OnProductExcessSwatchClickEventForAnalytics
import com.eldalix.app.sdui.presentation.model.OnProductUIClickEventForAnalytics
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeContainerComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.ItemType.CRITEO_BANNER
import com.eldalix.app.sdui.presentation.model.searchItem.ItemType.CRITEO_PRODUCT

import java.util.Locale

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Every event goes through one StateFlow, so each assignment replaces the one before. StateFlow is
 * conflated, so a collector may see only the last value. The navigation event is set last so that
 * it is the value left standing.
 */
fun SearchItemComponentModel.onClick(
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    adsBeaconHandler: NativeComponentBeaconHandler? = null,
    tabIndexForAnalytics: Int = -1,
    isFromRecentlyViewedProduct: Boolean = false,
    isFromIngridProductForAnalytics: Boolean = false,
    isOosInCart: Boolean = false
) {
    val onClickEventFO = OnLoadProductDetailsWebPageEvent(
        this,
        tabIndexForAnalytics = tabIndexForAnalytics
    )

    // BFF launch
    val onClickEventBFF = OnLoadBffProductDetailsWebPageEvent(this)

    if (itemType == CRITEO_BANNER) {
        onUiClickEventState.value = OnCriteoBannerClickEvent(this)
    } else if (this.itemType == CRITEO_PRODUCT) {

        if (!isFromRecentlyViewedProduct) {
            onUiClickEventState.value = OnProductUIClickEventForAnalytics(this)
        }

        if (!isFromIngridProductForAnalytics) {
            onUiClickEventState.value = OnIngridproductsClickEventForAnalytics(this)
        }

        onUiClickEventState.value = onClickEventBFF
    } else {

        if (!isFromRecentlyViewedProduct) {
            // A click on an item that is out of stock in the cart reports the excess-swatch event
            // instead of the normal product click.
            if (isOosInCart) {
                onUiClickEventState.value = OnProductExcessSwatchClickEventForAnalytics(this)
            } else {
                onUiClickEventState.value = OnProductUIClickEventForAnalytics(this)
            }
        }

        onUiClickEventState.value = onClickEventFO
    }

    // Runs after the events are published. The click beacon fires only when the beacon model, its
    // URL and the handler are all non-null.
    if (this.itemType == CRITEO_PRODUCT || this.itemType == CRITEO_BANNER) {
        beconModel?.onClickBeaconUrl?.let { url ->
            adsBeaconHandler?.onTriggerCriteoClickBeacon(url)
        }
    }


}

/**
 * converting from [PillBadgeComponentModel] to [PillBadgeContainerComponentModel]
 */
fun List<PillBadgeComponentModel?>.toPillBadgeContainerComponentModel(): PillBadgeContainerComponentModel {
    // Null badges become placeholders with index -1, so the list keeps its size and badge
    // positions.
    return map {
        it ?: PillBadgeComponentModel(null, null, null, null, index = -1)
    }.run {
        PillBadgeContainerComponentModel(
            badges = this,
        )
    }
}

fun SearchItemComponentModel.updateCartData(newCartUiState: CartUiState) {
    this.cartUiState.value = newCartUiState
}

fun fetchDeliveryLabelForCountry(
    locale: Locale,
    context: Context
): AnnotatedString {
    // Define styles for costco and grocery words
    val costcoStyle = SpanStyle(color = defaultBgColorBulletCardTopStrip)
    val groceryStyle = SpanStyle(color = defaultButtonColor)

    val builder = AnnotatedString.Builder()

    // Locale equality is exact, so only en_CA and fr_CA match here. Any other locale, such as
    // fr_FR or en_US, shows the two-day delivery label alone.
    when (locale) {
        Locale.CANADA -> {
            // Use withStyle for each styled part
            builder.withStyle(costcoStyle) {
                append(context.getString(R.string.costco_label))
            }
            builder.withStyle(groceryStyle) {
                append(context.getString(R.string.grocery_label))
            }
        }

        Locale.CANADA_FRENCH -> {
            // French Canadian: grocery label comes before the costco label
            builder.withStyle(groceryStyle) {
                append(context.getString(R.string.grocery_label))
            }
            builder.withStyle(costcoStyle) {
                append(context.getString(R.string.costco_label))
            }
        }

        else -> {
            builder.withStyle(groceryStyle) {
                append(context.getString(R.string.two_day_delivery_label))
            }
        }
    }

    return builder.toAnnotatedString()
}
