/*
 * Backs the app tutorial's feature highlights. Tutorial content and the enabled switch come from
 * remote Configuration, while highlight status, the feature-visited map and onboarding progress
 * are stored as JSON or flags through DataStorePrefManager. Most reads are cold flows that decode
 * when collected and fall back to an empty or false value on failure. On-screen coordinates live
 * only in an in-memory map that captureCoordinates writes and fetchCoordinates exposes.
 * Visited-screen status is persisted only on the first call after the app-restarted flag is set,
 * unless forced.
 */
package com.eldalix.app.apptutorial.data.repository

import android.util.Log

import com.eldalix.app.apptutorial.data.model.AppTutorial
import com.eldalix.app.apptutorial.data.model.CoordinatesInfo
import com.eldalix.app.apptutorial.data.model.FeatureHighlightStatus
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.featureflag.FeatureFlag

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.encodeToJsonElement

@Singleton
class AppTutorialRepositoryImpl @Inject constructor(
    private val configuration: Configuration,
    private val json: Json,
    private val featureFlag: FeatureFlag,
    private val dataStorePrefManager: DataStorePrefManager,
) : AppTutorialRepository {
    /**
     * Kept only in memory for this singleton; capturing the same key twice keeps the latest
     * CoordinatesInfo.
     */
    private val coordinatesMap = HashMap<String, CoordinatesInfo>()

    companion object {
        // Only digital wallet entries with these keys survive the filter in fetchAppTutorials.
        val feature_keys =
            listOf("digitalWallet", "autoApply")
        const val TAG = "AppTutorialRepositoryImpl"
    }

    override fun fetchAppTutorialStatus(): Flow<List<FeatureHighlightStatus>> {
        return flow {
            // A read or decode failure is caught by the catch below, so collectors get an empty
            // list instead of an exception.
            val highlightStatusList = json.decodeFromString<List<FeatureHighlightStatus>>(
                dataStorePrefManager.getAppTutorial(),
            )
            emit(highlightStatusList)
        }.catch { exception ->
            emit(emptyList())
        }
    }

    override fun fetchAppTutorials(): Flow<AppTutorial> {
        return flow {
            val appTutorialJson =
                configuration.getValue(
                    "app_tutorial_content",
                    String::class.java,
                )
            // A null value, an empty string and malformed JSON all end in a default AppTutorial;
            // only malformed JSON prints a stack trace.
            appTutorialJson?.let {
                val appTutorial = try {
                    if (it.isNotEmpty()) {
                        json.decodeFromString<AppTutorial>(it)
                    } else {
                        AppTutorial()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppTutorial()
                }
                appTutorial?.let { appTutorialObj ->
                    val tutorialDataObj = appTutorialObj.appTutorialData
                    // The filtered list replaces the original. For example, keys digitalWallet,
                    // autoApply and other leave only the first two.
                    tutorialDataObj.digitalWalletFeatureList =
                        tutorialDataObj.digitalWalletFeatureList.filter { feature_keys.contains(it.key) }
                    emit(appTutorialObj)
                } ?: run {
                    val emptyAppTutorial = AppTutorial()
                    emit(emptyAppTutorial)
                }
            } ?: run {
                val emptyAppTutorial = AppTutorial()
                emit(emptyAppTutorial)
            }
        }
    }

    override fun captureCoordinates(key: String, coordinatesInfo: CoordinatesInfo) {
        coordinatesMap[key] = coordinatesInfo
    }

    override fun fetchCoordinates(): Flow<HashMap<String, CoordinatesInfo>> {
        return flow {
            // The map instance itself is emitted, so captures made after collection appear in the
            // object the collector already holds.
            emit(coordinatesMap)
        }
    }

    override suspend fun updateTutorialVisitedScreenStatus(
        highlightStatusList: List<FeatureHighlightStatus>,
        forceUpdate: Boolean,
    ) {
        try {
            val isAppRestarted = dataStorePrefManager.getAppRestarted()
            val str =
                json.encodeToJsonElement(highlightStatusList).toString()
            // The restart flag is cleared after writing, so later calls in the same session are
            // ignored unless forceUpdate is true. Encoding runs before this check, so an encoding
            // failure is swallowed either way.
            if (isAppRestarted || forceUpdate) {
                dataStorePrefManager.setAppTutorial(str)
                dataStorePrefManager.setAppRestarted(false)
            }
        } catch (e: Error) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override suspend fun updateFeatureVisitedMapping(
        key: Map<String, Boolean>,
    ) {
        try {
            // The stored string is replaced as a whole; it is not merged with the existing
            // mapping.
            val jsonStringKey = buildJsonString(key)
            dataStorePrefManager.setAppTutorialFeatureVisitedMap(
                jsonStringKey,
            )
        } catch (oom: Error) {
            Log.e(
                TAG,
                "Out of memory error while updating feature visited mapping: ${oom.message}",
            )
            oom.printStackTrace()
        } catch (e: Exception) {
            Log.e(TAG, "Error while updating feature visited mapping: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Entries are encoded 100 at a time and the members of each chunk's JSON object are joined
     * into a single object. For example, 250 entries give one object built from three chunks.
     */
    fun buildJsonString(map: Map<String, Boolean>): String {
        val keyJsonBuilder = StringBuilder("{")
        map.entries.chunked(100).forEach { chunk ->
            // Convert the chunk back to a Map
            val chunkMap = mutableMapOf<String, Boolean>()
            chunk.forEach {
                chunkMap[it.key] = it.value
            }

            // Convert this chunk to a JSON string and append it to the builder
            val chunkJsonString: JsonElement =
                json.encodeToJsonElement(chunkMap)
            // A length of 1 means only the opening brace is present, so a comma is added only
            // between chunks. An empty map yields an empty object.
            if (keyJsonBuilder.length > 1) keyJsonBuilder.append(',')
            // Stripping each chunk's braces lets the members join into one object, so the chunks
            // {"a":true} and {"b":false} become {"a":true,"b":false}.
            keyJsonBuilder.append(chunkJsonString.toString().removeSurrounding("{", "}"))
        }
        return keyJsonBuilder.append('}').toString()
    }

    override fun getFeatureVisitedMapping(): Flow<Map<String, Boolean>> {
        return flow {
            val featureVisitedJson = dataStorePrefManager.getAppTutorialFeatureVisitedMap()

            val featureVisitedObj: Map<String, Boolean> =
                try {
                    // Only decoding is guarded here. An exception from the DataStore read above
                    // reaches the collector, because this flow has no catch operator.
                    if (featureVisitedJson.isNotEmpty()) {
                        json.decodeFromString(featureVisitedJson)
                    } else {
                        emptyMap()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    emptyMap()
                }
            emit(featureVisitedObj)
        }
    }

    override fun getAppTutorialFeatureFlag(): Flow<Boolean> {
        return flow {
            // A missing or non-true value gives false, and a thrown exception also ends in false
            // through the catch.
            emit(
                configuration.getValue(
                    "app_tutorial_enabled",
                    Boolean::class.java,
                ) == true,
            )
        }.catch {
            emit(false)
        }
    }

    override fun getOnboardingFeatureHighlightProgress(): Flow<Boolean> {
        return flow {
            // If the stored progress cannot be read, collectors receive false.
            emit(dataStorePrefManager.getOnboardingFeatureHighlightProgress())
        }.catch {
            emit(false)
        }
    }

    override suspend fun setOnboardingFeatureHighlightProgress(progress: Boolean) {
        // Failures are only logged, so the caller cannot tell whether the value was saved.
        try {
            dataStorePrefManager.setOnboardingFeatureHighlightProgress(progress)
            Log.d(TAG, "Successfully set onboarding feature highlight progress to $progress")
        } catch (e: Exception) {
            Log.e(TAG, "Error setting onboarding feature highlight progress: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * This is not an interface override; it only forwards to FeatureFlag.
     */
    fun isIANavHeaderFeatureFlagOn(): Boolean {
        return featureFlag.isIANavHeaderFeatureFlagOn()
    }

}
