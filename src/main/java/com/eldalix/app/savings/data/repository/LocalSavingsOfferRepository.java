/*
 * Declares reads that carry no Result wrapper. Two navigation URLs are returned directly as
 * strings, while the locale region and the offer list come as flows that may emit repeatedly.
 */
package com.eldalix.app.savings.data.repository;

import com.eldalix.app.savings.data.model.SavingsOffer;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface LocalSavingsOfferRepository {
    @NotNull
    String getNavigationItemUrlFromOnlineOffers();

    @NotNull
    String getNavigationItemUrlFromWhatsNew();

    @NotNull
    Flow<String> getLocaleRegion();

    @NotNull
    Flow<List<SavingsOffer>> getOffersFromDb();
}
