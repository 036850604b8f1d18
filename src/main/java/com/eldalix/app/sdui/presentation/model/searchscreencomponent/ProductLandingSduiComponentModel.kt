/*
 * Groups the server-driven parts of a product landing screen: an announcement banner, an app
 * header, top, bottom and ingrid component lists, and a search rule component.
 */
package com.eldalix.app.sdui.presentation.model.searchscreencomponent

import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentItemModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentModel
import com.eldalix.app.sdui.presentation.model.ad.announcementad.AnnouncementAdComponentModel

/**
 * The list defaults are created with mutableListOf() but exposed as read-only List, so callers can
 * only read them through these properties.
 */
data class ProductLandingSduiComponentModel(
    var announcementBanner: AnnouncementAdComponentModel? = null,
    var appHeaderComponent:ScreenSdUiComponentModel? = null,
    val topComponents: List<ScreenSdUiComponentItemModel> = mutableListOf(),
    val bottomComponents: List<ScreenSdUiComponentItemModel> = mutableListOf(),
    val ingridComponents: List<ScreenSdUiComponentItemModel> = mutableListOf(),
    val searchRuleComponentModel: ScreenSdUiComponentModel? = null,
)
