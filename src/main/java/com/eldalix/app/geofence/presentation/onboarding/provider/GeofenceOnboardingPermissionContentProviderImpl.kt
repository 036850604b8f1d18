/*
 * Supplies the text and images for the geofence onboarding flow: a bottom sheet, then a permission
 * list screen with one page per permission and a closing all-set screen. Every string is fetched
 * from remoteStrings as a RemoteText that pairs a remote key with the bundled resource as its
 * default. Results go into the models as returned, with no null or empty check here. The
 * permission pages come from mapping a fixed list of permission types to UI models, with drawables
 * picked by two small helpers. Nothing is stored between calls, so each call builds fresh models
 * from the current strings.
 */
package com.eldalix.app.geofence.presentation.onboarding.provider

import android.content.Context
import com.eldalix.app.geofence.R
import com.eldalix.app.geofence.data.permission.model.GeofencePermissionType
import com.eldalix.app.geofence.data.permission.model.GeofencePermissionUIModel
import com.eldalix.app.geofence.presentation.onboarding.model.GeofenceOnboardingBottomSheetContentModel
import com.eldalix.app.geofence.presentation.onboarding.model.GeofenceOnboardingPermissionContentModel
import com.eldalix.app.translation.localizedstrings.GeofenceRemoteText
import com.eldalix.app.translation.localizedstrings.RemoteStrings
import com.eldalix.app.translation.localizedstrings.RemoteText
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds only the application context and remoteStrings, so the one shared instance carries no
 * per-call state.
 */
@Singleton
class GeofenceOnboardingPermissionContentProviderImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val remoteStrings: RemoteStrings,
) : GeofenceOnboardingPermissionContentProvider {

    /**
     * Picks the icon for a permission type: a notification icon for NOTIFICATIONS and a location
     * icon for LOCATION. Any other type, including PRECISE_LOCATION, gets 0, which is never a
     * valid Android resource ID, so that model names no drawable.
     */
    private fun getImageResPermissionType(geofencePermissionType: GeofencePermissionType): Int {
        return when (geofencePermissionType) {
            GeofencePermissionType.NOTIFICATIONS -> R.drawable.ic_notification_permission
            GeofencePermissionType.LOCATION -> R.drawable.ic_location
            else -> 0
        }
    }

    /**
     * Picks the extra allow drawable; only LOCATION gets one, and every other type gets 0.
     */
    private fun getImageResPermissionAllow(geofencePermissionType: GeofencePermissionType): Int {
        return when (geofencePermissionType) {
            GeofencePermissionType.LOCATION -> R.drawable.ic_allow
            else -> 0
        }
    }

    /**
     * The list order fixes the page order on the permission screen: LOCATION first, then
     * PRECISE_LOCATION, then NOTIFICATIONS, with one UI model per type.
     */
    private fun getGeofencePermissionPageList(): List<GeofencePermissionUIModel> {
        return listOf(
            GeofencePermissionType.LOCATION,
            GeofencePermissionType.PRECISE_LOCATION,
            GeofencePermissionType.NOTIFICATIONS,
        ).map { geofencePermissionType ->
            val imageResPermissionType = getImageResPermissionType(geofencePermissionType)
            // Through the two helpers, LOCATION gets ic_location and ic_allow, NOTIFICATIONS gets
            // ic_notification_permission and 0, and PRECISE_LOCATION gets 0 and 0.
            val imageResPermissionAllow = getImageResPermissionAllow(geofencePermissionType)
            // Each branch fetches a title, a subtitle and a name under keys of the form
            // content.permissions.<type>.<part>. Only the LOCATION branch also fetches
            // permissionAllow text, so the other two models leave that field at its constructor
            // default.
            when (geofencePermissionType) {
                // permissionKey is the literal remote key of the name text, not the fetched text,
                // so it stays the same whatever the remote content says.
                GeofencePermissionType.NOTIFICATIONS -> GeofencePermissionUIModel(
                    permissionTitle = remoteStrings.getText(
                        RemoteText(
                            default = context.getString(R.string.content_permissions_notifications_title),
                            contentstackRemoteText = GeofenceRemoteText("content.permissions.notifications.title"),
                        ),
                    ),
                    permissionSubtitle = remoteStrings.getText(
                        RemoteText(
                            default = context.getString(R.string.content_permissions_notifications_subtitle),
                            contentstackRemoteText = GeofenceRemoteText("content.permissions.notifications.subtitle"),
                        ),
                    ),
                    permissionType = remoteStrings.getText(
                        RemoteText(
                            default = context.getString(R.string.content_permissions_notifications_name),
                            contentstackRemoteText = GeofenceRemoteText("content.permissions.notifications.name"),
                        ),
                    ),
                    imageResPermissionType = imageResPermissionType,
                    imageResPermissionAllow = imageResPermissionAllow,
                    permissionKey = "content.permissions.notifications.name",
                )
                // This page has no drawables of its own, since both helpers fall through to 0 for
                // PRECISE_LOCATION.
                GeofencePermissionType.PRECISE_LOCATION -> GeofencePermissionUIModel(
                    permissionTitle = remoteStrings.getText(
                        RemoteText(
                            default = context.getString(R.string.content_permissions_preciselocation_title),
                            contentstackRemoteText = GeofenceRemoteText("content.permissions.preciselocation.title"),
                        ),
                    ),
                    permissionSubtitle = remoteStrings.getText(
                        RemoteText(
                            default = context.getString(R.string.content_permissions_preciselocation_subtitle),
                            contentstackRemoteText = GeofenceRemoteText("content.permissions.preciselocation.subtitle"),
                        ),
                    ),
                    permissionType = remoteStrings.getText(
                        RemoteText(
                            default = context.getString(R.string.content_permissions_preciselocation_name),
                            contentstackRemoteText = GeofenceRemoteText("content.permissions.preciselocation.name"),
                        ),
                    ),
                    imageResPermissionType = imageResPermissionType,
                    imageResPermissionAllow = imageResPermissionAllow,
                    permissionKey = "content.permissions.preciselocation.name",
                )
                // The allow text fetched here goes with the ic_allow drawable, which
                // getImageResPermissionAllow gives to LOCATION alone.
                GeofencePermissionType.LOCATION -> GeofencePermissionUIModel(
                    permissionTitle = remoteStrings.getText(
                        RemoteText(
                            default = context.getString(R.string.content_permissions_location_title),
                            contentstackRemoteText = GeofenceRemoteText("content.permissions.location.title"),
                        ),
                    ),
                    permissionSubtitle = remoteStrings.getText(
                        RemoteText(
                            default = context.getString(R.string.content_permissions_location_subtitle),
                            contentstackRemoteText = GeofenceRemoteText("content.permissions.location.subtitle"),
                        ),
                    ),
                    permissionType = remoteStrings.getText(
                        RemoteText(
                            default = context.getString(R.string.content_permissions_location_name),
                            contentstackRemoteText = GeofenceRemoteText("content.permissions.location.name"),
                        ),
                    ),
                    permissionAllow = remoteStrings.getText(
                        RemoteText(
                            default = context.getString(R.string.content_permissions_location_permission_allow),
                            contentstackRemoteText = GeofenceRemoteText("content.permissions.location.permission.allow"),
                        ),
                    ),
                    imageResPermissionType = imageResPermissionType,
                    imageResPermissionAllow = imageResPermissionAllow,
                    permissionKey = "content.permissions.location.name",
                )
            }
        }
    }

    /**
     * Builds the bottom sheet from four lookups: screen title, sub-heading, the new label and the
     * button label, each with its bundled resource as the default.
     */
    override fun getGeofenceOnboardingBottomSheetContent(): GeofenceOnboardingBottomSheetContentModel {
        return GeofenceOnboardingBottomSheetContentModel(
            screenTitle = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.content_wanteasieraccess),
                    contentstackRemoteText = GeofenceRemoteText("content.wanteasieraccess"),
                ),
            ),
            subHeading = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.content_quicklyaccess),
                    contentstackRemoteText = GeofenceRemoteText("content.quicklyaccess"),
                ),
            ),
            newText = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.content_new),
                    contentstackRemoteText = GeofenceRemoteText("content.new"),
                ),
            ),
            bottomSheetButton = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.content_bottomsheetbuttonlabel),
                    contentstackRemoteText = GeofenceRemoteText("content.bottomsheetbuttonlabel"),
                ),
            ),
        )
    }

    /**
     * Builds the whole permission list screen model in one pass. It covers the screen and footer
     * texts, the something-missing texts, the pages from getGeofencePermissionPageList, the
     * completed label, and the all-set screen's heading, sub-heading and button label.
     */
    override fun getGeofenceOnboardingPermissionContent(): GeofenceOnboardingPermissionContentModel {
        // Resource names mirror their remote keys with dots turned into underscores, except
        // pageCompletedText, which pairs the key content.completed with
        // geo_fencing_permission_page_completed.
        return GeofenceOnboardingPermissionContentModel(
            screenTitle = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.content_permissionslistscreentitle_android),
                    contentstackRemoteText = GeofenceRemoteText("content.permissionslistscreentitle.android"),
                ),
            ),
            pageFooter = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.content_footer),
                    contentstackRemoteText = GeofenceRemoteText("content.footer"),
                ),
            ),
            pageSubFooter = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.content_selectpermissions),
                    contentstackRemoteText = GeofenceRemoteText("content.selectpermissions"),
                ),
            ),
            pageMainButtonLabel = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.content_permissionslistscreenbuttonlabel),
                    contentstackRemoteText = GeofenceRemoteText("content.permissionslistscreenbuttonlabel"),
                ),
            ),
            pageSecondaryButtonLabel = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.content_notnowbutton),
                    contentstackRemoteText = GeofenceRemoteText("content.notnowbutton"),
                ),
            ),
            pageOopsSomethingMissingText = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.content_somethingmissing),
                    contentstackRemoteText = GeofenceRemoteText("content.somethingmissing"),
                ),
            ),
            pageOopsSomethingMissingDesc = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.content_something_missing_desc_android),
                    contentstackRemoteText = GeofenceRemoteText("content.something.missing.desc.android"),
                ),
            ),
            pagePermissionList = getGeofencePermissionPageList(),
            pageCompletedText = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.geo_fencing_permission_page_completed),
                    contentstackRemoteText = GeofenceRemoteText("content.completed"),
                ),
            ),
            allSetPageHeading = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.content_congratsscreenheadingtext),
                    contentstackRemoteText = GeofenceRemoteText("content.congratsscreenheadingtext"),
                ),
            ),
            allSetPageSubHeading = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.content_congratsscreensubheading),
                    contentstackRemoteText = GeofenceRemoteText("content.congratsscreensubheading"),
                ),
            ),
            allSetPageButtonLabel = remoteStrings.getText(
                RemoteText(
                    default = context.getString(R.string.content_congratsscreenbuttonlabel),
                    contentstackRemoteText = GeofenceRemoteText("content.congratsscreenbuttonlabel"),
                ),
            ),
        )
    }
}
