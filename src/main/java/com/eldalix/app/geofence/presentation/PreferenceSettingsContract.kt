/*
 * Defines the state, navigation effects and incoming events for a preference settings screen. The
 * state's page state starts as Loading next to the content model and two flags, and events split
 * into analytics tracking and user actions.
 */
package com.eldalix.app.geofence.presentation

import androidx.compose.runtime.Immutable
import com.eldalix.app.geofence.presentation.model.PreferenceSettingsContentModel

interface PreferenceSettingsContract {
    @Immutable
    data class PreferenceSettingsState(
        val pageState: PageState<PreferenceSettingsContentModel> = PageState.Loading,
        val preferenceSettingsContentModel: PreferenceSettingsContentModel = PreferenceSettingsContentModel(),
        val allPermissionGranted: Boolean = false,
        val isFromSettingsScreen: Boolean = false
    )

    /**
     * Loading and Error extend PageState<Nothing>, and because T is covariant they fit any
     * PageState<T>; since this interface isn't sealed, a when over it needs an else branch.
     */
    interface PageState<out T> {
        object Loading : PageState<Nothing>

        data class Success<out T>(val content: T) : PageState<T>

        data class Error(val message: String) : PageState<Nothing>
    }

    sealed interface Effect {
        object NavigateToExploreTab : Effect

        object NavigateToSettings : Effect

        object NavigateBack : Effect
    }

    sealed interface Event

    sealed interface AnalyticsEvent : Event {
        /**
         * Carries whether the screen was opened from settings, like the state field of that name.
         */
        data class GoToSettingsButtonClick(val isFromSettingsScreen: Boolean) : AnalyticsEvent

        object StartShoppingButtonClick : AnalyticsEvent

        object PreferencesListRequirementPageLoad : AnalyticsEvent

        data class NotNowButtonClick(val isFromSettingsScreen: Boolean) : AnalyticsEvent

        object AllSetPageLoad : AnalyticsEvent

        object OopsSomethingMissingPageLoad : AnalyticsEvent
    }

    sealed interface UiEvent : Event {
        object SetPreferenceSettingsContent : UiEvent

        object GotoSettingsClicked : UiEvent

        object DoneClicked : UiEvent

        object NotNowClicked : UiEvent
    }
}
