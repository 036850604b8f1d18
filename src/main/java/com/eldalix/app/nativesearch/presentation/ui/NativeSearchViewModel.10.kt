package com.eldalix.app.nativesearch.presentation.ui

import android.util.Log
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.ViewModel
import com.eldalix.app.nativesearch.data.LocalizedStringProvider
import com.eldalix.app.nativesearch.presentation.NativeSearchUIClickHandler
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.SearchScreenComponentModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.updateCartItemInList
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class NativeSearchViewModel @Inject constructor(
    private val fetchSearchScreenComponentUseCase: FetchSearchScreenComponentUseCase,
    private val constructFetchPageRequestUseCase: ConstructFetchPageRequestUseCase,
    private val fetchCommonItemsUseCase: FetchCommonItemsUseCase,
    private val narrowByManager: NarrowByManager,
    private val logInteractionUseCase: LogInteractionUseCase,
    private val getFavMyListUseCase: GetFavMyListUseCase,
    private val appAnalyticsHandler: AppAnalyticsHandler,
    private val getLangCodeUseCase: GetLangCodeUseCase,
    private val appGraphUtils: AppGraphFeatureUtils,
    appNameResId: AppNameResId,
    private val brExperienceUseCase: GetBrExperienceUseCase,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val getLocalisedStringUseCase: GetLocalisedStringUseCase,
    private val amexCeUCaseReglCriteoParamsUseCase: AmexCeUCaseReglCriteoParamsUseCase,
    private val amexCeUCaseReglCriteoUseCase: AmexCeUCaseReglCriteoUseCase,
    private val turnOffNarrowByEventDispatcher: TurnOffNarrowByEventDispatcher,
    private val logHamburgerPLPInteractionsUseCase: LogHamburgerPLPInteractionsUseCase,
    private val getCustomSearchResponse: GetCustomSearchResponseUseCase,
    private val recentSearchManager: RecentSearchManager,
    private val clearFavPlaceAPIResponseUseCase: ClearFavPlaceAPIResponseUseCase,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val clearFavExperienceLocalCacheUC: ClearFavExperienceLocalCacheUC,
    featureFlagDataStore: FeatureFlagDataStore,
    val userDataStore: UserDataStore,
    private val appVersionDataStore: AppVersionDataStore,
) : ViewModel(),
    NativeSearchUIClickHandler,
    FeatureFlagHandler by featureFlagDataStore,
    LocalizedStringProvider {
    // Starts in Loading, so collectors always see a state before any page data arrives.
    private val _searchScreenFlow = MutableStateFlow<UiState>(UiState.Loading)
    // Read-only view, so only this class can change the screen state.
    val searchScreenFlow: StateFlow<UiState> = _searchScreenFlow.asStateFlow()

    private var isRecomScreenAdded = false

    // A snapshot state map, so Compose readers recompose when entries are added or changed.
    var stringsMap: SnapshotStateMap<String, String> = mutableStateMapOf()

    fun updateCartUiFlow(cartUiState: CartUiState) {
        Log.d(TAG, "cartAction-> updateCartUiFlow: $cartUiState")
        val value = _searchScreenFlow.value
        // Only a Ready state takes cart updates. In Loading, CriteoResponseReady, Error or any
        // redirect state the update is silently dropped.
        if (value is UiState.Ready) {
            val stateClone = value.searchScreenComponentModel
            // The result is not assigned and the flow is not given a new value, so collectors of
            // searchScreenFlow are not re-notified by this call. Any visible change rests on what
            // updateCartItemInList does to the current model.
            stateClone.updateCartItemInList(cartUiState)
        }
    }

    companion object {
        private const val TAG = "NativeSearchViewModel"
    }

    sealed interface PageLoadAnalyticsReportState {
        object NotReported : PageLoadAnalyticsReportState
        object ReportCompleted : PageLoadAnalyticsReportState
        object ReportReload : PageLoadAnalyticsReportState
    }

    sealed interface UiState {

        object Loading : UiState

        data class Ready(
            val searchScreenComponentModel: SearchScreenComponentModel,
        ) : UiState

        data class CriteoResponseReady(
            val searchScreenComponentModel: SearchScreenComponentModel,
        ) : UiState

        /**
         * redirectUrl stays null unless a redirect target goes with the failure.
         */
        data class Error(
            val message: Throwable,
            val redirectUrl: String? = null,
        ) : UiState

        data class RedirectToCLP(
            val url: String,
        ) : UiState

        data class RedirectToFeaturePage(
            val pageId: String,
        ) : UiState

        data class RedirectToWeb(
            val url: String,
        ) : UiState
    }
}
