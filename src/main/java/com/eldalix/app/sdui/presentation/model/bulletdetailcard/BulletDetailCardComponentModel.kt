/*
 * Defines a serializable bullet detail card model that builds its analytics string, a composable
 * modifier that rounds or squares the card's corners, and two list extensions that rewrite header
 * item button types for the viewport. The list extensions change items in place and return the
 * same receiver list, or null for a null receiver. Only items of type BUTTON are paired, so items
 * already marked left or right are first reset by the portrait function before the landscape
 * function can pair them again.
 */
package com.eldalix.app.sdui.presentation.model.bulletdetailcard

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.BulletDetailCardSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.PrivacyToggle
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import kotlinx.serialization.Serializable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import com.eldalix.app.sdui.R

@Serializable
data class BulletDetailCardComponentModel(
    var adIndex: Int,
    var cardDetails: List<BulletDetailCardSdUiComponentType?>? = null,
    var privacyToggle: PrivacyToggle? = null,
    var navigationModel: NavigationModel? = null,
    var adSetHeading: String? = null,
    var cardTitle: String? = null,
    val contentTypeUid: String? = null,
    val pageId: String? = null,
    val referenceLink: Boolean? = null,
) : BulletDetailCardSdUiComponentType() {

    /**
     * Both branches pass the same index, fixed "NA" and "block" values, heading and title; only
     * the ClpBulletDetailCard event type also passes analyticsEventType explicitly.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        return when (analyticsBuilder.eventType) {
            SDUIComponentTypeEnum.ClpBulletDetailCard -> {
                analyticsBuilder.appendEspotAnalytics(
                    adIndex,
                    "NA",
                    "block",
                    adSetHeading,
                    cardTitle,
                    analyticsEventType = SDUIComponentTypeEnum.ClpBulletDetailCard
                ).build()
            }
            else -> {
                analyticsBuilder.appendEspotAnalytics(adIndex, "NA", "block", adSetHeading, cardTitle).build()
            }
        }
    } }

@Composable
fun Modifier.getBulletDetailCardModifier(isCollapsed: Boolean, isFullWidth: Boolean): Modifier {
    // Corners are square (0dp) only for a collapsed card that is not full width; an expanded card,
    // or a collapsed full-width one, gets 10dp.
    val cornerRadius = if (isCollapsed && !isFullWidth) {
        dimensionResource(R.dimen.dimen_size_0dp)
    } else {
        dimensionResource(R.dimen.dimen_size_10dp)
    }
    return this.clip(RoundedCornerShape(cornerRadius))
}

// Turns every paired left/right button back into a plain button.
fun List<BulletDetailCardHeaderItemComponentModel>?.adjacentButtonPairForPortraitOrSmallViewport(): List<BulletDetailCardHeaderItemComponentModel>? {
    val headerTypes = this?.map { it.bulletDetailCardHeaderType }
    val indices = mutableListOf<Int>()
    headerTypes?.forEachIndexed { index, type ->
        if (type == BulletDetailCardHeaderType.BUTTON_LEFT || type == BulletDetailCardHeaderType.BUTTON_RIGHT) {
            indices.add(index)
        }
    }
    // Each matched item is overwritten directly, so any other holder of these item objects sees
    // the change.
    indices.forEach { index ->
        this?.getOrNull(index)?.bulletDetailCardHeaderType = BulletDetailCardHeaderType.BUTTON
    }
    return this
}

// Marks each run of two adjacent buttons as a left/right pair; a button is used in at most one pair.
fun List<BulletDetailCardHeaderItemComponentModel>?.adjacentButtonPairForLandscapeOrLargerViewport(): List<BulletDetailCardHeaderItemComponentModel>? {
    // Types are read into a separate list first, so the scan below sees the original values while
    // items are being rewritten.
    val headerTypes = this?.map { it.bulletDetailCardHeaderType }
    val newPairItems = mutableListOf<Pair<Int, Int>>()
    if (headerTypes != null) {
        var i = 0
        while (i < headerTypes.size) {
            if (headerTypes.getOrNull(i) == BulletDetailCardHeaderType.BUTTON) {
                if (headerTypes.getOrNull(i + 1) == BulletDetailCardHeaderType.BUTTON) {
                    newPairItems.add(Pair(i, i + 1))
                    // Skips the partner so no button joins two pairs. For [BUTTON, BUTTON,
                    // BUTTON], this gives pair (0, 1), and index 2 stays BUTTON.
                    i++
                }
            }
            i++
        }
    }
    newPairItems.forEach { pair ->
        this?.getOrNull(pair.first)?.bulletDetailCardHeaderType = BulletDetailCardHeaderType.BUTTON_LEFT
        this?.getOrNull(pair.second)?.bulletDetailCardHeaderType = BulletDetailCardHeaderType.BUTTON_RIGHT
    }
    return this
}
