/*
 * AppUtils is injected with the application context and supplies device and app identity values
 * plus date helpers. The locale used for formatting is read once when the instance is built, so
 * later locale changes do not reach getSimpleDateFormat.
 */
package com.eldalix.app.common.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.provider.Settings
import com.adobe.marketing.mobile.edge.identity.Identity
import dagger.hilt.android.qualifiers.ApplicationContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class AppUtils
@Inject
constructor(
    @ApplicationContext val appContext: Context,
) {
    // This is the first entry of the app's configured locale list.
    val locale: Locale = appContext.resources.configuration.locales[0]

    fun getSimpleDateFormat(
        format: String,
        timeZone: String,
    ): SimpleDateFormat {
        val simpleDateFormat = SimpleDateFormat(format, locale)
        // TimeZone.getTimeZone returns GMT for an ID it does not recognise rather than failing.
        simpleDateFormat.timeZone = TimeZone.getTimeZone(timeZone)
        return simpleDateFormat
    }

    // This reads the system-wide configuration, not appContext's.
    fun isLandscapeMode(): Boolean =
        Resources.getSystem().configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * Return device id from Android ID
     */
    @SuppressLint("HardwareIds")
    fun getDeviceId(): String = Settings.Secure.getString(
        appContext.contentResolver,
        Settings.Secure.ANDROID_ID,
    )

    fun getDeviceModel(): String = Build.MODEL ?: "unknown"

    fun getDeviceBrand(): String = Build.BRAND ?: "unknown"

    fun addDaysToDate(
        date: Date,
        days: Int,
    ): Date {
        val currentTimeInMillis = date.time
        // Days are added as fixed 24-hour spans: 2 days adds 172,800,000 ms, and a negative count
        // moves the date back. Across a daylight-saving change the wall-clock hour shifts by one.
        val daysInMillis = TimeUnit.DAYS.toMillis(days.toLong())
        val newTimeInMillis = currentTimeInMillis + daysInMillis
        return Date(newTimeInMillis)
    }

    fun getCurrentPSTTime(): String {
        val pstTimeZone = TimeZone.getTimeZone("America/Los_Angeles")
        // Locale.US keeps month and AM/PM text in English, and z renders PST or PDT depending on
        // the date.
        val dateFormat = SimpleDateFormat("MMM d, yyyy 'at' h:mm:ss a z", Locale.US)
        dateFormat.timeZone = pstTimeZone

        val nowInPST = Date(System.currentTimeMillis())
        return dateFormat.format(nowInPST)
    }
    fun getAppName(): String = "Acme Warehouse"

    fun getPackageName(): String = appContext.packageName
    fun getOSVersion(): String = Build.VERSION.RELEASE ?: "unknown"
    fun getAdobePushIdentifierId(callback: (String?) -> Unit) {
        // The ID arrives asynchronously and may be null, so callback can run after this method
        // returns.
        Identity.getExperienceCloudId { id ->
            callback(id)
        }
    }
}
