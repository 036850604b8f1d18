/*
 * Suspend-style operation told whether search history was already deleted. It resumes with Unit or
 * returns the suspension marker.
 */
package com.eldalix.app.android.ui.search.wmhmda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MakeWmhmdaCompliantLogic {
    @Nullable
    Object wmhmdaCompliantSearchHistoryDeletion(boolean searchHistoryDeleted, @NotNull Continuation<? super Unit> continuation) ;
}
