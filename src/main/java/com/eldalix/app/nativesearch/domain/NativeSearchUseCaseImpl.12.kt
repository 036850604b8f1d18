package com.eldalix.app.nativesearch.domain

import com.eldalix.app.nativesearch.presentation.ui.NativeSearchViewModel
import com.eldalix.app.sdui.announcementbanner.mapper.mapToAnnouncementBannerComponentModel
import com.eldalix.app.sdui.contentstack.cache.AnnouncementBannerCache
import com.eldalix.app.sdui.contentstack.cache.AppHeaderScaffoldCache
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToAppHeaderRepoModel
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToAppHeaderComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentModel
import com.eldalix.app.sdui.presentation.model.ad.announcementad.AnnouncementAdComponentModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.SearchScreenComponentModel
import com.eldalix.app.ui.remoteconfig.BrandFolderCdnRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex

/**
 * Loads the announcement banner and app header from their caches and merges each one into the
 * search screen state.
 */
class NativeSearchUseCaseImpl @Inject constructor(
    private val homeRemoteConfigProvider: HomeRemoteConfigProvider,
    private val brandFolderCdnRemoteConfigProvider: BrandFolderCdnRemoteConfigProvider,
    private val announcementBannerCache: AnnouncementBannerCache,
    private val appHeaderScaffoldCache: AppHeaderScaffoldCache,
    private val mutex: Mutex,
) : NativeSearchUseCase {

    /**
     * Starts as a default model, so fetchAppHeader always has a banner to copy, even before
     * fetchAnnouncementBanner runs.
     */
    private val announcementBanner = MutableStateFlow(AnnouncementAdComponentModel())
    private val appHeaderState = MutableStateFlow<ScreenSdUiComponentModel?>(null)

    override suspend fun fetchAnnouncementBanner() {
        val announcementBannerResponse = announcementBannerCache.getCache()
        // Kept separately so that fetchAppHeader can reuse the latest banner when it rebuilds the
        // state.
        announcementBanner.value = mapToAnnouncementBannerComponentModel(
            announcementBannerResponse,
            homeRemoteConfigProvider
        )
        // update reruns this lambda if another writer changes the state first, so the lambda must
        // stay free of side effects. Ready keeps its other fields; any other state becomes
        // CriteoResponseReady holding only the banner, with the other fields at their defaults.
        searchScreenComponentModelFlow
            .update { uiState ->
                when (uiState) {
                    is NativeSearchViewModel.UiState.Ready ->
                        NativeSearchViewModel.UiState.Ready(
                            searchScreenComponentModel = uiState.searchScreenComponentModel
                                .copy(
                                    announcementBanner = announcementBanner.value
                                )
                        )

                    else -> NativeSearchViewModel.UiState.CriteoResponseReady(
                        SearchScreenComponentModel(
                            announcementBanner = announcementBanner.value
                        )
                    )
                }
            }
    }

    override suspend fun fetchAppHeader() {
        val cdnInfo = brandFolderCdnRemoteConfigProvider.getUpdatedCdnInfo()
        val appHeaderScaffoldDto = appHeaderScaffoldCache.getCache()
        // Only the first entry is mapped. A null cache or empty entries gives a null header, which
        // is still stored and replaces any earlier header.
        val appHeader = appHeaderScaffoldDto?.entries
            ?.firstOrNull()
            ?.let { item ->
                item.mapToAppHeaderRepoModel(homeRemoteConfigProvider)
            }
            ?.mapToAppHeaderComponentModel(cdnInfo, mutex)
        appHeaderState.value = appHeader

        // The non-Ready branch also carries the latest banner, so a header fetch never drops a
        // banner that is already loaded.
        searchScreenComponentModelFlow
            .update { uiState ->
                when (uiState) {
                    is NativeSearchViewModel.UiState.Ready ->
                        NativeSearchViewModel.UiState.Ready(
                            searchScreenComponentModel = uiState.searchScreenComponentModel
                                .copy(
                                    appHeader = appHeaderState.value
                                )
                        )

                    else -> NativeSearchViewModel.UiState.CriteoResponseReady(
                        SearchScreenComponentModel(
                            announcementBanner = announcementBanner.value,
                            appHeader = appHeaderState.value
                        )
                    )
                }
            }
    }


}
