/*
 * Describes the home screen's content source. The Flow methods stream the header scaffold,
 * homepage, announcement ad, readiness flag and product entry id. The suspend functions, which
 * take a Continuation, build BffRequest bodies for ad and product calls, and look up Adobe
 * parameters and box ids. A Kotlin suspend function seen from Java returns either its result or a
 * suspension marker, which is why those methods return Object and take a typed Continuation for
 * the real result.
 */
package com.eldalix.app.nativehome.data.repository;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ContentStackRepository {

    /**
     * Completes with Unit, so callers await it only for its effect and get no data back.
     */
    @Nullable
    public abstract Object clearCache(@NotNull()
    kotlin.coroutines.Continuation<? super kotlin.Unit> $completion);

    @NotNull()
    public abstract kotlinx.coroutines.flow.Flow<com.eldalix.app.sdui.contentstack.model.common.screen.AppHeaderRepoModel> fetchAppHeaderScaffold();

    @NotNull()
    public abstract kotlinx.coroutines.flow.Flow<com.eldalix.app.sdui.contentstack.model.common.screen.PageRepoModel> fetchHomepage();

    @NotNull()
    public abstract kotlinx.coroutines.flow.Flow<com.eldalix.app.sdui.contentstack.model.common.screen.AnnouncementAdRepoModel> fetchAnnouncementAd();

    /**
     * The only member exposing a MutableStateFlow rather than a read-only Flow, so any holder can
     * both observe and replace the list of segment strings.
     */
    @NotNull()
    public abstract kotlinx.coroutines.flow.MutableStateFlow<java.util.List<java.lang.String>> getAjoSegmentsFlow();

    @Nullable()
    public abstract Object fetchAdobeProductMultiItemParams(@NotNull()
    java.lang.String productIds, @NotNull()
    kotlin.coroutines.Continuation<? super java.util.Map<java.lang.String, java.lang.String>> $completion);

    @Nullable()
    public abstract Object fetchAdobeMBoxIds(@NotNull()
    com.eldalix.app.sdui.util.BffResponseType bffResponseType, @NotNull()
    kotlin.coroutines.Continuation<? super java.util.List<java.lang.String>> $completion);

    /**
     * Each Pair couples a string key with a list of strings to exclude; the Kotlin Pair type
     * appears unchanged in the Java signature.
     */
    @Nullable()
    public abstract Object fetchAdobeProductRequest(@NotNull()
    java.util.List<? extends kotlin.Pair<java.lang.String, ? extends java.util.List<java.lang.String>>> excludedMBoxIds, @NotNull()
    kotlin.coroutines.Continuation<? super com.eldalix.app.core.model.network.BffRequest> $completion);

    @Nullable()
    public abstract Object fetchBffAdButlerRequest(@NotNull()
    kotlin.coroutines.Continuation<? super com.eldalix.app.core.model.network.BffRequest> $completion);

    @Nullable()
    public abstract Object fetchBffAdButlerProductRequest(@NotNull()
    java.util.List<com.eldalix.app.core.model.network.ProductCarouselRequest> productCarouselRequest, @NotNull()
    kotlin.coroutines.Continuation<? super com.eldalix.app.core.model.network.BffRequest> $completion);

    @Nullable()
    public abstract Object fetchBffCurateProductRequest(@NotNull()
    kotlin.coroutines.Continuation<? super com.eldalix.app.core.model.network.BffRequest> $completion);

    @Nullable()
    public abstract Object fetchBffCriteoRequest(@NotNull()
    kotlin.coroutines.Continuation<? super com.eldalix.app.core.model.network.BffRequest> $completion);

    @NotNull()
    public abstract kotlinx.coroutines.flow.Flow<java.lang.Boolean> isHomeScreenReady();

    @NotNull()
    public abstract kotlinx.coroutines.flow.Flow<java.lang.String> getProductEntryId();

    @NotNull()
    public abstract kotlinx.coroutines.flow.Flow<java.lang.String> fetchProductEntryId();
}
