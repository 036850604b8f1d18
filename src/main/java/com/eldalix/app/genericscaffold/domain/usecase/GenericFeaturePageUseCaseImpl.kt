/*
 * Loads a server-driven page by id and publishes its progress through shared state holders instead
 * of return values. fetchGenericFeaturePageScreen sets the UI state to Loading and clears the page
 * type, then collects the page repo model. A successful response records its page type, and only a
 * "feature" type goes on to fetch scaffold content. That content decides between Ready with the
 * model and RedirectToWeb, while a failed response marks the page type as "errorPage".
 */
package com.eldalix.app.genericscaffold.domain.usecase

import androidx.lifecycle.MutableLiveData

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.common.network.getOrThrow
import com.eldalix.app.genericscaffold.presentation.viewmodel.GenericPageViewModel
import com.eldalix.app.genericscaffold.presentation.viewmodel.GenericPageViewModel.GenericScaffoldPageUiState
import com.eldalix.app.genericscaffold.util.GenericPageMaxHeightRowUtil
import com.eldalix.app.sdui.contentstack.model.common.SdUiRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentModel
import com.eldalix.app.sdui.domain.usecase.SdUiUseCase
import com.eldalix.app.sdui.presentation.model.genericscaffold.GenericScaffoldContentModel
import com.eldalix.app.ui.remoteconfig.BrandFolderCdnRemoteConfigProvider

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest

import javax.inject.Inject
import javax.inject.Singleton

/**
 * One instance holds these flows, so every observer sees the state of the most recent fetch,
 * whichever caller started it.
 */
@Singleton
class GenericFeaturePageUseCaseImpl @Inject
    constructor(
    private val sdUiUseCase: SdUiUseCase,
    private val brandFolderCdnRemoteConfigProvider: BrandFolderCdnRemoteConfigProvider,
    private val maxHeightRowUtil: GenericPageMaxHeightRowUtil,
) : GenericFeaturePageUseCase {
    private val featurePageComponentModelFlow: MutableStateFlow<ScreenSdUiComponentModel?> =
        MutableStateFlow<ScreenSdUiComponentModel?>(null)
    private val bffNetworkError: MutableLiveData<Boolean> = MutableLiveData(false)
    // Set to null while a fetch is in flight, then to the response's page type or to one of the
    // fallback strings used below.
    private val pageTypeFlow: MutableStateFlow<String?> = MutableStateFlow("")

    private val genericScaffoldPageUiState = MutableStateFlow<GenericScaffoldPageUiState>(GenericScaffoldPageUiState.Idle)

    // The interface is Java: its members are getters, which Kotlin properties cannot override.
    override fun getFeaturePageComponentModelFlow(): MutableStateFlow<ScreenSdUiComponentModel?> = featurePageComponentModelFlow
    override fun getBffNetworkError(): MutableLiveData<Boolean> = bffNetworkError
    override fun getPageTypeFlow(): MutableStateFlow<String?> = pageTypeFlow
    override fun getGenericScaffoldPageUiState(): MutableStateFlow<GenericScaffoldPageUiState> = genericScaffoldPageUiState
    private suspend fun fetchSdUiScaffoldContentModel(
        pageRepoModel: SdUiRepoModel,
        pageId: String,
    ) {
        // Runs before collection so that row heights kept by the util from an earlier page load
        // are not carried into this one.
        maxHeightRowUtil.clearMaxRowHeight()
        sdUiUseCase
            .fetchSdUiGenericScaffoldContentModel(pageRepoModel, pageId)
            .collectLatest { sdUiScaffoldContentModel ->
                val model: GenericScaffoldContentModel = (sdUiScaffoldContentModel as GenericScaffoldContentModel?) ?: GenericScaffoldContentModel()
                invalidateGenericPageStatus(model)
            }
    }

    // False when the page component model is null, its component list is null, or the list is
    // empty.
    private fun hasContent(model: GenericScaffoldContentModel): Boolean = model.genericPageSduiComponentModel?.components?.isNotEmpty() == true

    private fun invalidateGenericPageStatus(model: GenericScaffoldContentModel) {
        updateGenericPageUiState(
            if (hasContent(model)) {
                GenericScaffoldPageUiState.Ready(model)
            } else {
                GenericScaffoldPageUiState.RedirectToWeb()
            }
        )
    }

    private fun updateGenericPageUiState(state: GenericPageViewModel.GenericScaffoldPageUiState) {
        genericScaffoldPageUiState.value = state
    }

    private fun updateGenericScaffoldPageUiState(state: GenericPageViewModel.GenericScaffoldPageUiState) {
        genericScaffoldPageUiState.value = state
    }


    override suspend fun fetchGenericFeaturePageScreen(pageId: String) {
        updateGenericScaffoldPageUiState(GenericScaffoldPageUiState.Loading)
        pageTypeFlow.value = null
        // collectLatest cancels the block for an older emission when a new one arrives, including
        // any nested content collection still running.
        sdUiUseCase.fetchGenericPageRepoModel(pageId).collectLatest { pageRepoNetworkResponse ->
            val updatedCdnInfo = brandFolderCdnRemoteConfigProvider.getUpdatedCdnInfo()
            if (pageRepoNetworkResponse is ApiResponse.Success) {
                val pageRepoModel = pageRepoNetworkResponse.getOrThrow()
                if (pageRepoModel.pageType != null){
                    pageTypeFlow.value = pageRepoModel.pageType
                }
                else {
                    pageTypeFlow.value = "unknown_feature"
                }
                // The comparison ignores case, so "Feature" also matches; the fallback values
                // never do, and in that case the UI state stays at Loading.
                if (pageTypeFlow.value.equals("feature", ignoreCase = true)) {
                    fetchSdUiScaffoldContentModel(pageRepoModel, pageId)
                }
            } else {
                // Any non-success response lands here, and the UI state is not changed from
                // Loading.
                pageTypeFlow.value = "errorPage"
            }
        }
    }
}
