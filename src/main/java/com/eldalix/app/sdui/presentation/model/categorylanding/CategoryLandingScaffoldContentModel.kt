/*
 * Holds what a category landing screen is built from: an optional header and announcement banner,
 * three mutable lists of screen components, search settings, a locale and a labels map. Callers
 * can fill the lists and reassign the var fields after construction, and the shown code sets no
 * order for these calls.
 */
package com.eldalix.app.sdui.presentation.model.categorylanding

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.eldalix.app.sdui.contentstack.model.categorylanding.CategoryIdData
import com.eldalix.app.sdui.contentstack.model.common.SdUiScaffoldContentModel
import com.eldalix.app.sdui.contentstack.model.common.SearchConfig
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentItemModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentModel
import com.eldalix.app.sdui.presentation.model.ad.announcementad.AnnouncementAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.CriteoContentModel
import java.util.Locale

/**
 * As a data class, copy() is shallow, so a copy shares the same component lists and labels map,
 * and a change to one shows in both. Because equals and hashCode read the current list contents,
 * they change whenever a list is mutated. Writes to labelsMap go through Compose snapshot state,
 * so a composable that reads a label recomposes when that label changes.
 */
data class CategoryLandingScaffoldContentModel(
    var announcementBanner: AnnouncementAdComponentModel? = null,
    var appHeaderComponent: ScreenSdUiComponentModel? = null,
    val topComponents: MutableList<ScreenSdUiComponentItemModel> = mutableListOf(),
    val bottomComponents: MutableList<ScreenSdUiComponentItemModel> = mutableListOf(),
    val ingridComponents: MutableList<ScreenSdUiComponentItemModel> = mutableListOf(),
    val topDealsForYouItems: ProductMultiItemCarouselComponentModel? = null,
    val searchConfig: SearchConfig? = null,
    val isSearchEnabled: Boolean = false,
    val isSearchFilterEnabled: Boolean? = false,
    val title: String? = "",
    val categoryDetails: CategoryIdData? = null,
    val searchItemsContainerComponent: SearchItemsContainerComponent? = null,
    var criteoPageUid: String = "",
    val navigateToPdpDirectly: Boolean = false,
    val useLocale: Locale = Locale.US,
    val hasValidMemberShip: Boolean = false,
    val labelsMap: SnapshotStateMap<String, String> = mutableStateMapOf(),
    var criteoContentModel: CriteoContentModel? = null
) : SdUiScaffoldContentModel()
