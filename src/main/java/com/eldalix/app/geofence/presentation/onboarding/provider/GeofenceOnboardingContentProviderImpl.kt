/*
 * Builds the four texts of the background-location permission dialog (title, message, cancel label
 * and continue label) and packs them into one content model. Each text is looked up through
 * remoteStrings under its own remote key, with the bundled resource as the default. A local
 * fallback then swaps a null or empty result for that same resource. Nothing is cached, so each
 * call reads the strings anew.
 */
package com.eldalix.app.geofence.presentation.onboarding.provider

import android.content.Context
import androidx.annotation.StringRes
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.geofence.R
import com.eldalix.app.geofence.presentation.onboarding.model.GeofenceBackgroundLocationPermissionContentModel
import com.eldalix.app.translation.localizedstrings.GeofenceRemoteText
import com.eldalix.app.translation.localizedstrings.RemoteStrings
import com.eldalix.app.translation.localizedstrings.RemoteText
import com.eldalix.app.ui.util.StringResourceProvider
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The single app-wide instance holds only its injected collaborators and keeps no per-call state.
 */
@Singleton
class GeofenceOnboardingContentProviderImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val configuration: Configuration,
    private val remoteStrings: RemoteStrings,
    private val stringResourceProvider: StringResourceProvider,
) : GeofenceOnboardingContentProvider {

    // Falls back to the bundled string resource when the remote text is missing or empty.
    private fun String?.toLocalizedString(@StringRes fallbackResId: Int): String {
        // A text of only spaces is not empty, so it is returned unchanged rather than replaced.
        return if (this.isNullOrEmpty()) {
            stringResourceProvider.getString(fallbackResId)
        } else {
            this
        }
    }

    /**
     * All four texts follow the same two-step pattern, so a new dialog text needs its own remote
     * key, resource ID and model field.
     */
    override fun getGeofenceBackgroundLocationContent(): GeofenceBackgroundLocationPermissionContentModel {
        // The resource is read twice with the same ID: through context as the RemoteText default,
        // and through stringResourceProvider if the lookup gives null or empty. Either path ends
        // with the bundled text.
        val title = remoteStrings.getText(
            RemoteText(
                default = context.getString(R.string.background_location_title),
                contentstackRemoteText = GeofenceRemoteText("locationpermissiontitle"),
            ),
        ).toLocalizedString(R.string.background_location_title)

        val message = remoteStrings.getText(
            RemoteText(
                default = context.getString(R.string.background_location_message),
                contentstackRemoteText = GeofenceRemoteText("locationpermissionmsg"),
            ),
        ).toLocalizedString(R.string.background_location_message)

        val cancelButtonText = remoteStrings.getText(
            RemoteText(
                default = context.getString(R.string.background_location_cancel_button),
                contentstackRemoteText = GeofenceRemoteText("locationpermissioncancelbtn"),
            ),
        ).toLocalizedString(R.string.background_location_cancel_button)

        val continueButtonText = remoteStrings.getText(
            RemoteText(
                default = context.getString(R.string.background_location_continue_button),
                contentstackRemoteText = GeofenceRemoteText("locationpermissioncontinuebtn"),
            ),
        ).toLocalizedString(R.string.background_location_continue_button)

        // Maps the locals onto the model: title to dialogTitle, message to dialogMessage, and the
        // button texts to cancelButtonLabel and continueButtonLabel.
        return GeofenceBackgroundLocationPermissionContentModel(
            dialogTitle = title,
            dialogMessage = message,
            cancelButtonLabel = cancelButtonText,
            continueButtonLabel = continueButtonText,
        )
    }
}
