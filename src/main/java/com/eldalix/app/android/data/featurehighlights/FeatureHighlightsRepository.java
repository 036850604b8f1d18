/*
 * A suspending check yields a FeatureHighlightsPromptState, and both content getters take that
 * state to build a list of items or filtered content. A separate suspending call finishes the
 * process, so a caller needs the state before it can request any content.
 */
package com.eldalix.app.android.data.featurehighlights;

import com.eldalix.app.android.data.featurehighlights.model.FeatureHighlightsItem;
import com.eldalix.app.android.data.featurehighlights.model.FeatureHighlightsPromptState;
import com.eldalix.app.android.data.featurehighlights.model.FilteredFeatureHighlightsContent;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FeatureHighlightsRepository {

    /**
     * Like the completion call, this returns Object so that the coroutine convention can hand back
     * either the state or a suspension marker.
     */
    @Nullable
    Object shouldFeatureHighlightsStartUp(@NotNull Continuation<? super FeatureHighlightsPromptState> $completion);

    @NotNull
    List<FeatureHighlightsItem> getFeatureHighlightsItemList(@NotNull FeatureHighlightsPromptState featureHighlightsPromptState);

    @NotNull
    FilteredFeatureHighlightsContent getFilteredFeatureHighlightsContent(@NotNull FeatureHighlightsPromptState featureHighlightsPromptState);

    @Nullable
    Object completeFeatureHighlightsProcess(@NotNull Continuation<? super Unit> $completion);
}
