/*
 * Declares save-to-list operations as Kotlin suspend functions, which callers use alongside two
 * observable MutableStateFlow values. Seen from Java, each operation takes a Continuation as its
 * last parameter and returns Object, which is either Unit or the coroutine suspension marker.
 */
package com.eldalix.app.sdui.domain.usecase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableStateFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SaveToListUseCase {

    /**
     * Returns a mutable flow, so any holder can set its value as well as collect from it.
     */
    @NotNull
    public abstract MutableStateFlow<SaveToListState> getSaveToListState();

    @NotNull
    public abstract MutableStateFlow<ApiState> getApiState();

    @Nullable
    public abstract Object fetchAllLists(@NotNull
    Continuation<? super Unit> $completion);

    @Nullable
    public abstract Object addToList(@NotNull
    String itemId, @NotNull
    String listId, @NotNull
    String listItemName, @NotNull
    Continuation<? super Unit> $completion);

    @Nullable
    public abstract Object createList(@NotNull
    String listName, @NotNull
    String listDescription, @NotNull
    Continuation<? super Unit> $completion);

    @Nullable
    public abstract Object removeFromList(@NotNull
    String listId, @NotNull
    String listItemId, @NotNull
    String listItemName, @NotNull
    Continuation<? super Unit> $completion);
}
