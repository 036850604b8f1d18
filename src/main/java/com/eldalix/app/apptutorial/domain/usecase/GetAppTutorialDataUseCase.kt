/*
 * Tracks, per screen, how a feature-highlight dialog was skipped or closed, and which features the
 * user has visited, on top of the tutorial repository. The status methods collect the repository's
 * status list, change or add the entry for one screen, and write the whole list back. Visited
 * state lives both in the repository mapping and in the shared in-memory featureVisitedMap.
 * getNotVisitedFeatures fills that map, which updateFeatureVisitedMapping later relies on.
 * getAppTutorialData copies stored coordinates onto the given features.
 */
package com.eldalix.app.apptutorial.domain.usecase

import com.eldalix.app.apptutorial.data.model.CoordinatesInfo
import com.eldalix.app.apptutorial.data.model.Feature
import com.eldalix.app.apptutorial.data.model.FeatureHighlightStatus
import com.eldalix.app.apptutorial.data.repository.AppTutorialRepository
import com.eldalix.app.apptutorial.util.AppTutorialUtil
import com.eldalix.app.apptutorial.util.UpdateProperty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GetAppTutorialDataUseCase @Inject constructor(internal val appTutorialRepository: AppTutorialRepository) :
    AppTutorialDataUseCase {
    /**
     * Shared by getNotVisitedFeatures, which replaces its contents on every mapping emission, and
     * updateFeatureVisitedMapping, which flips entries to true and persists the whole map.
     */
    internal val featureVisitedMap = mutableMapOf<String, Boolean>()
    override fun getFeatureFlag() = appTutorialRepository.getAppTutorialFeatureFlag()
    override fun captureCoordinates(key: String, coordinatesInfo: CoordinatesInfo) {
      appTutorialRepository.captureCoordinates(key,coordinatesInfo)
    }

    override fun fetchCoordinates() = appTutorialRepository.fetchCoordinates()
    override fun fetchAppTutorials(screenName: String) = appTutorialRepository.fetchAppTutorials()
    override suspend fun setOnboardingFeatureHighlightProgress(progress: Boolean) {
        appTutorialRepository.setOnboardingFeatureHighlightProgress(progress)
    }

    override fun getOnboardingFeatureHighlightProgress() =
        appTutorialRepository.getOnboardingFeatureHighlightProgress()

    override suspend fun updateScreenVisitedStatus(
        screenName:String,
        updateProperty: UpdateProperty
    ) {
        // Each list the status flow emits triggers a read-modify-write of the full list.
        appTutorialRepository.fetchAppTutorialStatus().collect {
            val newList = it.toMutableList()
            val screenHighlightLst = it.filter { status ->
                status.screenName == screenName
            }
            // Only the first entry matching the screen is changed. It is removed and re-added, so
            // it ends up last in the written list.
            if(screenHighlightLst.isNotEmpty()){
                val screenHighlightStatus = screenHighlightLst[0]
                newList.remove(screenHighlightStatus)
                // Set when the user dismissed the highlight through one of the skip actions
                var isDialogDismissed = false
                when(updateProperty){
                    UpdateProperty.X_BUTTON -> {
                        // Each skip action bumps its own counter and sets dialogCloseCount to 3.
                        // DIALOG_COUNT only decrements, never below zero, so 3 becomes 2 and 0
                        // stays 0.
                        screenHighlightStatus.xButtonCount++
                        screenHighlightStatus.dialogCloseCount = 3
                        isDialogDismissed = true
                    }
                    UpdateProperty.MAYBE_LATER -> {
                        screenHighlightStatus.mayBeLaterButtonClickCount++
                        screenHighlightStatus.dialogCloseCount = 3
                        isDialogDismissed = true
                    }
                    UpdateProperty.BACKGROUND -> {
                        screenHighlightStatus.backgroundClickCount++
                        screenHighlightStatus.dialogCloseCount = 3
                        isDialogDismissed = true
                    }
                    UpdateProperty.DIALOG_COUNT -> {
                        if(screenHighlightStatus.dialogCloseCount > 0) {
                            screenHighlightStatus.dialogCloseCount--
                        }
                    }
                }
                newList.add(screenHighlightStatus)
                // The dismissed flag is true only for the three skip actions.
                appTutorialRepository.updateTutorialVisitedScreenStatus(newList, isDialogDismissed)
            }
            else {
                // A screen with no entry gets a default status and is written with the flag false.
                val newStatus = FeatureHighlightStatus(screenName = screenName)
                newList.add(newStatus)
                appTutorialRepository.updateTutorialVisitedScreenStatus(newList, false)
            }
        }
    }

    override suspend fun completeAppTutorialStatus() {
        appTutorialRepository.fetchAppTutorialStatus().collect{
            val newList = it.toMutableList()
            // An empty list writes nothing. Otherwise every entry gets dialogCloseCount 0 and
            // mayBeLaterButtonClickCount 4, and the list is saved with forceUpdate.
            if(newList.isNotEmpty()){
                newList.forEach { status ->
                    status.dialogCloseCount = 0
                    status.mayBeLaterButtonClickCount = 4
                }
                appTutorialRepository.updateTutorialVisitedScreenStatus(newList, forceUpdate = true)
            }
        }
    }
    override fun getFeatureHighlightStatus(screenName: String): Flow<Boolean> {
        return flow {
             appTutorialRepository.fetchAppTutorialStatus().collect {
                 val screenHighlightLst =   it.filter { status ->
                    status.screenName == screenName
                }
                if(screenHighlightLst.isNotEmpty()) {
                    val screenHighlightStatus = screenHighlightLst[0]
                    // The Boolean for a known screen comes from AppTutorialUtil. A screen with no
                    // entry emits true.
                    emit(AppTutorialUtil.getFeatureHighlightStatus(screenHighlightStatus))
                }
                else{
                    emit(true)
                }
            }
        }
    }

    override fun getMayBeLaterButtonClickStatus(screenName: String): Flow<Int> {
        return flow {
            appTutorialRepository.fetchAppTutorialStatus().collect {
                val screenHighlightLst =   it.filter { status ->
                    status.screenName == screenName
                }
                if(screenHighlightLst.isNotEmpty()) {
                    // For a screen with no entry, this emits 0 instead.
                    screenHighlightLst.getOrNull(0)?.run {
                        val screenHighlightStatus = mayBeLaterButtonClickCount
                        emit(screenHighlightStatus)
                    }
                }
                else{
                    emit(0)
                }
            }
        }
    }

    override fun getTotalSkipStatus(screenName: String): Flow<Int> {
        return flow{
            appTutorialRepository.fetchAppTutorialStatus().collect { status ->
                val screenHighlightLst = status.filter { featureHighlightStatus ->
                    featureHighlightStatus.screenName == screenName
                }
                if (screenHighlightLst.isNotEmpty()) {
                    val screenHighlightStatus = screenHighlightLst[0]
                    // For example, 1 background click, 2 X-button clicks and 0 maybe-later clicks
                    // give 3. After completeAppTutorialStatus the maybe-later count alone is 4.
                    val totalSkipCount = screenHighlightStatus.backgroundClickCount +
                        screenHighlightStatus.xButtonCount + screenHighlightStatus.mayBeLaterButtonClickCount
                        emit(totalSkipCount)
                }
                else {
                    emit(0)
                }
            }
        }
    }

    // Emits the features not yet visited and registers unknown ones as not visited
    override fun getNotVisitedFeatures(features: List<Feature>) = flow {
        // distinctUntilChanged skips repeated mappings. A key missing from the mapping is added as
        // false, and a key mapped to true drops its feature from the emitted list. For example,
        // mapping {a=true} with features a and b emits [b] and stores {a=true, b=false}.
        appTutorialRepository.getFeatureVisitedMapping().distinctUntilChanged().collect { data ->
            val newList = features.toMutableList()
            data.toMutableMap().also { newMap ->
                features.forEach {
                    if (!newMap.containsKey(it.key)) {
                        newMap[it.key] = false
                    } else if (newMap[it.key] == true) {
                        newList.remove(it)
                    }
                }
                // The map is replaced wholesale, so it mirrors the latest mapping plus any newly
                // registered keys.
                featureVisitedMap.clear()
                featureVisitedMap.putAll(newMap)
            }
            emit(newList)
            // The mapping is written back after the list is emitted, which persists keys just
            // added as false.
            if (featureVisitedMap.isNotEmpty()) {
               appTutorialRepository.updateFeatureVisitedMapping(featureVisitedMap)
            }
        }
    }

    override suspend fun updateFeatureVisitedMapping(list: List<Feature>) {
        list.forEach {
            // replace only changes keys already in the map. A feature not registered earlier by
            // getNotVisitedFeatures stays absent and is not persisted.
            featureVisitedMap.replace(it.key, true)
        }
        appTutorialRepository.updateFeatureVisitedMapping(featureVisitedMap)
    }

    override fun getAppTutorialData(
        map: HashMap<String, CoordinatesInfo>,
        featureList: List<Feature>
    ) = flow {
        // Keys are compared ignoring case. The features are changed in place, and the same list is
        // emitted again for each distinct coordinate update.
        appTutorialRepository.fetchCoordinates().distinctUntilChanged().collect {
            featureList.forEach { feature ->
                it.forEach { coordinateData ->
                    if (coordinateData.key.equals(feature.key, true)) {
                        // If several coordinate keys match a feature, the last one iterated wins.
                        feature.coordinates = coordinateData.value
                    }
                }
            }
            emit(featureList)
        }
    }
}
