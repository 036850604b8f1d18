/*
 * Declares remote offer access: a boolean flow, a listener that is added and removed, an update
 * trigger, and Result-wrapped offer lists. The listener methods take no arguments, so
 * implementations hold that state themselves.
 */
package com.eldalix.app.savings.data.repository;

import com.eldalix.app.savings.data.model.SavingsOffer;

import java.util.List;

import kotlin.Result;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface RemoteSavingsOfferRepository {
    @NotNull
    Flow<Boolean> doesOffersGetsUpdatedOnDB();

    void addListener();

    void removeListener();

    void updateOffers(boolean shouldUpdate);

    @NotNull
    Flow<Result<List<SavingsOffer>>> getFirebaseOffers();
}
