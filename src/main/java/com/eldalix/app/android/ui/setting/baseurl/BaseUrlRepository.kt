/*
 * Loads the environment catalogue from an asset JSON file and turns relative paths into full URLs.
 * At construction the file is read once, and its base path template and region map are cached;
 * environments and cells are reparsed on every request. The chosen environment and cell live in
 * GeneralPreferences. The setters store them and report through urlUpdated whether the stored
 * value changed. getCompleteURL reads those preferences on each call, so a new selection takes
 * effect without rebuilding this object.
 */
package com.eldalix.app.android.ui.setting.baseurl

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.eldalix.app.android.util.IOUtils
import com.eldalix.app.android.util.locale.LocaleManager
import com.eldalix.app.android.util.preferences.GeneralPreferences
import com.eldalix.app.categorylanding.util.BaseUrlCategoryLandingInterface
import com.eldalix.app.dmc.utils.BaseUrlInterface
import com.eldalix.app.featuresnavigationinfo.data.FeaturesNavigationInfoBaseUrlRepository
import com.eldalix.app.nativecategorylanding.util.BaseUrlNativeCategoryLandingInterface
import com.eldalix.app.nativehome.presentation.ui.NativeHomeBaseUrl
import com.eldalix.app.productdetaillanding.util.BaseUrlProductDetailLandingInterface
import com.eldalix.app.productlisting.util.GrsBaseUrlInterface
import com.eldalix.app.ui.baseurl.BaseUrlsInterface
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BaseUrlRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    val generalPreferences: GeneralPreferences,
    val localeManager: LocaleManager
) : FeaturesNavigationInfoBaseUrlRepository, NativeHomeBaseUrl, BaseUrlCategoryLandingInterface,
    BaseUrlNativeCategoryLandingInterface, BaseUrlProductDetailLandingInterface, BaseUrlsInterface, BaseUrlInterface,
    GrsBaseUrlInterface {
    /**
     * Template holding the placeholder tags from the companion object; empty when the file cannot
     * be parsed.
     */
    private val basePath: String

    private val _urlUpdated = MutableLiveData<Boolean>()
    val urlUpdated: LiveData<Boolean>
        get() = _urlUpdated

    /**
     * Maps a user region, as returned by LocaleManager, to the value put in place of the region
     * tag; empty on parse failure.
     */
    private val regions: MutableMap<String, String>

    /**
     * Must stay above the init block: initializers run in declaration order, so moving it below
     * would leave it unset when init parses it.
     */
    private val iString = IOUtils.convertInputStreamToString(context.assets.open(FILE_NAME))

    init {
        regions = getRegions(iString)
        basePath = getBaseURL(iString)
    }

    private fun getGsonBuilder(): Gson = GsonBuilder()
        .registerTypeAdapter(EcomEnvironment::class.java, EcomEnvironment.EnvironmentDeserializer()).create()

    private fun getEnvironmentConfig(): EcomEnvironment {
        val istream = context.assets.open(FILE_NAME)
        val iString = IOUtils.convertInputStreamToString(istream)
        return getGsonBuilder().fromJson(iString, EcomEnvironment::class.java)
    }

    /**
     * Any failure, including a missing regions object or a null parse result, yields an empty map,
     * so every later lookup falls back to "com".
     */
    private fun getRegions(iString: String): MutableMap<String, String> {
        try {
            return getGsonBuilder().fromJson(iString, EcomEnvironment::class.java).regions as MutableMap<String, String>
        } catch (e: Exception) {

        }
        return mutableMapOf()
    }

    /**
     * Returns an empty template on failure, which makes getCompleteURL produce an empty string for
     * relative paths.
     */
    private fun getBaseURL(iString: String): String {
        try {
            return getGsonBuilder().fromJson(iString, EcomEnvironment::class.java).basepath
        } catch (e: Exception) {

        }
        return ""

    }

    /**
     * Unlike the cached fields, this reopens and parses the asset on each call; errors give an
     * empty map.
     */
    fun getEnvironments(): Map<String, String> =
        try {
            getEnvironmentConfig().environments
        } catch (e: Exception) {

            mapOf()
        }

    fun getCells(): Map<String, String> =
        try {
            getEnvironmentConfig().cells
        } catch (e: Exception) {
            mapOf()
        }

    fun getSelectedEnvironment() = generalPreferences.getWCSEnvironment()

    fun getSelectedCell() = generalPreferences.getWCSCell()

    fun getSelectedCellKey() = generalPreferences.getWCSCellKey()

    /**
     * Sets the LiveData value directly, so it must be called on the main thread; observers see
     * false when the same cell is chosen again.
     */
    fun setSelectedCell(key: String, value: String?) {
        // true when the value differs from the stored preference
        val updated = value != generalPreferences.getWCSCell()
        generalPreferences.setWCSCell(value)
        generalPreferences.setWCSCellKey(key)
        _urlUpdated.value = updated
    }

    fun setSelectedEnvironment(key: String, value: String?) {
        // true when the value differs from the stored preference
        val updated = value != generalPreferences.getWCSEnvironment()
        generalPreferences.setWCSEnvironment(value)
        generalPreferences.setWCSEnvironmentKey(key)
        _urlUpdated.value = updated
    }

    override fun getCompleteTargetURL(targetUrl: String): String {
        return getCompleteURL(targetUrl);
    }

    /**
     * Example with template "{environment}/{region}{remoteConfigUrl}{cell}", environment "qa",
     * region mapped to "de", cell "c=2" and target "/home?x=1": the cell joins with "&" because of
     * the existing "?", giving "qa/de/home?x=1&c=2". Any exception yields "".
     */
    override fun getCompleteURL(targetURL: String): String {
        return try {
            if (!targetURL.startsWith("/")) return targetURL // only relative paths are completed

            val cell = if (generalPreferences.getWCSCell().isNotEmpty()) {
                val paramsSeperator = if (targetURL.contains("?")) "&" else "?"
                "$paramsSeperator${generalPreferences.getWCSCell()}"
            } else {
                ""
            }
            basePath.replace(ENVIRONMENT_TAG, generalPreferences.getWCSEnvironment())
                .replace(REGION_TAG, regions.get(localeManager.getUserRegion()) ?: "com")
                .replace(TARGET_URL_TAG, targetURL).replace(CELL_TAG, cell)
        } catch (e: Exception) {
            ""
        }
    }

    override fun getSelectedEnvironmentKey(): String {
        return generalPreferences.getWCSEnvironmentKey()
    }

    companion object {
        val TAG: String = BaseUrlRepository::class.java.simpleName
        private const val FILE_NAME = "ecom_environments.json"

        private const val ENVIRONMENT_TAG = "{environment}"
        private const val REGION_TAG = "{region}"
        private const val TARGET_URL_TAG = "{remoteConfigUrl}"
        private const val CELL_TAG = "{cell}"
    }
}
