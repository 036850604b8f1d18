/*
 * Builds the view data for the persistent geofence notification from localized text and a
 * warehouse's hours. Every string passes through one private helper that hands a bundled string
 * resource and a remote key to the injected RemoteStrings, then turns escaped newlines into real
 * ones. The warehouse method picks one notification shape in a fixed order: API error when hours
 * are missing, then emergency closure, then holiday, then executive-hours cases driven by open
 * flags and the current hour, and regular hours when no executive hours exist. The class keeps no
 * state beyond the injected strings source, so its methods can be called in any order.
 */
package com.eldalix.app.geofence.data.content

import android.content.Context

import androidx.annotation.StringRes

import com.eldalix.app.geofence.R
import com.eldalix.app.geofence.data.model.GeofenceNotificationData
import com.eldalix.app.geofence.data.model.PersistentNotificationViewData
import com.eldalix.app.geofence.domain.model.GeofenceWarehouseData
import com.eldalix.app.model.warehouse.TodaysHolidayStatus
import com.eldalix.app.translation.localizedstrings.GeofenceRemoteText
import com.eldalix.app.translation.localizedstrings.RemoteStrings
import com.eldalix.app.translation.localizedstrings.RemoteText

import java.util.Calendar

import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance is provided through injection; since it holds only the strings source, reuse
 * across callers needs no resetting.
 */
@Singleton
class GeofenceContentProviderImpl @Inject constructor(
    private val remoteStrings: RemoteStrings,
) : GeofenceContentProvider {

    /**
     * Passes both the resource text and the remote key to getText, then replaces the two-character
     * sequence backslash-n with a real line break, so text such as "Open\nToday" (with a literal
     * backslash) shows on two lines in the notification.
     */
    private fun getNotificationLocalizedString(context: Context, @StringRes id: Int, key: String): String {
        return remoteStrings.getText(RemoteText(context.getString(id), contentstackRemoteText = GeofenceRemoteText(key)))
            .replace("\\n", "\n")
    }

    /**
     * Prefix placed before the status or hours text in the closed and no-executive-hours warehouse
     * bodies.
     */
    private fun getWarehouseLabel(context: Context): String = getNotificationLocalizedString(
        context,
        R.string.content_warehousestring,
        "content.warehousestring",
    )

    /**
     * Also returned by the warehouse method when hours are missing, so that case gets the generic
     * welcome title instead of the warehouse name.
     */
    override fun getApiErrorNotificationViewData(context: Context): GeofenceNotificationData {
        val apiErrorNotificationBody = getNotificationLocalizedString(
            context,
            R.string.content_warehouseapierrormessage,
            "content.warehouseapierrormessage",
        )
        // Both bodies share the error text, and Android Auto details are on with a membership card
        // menu label, while the status menu item stays off.
        return PersistentNotificationViewData(
            title = getNotificationLocalizedString(
                context,
                R.string.content_welcometocostco,
                "content.welcometocostco",
            ),
            inAppNotificationBody = apiErrorNotificationBody,
            preNougatNotificationBody = apiErrorNotificationBody,
            androidAutoDetails = true,
            androidAutoMenuItemLabel = getNotificationLocalizedString(
                context,
                R.string.content_opendigitalmembershipcard,
                "content.opendigitalmembershipcard",
            ),
            menuItemWithStatus = false,
        )
    }

    /**
     * Generic welcome notification with one body text for both Android versions and no Android
     * Auto details or menu label.
     */
    override fun getDefaultPersistentNotificationViewData(
        context: Context,
        needsLocationPermissions: Boolean,
    ): GeofenceNotificationData {
        val title: String = getNotificationLocalizedString(context, R.string.content_welcometocostco, "content.welcometocostco")
        val notificationBodyText = getNotificationLocalizedString(
            context,
            R.string.content_notification_body,
            "content.notification.body",
        )
        return PersistentNotificationViewData(
            title = title,
            inAppNotificationBody = notificationBodyText,
            preNougatNotificationBody = notificationBodyText,
            androidAutoDetails = false,
            menuItemWithStatus = false,
        )
    }

    /**
     * Uses the dedicated location-update title and text and sets no Android Auto menu label.
     */
    override fun getLocationUpdateNotificationViewData(context: Context): GeofenceNotificationData {
        val bodyText =
            getNotificationLocalizedString(context, R.string.content_geofencenotificationtext, "content.geofencenotificationtext")
        return PersistentNotificationViewData(
            title = getNotificationLocalizedString(context, R.string.content_geofencenotificationtitle, "content.geofencenotificationtitle"),
            inAppNotificationBody = bodyText,
            preNougatNotificationBody = bodyText,
            androidAutoDetails = false,
            androidAutoMenuItemLabel = null,
            menuItemWithStatus = false,
        )
    }

    /**
     * A non-null override text replaces the localized emergency-closed message in both bodies, but
     * only in the emergency branch; every other branch ignores it.
     */
    override fun getWarehouseNotificationViewData(
        context: Context,
        warehouseData: GeofenceWarehouseData,
        androidAutoMenuItemLabelEmergencyWithoutSpecialHours: String?,
    ): GeofenceNotificationData {
        val warehouseLabel = getWarehouseLabel(context)
        // Joins the localized prefix and the warehouse name with one space, for example prefix "X"
        // and name "Main St" give "X Main St".
        val title = "${
            getNotificationLocalizedString(
                context,
                R.string.content_costcostring,
                "content.costcostring",
            )
        } ${warehouseData.warehouseModel.name}"
        val warehouseHoursDetails = warehouseData.warehouseHoursDetails
        // Null hours mean no usable hours response, so the whole result falls back to the error
        // view and none of the branches below run.
        if (warehouseHoursDetails == null) {
            // API ERROR
            return getApiErrorNotificationViewData(context)
        } else {
            // Reused as the Android Auto body by both closed branches with executive hours.
            val executiveHoursStartText = getNotificationLocalizedString(
                context,
                R.string.content_warehouseexecutivehoursstart,
                "content.warehouseexecutivehoursstart",
            )
            // Checked before the holiday test, so an emergency closure is never shown as a holiday
            // even if its status text mentions one.
            if (warehouseHoursDetails.todaysHolidaysStatus == TodaysHolidayStatus.EMERGENCY_WITHOUT_SPECIAL_HOURS) {
                // Emergency Situation!
                return PersistentNotificationViewData(
                    title = title,
                    inAppNotificationBody = androidAutoMenuItemLabelEmergencyWithoutSpecialHours ?: getNotificationLocalizedString(
                        context,
                        R.string.content_warehouseemergencyclosed,
                        "content.warehouseemergencyclosed",
                    ),
                    preNougatNotificationBody = androidAutoMenuItemLabelEmergencyWithoutSpecialHours ?: getNotificationLocalizedString(
                        context,
                        R.string.content_warehouseemergencyclosed,
                        "content.warehouseemergencyclosed",
                    ),
                    androidAutoDetails = false,
                    menuItemWithStatus = false,
                )
            } else {
                // Closed-for-holiday message from the remote strings
                val warehouseClosedHoliday = getNotificationLocalizedString(
                    context,
                    R.string.content_warehouseclosedholiday,
                    "content.warehouseclosedholiday",
                )
                // IF TODAYS HOLIDAY takes precedence over everything else.
                return if (warehouseHoursDetails.todaysHolidaysStatus == TodaysHolidayStatus.HOLIDAY_WITHOUT_SPECIAL_HOURS ||
                    warehouseHoursDetails.status.contains("Holiday", true) || warehouseHoursDetails.hours.contains("Holiday", true)
                ) {
                    // Reached when the enum reports a holiday without special hours or when
                    // "Holiday" appears in the status or hours text, ignoring case; status
                    // "Holiday Hours" gives the body "Holiday Hours - " followed by the
                    // closed-holiday text.
                    PersistentNotificationViewData(
                        title = title,
                        inAppNotificationBody = "${warehouseHoursDetails.status} - $warehouseClosedHoliday",
                        preNougatNotificationBody = "${warehouseHoursDetails.status} - $warehouseClosedHoliday",
                        androidAutoDetails = false,
                        menuItemWithStatus = false,
                    )
                } else {
                    // Present executive hours lead to a four-way choice below; absent ones fall to
                    // the regular-hours body whose Android Auto details and status menu follow the
                    // regular open flag.
                    val executiveHours = warehouseData.executiveHoursDetails
                    if (executiveHours != null) {
                        // Hour of day from 0 to 23 in the device's default time zone, so the 9
                        // cutoff depends on the phone's clock rather than the warehouse's.
                        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                        // Tested first, so before 9 a closed warehouse always shows its status
                        // even when executive hours report open; at hour 8 with executive open and
                        // regular closed this branch wins, while at hour 9 the next branch
                        // applies.
                        if (!warehouseHoursDetails.isOpen && hour < 9) {
                            // Closed before 9am: show status with the executive hours start
                            PersistentNotificationViewData(
                                title = title,
                                inAppNotificationBody = "$warehouseLabel ${warehouseHoursDetails.status}",
                                androidAutoNotificationBody = executiveHoursStartText,
                                preNougatNotificationBody = "$warehouseLabel ${warehouseHoursDetails.status}",
                                androidAutoDetails = false,
                                menuItemWithStatus = false,
                            )
                        } else if (executiveHours.isOpen && !warehouseHoursDetails.isOpen) {
                            // Executive hours open while regular hours are closed: display exec and reg hours
                            val execHrs = executiveHours.hours
                            val regHrs = warehouseHoursDetails.hours
                            // Executive hours go to the in-app and pre-Nougat bodies while regular
                            // hours go to the Android Auto body, so both ranges are visible during
                            // executive-only hours.
                            PersistentNotificationViewData(
                                title = title,
                                inAppNotificationBody = execHrs,
                                androidAutoNotificationBody = regHrs,
                                preNougatNotificationBody = execHrs,
                                androidAutoDetails = true,
                                androidAutoMenuItemLabel = getNotificationLocalizedString(
                                    context,
                                    R.string.content_opendigitalmembershipcard,
                                    "content.opendigitalmembershipcard",
                                ),
                                menuItemWithStatus = true,
                            )
                        } else if (warehouseHoursDetails.isOpen) {
                            //  During regular hours if you are open, Display regular hours only
                            val regHrs = warehouseHoursDetails.hours
                            // Regular open shows only regular hours whatever the executive flag
                            // says, because the executive-open case with regular closed was
                            // already taken above.
                            PersistentNotificationViewData(
                                title = title,
                                inAppNotificationBody = regHrs,
                                preNougatNotificationBody = regHrs,
                                androidAutoDetails = true,
                                androidAutoMenuItemLabel = getNotificationLocalizedString(
                                    context,
                                    R.string.content_opendigitalmembershipcard,
                                    "content.opendigitalmembershipcard",
                                ),
                                menuItemWithStatus = true,
                            )
                        } else {
                            // Otherwise closed: show status with the executive hours start
                            PersistentNotificationViewData(
                                title = title,
                                inAppNotificationBody = "$warehouseLabel ${warehouseHoursDetails.status}",
                                androidAutoNotificationBody = executiveHoursStartText,
                                preNougatNotificationBody = "$warehouseLabel ${warehouseHoursDetails.status}",
                                androidAutoDetails = false,
                                menuItemWithStatus = false,
                            )
                        }
                    } else {
                        // No executive hours available - show regular hours.
                        PersistentNotificationViewData(
                            title = title,
                            inAppNotificationBody = "$warehouseLabel ${warehouseHoursDetails.hours}",
                            preNougatNotificationBody = "$warehouseLabel ${warehouseHoursDetails.hours}",
                            androidAutoDetails = warehouseHoursDetails.isOpen,
                            menuItemWithStatus = warehouseHoursDetails.isOpen,
                        )
                    }
                }
            }
        }
    }
}
