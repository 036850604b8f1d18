/*
 * Passes the fetched segments, screen and brand CDN to updateAjoSegments; a null segment list or
 * null screen skips the call, but a null CDN is still passed on.
 */
package com.eldalix.app.nativehome.domain

import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.ui.remoteconfig.BrandFolderCdn

internal suspend fun NativeHomeUseCaseImpl.updateSegmentsFromFetch(
    segments: List<String>?,
    fetchedScreen: ScreenModel?,
    brandCdn: BrandFolderCdn?,
) {
    if (segments != null && fetchedScreen != null) {
        updateAjoSegments(
            fetchedScreen,
            brandCdn,
            segments
        )
    }
}
