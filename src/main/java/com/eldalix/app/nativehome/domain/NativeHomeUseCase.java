/*
 * Contract for the native home screen's data. Suspend calls restore the screen from cache, fetch
 * it or refresh it, and load the header scaffold and the announcement banner. Observers read the
 * screen, the banner, the segments and the error and trace flags from shared flows and LiveData.
 */
package com.eldalix.app.nativehome.domain;

import androidx.lifecycle.MutableLiveData;

import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentModel;
import com.eldalix.app.sdui.presentation.model.ad.announcementad.AnnouncementAdComponentModel;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NativeHomeUseCase {
    /**
     * This is a Kotlin suspend function seen from Java: the Object it returns is either Unit or
     * the coroutine suspension marker, never the screen itself.
     */
    @Nullable
    Object showCachedHomeScreen(@NotNull Continuation<? super Unit> $completion);

    @Nullable
    Object fetchHomeScreen(boolean refresh, @NotNull Continuation<? super Unit> $completion);

    @NotNull
    MutableStateFlow<ScreenSdUiComponentModel> getHomeScreenComponentModelFlow();

    @NotNull
    MutableStateFlow<AnnouncementAdComponentModel> getHomeAnnouncementAdFlow();

    /**
     * The Boolean answer comes through the continuation; the direct return may be the suspension
     * marker instead.
     */
    @Nullable
    Object isThereHomeScreenCache(@NotNull Continuation<? super Boolean> $completion);

    /**
     * Typed as MutableLiveData, so any holder of the use case can set the error flag as well as
     * observe it.
     */
    @NotNull
    MutableLiveData<Boolean> getBffNetworkError();

    @Nullable
    Object clearCache(@NotNull Continuation<? super Unit> $completion);

    /**
     * Unlike the other accessors, this returns a read-only Flow, so callers cannot push values
     * into it.
     */
    @NotNull
    Flow<Boolean> isHomeScreenReady();

    @NotNull
    MutableStateFlow<ScreenSdUiComponentModel> getAppHeaderScaffoldFlow();

    @Nullable
    Object fetchAppHeaderScaffold(@NotNull Continuation<? super Unit> $completion);

    @NotNull
    MutableStateFlow<List<String>> getAjoSegmentsFlow();

    @NotNull
    MutableStateFlow<Boolean> getHomeScreenComponentUpdateFlow();

    @Nullable
    Object fetchAnnouncementBanner(@NotNull Continuation<? super Unit> $completion);

    @NotNull
    MutableLiveData<Boolean> getHomeScreenPerformanceTraceFlow();

    /**
     * Called by SyncContentManagerImpl after a fresh content sync with native home on, for the
     * warehouse the home screen is fetched for. The tree holds no body for it: by default nothing is set.
     */
    default void setWareHouseID() {
    }
}
