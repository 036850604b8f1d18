/*
 * Loads a server-driven coupon page, maps each successful response into a screen component model,
 * and publishes it through a state flow that callers observe via getHomeScreenComponentModelFlow.
 * The latest model is also cached, so a shopping-list event can re-mark which coupon cards are
 * clipped for the selected list and publish that model again. The flow holds null until
 * fetchCouponPageScreen has mapped a first success, and the listener does nothing before then.
 */
package com.eldalix.app.android.domain.offers

import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListManager
import com.eldalix.app.android.util.preferences.GeneralPreferencesImpl
import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.common.network.getOrThrow
import com.eldalix.app.savings.domain.CouponOfferUserCase
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToScreenModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.mapToScreenComponentModel
import com.eldalix.app.sdui.domain.usecase.SdUiUseCase
import com.eldalix.app.sdui.presentation.model.couponcard.CouponCardComponentModel
import com.eldalix.app.ui.remoteconfig.BrandFolderCdnRemoteConfigProvider
import com.raizlabs.android.coreutils.functions.Delegate
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.sync.Mutex

@Singleton
class CouponPageUseCaseImpl @Inject constructor(
    private val sdUiUseCase: SdUiUseCase,
    var shoppingListManager: ShoppingListManager,
    private val generalPreferencesImpl: GeneralPreferencesImpl,
    private val brandFolderCdnRemoteConfigProvider: BrandFolderCdnRemoteConfigProvider,
) : CouponOfferUserCase {
    /**
     * Latest mapped screen, shared between the fetch path and the shopping-list listener.
     */
    private var screenSdUiComponentModel: ScreenSdUiComponentModel? = null
    private val mutex = Mutex()
    /**
     * Starts at null so observers can tell that no page has loaded yet.
     */
    private val homeScreenComponentModelFlow =
        MutableStateFlow<ScreenSdUiComponentModel?>(null)

    override fun getHomeScreenComponentModelFlow() = homeScreenComponentModelFlow

    override suspend fun fetchCouponPageScreen(apiUrl: String) {
        // re-register the listener; removing it first keeps repeated fetches from adding it twice
        shoppingListManager.removeShoppingListItemEventListener(shoppingListItemremovedListener)
        // With a null event source the listener is not registered, so clip states stay as mapped.
        shoppingListManager.simpleItemListEvent?.addListener(shoppingListItemremovedListener)
        // collectLatest drops work on an older emission when a newer one arrives, and this call
        // suspends until the upstream flow completes.
        sdUiUseCase.fetchCouponPageRepoModel(apiUrl).collectLatest { resource ->
            val cdnInfo = brandFolderCdnRemoteConfigProvider.getUpdatedCdnInfo()
            // only successful responses update the screen
            if (resource is ApiResponse.Success) {
                val sdUiPageRepoModel = resource.getOrThrow()
                val screenModel = sdUiPageRepoModel.mapToScreenModel(
                    updatedCdnInfo = cdnInfo,
                )

                // The same mutex instance is passed to every mapping made by this singleton.
                screenSdUiComponentModel = screenModel.mapToScreenComponentModel(mutex)
                homeScreenComponentModelFlow.value = screenSdUiComponentModel
            }
        }
    }

    private val shoppingListItemremovedListener = Delegate<Boolean> { _ ->
        // refresh the clipped state of the coupons on the current screen
        screenSdUiComponentModel?.let {
            // Only the first home component's list is scanned; a null list falls back to empty, so
            // nothing is updated.
            val product = it.homeComponents?.get(0)?.sdUiComponentTypes ?: emptyList()
            product.forEach { component ->
                if (component is CouponCardComponentModel) {
                    // Each card's clipped flag is recomputed against the list id stored in
                    // preferences at the time of the event.
                    component.couponCard.forEach { model ->
                        model.isClippedOffer =
                            shoppingListManager.isOfferClipped(
                                model?.uid ?: "",
                                generalPreferencesImpl.selectedListId
                            )
                    }
                }
            }
            // Republishes the cached model after its cards were changed in place.
            homeScreenComponentModelFlow.value = screenSdUiComponentModel
        }
    }
}
