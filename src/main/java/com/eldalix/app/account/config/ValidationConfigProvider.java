package com.eldalix.app.account.config;

import com.eldalix.app.account.data.model.ValidateMembership;
import com.eldalix.app.account.data.model.dmcvalidationconfig.DmcValidationConfig;
import com.eldalix.app.account.utils.ValidationErrorCodesEnum;
import com.eldalix.app.storage.database.entity.CoreDigitalCardType;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 1. Provides dmc validation flag status
 * 2. Gets the DMC validation config details and its status
 * 3. Gets error code based on state
 */
public interface ValidationConfigProvider {

    // 1. Provides dmc validation flag status
    boolean isDmcValidationConfigEnabled();
    boolean isDMCValidationFlagEnabledWithGMP(@NotNull ValidateMembership validateMembership);
    boolean shouldExecuteLogOff();
    // 2. Gets the DMC validation config details and its status
    @Nullable
    Object getDmcValidationCriticalFieldsConfig(@NotNull Continuation<? super DmcValidationConfig> continuation);
    // 3. Gets error code based on state
    @Nullable
    Object getValidStateResponseCode(
            @NotNull List<CoreDigitalCardType> digitalCardTypeList,
            @NotNull ValidateMembership validateMembership,
            @NotNull Continuation<? super ValidationErrorCodesEnum> continuation
    );
    /**
     * These are Kotlin suspend functions seen from Java. The result arrives through the
     * continuation, and the returned Object is either that result or the coroutine-suspended
     * marker, which is why the return type is Object.
     */
    @Nullable
    Object getInvalidStateResponseCode(
            @NotNull String state, @NotNull ValidateMembership validateMembership,
            @NotNull List<CoreDigitalCardType> digitalCardTypeList,
            @NotNull Continuation<? super ValidationErrorCodesEnum> continuation
    );

    /**
     * Completes with a Boolean through the continuation. The returned Object must not be cast to
     * Boolean directly, since it can be the suspended marker.
     */
    @Nullable
    Object processValidationResponseCode (
            @NotNull ValidationErrorCodesEnum validationErrorCode,
            @NotNull ValidateMembership validateMembership,
            @NotNull List<CoreDigitalCardType> digitalCardTypeList,
            @NotNull Continuation<? super Boolean> continuation
    );
}
