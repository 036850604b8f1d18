/*
 * Holds one product card's display data and turns it into two strings: an analytics string written
 * through an AnalyticsBuilder, and a spoken accessibility description. The parent ad set fields
 * are read by getAnalyticsString, so they must be set before it is called for their values to
 * appear. loadAccessibilityText is composable because it resolves a string resource and reads
 * login state.
 */
package com.eldalix.app.nativehome.presentation.component.model.adset.productmulititem

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.eldalix.app.nativehome.ProductCardSdUiComponentType
import com.eldalix.app.nativehome.R
import com.eldalix.app.nativehome.analytics.AnalyticsBuilder
import com.eldalix.app.nativehome.presentation.component.model.ImageBlockComponentModel
import kotlinx.serialization.Serializable

@Serializable
data class ProductCardComponentModel(
    var productCardIndex: Int,
    var productId: String?,
    var productItemNumber: String? = null,
    var adSetStyle: String?,
    var adSetHeading: String?,
    var itemCuratiopn: String?,
    val pillBadgeContainer: PillBadgeContainerComponentModel? = null,
    val portraitPillBadgeRows: Int,
    val landscapePillBadgeRows: Int,
    val imageBlockComponentData: ImageBlockComponentModel? = null,
    val memberOnlyComponentData: MemberOnlyBadgeItemComponentModel? = null,
    val priceText: String? = null,
    val promoText: String? = null,
    val productNameText: String? = null,
    val reviewRatingComponentData: ReviewRatingComponentModel? = null,
    val navigationUrl: String? = null,
    var isCompact: Boolean? = false,
    val onLoadBeaconUrl: String? = null,
    var onViewBeaconUrl: String? = null,
    var onClickBeaconUrl: String? = null,
    val productDeliveryBadge: Boolean = false,
    var fsaProduct: Boolean? = null,
    @Transient var title: String? = null,
    @Transient var parentAdSetHeading: String? = null,
    @Transient var parentAdSetStyle: String? = null,
    @Transient var parentAdSetHeadingComponentTitle: String? = null,
    @Transient var parentIndex: Int? = null,
    @Transient var parentItemCuration: String? = null,
    @Transient var ratingAccessibilityText: String? = null,
    @Transient var reviewAccessibilityText: String? = null
) : ProductCardSdUiComponentType() {

    @StringRes
    val twoDayDeliveryStringId: Int = R.string.twoDayDelivery

    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        // The stored parentIndex is zero-based and is passed on one-based, so 0 becomes 1; a null
        // index stays null.
        analyticsBuilder
            .appendEspotAnalytics(parentIndex?.let { it + 1 }, parentItemCuration, parentAdSetStyle, parentAdSetHeading,title)
            .appendProductId(productItemNumber)
            .appendUrl(navigationUrl)
        // The caller's builder is changed in place by the appends before build produces the
        // result.
        return analyticsBuilder.build()
    }

    // Appends non-blank text, followed by ". " unless it already ends with a period or appendPeriod is false
    private fun appendValue(appendTo: StringBuilder, value: String?, appendPeriod: Boolean = true) {
        // Null or blank values add nothing, not even a separator. For example, "Sale" adds "Sale.
        // " but "Sale." adds "Sale." with no trailing space.
        value?.takeIf { it.isNotBlank() }?.let {
            appendTo.append(it)
            if (appendPeriod && !it.endsWith(".")) {
                appendTo.append(". ")
            }
        }
    }

    fun isTwoDayDeliveryDisplayed(): Boolean {
        return productDeliveryBadge
    }

    /**
     * Parts are read in a fixed order: pill badges, image alt text, delivery badge, member badge,
     * price, promo, name, rating, then review.
     */
    @Composable
    fun loadAccessibilityText(isLoginState: State<Boolean>): String {
        val sb: StringBuilder = StringBuilder()
        pillBadgeContainer?.pillBadgeComponents?.forEach {
            appendValue(sb, it.text)
        }
        imageBlockComponentData?.let {
            appendValue(sb, it.altText)
        }
        if (isTwoDayDeliveryDisplayed()) {
            appendValue(sb, stringResource(id = twoDayDeliveryStringId))
        }
        memberOnlyComponentData?.let {
            appendValue(sb, it.text)
        }
        priceText?.let {
            // The price is spoken only if there is no member-only badge or the user is logged in.
            // Reading the State value here makes the text recompose when login changes.
            if(memberOnlyComponentData == null || isLoginState.value) {
                appendValue(sb, it)
            }
        }

        promoText?.let {
            appendValue(sb, it)
        }

        productNameText?.let {
            appendValue(sb, it)
        }

        ratingAccessibilityText?.let {
            appendValue(sb, it)
        }

        reviewAccessibilityText?.let {
            // The review text comes last and gets no appended period, so the result doesn't end
            // with a separator from this part.
            appendValue(sb, it, false)
        }

        return sb.toString()
    }
}
