/*
 * Two outcomes telling callers whether to show the reprompt popup.
 */
package com.eldalix.app.geofence.domain.usecase

sealed class RepromptAction {
    object ShowPopup : RepromptAction()
    object DoNotShow : RepromptAction()
}
