package com.eldalix.app.featuresearch.domain.usecase;

/**
 * Each method taking a Continuation is a Kotlin suspend function seen from Java. The returned
 * Object is either the result or the coroutine suspension marker, and the real result reaches the
 * caller through $completion.
 */
public abstract interface NavigationLucidworksUseCase {
    
    public abstract int getCurrentPageNumber();
    
    public abstract int getCurrentOffset();
    
    public abstract void resetCurrentNavigationParams();
    
    /**
     * navUrl must not be null, while deeplink and textSearchUrl may be. The result is a Flow of
     * ApiResponse wrapping one SearchItemsContainerComponent.
     */
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object fetchNavigationResults(@org.jetbrains.annotations.NotNull()
    java.lang.String navUrl, @org.jetbrains.annotations.Nullable()
    java.lang.String deeplink, @org.jetbrains.annotations.Nullable()
    java.lang.String textSearchUrl, boolean isInitialLoad, boolean fromFilter, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super kotlinx.coroutines.flow.Flow<? extends com.eldalix.app.common.network.ApiResponse<com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent>>> $completion);
    
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object fetchMoreNavigationResults(@org.jetbrains.annotations.NotNull()
    java.lang.String url, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super kotlinx.coroutines.flow.Flow<? extends com.eldalix.app.common.network.ApiResponse<com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent>>> $completion);
    
    /**
     * filterComponents must not be null, but the signature does not reject an empty list.
     */
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object fetchNavigationFiltersResults(@org.jetbrains.annotations.NotNull()
    java.util.List<com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel> filterComponents, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super kotlinx.coroutines.flow.Flow<? extends com.eldalix.app.common.network.ApiResponse<com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel>>> $completion);
    
    /**
     * Unlike the fetch methods, this resolves to a plain String rather than a Flow.
     */
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object getFullNavigationSearchApi(@org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super java.lang.String> $completion);
}
