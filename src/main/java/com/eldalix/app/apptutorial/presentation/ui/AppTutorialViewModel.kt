/*
 * Holds the app tutorial and feature-highlight state for a screen and exposes it to the UI as
 * StateFlows, LiveData and Compose state. Most writes happen in coroutines in viewModelScope that
 * collect flows from AppTutorialDataUseCase, so values arrive after the call returns.
 * getAppTutorial publishes the not-visited features into appTutorial. A feature list passed to
 * getAppTutorialData is then combined with coordinates from fetchCoordinates, and the result lands
 * in appTutorialLiveData. Skip counts, visited features and onboarding progress are written
 * through the use case or the repository, and analytics calls are passed straight through.
 */
package com.eldalix.app.apptutorial.presentation.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.apptutorial.analytics.AppTutorialAnalytics
import com.eldalix.app.apptutorial.data.model.AppTutorial
import com.eldalix.app.apptutorial.data.model.CoordinatesInfo
import com.eldalix.app.apptutorial.data.model.Feature
import com.eldalix.app.apptutorial.data.repository.AppTutorialRepositoryImpl
import com.eldalix.app.apptutorial.domain.usecase.AppTutorialDataUseCase
import com.eldalix.app.apptutorial.util.UpdateProperty
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.featureflag.FeatureFlag
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.launch

@HiltViewModel
class AppTutorialViewModel @Inject constructor(
    private val analytics: AppTutorialAnalytics,
    internal val appTutorialDataUseCase: AppTutorialDataUseCase,
    private val appTutorialRepositoryImpl: AppTutorialRepositoryImpl,
    private val sharedFeatureFlag: FeatureFlag,
    private val dataStorePrefManager: DataStorePrefManager
) : ViewModel() {

    /**
     * Holds a default AppTutorial() until getAppTutorial publishes a filtered copy, so collectors
     * first see the default.
     */
    internal val _appTutorial = MutableStateFlow(AppTutorial())
    val appTutorial = _appTutorial.asStateFlow()
    /**
     * The getter builds a new read-only wrapper on each access. Because it reads _featureFlag
     * lazily, the backing field can be declared further down.
     */
    val featureFlag: StateFlow<Boolean>
        get() = _featureFlag.asStateFlow()


    internal val _mayBeLaterButtonCount = MutableStateFlow(0)
    /**
     * This is a getter rather than an initializer because _totalSkipCount is declared below. An
     * initializer here would run before that field is set.
     */
    val totalSkipCount: StateFlow<Int>
        get() = _totalSkipCount.asStateFlow()
    val mayBeLaterButtonCount = _mayBeLaterButtonCount.asStateFlow()
    internal val _totalSkipCount = MutableStateFlow(0)

    internal val _featureFlag = MutableStateFlow(false)


    internal val _isFeatureHighlightVisible = MutableStateFlow(false)
    val isFeatureHighlightVisible = _isFeatureHighlightVisible.asStateFlow()

    /**
     * This is the writable holder, fed only by getAppTutorialData. The underscore-named property
     * below is its read-only view.
     */
    val appTutorialLiveData = MutableLiveData<List<Feature>?>()
    val _appTutorialLiveData: LiveData<List<Feature>?>
        get() = appTutorialLiveData

    internal val isOnboardingFHCompleted = MutableLiveData(false)
    val _isOnboardingFHCompleted: LiveData<Boolean>
        get() = isOnboardingFHCompleted


    /**
     * _tourInSession gates showCurrentFeatureHighlight. Both are Compose state, so composables
     * that read them recompose when they change.
     */
    var _index: MutableState<Int> = mutableStateOf(0)
    var _tourInSession: MutableState<Boolean> = mutableStateOf(false)


    private val _isDeepLinkAvailable = MutableLiveData<Boolean>()
    private val _rotationFlag = MutableLiveData<Boolean>()

    var isCounterRefreshed = mutableStateOf(false)
    var isToolTipSkipped = mutableStateOf(false)
    var isBottomSheetSkipped = mutableStateOf(false)
    var isToolTipPageLoadEventSent = mutableStateOf(false)
    var isHalfSheetPageLoadEventSent = mutableStateOf(false)

    val isDeepLinkAvailable: LiveData<Boolean>
        get() = _isDeepLinkAvailable
    val isRotationFlag: LiveData<Boolean>
        get() = _rotationFlag

    /**
     * Launching on viewModelScope puts the assignment on the main dispatcher, where LiveData.value
     * may be set. The returned Job lets callers wait for it.
     */
    fun setDeepLinking(isDeepLinking: Boolean) = viewModelScope.launch {
        _isDeepLinkAvailable.value = isDeepLinking

    }

    fun setRotationFlag(isRotation: Boolean) = viewModelScope.launch {
        _rotationFlag.value = isRotation

    }

    /**
     * Re-runs the coordinate lookup for the current list, for example after layout changes. It
     * does nothing when no tour is in session or no list has been produced yet.
     */
    fun showCurrentFeatureHighlight() {
        if (_tourInSession.value) {
            appTutorialLiveData.value?.let {
                getAppTutorialData(it)
            }
        }
    }

    fun getDeepLinking(): LiveData<Boolean> {
        return isDeepLinkAvailable
    }

    /**
     * collectLatest cancels the running fetch whenever visibility emits again. For example, after
     * true then false, the fetch is cancelled and the flag becomes false, but appTutorial keeps
     * its last published value.
     */
    fun getAppTutorial(screenName: String) = viewModelScope.launch {
        appTutorialDataUseCase.getFeatureHighlightStatus(screenName)
            .collectLatest { isFeatureHighlightVisible ->
                _isFeatureHighlightVisible.value = isFeatureHighlightVisible

                if (isFeatureHighlightVisible) {
                    // This collect runs until fetchAppTutorials completes, so each visible
                    // emission owns one fetch pipeline.
                    appTutorialDataUseCase.fetchAppTutorials(screenName).collect {

                        // A copy of the fetched tutorial, holding only the not-visited features,
                        // is published. Each emission of that filtered list publishes a new copy,
                        // so a changed list reaches the collectors.
                        appTutorialDataUseCase.getNotVisitedFeatures(it.appTutorialData.digitalWalletFeatureList)
                            .collect { list ->
                                _appTutorial.value = it.copy(appTutorialData = it.appTutorialData.copy(
                                    digitalWalletFeatureList = list.toMutableList()))
                            }
                    }
                }

            }
    }

    /**
     * Each emission overwrites the flag, so featureFlag always holds the latest value from the use
     * case.
     */
    fun getFeatureFlag() = viewModelScope.launch {
        appTutorialDataUseCase.getFeatureFlag().collectLatest {
            _featureFlag.value = it
        }
    }

    /**
     * Each call starts another collector that lives until the ViewModel is cleared.
     * getMaybeLaterCount, getFeatureFlag and getOnboardingFHCompleted behave the same way.
     */
    fun getTotalSkipCount(screenName: String) = viewModelScope.launch {
        appTutorialDataUseCase.getTotalSkipStatus(screenName).collectLatest { count ->
            _totalSkipCount.value = count
        }
    }

    fun getMaybeLaterCount(screenName: String) = viewModelScope.launch {
        appTutorialDataUseCase.getMayBeLaterButtonClickStatus(screenName)
            .collectLatest { count ->
                _mayBeLaterButtonCount.value = count
            }
    }

    fun completeAppTutorialStatus() = viewModelScope.launch {
        appTutorialDataUseCase.completeAppTutorialStatus()
    }

    /**
     * flatMapConcat fully collects each getAppTutorialData flow before it takes the next
     * coordinate emission, so results arrive in coordinate order. Each call starts another
     * collector, and all of them write to the same LiveData.
     */
    fun getAppTutorialData(featureList: List<Feature>) {
        viewModelScope.launch {
            appTutorialDataUseCase.fetchCoordinates()
                .flatMapConcat { coordinateObj ->
                    appTutorialDataUseCase.getAppTutorialData(coordinateObj, featureList)
                }
                .collect { list ->
                    appTutorialLiveData.value = list
                }
        }
    }

    /**
     * This is a suspend function, so callers need a coroutine. It reads the stored flag directly
     * rather than through the use case.
     */
    suspend fun getIsTutorialShown(): Boolean{
       return dataStorePrefManager.getIsTutorialShown()
    }

    private val _isTutorialVisible = MutableLiveData(false)
    val isTutorialVisible: LiveData<Boolean> = _isTutorialVisible

    /**
     * Takes only the first snapshot of the visited mapping, sets the key to true and writes the
     * whole map back. For example, {a=false} with key "b" becomes {a=false, b=true}, and an
     * existing key is forced to true.
     */
    fun markFeatureAsSkipped(featureKey: String) {
        viewModelScope.launch {
            val featureVisitedMapping = appTutorialRepositoryImpl.getFeatureVisitedMapping().first()
                .toMutableMap()
                .apply { put(featureKey, true) }
            appTutorialRepositoryImpl.updateFeatureVisitedMapping(featureVisitedMapping)
        }
    }

    /**
     * This flag and the one set below only toggle isTutorialVisible and touch no stored data.
     */
    fun removeAppTutorialAccessibility() {
        _isTutorialVisible.value = false
    }

    fun setAppTutorialAccessibility() {
        _isTutorialVisible.value = true
    }

    val isTourInSessionForAccessibility: LiveData<Boolean>
        get() = _isTourInSessionForAccessibility
    /**
     * The getter above reads this field lazily, so declaring it afterwards is fine.
     */
    val _isTourInSessionForAccessibility = MutableLiveData<Boolean>()
    fun getTourInSessionForAccessibility(): LiveData<Boolean> {
        return isTourInSessionForAccessibility
    }

    fun setTourInSessionForAccessibility(isTourInSessionForAccessibility: Boolean) =
        viewModelScope.launch {
            _isTourInSessionForAccessibility.value = isTourInSessionForAccessibility
        }

    /*
    * Function that stores the coordinates of a feature under its key
    * */
    fun storeCoordinates(key: String, x: Float, y: Float, width: Int, height: Int) {
        // Coordinates are saved by the use case under the given key. The width and height are Int
        // while the position is Float, matching CoordinatesInfo.
        viewModelScope.launch { ->
            appTutorialDataUseCase.captureCoordinates(
                key,
                CoordinatesInfo(x, y, width, height)
            )
        }
    }

    /**
     * Visited-feature bookkeeping is delegated to the use case here, while markFeatureAsSkipped
     * writes the mapping through the repository itself.
     */
    fun updateVisitedFeatures(features: List<Feature>) = viewModelScope.launch {
        appTutorialDataUseCase.updateFeatureVisitedMapping(features)
    }

    /**
     * When no property is given, it defaults to UpdateProperty.DIALOG_COUNT.
     */
    fun updateHalfDrawerCloseStatus(
        screenName: String,
        updateProperty: UpdateProperty = UpdateProperty.DIALOG_COUNT
    ) =
        viewModelScope.launch {
            appTutorialDataUseCase.updateScreenVisitedStatus(screenName, updateProperty)
        }

    /**
     * Uses collect rather than collectLatest. The handler only assigns a value, so each emission
     * is applied in order.
     */
    fun getOnboardingFHCompleted() = viewModelScope.launch {
        appTutorialDataUseCase.getOnboardingFeatureHighlightProgress().collect {
            isOnboardingFHCompleted.value = it
        }
    }

    fun setOnboardingFHCompleted(complete: Boolean) = viewModelScope.launch {
        appTutorialDataUseCase.setOnboardingFeatureHighlightProgress(complete)
    }

    /**
     * Reports the feature list of the tutorial passed in, which can differ from the one currently
     * held in appTutorial.
     */
    fun reportAppTutorialPageLoadEvent(appTutorial: AppTutorial) {
        analytics.reportAppTutorialPageLoadEvent(
            appTutorial.appTutorialData.digitalWalletFeatureList
        )
    }

    fun reportFeatureHighlightDialogButtonClickEvent(
        buttonName: String,
        featureList: List<Feature>
    ) {
        analytics.reportFeatureHighlightDialogButtonClickEvent(
            buttonName,
            featureList
        )
    }

    /**
     * This and reportTooltipLoadEvent forward straight to analytics and change no state.
     */
    fun reportNewFeatureToolTipClickEvent(buttonName: String) {
        analytics.reportNewFeatureToolTipClickEvent(buttonName)
    }

    fun reportTooltipLoadEvent(featureName: String) {
        analytics.reportTooltipLoadEvent(featureName)
    }
}
