/*
 * Two extension helpers read Criteo placement settings: one picks the butterfly entry from a
 * search config, the other checks a string against the video-spotlight ad id.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.sdui.contentstack.model.common.ExternalIngridPositionItem
import com.eldalix.app.sdui.contentstack.model.common.SearchConfig
import com.eldalix.app.sdui.util.ContentStackCriteoPlacementId

/**
 * Returns the first entry whose placementType equals the butterfly key. Null entries compare false
 * and are skipped, and the result stays null when the list is null, empty or has no match.
 */
fun SearchConfig.getCriteoButterflyConfig(): ExternalIngridPositionItem? {
    var externalIngridPositionItem: ExternalIngridPositionItem? = null
    externalIngridPosition?.apply {
        externalIngridPositionItem = firstOrNull {
            it?.placementType.equals(ContentStackCriteoPlacementId.BUTTERFLY.placementIdKey)
        }
    }
    return externalIngridPositionItem
}

/**
 * True only when the map exists, contains "VideoSpotlight", and the receiver equals the value
 * stored under the video-spotlight placement key.
 */
fun String.isCriteoVideoAd(criteoVideoAdIds: HashMap<String, String>?): Boolean {
    return criteoVideoAdIds != null && criteoVideoAdIds.containsKey("VideoSpotlight") &&
            this == criteoVideoAdIds.getValue(ContentStackCriteoPlacementId.VIDEO_SPOTLIGHT.placementIdKey)
}
