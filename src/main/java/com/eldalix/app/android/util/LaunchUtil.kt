/*
 * Declares the operations that open the app's screens from an Activity. It extends
 * SearchLaunchUtil and redeclares two of its members. Pharmacy has two forms: one returns a
 * CompletableFuture<Unit>, the other suspends.
 */
package com.eldalix.app.android.util

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.eldalix.app.searchcnavigation.util.SearchLaunchUtil
import java.io.File
import java.util.concurrent.CompletableFuture

interface LaunchUtil : SearchLaunchUtil {
    fun launchMenu(activity: Activity)

    /**
     * filterResults defaults to false; Kotlin does not let overriding implementations redeclare
     * this default.
     */
    fun launchWarehouseLocator(
        activity: Activity,
        filterResults: Boolean = false,
    )

    fun startLegacyWarehouseLocator(activity: Activity)

    @Suppress("LongParameterList")
    fun launchPDF(
        activity: Activity,
        url: String,
    )

    fun launchSavings(activity: Activity)

    fun launchWarehouseService(activity: Activity)

    fun launchPharmacyAsync(activity: Activity): CompletableFuture<Unit>

    suspend fun launchPharmacy(activity: Activity)

    fun launchRegionSetting(
        activity: Activity,
        locale: String,
    )

    fun launchAppSettings(activity: Activity)

    /**
     * The launcher starts the Intent and hands the result to the callback it was registered with;
     * file and title may be null.
     */
    @Suppress("LongParameterList")
    fun launchUploadImageWeb(
        activity: Activity,
        activityResultLauncher: ActivityResultLauncher<Intent>,
        file: File?,
        title: String?,
    )

    @Suppress("LongParameterList")
    override fun launchAncillaryServicePage(
        activity: Activity,
        url: String,
        name: String,
        settingData: Map<String, String>?,
    )

    @Suppress("LongParameterList")
    override fun launchSearchActivity(
        activity: Activity,
        keyword: String,
        imageUrl: String,
        activityResultLauncher: ActivityResultLauncher<Intent>,
    )

    @Suppress("LongParameterList")
    fun launchPhotoCenter(activity: Activity)
}
