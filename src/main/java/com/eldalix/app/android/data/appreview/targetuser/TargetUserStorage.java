package com.eldalix.app.android.data.appreview.targetuser;

import com.eldalix.app.common.util.UserType;

import java.util.Set;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TargetUserStorage {
    /**
     * Resumes with the stored user types; as a Set, each type appears at most once.
     */
    @Nullable
    Object getUserTypes(@NotNull Continuation<? super Set<? extends UserType>> continuation);

    @Nullable
    Object addUserType(@NotNull UserType userType, @NotNull Continuation<? super Boolean> continuation);
}
