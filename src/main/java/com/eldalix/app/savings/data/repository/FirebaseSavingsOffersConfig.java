/*
 * Exposes the remote offer configuration as a flow of Result-wrapped lists, so a failure can be
 * emitted as a value.
 */
package com.eldalix.app.savings.data.repository;

import com.eldalix.app.savings.data.model.RemoteOfferDto;

import java.util.List;

import kotlin.Result;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface FirebaseSavingsOffersConfig {
    @NotNull
    Flow<Result<List<RemoteOfferDto>>> getFirebaseOffersConfig();
}
