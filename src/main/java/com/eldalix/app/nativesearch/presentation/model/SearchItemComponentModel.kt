package com.eldalix.app.nativesearch.presentation.model

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.eldalix.app.nativesearch.R
import com.eldalix.app.nativesearch.presentation.ui.NativeSearchViewModel
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.ui.getDefaultBgColorBulletCardTopStrip
import com.eldalix.app.sdui.presentation.component.ui.getDefaultButtonColor
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeContainerComponentModel
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Locale

fun SearchItemComponentModel.onClick(
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    beconHandler: NativeComponentBeaconHandler? = null,
    swatchIndex: Int = -1,
    suppressProductUIClickEvent:Boolean = false
) {
    // Both events are built up front, but each branch emits at most one of them.
    val productOnClickEvent = OnLoadProductDetailsWebPageEvent(this, swatchIndex = swatchIndex)
    val productOnClickEventForNative = OnLoadBffProductDetailsWebPageEvent(this)

    if (this.itemType == ItemType.CRITEO_BANNER) {
        onUiClickEventState.value = OnCriteoBannerClickEvent(this)
    } else if(this.itemType == ItemType.CRITEO_PRODUCT){
        if (!suppressProductUIClickEvent)
            onUiClickEventState.value = OnProductUIClickEventForAnalytics(this)

        // Each assignment replaces the previous StateFlow value, so the navigation event is set
        // last and stays as the current value.
        onUiClickEventState.value = OnIngridproductsClickEventForAnalytics(this)
        onUiClickEventState.value = productOnClickEventForNative
    }else {
        if (!suppressProductUIClickEvent)
        onUiClickEventState.value = OnProductUIClickEventForAnalytics(this)

        onUiClickEventState.value = productOnClickEvent
    }
    // The click beacon fires only for Criteo items, and only when both the handler and the click
    // URL are non-null.
    if (this.itemType == ItemType.CRITEO_PRODUCT || this.itemType == ItemType.CRITEO_BANNER) {
            this.beconModel?.onClickBeaconUrl?.let {
                beconHandler?.onTriggerCriteoClickBeacon(it)
            }
    }
}

fun SearchItemComponentModel.updateCartData(newCartUiState: NativeSearchViewModel.CartUiState) {
    cartUiState.value = newCartUiState
}

/**
 * Only exact Locale.CANADA and Locale.CANADA_FRENCH get the two-part label, in opposite word
 * order. Every other locale gets the single two-day delivery label.
 */
fun fetchDeliveryLabelForCountry(locale: Locale, context: Context): AnnotatedString {
    val orangeStyle = SpanStyle(color = getDefaultButtonColor())
    val redStyle = SpanStyle(color = getDefaultBgColorBulletCardTopStrip())
    return buildAnnotatedString {
        when (locale) {

            Locale.CANADA -> {
                withStyle(redStyle) {
                    append(context.getString(R.string.costco_label))
                }
                withStyle(orangeStyle) {
                    append(context.getString(R.string.grocery_label))
                }
            }
            Locale.CANADA_FRENCH -> {
                withStyle(orangeStyle) {
                    append(context.getString(R.string.grocery_label))
                }
                withStyle(redStyle) {
                    append(context.getString(R.string.costco_label))
                }
            }
            else -> {
                withStyle(orangeStyle) {
                    append(context.getString(R.string.two_day_delivery_label))
                }
            }
        }
    }
}

/** Converts list of [PillBadgeComponentModel] to [PillBadgeContainerComponentModel] If list item is null then it has been replaced with an empty [PillBadgeComponentModel] **/
fun List<PillBadgeComponentModel?>.toPillBadgeContainerComponentModel(): PillBadgeContainerComponentModel {

    // Null entries become placeholders with position -1, so the container keeps the same size and
    // order as the input list.
    val tags = map { tag ->
        tag ?: PillBadgeComponentModel(null, null, null, null, position = -1)
    }
    return PillBadgeContainerComponentModel(tags = tags)
}
