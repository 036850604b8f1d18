/*
 * Declares account operations: updating payment link state, loading license records for a banner,
 * updating a rewards balance with a payment link, and validating membership. The three methods
 * that take a Continuation are Kotlin suspend functions seen from Java. validateMembership instead
 * returns a Flow of Response wrappers.
 */
package com.eldalix.app.account.data.repository;

import com.eldalix.app.account.data.model.ValidateMembership;
import com.eldalix.app.model.util.Response;
import com.eldalix.app.storage.database.entity.CoreLicenseType;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AccountRepository {
    @Nullable
    Object updatePaymentLink(boolean isEnabled, boolean isSelected, @NotNull String paymentLink, @NotNull Continuation<? super Unit> $completion);

    @Nullable
    Object getAllLicenseData(@NotNull String banner, @NotNull Continuation<? super List<CoreLicenseType>> $completion);

    /**
     * Seven values come before the continuation, with three Booleans and four Strings interleaved,
     * so callers must keep the argument order exact.
     */
    @Nullable
    Object updateRewardsBalancePaymentLink(boolean isEnabled, @NotNull String rewardsBalance, @NotNull String paymentLink, @NotNull String amount, boolean isRewardsApplied, @NotNull String currencyResourceKey, boolean isValid, @NotNull Continuation<? super Unit> $completion);

    @NotNull
    Flow<Response<ValidateMembership>> validateMembership(@NotNull String checkForTrial, @NotNull String firstName, @NotNull String lastName, @NotNull String zipCode);
}
