/*
 * Serves splash content read from the splash banner cache and decides whether the cached banner
 * may be shown now. fetchSplashContent picks one of two mappers by component type and wraps the
 * result in a cold flow, so the cache is read only when the flow is collected.
 * isSplashContentReady maps the cache with the brand-folder mapper, then checks the first
 * component's type and date window through isValidDate. It reports the outcome through debug
 * toasts. Any exception during the readiness check yields false.
 */
package com.eldalix.app.splash.data

import com.eldalix.app.sdui.contentstack.cache.SplashBannerCache
import com.eldalix.app.sdui.util.SdUiDebugPopup
import com.eldalix.app.sdui.util.mapToLocalTime
import com.eldalix.app.splash.data.mapper.mapToSplashWithBrandFolder
import com.eldalix.app.splash.data.mapper.mapToSplashWithImageAsset
import com.eldalix.app.splash.data.model.Splash
import com.eldalix.app.splash.presentation.component.SplashComponentType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow

@Singleton
class SplashRepositoryImpl @Inject constructor(
    private val splashBannerCache: SplashBannerCache,
    private val sdUiDebugPopup: SdUiDebugPopup,
) : SplashRepository {

    override fun fetchSplashContent(componentType: SplashComponentType): Flow<Splash?> {
        return try {
            when (componentType) {
                // Only ImageAsset uses the image-asset mapper; every other component type falls
                // back to the brand-folder mapping.
                SplashComponentType.ImageAsset -> fetchSplashContentWithImageAsset()
                else -> fetchSplashContentWithBrandFolder()
            }
        } catch (e: Exception) {
            // Catches only errors raised while building the flow, not those raised later during
            // collection.
            emptyFlow()
        }
    }

    /**
     * Checks whether the cached splash banner has a known component type within its active date range.
     * @return true if the splash content is ready, false otherwise.
     */
    override suspend fun isSplashContentReady(): Boolean {
        return try {
            // An empty components list throws here and is caught below, returning false. A null
            // cache gives a null component, whose null dates reach isValidDate's else branch and
            // yield false.
            splashBannerCache.getCache()?.mapToSplashWithBrandFolder()?.components?.get(0).let { component ->
                val entryId = component?.uid
                val startDate = component?.startDate?.mapToLocalTime()
                val endDate = component?.endDate?.mapToLocalTime()
                (component?.type != SplashComponentType.BrandFolderUnknown.name && isValidDate(
                    startDate,
                    endDate
                )).also {
                    // Runs only after isValidDate returns, so a date that fails to parse skips the
                    // toasts.
                    showToastMessage(it, entryId, startDate, endDate)
                }
            }
        } catch (e: Exception) {
            false
        }
    }

    private fun showToastMessage(
        nativeSplashReady: Boolean,
        idValue: String?,
        startDate: String?,
        endDate: String?
    ) {
        if (nativeSplashReady) {
            sdUiDebugPopup.showToast("native splash content is ready")
            sdUiDebugPopup.showToast("native splash entry id: $idValue")
        } else {
            sdUiDebugPopup.showToast("native splash content is not ready yet")
            sdUiDebugPopup.showToast("native splash entry id: $idValue")
            sdUiDebugPopup.showToast("$startDate ~ $endDate")
        }
    }

    private fun fetchSplashContentWithBrandFolder(): Flow<Splash?> = flow<Splash?> {
        emit(splashBannerCache.getCache()?.mapToSplashWithBrandFolder())
    }

    private fun fetchSplashContentWithImageAsset() = flow {
        emit(splashBannerCache.getCache()?.mapToSplashWithImageAsset())
    }

    /**
     * The start is inclusive and the end exclusive: with a start of 10:00 and an end of 12:00, a
     * current time of 12:00 gives false. A single missing bound leaves that side open, but when
     * both are missing the result is false.
     */
    private fun isValidDate(startDate: String?, endDate: String?): Boolean {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())
        val currDate = Date().time
        return when {
            startDate.isNotNull() && endDate.isNotNull() -> {
                val startDateTime = simpleDateFormat.parse(startDate!!)?.time
                val endDateTime = simpleDateFormat.parse(endDate!!)?.time
                startDateTime?.let { currDate >= startDateTime } == true && endDateTime?.let { currDate < endDateTime } == true
            }
            startDate.isNotNull() && endDate.isNull() -> {
                val startDateTime = simpleDateFormat.parse(startDate!!)?.time
                startDateTime?.let { currDate >= startDateTime } == true
            }
            startDate.isNull() && endDate.isNotNull() -> {
                val endDateTime = simpleDateFormat.parse(endDate!!)?.time
                endDateTime?.let { currDate < endDateTime } == true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Treats the literal text "null" the same as a real null, so such a date counts as absent.
     */
    private fun String?.isNull() = this == null || this == "null"
    private fun String?.isNotNull() = !this.isNull()
}
