/*
 * Turns the remote offers config into usable savings offers and signals when the offer book
 * changes. getFirebaseOffers drops config entries with an empty target URL, maps the rest to
 * SavingsOffer and passes failures through. addListener registers one delegate with OfferManager;
 * each status event it delivers emits true on a shared flow. removeListener must receive that same
 * delegate instance to unregister it.
 */
package com.eldalix.app.android.savings.data.repository

import com.eldalix.app.android.di.DefaultDispatcher
import com.eldalix.app.android.ui.saving.offers.OfferManager
import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListManager
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBookCover
import com.eldalix.app.android.util.isEmpty
import com.eldalix.app.savings.data.model.SavingsOffer
import com.eldalix.app.savings.data.repository.FirebaseOfferToSavingOfferMapper
import com.eldalix.app.savings.data.repository.FirebaseSavingsOffersConfig
import com.eldalix.app.savings.data.repository.RemoteSavingsOfferRepository
import com.raizlabs.android.coreutils.functions.Delegate
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map

/**
 * Implementation of [RemoteSavingsOfferRepository] to forward offers interactions to underlying [OfferManager]
 * and provide actionable set of offers.
 */
internal class RemoteSavingsOffersRepositoryImpl @Inject constructor(
    private val offerManager: OfferManager,
    private val shoppingListManager: ShoppingListManager,
    private val firebaseSavingsOffersConfig: FirebaseSavingsOffersConfig,
    private val firebaseOfferToSavingOfferMapper: FirebaseOfferToSavingOfferMapper,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
) : RemoteSavingsOfferRepository {

    /**
     * Without replay, collectors that subscribe late miss earlier emissions, and emit suspends
     * until current collectors take the value.
     */
    private val doesOffersGetsUpdatedOnDB: MutableSharedFlow<Boolean> = MutableSharedFlow()

    override fun doesOffersGetsUpdatedOnDB(): Flow<Boolean> = doesOffersGetsUpdatedOnDB

    override fun getFirebaseOffers(): Flow<Result<List<SavingsOffer>>> {
        return firebaseSavingsOffersConfig.getFirebaseOffersConfig()
            .map { result ->
                if (result.isSuccess) {
                    // getOrThrow cannot throw here because this branch runs only for a successful
                    // result.
                    val filteredOffers: List<SavingsOffer> = result.getOrThrow()
                        .filter { !it.targetUrl.isEmpty() }
                        .map {
                            // with puts the mapper in scope so its toSavingOffer can be called on
                            // each remaining entry.
                            with(firebaseOfferToSavingOfferMapper) {
                                toSavingOffer(it)
                            }
                        }
                    Result.success(filteredOffers)
                } else {
                    // A failed Result always has an exception, so the non-null assertion holds;
                    // the exception is rewrapped because the success type has changed.
                    Result.failure(result.exceptionOrNull()!!)
                }
            }
    }

    /**
     * To track and detect whether or not offers got updated, we need to listen for status update to [OfferBookCover].
     * This [Delegate] is responsible for consuming events from [OfferManager] to know about when offers get updated.
     */
    private var offerUpdateDelegate: Delegate<OfferBookCover> = Delegate {
        // coroutineScope is declared below this lambda, but the lambda reads it only when invoked,
        // after construction. Launching keeps the suspending emit off the OfferManager callback.
        coroutineScope.launch {
            doesOffersGetsUpdatedOnDB.emit(true)
        }
    }

    private val coroutineScope = CoroutineScope(defaultDispatcher)

    override fun addListener() {
        offerManager.getAndListenForOfferBookStatus(offerUpdateDelegate)
    }

    override fun removeListener() {
        offerManager.stopListeningForOfferBookStatus(offerUpdateDelegate)
    }

    override fun updateOffers(force: Boolean) {
        // The clipped offers are read now, and the force flag is passed on unchanged.
        offerManager.updateCoupons(shoppingListManager.getClippedOffers(), force)
    }
}
