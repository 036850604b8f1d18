package com.eldalix.app.nativesearch.domain

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.bff.model.CriteoPlacement
import com.eldalix.app.sdui.bff.model.Rendering
import com.eldalix.app.sdui.contentstack.model.common.SearchConfig
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.data.model.FusionModel
import com.eldalix.app.sdui.presentation.model.CriteoVideoContentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.CriteoContentModel
import com.eldalix.app.sdui.util.BffResponseType
import com.eldalix.app.ui.search.model.SearchResponseRootDto
import kotlinx.coroutines.flow.Flow

/**
 * Each test_ member forwards to the same-named member without the prefix and adds no logic of its
 * own, so tests exercise the real code paths.
 */
class NativeSearchUseCaseImpl : NativeSearchUseCase {

    companion object {
        /**
         * Kept in the companion, this one Compose state is shared by every instance of the class;
         * composables that read it recompose whenever any instance writes it.
         */
        val isLoadMoreProcessingState: MutableState<Boolean> = mutableStateOf(false)
    }

    /**
     * The forwarded argument order differs from this signature: campaignPlacement goes first, then
     * cdpId and rendering. Keep the mapping in step if either signature changes.
     */
    @VisibleForTesting
    suspend fun test_getCriteoVideoComponentModel(
        cdpId: String?,
        rendering: Rendering?,
        campaignPlacement: CriteoPlacement
    ): CriteoVideoContentModel? = getCriteoVideoComponentModel(campaignPlacement, cdpId, rendering)

    @VisibleForTesting
    suspend fun test_handleCriteoApiSuccess(
        response: BffResponseDto,
        isSearch: Boolean
    ): CriteoContentModel? = handleCriteoApiSuccess(response, isSearch)

    @VisibleForTesting
    suspend fun test_handleResponse(
        type: BffResponseType,
        screenModel: ScreenModel,
        searchConfig: SearchConfig?,
        isRefresh: Boolean,
        response: Flow<Response<BffResponseDto>>
    ) {
        // The response flow moves from last to first when forwarded; the other arguments keep
        // their relative order.
        handleResponse(response, type, screenModel, searchConfig, isRefresh)
    }

    @VisibleForTesting
    fun test_isPlacementItemButterfly(placementItem: String): Boolean =
        isPlacementItemButterfly(placementItem)

    @VisibleForTesting
    fun test_isPlacementItemInGridBanner(placementItem: String): Boolean =
        isPlacementItemInGridBanner(placementItem)

    @VisibleForTesting
    fun test_isPlacementItemInGridProduct(placementItem: String): Boolean =
        isPlacementItemInGridProduct(placementItem)

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun test_shouldNavigateToPdpDirectly(
        itemId: String?,
        dto: SearchResponseRootDto
    ): Boolean = shouldNavigateToPdpDirectly(itemId, dto)

    @VisibleForTesting
    fun test_isRedirectToNativeCategoryLanding(
        fusionModel: FusionModel,
        searchItemComponent: List<SearchItemComponentModel>
    ): Boolean = isRedirectToNativeCategoryLanding(fusionModel, searchItemComponent)

    @VisibleForTesting
    fun test_isZeroSearchResult(
        searchItemComponent: List<SearchItemComponentModel>,
        dto: SearchResponseRootDto
    ): Boolean = isZeroSearchResult(searchItemComponent, dto)

    @VisibleForTesting
    suspend fun test_loadMoreIngridItems(
        userQuery: String?,
        forAccountId: String?,
        guestUser: Boolean,
        recEngineType: String?,
        loyaltyIdentificationCount: Int?
    ) = loadMoreIngridItems(
        userQuery,
        forAccountId,
        guestUser,
        recEngineType,
        loyaltyIdentificationCount
    )

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun test_mapIngridItemsToSearchItemComponentModel(response: BffResponseDto?) =
        mapIngridItemsToSearchItemComponentModel(response)

    /**
     * The response moves to the front when forwarded, ahead of the current filters and
     * searchInitiatedAt.
     */
    @VisibleForTesting
    fun test_mapToUpdatedFilters(
        currentSelectedFilters: List<FilterGroupComponentModel>,
        searchInitiatedAt: Long,
        response: Response.Success<SearchResponseRootDto>
    ): FilterComponentModel =
        mapToUpdatedFilters(response, currentSelectedFilters, searchInitiatedAt)

}
