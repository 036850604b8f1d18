package com.eldalix.app.apptutorial.domain.usecase

import com.eldalix.app.apptutorial.data.model.AppTutorial
import com.eldalix.app.apptutorial.data.model.CoordinatesInfo
import com.eldalix.app.apptutorial.data.model.Feature
import com.eldalix.app.apptutorial.util.UpdateProperty
import java.util.HashMap
import kotlinx.coroutines.flow.Flow

/**
 * Defines the contract for use cases related to fetching and processing
 * app tutorial data. This abstracts the data access layer from the presentation layer.
 *
 * @see GetAppTutorialDataUseCase Concrete implementation of this interface.
 * @see com.eldalix.app.apptutorial.data.repository.AppTutorialRepository Repository responsible for providing the tutorial data.
 */
interface AppTutorialDataUseCase {
    /**
     * Fetches the app tutorial data asynchronously.
     *
     * @return A Flow emitting the AppTutorial data.
     */
    fun fetchAppTutorials(screenName: String): Flow<AppTutorial>

    /**
     * Fetches the app tutorial features for the given coordinates.
     * @return A Flow emitting the list of Feature.
     */
    fun getAppTutorialData(map: HashMap<String, CoordinatesInfo>, featureList: List<Feature>): Flow<List<Feature>>

    /**
     * Stores the captured coordinates of a UI element identified by the given tag.
     **/
    fun captureCoordinates(key: String, coordinatesInfo: CoordinatesInfo)

    /**
     * Fetch all captured coordinates for UI elements.
     * @return A Flow emitting the map of tag to CoordinatesInfo.
     */
    fun fetchCoordinates(): Flow<HashMap<String, CoordinatesInfo>>

    /**
     * This is a suspend function seen from Java. The caller passes a Continuation, and the
     * returned Object is either Unit or the suspension marker, never a status value. It takes no
     * screen name, unlike the per-screen methods in this interface, so whatever it completes is
     * not tied to a particular screen.
     */
    suspend fun completeAppTutorialStatus()

    /**
     * Fetches the skip count for the app tutorial on the given screen.
     * @return A Flow emitting the skip count as an Integer.
     */
    fun getTotalSkipStatus(screenName: String): Flow<Int>

    /**
     * Fetches the app tutorial feature flag.
     * @return A Flow emitting the app tutorial feature flag as a Boolean.
     */
    fun getFeatureFlag(): Flow<Boolean>

    /**
     * Fetches the status of the app tutorial for the current screen.
     * @param screenName The name of the current screen.
     * @return A Flow emitting the feature highlight status as a Boolean.
     */
    fun getFeatureHighlightStatus(screenName: String): Flow<Boolean>

    /**
     * Updates the visited status of the given screen.
     */
    suspend fun updateScreenVisitedStatus(screenName:String, updateProperty: UpdateProperty)

    /**
     * This is a suspend function seen from Java, with the same Continuation and return rules as
     * completeAppTutorialStatus. The flag is meant to be true once the onboarding feature
     * highlight is complete. Its current value is read back through
     * getOnboardingFeatureHighlightProgress, which matches the repository's setter of the same
     * name.
     */
    suspend fun setOnboardingFeatureHighlightProgress(progress: Boolean)

    /**
     * Fetches the status if onboarding feature highlight is completed
     * @return A Flow emitting Boolean values
     */
    fun getOnboardingFeatureHighlightProgress(): Flow<Boolean>

    /**
     * get NotVisitedFeatures
     **/
    fun getNotVisitedFeatures(features: List<Feature>): Flow<List<Feature>>

    /**
     * gets may be later dialog button click status
     */
    fun getMayBeLaterButtonClickStatus(screenName: String): Flow<Int>

    /**
     * updates feature page visited
     **/
    suspend fun updateFeatureVisitedMapping(list: List<Feature>)
}
