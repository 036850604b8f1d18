/*
 * Contract for account-view logic: one call takes the active membership cards and returns nothing,
 * the other checks a set of membership details.
 */
package com.eldalix.app.account.domain;

import com.eldalix.app.account.data.model.ValidateMembership;
import com.eldalix.app.model.util.Response;
import com.eldalix.app.storage.database.entity.CoreDigitalCardType;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface AccountViewUseCase {
    void targetByMembershipType(@NotNull List<CoreDigitalCardType> activeMembershipCards);
    /**
     * All four fields are required non-null strings, and the outcome arrives wrapped in Response
     * through the returned Flow.
     */
    @NotNull Flow<Response<ValidateMembership>> validateMembership(@NotNull String membershipNumber, @NotNull String membershipFirstName, @NotNull String membershipLastName, @NotNull String membershipPostalCode);
}
