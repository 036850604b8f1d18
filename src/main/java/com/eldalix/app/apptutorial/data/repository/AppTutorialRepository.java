package com.eldalix.app.apptutorial.data.repository;

import com.eldalix.app.apptutorial.data.model.AppTutorial;
import com.eldalix.app.apptutorial.data.model.CoordinatesInfo;
import com.eldalix.app.apptutorial.data.model.FeatureHighlightStatus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Kotlin suspend functions appear here as methods that take a trailing Continuation and return a
 * nullable Object. That Object is either Unit or the coroutine suspension marker, so Java callers
 * must pass a Continuation and must not read the result as data. captureCoordinates is the only
 * writer that does not suspend. The tags it stores become the keys of the map emitted by
 * fetchCoordinates. The visited mapping is keyed by virtualPageName.
 */
public interface AppTutorialRepository {

    /**
     * Observe the feature tutorial data
     */
    @NotNull
    public Flow<AppTutorial> fetchAppTutorials();

    /**
     * Fetches the status of the app tutorial.
     * @return A Flow emitting the list of FeatureHighlightStatus.
     */
    @NotNull
    public Flow<List<FeatureHighlightStatus>> fetchAppTutorialStatus();

    /**
     * Stores the captured coordinates of a UI element identified by the given tag.
     **/
    public void captureCoordinates(@NotNull String tag, @NotNull CoordinatesInfo coordinates);

    /**
     * Fetch all captured coordinates for UI elements.
     **/
    @NotNull
    public Flow<HashMap<String, CoordinatesInfo>> fetchCoordinates();

    /**
     * Updates the visibility status of a tutorial screen.
     * @param featureHighlightStatusList The feature highlight statuses.
     * @param isVisited The visibility status.
     */
    @Nullable
    public Object updateTutorialVisitedScreenStatus(
            @NotNull List<FeatureHighlightStatus> featureHighlightStatusList,
            boolean isVisited,
            @NotNull Continuation<? super Unit> $completion
    );

    /**
     * Updates the status of onboarding feature highlight progress.
     * @param visited True if all onboarding feature are completed, false otherwise.
     */
    @Nullable
    public Object setOnboardingFeatureHighlightProgress(boolean visited, @NotNull Continuation<? super Unit> $completion);

    /**
     * Fetches the app tutorial feature flag.
     * @return A Flow emitting the app tutorial feature flag.
     */
    @NotNull
    public Flow<Boolean> getAppTutorialFeatureFlag();

    /**
     * Fetches the status of onboarding feature highlight progress.
     * @return A Flow emitting the onboarding feature highlight progress.
     */
    @NotNull
    public Flow<Boolean> getOnboardingFeatureHighlightProgress();


    /**
     * Stores the map of virtualPageName to isVisited
     */
    @Nullable
    public Object updateFeatureVisitedMapping(@NotNull Map<String, Boolean> map, @NotNull Continuation<? super Unit> $completion);
    /**
     * get map of virtualPageName to isVisited
     */
    @NotNull
    public Flow<Map<String, Boolean>> getFeatureVisitedMapping();
}
