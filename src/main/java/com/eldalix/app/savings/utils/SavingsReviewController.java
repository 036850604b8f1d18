/*
 * Declares the operations of a review flow, two of them Kotlin suspend functions as seen from
 * Java. Each of those takes a trailing Continuation and returns Object, which is either its Unit
 * result or a marker that it suspended.
 */
package com.eldalix.app.savings.utils;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.UUID;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SavingsReviewController {
    void cancelReviewFlow();

    void onUserActivityStopped(@NotNull UUID id);

    @Nullable
    Object savingsScreenViewed(@NotNull Function1<? super UUID, Unit> function1, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object tryToAskReview(@NotNull Context context, @NotNull Fragment fragment, @NotNull CoroutineScope coroutineScope, @NotNull Continuation<? super Unit> continuation);

    void warehouseSavingsTaskCompleted();
}
