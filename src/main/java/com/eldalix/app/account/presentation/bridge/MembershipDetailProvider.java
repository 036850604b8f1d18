/*
 * Contract that turns a membership card entity plus a Context into a MembershipDetailUiModel;
 * neither the arguments nor the result may be null.
 */
package com.eldalix.app.account.presentation.bridge;

import android.content.Context;

import com.eldalix.app.storage.database.entity.CoreDigitalCardType;

import org.jetbrains.annotations.NotNull;

public interface MembershipDetailProvider {
    @NotNull
    MembershipDetailUiModel buildUiModel(@NotNull Context context, @NotNull CoreDigitalCardType card);
}
