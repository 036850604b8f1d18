/*
 * Assembles the localized text and images for a permissions preference-settings screen covering
 * location, precise location and notifications. Every visible string goes through the same
 * two-step lookup: remoteStrings.getText receives a RemoteText holding a remote key plus a default
 * read through context.getString. The result then goes through toLocalizedString, which swaps in
 * stringResourceProvider's text for the same resource id when the result is null or empty.
 * getPreferenceSettingsContentModel is the entry point; it fills the screen-level fields itself
 * and hands the permission rows and the list header to the two private builders. The class keeps
 * no state of its own, so each call requests every string again.
 */
package com.eldalix.app.geofence.presentation.provider

import android.content.Context

import androidx.annotation.StringRes

import com.eldalix.app.geofence.R
import com.eldalix.app.geofence.data.permission.model.GeofenceRepromptPermissionType
import com.eldalix.app.geofence.presentation.model.PreferenceSettingsContentModel
import com.eldalix.app.geofence.presentation.model.PreferenceSettingsPermissionListHeaderUiModel
import com.eldalix.app.geofence.presentation.model.PreferenceSettingsPermissionUiModel
import com.eldalix.app.translation.localizedstrings.GeofenceRemoteText
import com.eldalix.app.translation.localizedstrings.RemoteStrings
import com.eldalix.app.translation.localizedstrings.RemoteText
import com.eldalix.app.ui.util.StringResourceProvider

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

/**
 * Built through constructor injection. The application context is used only for the default text
 * placed in each RemoteText, while stringResourceProvider supplies the fallback applied after the
 * remote lookup. Both read the same R.string id for a given field. The suppressions cover the long
 * builder bodies and the long remote-key lines below.
 */
@Suppress("LongMethod", "MaxLineLength")
class PreferenceSettingsContentProviderImpl @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val remoteStrings: RemoteStrings,
    private val stringResourceProvider: StringResourceProvider,
) : PreferenceSettingsContentProvider {

    /**
     * Produces one row per permission type, in the order of the listOf below: LOCATION,
     * PRECISE_LOCATION, NOTIFICATION. map keeps that order, so reordering the when branches
     * changes nothing on screen, while reordering listOf does. All three rows share the same
     * enabled and not-enabled content-description keys; only the title, subtitle, image and
     * permissionKey differ per type. Each call issues four remote lookups per row, twelve in all.
     */
    private fun getGeofencePermissionPageList(): List<PreferenceSettingsPermissionUiModel> =
        listOf(
            GeofenceRepromptPermissionType.LOCATION,
            GeofenceRepromptPermissionType.PRECISE_LOCATION,
            GeofenceRepromptPermissionType.NOTIFICATION,
        ).map { permissionType ->
            val imageRes = getImageResPermissionType(permissionType)
            // imageRes is computed just above from a non-null type, so the null case of
            // getImageResPermissionType cannot be reached from here. The when is the lambda's
            // result, so with no else branch it must name every value of the type. A new value of
            // the type therefore fails to compile until a branch is written for it.
            when (permissionType) {
                // permissionKey is a fixed key string stored on the model as is, not looked up. It
                // ends in .name, while the title and subtitle are fetched from the .title and
                // .subtitle keys.
                GeofenceRepromptPermissionType.LOCATION -> {
                    PreferenceSettingsPermissionUiModel(
                        permissionTitle = remoteStrings.getText(
                            RemoteText(
                                contentstackRemoteText = GeofenceRemoteText("content.v1.preference.setting.permissions.location.title"),
                                default = context.getString(R.string.content_v1_preference_setting_permissions_location_title),
                            ),
                        ).toLocalizedString(
                            R.string.content_v1_preference_setting_permissions_location_title,
                        ),
                        permissionSubtitle = remoteStrings.getText(
                            RemoteText(
                                contentstackRemoteText = GeofenceRemoteText("content.v1.preference.setting.permissions.location.subtitle"),
                                default = context.getString(R.string.content_v1_preference_setting_permissions_location_subtitle),
                            ),
                        ).toLocalizedString(
                            R.string.content_v1_preference_setting_permissions_location_subtitle,
                        ),
                        imageResPermissionType = imageRes,
                        permissionKey = "content.v1.preference.setting.permissions.location.name",
                        permissionItemEnabledContentDescription = remoteStrings.getText(
                            RemoteText(
                                contentstackRemoteText = GeofenceRemoteText("content.v1.preference.setting.enabled"),
                                default = context.getString(R.string.content_v1_preference_setting_enabled),
                            ),
                        )
                            .toLocalizedString(R.string.content_v1_preference_setting_enabled),
                        permissionItemNotEnabledContentDescription = remoteStrings.getText(
                            RemoteText(
                                contentstackRemoteText = GeofenceRemoteText("content.v1.preference.setting.notenabled"),
                                default = context.getString(R.string.content_v1_preference_setting_notenabled),
                            ),
                        )
                            .toLocalizedString(R.string.content_v1_preference_setting_notenabled),
                    )
                }

                // Unlike the two location rows, the title here is fetched with the same key string
                // that is also stored as permissionKey. Its default comes from the matching
                // notifications_name resource.
                GeofenceRepromptPermissionType.NOTIFICATION -> {
                    PreferenceSettingsPermissionUiModel(
                        permissionTitle = remoteStrings.getText(
                            RemoteText(
                                contentstackRemoteText = GeofenceRemoteText("content.v1.preference.setting.permissions.notifications.name"),
                                default = context.getString(R.string.content_v1_preference_setting_permissions_notifications_name),
                            ),
                        ).toLocalizedString(
                            R.string.content_v1_preference_setting_permissions_notifications_name,
                        ),
                        permissionSubtitle = remoteStrings.getText(
                            RemoteText(
                                contentstackRemoteText = GeofenceRemoteText("content.v1.preference.setting.permissions.notifications.subtitle"),
                                default = context.getString(R.string.content_v1_preference_setting_permissions_notifications_subtitle),
                            ),
                        ).toLocalizedString(
                            R.string.content_v1_preference_setting_permissions_notifications_subtitle,
                        ),
                        imageResPermissionType = imageRes,
                        permissionKey = "content.v1.preference.setting.permissions.notifications.name",
                        permissionItemEnabledContentDescription = remoteStrings.getText(
                            RemoteText(
                                contentstackRemoteText = GeofenceRemoteText("content.v1.preference.setting.enabled"),
                                default = context.getString(R.string.content_v1_preference_setting_enabled),
                            ),
                        )
                            .toLocalizedString(R.string.content_v1_preference_setting_enabled),
                        permissionItemNotEnabledContentDescription = remoteStrings.getText(
                            RemoteText(
                                contentstackRemoteText = GeofenceRemoteText("content.v1.preference.setting.notenabled"),
                                default = context.getString(R.string.content_v1_preference_setting_notenabled),
                            ),
                        )
                            .toLocalizedString(R.string.content_v1_preference_setting_notenabled),
                    )
                }

                // Listed last among the branches but produced second, since row order follows
                // listOf rather than the when. Its image is R.drawable.ic_precise_location, chosen
                // by getImageResPermissionType.
                GeofenceRepromptPermissionType.PRECISE_LOCATION -> {
                    PreferenceSettingsPermissionUiModel(
                        permissionTitle = remoteStrings.getText(
                            RemoteText(
                                contentstackRemoteText = GeofenceRemoteText("content.v1.preference.setting.permissions.preciselocation.title"),
                                default = context.getString(R.string.content_v1_preference_setting_permissions_preciselocation_title),
                            ),
                        ).toLocalizedString(
                            R.string.content_v1_preference_setting_permissions_preciselocation_title,
                        ),
                        permissionSubtitle = remoteStrings.getText(
                            RemoteText(
                                contentstackRemoteText = GeofenceRemoteText("content.v1.preference.setting.permissions.preciselocation.subtitle"),
                                default = context.getString(R.string.content_v1_preference_setting_permissions_preciselocation_subtitle),
                            ),
                        ).toLocalizedString(
                            R.string.content_v1_preference_setting_permissions_preciselocation_subtitle,
                        ),
                        imageResPermissionType = imageRes,
                        permissionKey = "content.v1.preference.setting.permissions.preciselocation.name",
                        permissionItemEnabledContentDescription = remoteStrings.getText(
                            RemoteText(
                                contentstackRemoteText = GeofenceRemoteText("content.v1.preference.setting.enabled"),
                                default = context.getString(R.string.content_v1_preference_setting_enabled),
                            ),
                        )
                            .toLocalizedString(R.string.content_v1_preference_setting_enabled),
                        permissionItemNotEnabledContentDescription = remoteStrings.getText(
                            RemoteText(
                                contentstackRemoteText = GeofenceRemoteText("content.v1.preference.setting.notenabled"),
                                default = context.getString(R.string.content_v1_preference_setting_notenabled),
                            ),
                        )
                            .toLocalizedString(R.string.content_v1_preference_setting_notenabled),
                    )
                }
            }
        }

    /**
     * Maps each permission type to the drawable id of its row icon. Within this class the only
     * caller passes a non-null type.
     */
    private fun getImageResPermissionType(permission: GeofenceRepromptPermissionType?): Int {
        return when (permission) {
            GeofenceRepromptPermissionType.LOCATION -> R.drawable.ic_location
            GeofenceRepromptPermissionType.NOTIFICATION -> R.drawable.ic_notification_permission
            GeofenceRepromptPermissionType.PRECISE_LOCATION -> R.drawable.ic_precise_location
            // Android never assigns 0 as a resource id, so a null type yields an id that refers to
            // no drawable instead of an exception.
            null -> 0
        }
    }


    /**
     * Builds the header shown above the permission rows. Its only field is the required label,
     * looked up through the same remote-then-resource chain as every other string.
     */
    private fun getPreferenceSettingsPermissionListHeaderUiModel(): PreferenceSettingsPermissionListHeaderUiModel {
        // The default and the fallback both read R.string.content_v1_preference_setting_required.
        // The label therefore shows bundled text whenever getText yields null or empty.
        return PreferenceSettingsPermissionListHeaderUiModel(
            requiredText = remoteStrings.getText(
                RemoteText(
                    contentstackRemoteText = GeofenceRemoteText("content.v1.preference.setting.required"),
                    default = context.getString(R.string.content_v1_preference_setting_required),
                ),
            ).toLocalizedString(R.string.content_v1_preference_setting_required),
        )
    }

    // Falls back to the bundled string resource when the remote text is missing or empty.
    private fun String?.toLocalizedString(@StringRes resourceId: Int): String =
        if (isNullOrEmpty()) stringResourceProvider.getString(resourceId) else this

    /**
     * Fills most fields with the remote-then-resource lookup. pagePermissionList and
     * preferenceSettingsPermissionListHeaderUiModel come from the two private builders instead.
     * allSetAnimation is a fixed asset file name that is never localized. For example, if getText
     * returns an empty string for the footer key, pageFooter becomes
     * stringResourceProvider.getString(R.string.content_v1_preference_setting_footer); a non-empty
     * remote value is kept unchanged.
     */
    override fun getPreferenceSettingsContentModel(): PreferenceSettingsContentModel {
        // Arguments are evaluated in the order written, so the lookups run top to bottom. The
        // permission rows are built between the oops text and the all-set heading. An exception
        // thrown by any lookup aborts the whole model, and no partial result is returned.
        return PreferenceSettingsContentModel(
            screenTitle = remoteStrings.getText(
                RemoteText(
                    contentstackRemoteText = GeofenceRemoteText("content.v1.preference.setting.permissionslistscreentitle"),
                    default = context.getString(R.string.content_v1_preference_setting_permissionslistscreentitle),
                ),
            )
                .toLocalizedString(R.string.content_v1_preference_setting_permissionslistscreentitle),
            screenHeader = remoteStrings.getText(
                RemoteText(
                    contentstackRemoteText = GeofenceRemoteText("content.v1.preference.setting.permissionslistscreenheader"),
                    default = context.getString(R.string.content_v1_preference_setting_permissionslistscreenheader),
                ),
            )
                .toLocalizedString(R.string.content_v1_preference_setting_permissionslistscreenheader),
            pageFooter = remoteStrings.getText(
                RemoteText(
                    contentstackRemoteText = GeofenceRemoteText("content.v1.preference.setting.footer"),
                    default = context.getString(R.string.content_v1_preference_setting_footer),
                ),
            ).toLocalizedString(R.string.content_v1_preference_setting_footer),
            pageSubFooter = remoteStrings.getText(
                RemoteText(
                    contentstackRemoteText = GeofenceRemoteText("content.v1.preference.setting.selectpermissions"),
                    default = context.getString(R.string.content_v1_preference_setting_selectpermissions),
                ),
            )
                .toLocalizedString(R.string.content_v1_preference_setting_selectpermissions),
            pageMainButtonLabel = remoteStrings.getText(
                RemoteText(
                    contentstackRemoteText = GeofenceRemoteText("content.v1.preference.setting.buttonlabel"),
                    default = context.getString(R.string.content_v1_preference_setting_buttonlabel),
                ),
            ).toLocalizedString(R.string.content_v1_preference_setting_buttonlabel),
            pageSecondaryButtonLabel = remoteStrings.getText(
                RemoteText(
                    contentstackRemoteText = GeofenceRemoteText("content.v1.preference.setting.notnowbutton"),
                    default = context.getString(R.string.content_v1_preference_setting_notnowbutton),
                ),
            ).toLocalizedString(R.string.content_v1_preference_setting_notnowbutton),
            pageOopsSomethingMissingText = remoteStrings.getText(
                RemoteText(
                    contentstackRemoteText = GeofenceRemoteText("content.v1.preference.setting.oopssomethingmissing"),
                    default = context.getString(R.string.content_v1_preference_setting_oopssomethingmissing),
                ),
            )
                .toLocalizedString(R.string.content_v1_preference_setting_oopssomethingmissing),
            pagePermissionList = getGeofencePermissionPageList(),
            allSetPageHeading = remoteStrings.getText(
                RemoteText(
                    contentstackRemoteText = GeofenceRemoteText("content.v1.preference.setting.allsettitle"),
                    default = context.getString(R.string.content_v1_preference_setting_allsettitle),
                ),
            )
                .toLocalizedString(R.string.content_v1_preference_setting_allsettitle),
            allSetPageSubHeading = remoteStrings.getText(
                RemoteText(
                    contentstackRemoteText = GeofenceRemoteText("content.v1.preference.setting.allsetsubtitle"),
                    default = context.getString(R.string.content_v1_preference_setting_allsetsubtitle),
                ),
            )
                .toLocalizedString(R.string.content_v1_preference_setting_allsetsubtitle),
            allSetPageButtonLabel = remoteStrings.getText(
                RemoteText(
                    contentstackRemoteText = GeofenceRemoteText("content.v1.preference.setting.done"),
                    default = context.getString(R.string.content_v1_preference_setting_done),
                ),
            ).toLocalizedString(R.string.content_v1_preference_setting_done),
            preferenceSettingsPermissionListHeaderUiModel = getPreferenceSettingsPermissionListHeaderUiModel(),
            allSetAnimation = "geofence_all_set_screen_animation.json",
            pageOopsScreenHeader = remoteStrings.getText(
                RemoteText(
                    contentstackRemoteText = GeofenceRemoteText("content.v1.preference.setting.oopsscreenheader"),
                    default = context.getString(R.string.content_v1_preference_setting_oopsscreenheader),
                ),
            )
                .toLocalizedString(R.string.content_v1_preference_setting_oopsscreenheader),
        )
    }
}
