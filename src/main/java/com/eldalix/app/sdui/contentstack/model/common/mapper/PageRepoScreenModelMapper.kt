package com.eldalix.app.sdui.contentstack.model.common.mapper

import androidx.compose.runtime.toMutableStateList
import com.eldalix.app.sdui.contentstack.model.common.screen.PageRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.ui.remoteconfig.BrandFolderCdn

/**
 * The screen of a generic page (coupon page, zero-results page, ...): its title and each of its
 * sections (components, top, bottom, in-grid) mapped for drawing with the given CDN info. A section
 * the page does not have stays null.
 */
fun PageRepoModel.mapToScreenModel(updatedCdnInfo: BrandFolderCdn? = null): ScreenModel {
    return ScreenModel(
        title = title,
        components = components?.mapToScaffoldComponentType(brandFolderCdn = updatedCdnInfo)?.toMutableStateList(),
        topComponents = topComponents?.mapToScaffoldComponentType(brandFolderCdn = updatedCdnInfo)?.toMutableStateList(),
        bottomComponents = bottomComponents?.mapToScaffoldComponentType(brandFolderCdn = updatedCdnInfo)?.toMutableStateList(),
        ingridComponents = ingridComponents?.mapToScaffoldComponentType(brandFolderCdn = updatedCdnInfo)?.toMutableStateList(),
    )
}
