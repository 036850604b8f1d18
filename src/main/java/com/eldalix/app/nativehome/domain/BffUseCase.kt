/*
 * Declares suspend operations that fill a ScreenModel from BFF and Adobe Target data, clear cached
 * data and fire AdButler and Criteo beacons. The two Flow-returning updates take a Mutex from the
 * caller, so callers can share one lock across updates.
 */
package com.eldalix.app.nativehome.domain

import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.util.BffResponseType
import com.eldalix.app.ui.remoteconfig.BrandFolderCdn

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex

interface BffUseCase {
    /**
     * items is a nullable list of nullable pairs, each a key with its string list; the updated
     * ScreenModel, possibly null, is emitted wrapped in a Response.
     */
    suspend fun getBffResponse(
        responseType: BffResponseType,
        screenModel: ScreenModel,
        items: List<Pair<String, List<String>>?>?, mutex: Mutex
    ): Flow<Response<ScreenModel?>>

    /**
     * The incoming screenModel, ajoItems and cdn may all be null.
     */
    suspend fun updateAjoItems(
        screenModel: ScreenModel?,
        ajoItems: List<String>?,
        mutex: Mutex, cdn: BrandFolderCdn?
    ): Flow<Response<ScreenModel?>>

    suspend fun clearCache()
    suspend fun getAdobeTargetProductMultiItemResponse(responseType: BffResponseType): AdobeResponse
    /**
     * These return no value, so their effect can only show in screenModel or other state; cdn
     * defaults to null.
     */
    suspend fun getAdobeTargetResponseForAd(screenModel: ScreenModel, cdn: BrandFolderCdn? = null)
    suspend fun getAdobeTargetFrequentlyViewedCategoryResponse(
        screenModel: ScreenModel,
        cdn: BrandFolderCdn? = null
    )

    /**
     * Both beacon calls take a single string and return no value, so the caller gets no result
     * back.
     */
    suspend fun triggerAdButlerBeacon(exitest: String)
    suspend fun triggerCriteoBeacon(exitest: String)
}
