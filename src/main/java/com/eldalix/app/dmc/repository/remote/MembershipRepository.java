/*
 * Declares the membership data contract: suspend methods that write card, license and payment
 * state, and Flow-returning methods that read cards, licenses and configuration values.
 */
package com.eldalix.app.dmc.repository.remote;

import com.eldalix.app.storage.database.entity.CoreDigitalCardType;
import com.eldalix.app.storage.database.entity.CoreDigitalMembershipCardData;
import com.eldalix.app.storage.database.entity.CoreLicenseType;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Provides methods to manage and retrieve membership card and license data,
 * along with related configuration values.
 */
public interface MembershipRepository {

   /**
    * Suspend function in Kotlin's compiled form: the Continuation parameter resumes the caller,
    * and the nullable Object return carries either the result or a suspension marker; the same
    * pattern applies to every Object-returning method here.
    */
   @Nullable
   Object insert(@NotNull List<CoreDigitalCardType> data, @NotNull List<CoreLicenseType> licenses, boolean clearOldData, @NotNull Continuation<? super Unit> $completion);

   @NotNull
   Flow<List<CoreDigitalCardType>> getAllMembershipCards();

   @NotNull
   Flow<List<CoreDigitalMembershipCardData>> getMembershipCards();

   /**
    * Takes a card number and returns a Flow of license lists, so collectors receive each emitted
    * list rather than a single snapshot.
    */
   @NotNull
   Flow<List<CoreLicenseType>> getLicenses(@NotNull String cardNumber);

   @NotNull
   Flow<List<CoreLicenseType>> getBusinessLicenses(@NotNull String cardNumber);

   @Nullable
   Object updatePaymentLink(boolean isPaymentLinked, boolean isDelayedPayment, @NotNull String membershipNumber, @NotNull Continuation<? super Unit> $completion);

   /**
    * errorHandler is a no-argument callback handed to the implementation; this interface does not
    * define when it runs.
    */
   @Nullable
   Object updateDWByMembershipNumber(boolean isDigitalWallet, @NotNull String membershipNumber, @NotNull Function0<Unit> errorHandler, @NotNull Continuation<? super Unit> $completion);

   @Nullable
   Object updatePaymentByMembershipNumber(boolean isPaymentLinked, boolean isDelayedPayment, @NotNull String membershipNumber, @NotNull String rewardsBalance, @NotNull String rewardsCurrency, boolean isBdoTransaction, @NotNull Function0<Unit> errorHandler, @NotNull Continuation<? super Unit> $completion);

   @Nullable
   Object updateRewardsBalancePaymentLink(boolean isPaymentLinked, @NotNull String membershipNumber, @NotNull String rewardsBalance, @NotNull String amount, boolean isBdoTransaction, @NotNull String rewardsCurrency, boolean isPlccOwner, @NotNull Continuation<? super Unit> $completion);

   @Nullable
   Object deleteAllMemberships(@NotNull Continuation<? super Unit> $completion);

   @NotNull
   Flow<String> fetchCopyrightText();

   @NotNull
   Flow<String> fetchGasStationTextFromConfig();

   @NotNull
   Flow<Integer> fetchHoldExpiryDate();

   /**
    * Emits boxed Long values, because a generic Flow cannot carry the primitive type.
    */
   @NotNull
   Flow<Long> getDelayForValidateApi();
}
