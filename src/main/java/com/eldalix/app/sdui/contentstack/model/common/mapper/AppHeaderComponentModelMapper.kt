package com.eldalix.app.sdui.contentstack.model.common.mapper

import com.eldalix.app.sdui.contentstack.model.common.screen.AppHeaderRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.mapToScreenComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.mapToScreenModel
import com.eldalix.app.ui.remoteconfig.BrandFolderCdn
import kotlinx.coroutines.sync.Mutex

/**
 * The app header as drawn: its header components become the screen's top components (with the
 * brand-folder CDN applied), mapped while holding [mutex].
 */
suspend fun AppHeaderRepoModel.mapToAppHeaderComponentModel(
    brandFolderCdn: BrandFolderCdn?,
    mutex: Mutex
): ScreenSdUiComponentModel = mapToScreenModel(brandFolderCdn).mapToScreenComponentModel(mutex)
