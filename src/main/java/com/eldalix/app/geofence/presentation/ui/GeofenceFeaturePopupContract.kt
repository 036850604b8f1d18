/*
 * Sealed event, page-state and effect types plus one immutable state holder make up the popup's
 * contract. Screen actions arrive as UiEvent and click tracking as AnalyticsEvent, and both extend
 * Event so one handler can take either. Loading progress lives in PageState, while navigation is
 * modeled apart as an Effect.
 */
package com.eldalix.app.geofence.presentation.ui

import androidx.compose.runtime.Immutable
import com.eldalix.app.data.MembershipStatus
import com.eldalix.app.geofence.presentation.onboarding.model.GeofenceFeaturePopupContentModel
import com.eldalix.app.model.warehouse.WarehouseModel

interface GeofenceFeaturePopupContract {

    sealed interface Event
    /**
     * CloseClicked and SetupNowClicked here are separate objects from the same-named
     * AnalyticsEvent ones, so one click can be sent as two distinct events.
     */
    sealed interface UiEvent: Event {
        object CloseClicked: UiEvent
        object SetupNowClicked: UiEvent
        data class SetGeofenceFeaturePopupContent(
            val content: GeofenceFeaturePopupContentModel,
        ): UiEvent


    }
    sealed interface PageState{
        object Loading: PageState
        data class Success(val content: GeofenceFeaturePopupContentModel): PageState
        data class Error(val message: String): PageState
    }

    /**
     * With the defaults, the popup starts in Loading and hidden, with membership UNKNOWN and both
     * permissions and onboarding false.
     */
    @Immutable
    data class GeofenceFeaturePopupState(
        val pageState: PageState = PageState.Loading,
        val geofenceFeaturePopupContentModel: GeofenceFeaturePopupContentModel = GeofenceFeaturePopupContentModel(),
        val showGeofenceFeaturePopup: Boolean = false,
        val homeWarehouseModel: WarehouseModel = WarehouseModel(),
        val membershipStatus: MembershipStatus = MembershipStatus.UNKNOWN,
        val allPermissionGranted: Boolean = false,
        val onboardingCompleted: Boolean = false
    )

    sealed interface Effect {
        object NavigateToGeofencePreferencesScreen: Effect
    }

    sealed interface AnalyticsEvent : Event {

        object CloseClicked : AnalyticsEvent
        object SetupNowClicked: AnalyticsEvent
    }
}
