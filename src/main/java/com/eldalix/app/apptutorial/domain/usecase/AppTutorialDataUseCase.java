package com.eldalix.app.apptutorial.domain.usecase;

import com.eldalix.app.apptutorial.data.model.AppTutorial;
import com.eldalix.app.apptutorial.data.model.CoordinatesInfo;
import com.eldalix.app.apptutorial.data.model.Feature;
import com.eldalix.app.apptutorial.util.UpdateProperty;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Defines the contract for use cases related to fetching and processing
 * app tutorial data. This abstracts the data access layer from the presentation layer.
 *
 * @see GetAppTutorialDataUseCase Concrete implementation of this interface.
 * @see com.eldalix.app.apptutorial.data.repository.AppTutorialRepository Repository responsible for providing the tutorial data.
 */
public interface AppTutorialDataUseCase {
    /**
     * Fetches the app tutorial data asynchronously.
     *
     * @return A Flow emitting the AppTutorial data.
     */
    @NotNull
    public Flow<AppTutorial> fetchAppTutorials(@NotNull String screenName);

    /**
     * Fetches the app tutorial features for the given coordinates.
     * @return A Flow emitting the list of Feature.
     */
    @NotNull
    public Flow<List<Feature>> getAppTutorialData(
            @NotNull HashMap<String, CoordinatesInfo> coordinates,
            @NotNull List<Feature> tutorialFetchData
    );

    /**
     * Stores the captured coordinates of a UI element identified by the given tag.
     **/
    public void captureCoordinates(@NotNull String tag, @NotNull CoordinatesInfo coordinates);

    /**
     * Fetch all captured coordinates for UI elements.
     * @return A Flow emitting the map of tag to CoordinatesInfo.
     */
    @NotNull
    public Flow<HashMap<String, CoordinatesInfo>> fetchCoordinates();

    /**
     * This is a suspend function seen from Java. The caller passes a Continuation, and the
     * returned Object is either Unit or the suspension marker, never a status value. It takes no
     * screen name, unlike the per-screen methods in this interface, so whatever it completes is
     * not tied to a particular screen.
     */
    @Nullable
    public Object completeAppTutorialStatus(
            @NotNull Continuation<? super Unit> $completion
    );

    /**
     * Fetches the skip count for the app tutorial on the given screen.
     * @return A Flow emitting the skip count as an Integer.
     */
    @NotNull
    public Flow<Integer> getTotalSkipStatus(@NotNull String screenName);

    /**
     * Fetches the app tutorial feature flag.
     * @return A Flow emitting the app tutorial feature flag as a Boolean.
     */
    @NotNull
    public Flow<Boolean> getFeatureFlag();

    /**
     * Fetches the status of the app tutorial for the current screen.
     * @param screenName The name of the current screen.
     * @return A Flow emitting the feature highlight status as a Boolean.
     */
    @NotNull
    public Flow<Boolean> getFeatureHighlightStatus(@NotNull String screenName);

    /**
     * Updates the visited status of the given screen.
     */
    @Nullable
    public Object updateScreenVisitedStatus(@NotNull String screenName, @NotNull UpdateProperty updateProperty,
                                @NotNull Continuation<? super Unit> $completion);

    /**
     * This is a suspend function seen from Java, with the same Continuation and return rules as
     * completeAppTutorialStatus. The flag is meant to be true once the onboarding feature
     * highlight is complete. Its current value is read back through
     * getOnboardingFeatureHighlightProgress, which matches the repository's setter of the same
     * name.
     */
    @Nullable
    public Object setOnboardingFeatureHighlightProgress(boolean isOnboardingFeatureHighlightComplete,
                                                        @NotNull Continuation<? super Unit> $completion);

    /**
     * Fetches the status if onboarding feature highlight is completed
     * @return A Flow emitting Boolean values
     */
    @NotNull
    public Flow<Boolean> getOnboardingFeatureHighlightProgress();

    /**
     * get NotVisitedFeatures
     **/
    @NotNull
    public Flow<List<Feature>> getNotVisitedFeatures(@NotNull List<Feature> notVisitedFeature);

    /**
     * gets may be later dialog button click status
     */
    @NotNull
    public Flow<Integer> getMayBeLaterButtonClickStatus(@NotNull String screenName);

    /**
     * updates feature page visited
     **/
    @Nullable
    public Object updateFeatureVisitedMapping(@NotNull List<Feature> notVisitedFeatures, @NotNull Continuation<? super Unit> $completion);
}
