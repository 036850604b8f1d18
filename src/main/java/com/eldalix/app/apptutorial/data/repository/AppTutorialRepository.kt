package com.eldalix.app.apptutorial.data.repository

import com.eldalix.app.apptutorial.data.model.AppTutorial
import com.eldalix.app.apptutorial.data.model.CoordinatesInfo
import com.eldalix.app.apptutorial.data.model.FeatureHighlightStatus
import java.util.HashMap
import kotlinx.coroutines.flow.Flow

/**
 * Kotlin suspend functions appear here as methods that take a trailing Continuation and return a
 * nullable Object. That Object is either Unit or the coroutine suspension marker, so Java callers
 * must pass a Continuation and must not read the result as data. captureCoordinates is the only
 * writer that does not suspend. The tags it stores become the keys of the map emitted by
 * fetchCoordinates. The visited mapping is keyed by virtualPageName.
 */
interface AppTutorialRepository {
    /**
     * Observe the feature tutorial data
     */
    fun fetchAppTutorials(): Flow<AppTutorial>

    /**
     * Fetches the status of the app tutorial.
     * @return A Flow emitting the list of FeatureHighlightStatus.
     */
    fun fetchAppTutorialStatus(): Flow<List<FeatureHighlightStatus>>

    /**
     * Stores the captured coordinates of a UI element identified by the given tag.
     **/
    fun captureCoordinates(key: String, coordinatesInfo: CoordinatesInfo)

    /**
     * Fetch all captured coordinates for UI elements.
     **/
    fun fetchCoordinates(): Flow<HashMap<String, CoordinatesInfo>>

    /**
     * Updates the visibility status of a tutorial screen.
     * @param featureHighlightStatusList The feature highlight statuses.
     * @param isVisited The visibility status.
     */
    suspend fun updateTutorialVisitedScreenStatus(highlightStatusList: List<FeatureHighlightStatus>, forceUpdate: Boolean)

    /**
     * Updates the status of onboarding feature highlight progress.
     * @param visited True if all onboarding feature are completed, false otherwise.
     */
    suspend fun setOnboardingFeatureHighlightProgress(progress: Boolean)

    /**
     * Fetches the app tutorial feature flag.
     * @return A Flow emitting the app tutorial feature flag.
     */
    fun getAppTutorialFeatureFlag(): Flow<Boolean>

    /**
     * Fetches the status of onboarding feature highlight progress.
     * @return A Flow emitting the onboarding feature highlight progress.
     */
    fun getOnboardingFeatureHighlightProgress(): Flow<Boolean>

    /**
     * Stores the map of virtualPageName to isVisited
     */
    suspend fun updateFeatureVisitedMapping(key: Map<String, Boolean>)

    /**
     * get map of virtualPageName to isVisited
     */
    fun getFeatureVisitedMapping(): Flow<Map<String, Boolean>>
}
