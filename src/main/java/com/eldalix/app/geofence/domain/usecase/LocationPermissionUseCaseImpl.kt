/*
 * Gives the title, message and two button labels for the location permission prompt. Each method
 * wraps a geofence remote key and a bundled string resource, passed as the default, in a
 * RemoteText and returns whatever RemoteStrings.getText yields. The application context is used
 * only to read those resources. The methods share no state and can be called in any order.
 */
package com.eldalix.app.geofence.domain.usecase

import android.content.Context

import com.eldalix.app.geofence.R
import com.eldalix.app.translation.localizedstrings.GeofenceRemoteText
import com.eldalix.app.translation.localizedstrings.RemoteStrings
import com.eldalix.app.translation.localizedstrings.RemoteText

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

internal class LocationPermissionUseCaseImpl @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val remoteStrings: RemoteStrings,
) : LocationPermissionUseCase {

    /**
     * The remote key and the resource name are the same word in each method, so rename both
     * together.
     */
    override fun cancelBtn(): String = remoteStrings.getText(
        RemoteText(
            contentstackRemoteText = GeofenceRemoteText("locationpermissioncancelbtn"),
            default = appContext.getString(R.string.locationpermissioncancelbtn)
        )
    )

    override fun continueBtn(): String = remoteStrings.getText(
        RemoteText(
            contentstackRemoteText = GeofenceRemoteText("locationpermissioncontinuebtn"),
            default = appContext.getString(R.string.locationpermissioncontinuebtn)
        )
    )

    /**
     * The resource is read on every call; nothing is cached here.
     */
    override fun getLocationMsg(): String = remoteStrings.getText(
        RemoteText(
            contentstackRemoteText = GeofenceRemoteText("locationpermissionmsg"),
            default = appContext.getString(R.string.locationpermissionmsg)
        )
    )

    override fun getLocationTitle(): String = remoteStrings.getText(
        RemoteText(
            contentstackRemoteText = GeofenceRemoteText("locationpermissiontitle"),
            default = appContext.getString(R.string.locationpermissiontitle)
        )
    )
}
