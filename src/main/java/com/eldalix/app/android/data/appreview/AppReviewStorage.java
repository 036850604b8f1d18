package com.eldalix.app.android.data.appreview;

/**
 * AppReviewStorage — interface handling preference persistance.
 */
public abstract interface AppReviewStorage {

    /**
     * Returns current reward points
     */
    @org.jetbrains.annotations.NotNull()
    public abstract kotlinx.coroutines.flow.Flow<java.lang.Integer> getPoints();

    /**
     * Edit points via {@link kotlin.jvm.functions.Function1} receiver

     * @param update lambda to apply the changes
     */
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object editPoints(@org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function1<? super java.lang.Integer, java.lang.Integer> update, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super kotlin.Unit> $completion);

    /**
     * Returns time in milliseconds when prompt was last displayed
     */
    @org.jetbrains.annotations.NotNull()
    public abstract kotlinx.coroutines.flow.Flow<java.lang.Long> getPromptShownMillis();

    /**
     * Takes epoch milliseconds, for example System.currentTimeMillis(), as the counterpart of
     * getPromptShownMillis. This is a suspend function, so it can only be called from a coroutine.
     */
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object setPromptShownMillis(long epochMillis, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super kotlin.Unit> $completion);
}
