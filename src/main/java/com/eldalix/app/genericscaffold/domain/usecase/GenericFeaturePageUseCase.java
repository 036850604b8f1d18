/*
 * Declares how a generic feature page is loaded and observed: a suspending fetch by page type,
 * mutable holders for the page type, the network-error flag and the screen model, and a read-only
 * stream of GenericPageViewModel's scaffold UI state.
 */
package com.eldalix.app.genericscaffold.domain.usecase;

import androidx.lifecycle.MutableLiveData;

import com.eldalix.app.genericscaffold.presentation.viewmodel.GenericPageViewModel;
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This interface provides methods to observe data from GenericFeaturePageUseCaseImplment.
 */
public interface GenericFeaturePageUseCase {

    /**
     * This is a Kotlin suspend function: callers must pass a Continuation and treat a non-Unit
     * return as suspension.
     */
    @Nullable
    Object fetchGenericFeaturePageScreen(@NotNull String pageType, @NotNull Continuation<? super Unit> $completion);

    @NotNull
    MutableStateFlow<String> getPageTypeFlow();

    @NotNull
    MutableLiveData<Boolean> getBffNetworkError();

    @NotNull
    MutableStateFlow<ScreenSdUiComponentModel> getFeaturePageComponentModelFlow();

    /**
     * A plain Flow, so callers can only collect these UI states, unlike the three mutable holders
     * above.
     */
    @NotNull
    Flow<GenericPageViewModel.GenericScaffoldPageUiState> getGenericScaffoldPageUiState();
}
