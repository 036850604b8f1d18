/*
 * Holds the state a product landing screen renders from: its server-driven layout, the top-deals
 * and recently-viewed carousels, search configuration, locale, membership and pricing flags,
 * Criteo content and display labels. It extends SdUiScaffoldContentModel, so it can be passed
 * wherever that scaffold content type is expected.
 */
package com.eldalix.app.sdui.presentation.model.searchscreencomponent

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.eldalix.app.sdui.contentstack.model.common.SdUiScaffoldContentModel
import com.eldalix.app.sdui.contentstack.model.common.SearchConfig
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent

import java.util.Locale

/**
 * Several properties are var, so they can be reassigned on an existing instance instead of through
 * copy. Because labelsMap is a Compose SnapshotStateMap, composables that read it recompose when
 * its entries change.
 */
data class ProductLandingScaffoldContentModel(
    val productLandingSduiComponentModel: ProductLandingSduiComponentModel? = null,
    var topDealsForYouItems: ProductMultiItemCarouselComponentModel? = null,
    val searchConfig: SearchConfig? = null,
    val title: String? = "",
    val recentlyViewedItems: ProductMultiItemCarouselComponentModel? = null,
    var searchItemsContainerComponent: SearchItemsContainerComponent? = null,
    val navigateToPdpDirectly: Boolean = false,
    val useLocale: Locale = Locale.US,
    val hasValidMemberShip: Boolean = false,
    val labelsMap: SnapshotStateMap<String, String> = mutableStateMapOf(),
    var criteoContentModel: CriteoContentModel? = null,
    var criteoPageUid: String = "",
    var isTaxableFoodItem: Boolean = false,
    var canShowOrgPrice:Boolean = false
) : SdUiScaffoldContentModel()
