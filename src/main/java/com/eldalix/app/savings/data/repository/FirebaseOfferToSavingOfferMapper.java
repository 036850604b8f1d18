/*
 * Turns one remote offer record into the app's SavingsOffer model; the result is declared
 * non-null.
 */
package com.eldalix.app.savings.data.repository;

import com.eldalix.app.savings.data.model.RemoteOfferDto;
import com.eldalix.app.savings.data.model.SavingsOffer;

import org.jetbrains.annotations.NotNull;

public interface FirebaseOfferToSavingOfferMapper {
    @NotNull
    SavingsOffer toSavingOffer(@NotNull RemoteOfferDto remoteOfferDto);
}
