/*
 * Builds the first screen state for a category landing page and then streams BFF updates into the
 * same channel. Repo models that are not landing pages produce a single null. Otherwise, remote
 * config turns the repo model into screen components, and the cached app header entry adds an
 * optional header. The assembled CategoryLandingScaffoldContentModel is sent before
 * fetchBffResponse is called. Each BFF pair then goes to collectBffResponse, so the collector can
 * see the initial model, then data or nulls for each response, then the model again.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.sdui.contentstack.model.common.SdUiRepoModel
import com.eldalix.app.sdui.contentstack.model.common.SdUiScaffoldContentModel
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToAppHeaderComponentModel
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToAppHeaderRepoModel
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToScreenModel
import com.eldalix.app.sdui.contentstack.model.common.screen.CategoryLandingPageRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.mapToScreenComponentModel
import com.eldalix.app.sdui.domain.usecase.client.ClientInfo
import com.eldalix.app.sdui.presentation.model.categorylanding.CategoryLandingScaffoldContentModel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Fetches scaffold content model and initial header data for category landing pages.
 */
internal suspend fun ProducerScope<SdUiScaffoldContentModel?>.fetchScaffoldContent(
    sdUiRepoModel: SdUiRepoModel,
    impl: SdUiUseCaseImpl,
    entryId: String,
    filterQuery: String,
    clientInfo: ClientInfo,
    fsaEligible: Boolean
) {
    // Any repo model other than CategoryLandingPageRepoModel yields one null and no BFF request.
    if (sdUiRepoModel !is CategoryLandingPageRepoModel) {
        send(null)
        return
    }
    // The same CDN info feeds screen mapping, header mapping and every collectBffResponse call
    // below.
    val updatedCdnInfo = impl.brandFolderCdnRemoteConfigProvider.getUpdatedCdnInfo()
    val brandFolderConfig = impl.homeRemoteConfigProvider.getBrandFolderConfig()
    val screenModel = sdUiRepoModel.mapToScreenModel(brandFolderCdn = updatedCdnInfo, multiScreenDataProvider = brandFolderConfig)
    val screenComponentModel = screenModel.mapToScreenComponentModel(impl.mutex)
    // A missing cache, empty entries or a null mapping result leaves the header null without
    // stopping the page.
    val appHeaderCdn = impl.appHeaderScaffoldCache.getCache()
    val appHeaderRepoModel =
        appHeaderCdn?.entries?.firstOrNull()?.mapToAppHeaderRepoModel(impl.homeRemoteConfigProvider)
    val appHeaderComponent =
        appHeaderRepoModel?.mapToAppHeaderComponentModel(updatedCdnInfo, impl.mutex)
    // A null search flag counts as disabled, which also passes false as callInitLandingPageBff
    // below.
    val isSearchEnabled = sdUiRepoModel.isSearchEnabled ?: false
    val isSearchFilterEnabled = sdUiRepoModel.isSearchFilterEnabled
    // Keeps only the text after the last '>', so "Home>Baby>Diapers" becomes "Diapers"; a title
    // without '>' is kept whole.
    val title = sdUiRepoModel.title?.substringAfterLast('>')
    val scaffoldContentModel = CategoryLandingScaffoldContentModel(
        appHeaderComponent = appHeaderComponent,
        topComponents = screenComponentModel.topComponents,
        bottomComponents = screenComponentModel.bottomComponents,
        ingridComponents = screenComponentModel.ingridComponents,
        searchConfig = sdUiRepoModel.searchConfig,
        isSearchEnabled = isSearchEnabled,
        isSearchFilterEnabled = isSearchFilterEnabled,
        title = title,
        categoryDetails = sdUiRepoModel.categoryDetails
    )
    // Emitted before fetchBffResponse is even called, so collectors get the page structure
    // whatever the BFF outcome.
    send(scaffoldContentModel)

    // Always requests page 1. collectLatest cancels an unfinished collectBffResponse when a newer
    // pair arrives.
    // BffUseCaseImpl reads these slots as: criteoSku = entry id, brandName = category id,
    // sortOrder = filter query, callInitLandingPageBff = search enabled. fsaEligible has no slot.
    impl.bffUseCase.fetchBffResponse(
        sduiScaffoldContentModel = scaffoldContentModel,
        criteoSku = entryId,
        category = null,
        brandName = scaffoldContentModel.categoryDetails?.categoryId,
        searchConfig = scaffoldContentModel.searchConfig,
        pageNumber = 1,
        sortComponentModel = null,
        shouldNotDelay = false,
        sortOrder = filterQuery,
        nativeClientInfo = clientInfo,
        callInitLandingPageBff = scaffoldContentModel.isSearchEnabled,
    ).collectLatest { pair ->
        collectBffResponse(pair, impl, scaffoldContentModel, entryId, updatedCdnInfo)
    }
}
