/*
 * Caches a maximum row height per page and orientation in DataStorePref, and resets the cache when
 * a page's list hash changes. Each height key written, and each page's first hash key, is also
 * added to a comma-joined registry string stored under its own key. clearMaxRowHeight walks both
 * registries to reset every recorded key to -1. In-memory sets mirror the registries, and a login
 * flag is kept alongside.
 */
package com.eldalix.app.nativecategorylanding.util

import com.eldalix.app.storage.datastore.DataStorePref
import kotlinx.coroutines.flow.first
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CategoryLandingMaxHeightRowUtilImpl @Inject constructor(
    private val dataStorePref: DataStorePref
) : CategoryLandingMaxHeightRowUtil {
    /**
     * Merged with the persisted registry before each write, so keys saved in earlier sessions
     * survive the rewrite.
     */
    private val maxHeightKeySet = mutableSetOf<String>()
    private val listHashCodeSet = mutableSetOf<String>()

    /**
     * Keys are reset to -1 rather than removed, because the readers in this class use -1 to mean
     * nothing is stored.
     */
    override suspend fun clearMaxRowHeight() {
        getMaxRowHeightKeySet().forEach {
            dataStorePref.setValue(it, -1)
        }
        clearMaxRowHeightKeySet()
        getListHashCodeKeySet().forEach {
            dataStorePref.setValue(it, -1)
        }
        clearListHashCodeKeySet()
    }

    override suspend fun clearMaxRowHeightWhenListUpdated(
        pageKey: String,
        listHashCode: Int,
        isPortrait: Boolean
    ) {
        // Check if this is a new list (no previous hash code stored)
        val hashCodeMapKey = "$KEY_SAVED_LIST_HASH_CODE$pageKey"
        // -1 means no hash is stored for this page: either the page is new, or a clear ran since.
        val previousHashCode = dataStorePref.getValue(hashCodeMapKey, -1).first()

        if (previousHashCode != -1) {
            // This clear resets the heights and hashes of every page, and the new hash is not
            // saved here. For example, with 42 stored and 57 passed, all keys go to -1, and the
            // next call with 57 stores 57.
            if (previousHashCode != listHashCode) {
                // List has changed, clear the saved max height
                clearMaxRowHeight()
            }
        } else {
            // The key is registered before the value is written, so clearMaxRowHeight can find it
            // later.
            saveListHashCodeKeySet(hashCodeMapKey)
            dataStorePref.setValue(hashCodeMapKey, listHashCode)
        }
    }

    /**
     * Returns -1 when no height has been set since the last clear.
     */
    override suspend fun getMaxRowHeight(pageKey: String, isPortrait: Boolean): Int {
        val mapKey = getMaxRowHeightKey(pageKey, isPortrait)
        return dataStorePref.getValue(mapKey, -1).first()
    }

    override suspend fun setMaxRowHeight(pageKey: String, height: Int, isPortrait: Boolean) {
        val mapKey = getMaxRowHeightKey(pageKey, isPortrait)
        saveMaxRowHeightKeySet(mapKey)
        saveMaxRowHeight(mapKey, height)
    }

    override suspend fun setLoginState(loggedIn: Boolean) {
        saveLoginState(loggedIn)
    }

    override suspend fun getLoginState(): Boolean {
        return getSavedLoginState()
    }

    private suspend fun saveLoginState(loggedIn: Boolean) {
        dataStorePref.setValue(KEY_IS_LOGGED_IN, loggedIn)
    }

    private suspend fun getSavedLoginState(): Boolean {
        return dataStorePref.getValue(KEY_IS_LOGGED_IN, false).first()
    }

    private suspend fun saveMaxRowHeight(mapKey: String, height: Int) {
        dataStorePref.setValue(mapKey, height)
    }

    private suspend fun saveMaxRowHeightKeySet(mapKey: String) {
        // Splitting an empty registry gives one empty element, and the filter keeps it out of the
        // set.
        maxHeightKeySet.addAll(getMaxRowHeightKeySet().filter { it.isNotEmpty() })
        maxHeightKeySet.add(mapKey)
        dataStorePref.setValue(KEY_SAVED_MAX_HEIGHT_KEY, maxHeightKeySet.joinToString(","))
    }

    private suspend fun getMaxRowHeightKeySet(): Set<String> {
        val key = dataStorePref.getValue(KEY_SAVED_MAX_HEIGHT_KEY, "").first()
        // An empty stored string yields a set holding one empty string, not an empty set.
        return key.split(",").toSet()
    }

    private suspend fun clearMaxRowHeightKeySet() {
        dataStorePref.setValue(KEY_SAVED_MAX_HEIGHT_KEY, "")
        maxHeightKeySet.clear()
    }

    private suspend fun saveListHashCodeKeySet(hashCodeKey: String) {
        listHashCodeSet.addAll(getListHashCodeKeySet().filter { it.isNotEmpty() })
        listHashCodeSet.add(hashCodeKey)
        dataStorePref.setValue(KEY_SAVED_LIST_HASH_CODE_KEY, listHashCodeSet.joinToString(","))
    }

    private suspend fun getListHashCodeKeySet(): Set<String> {
        val key = dataStorePref.getValue(KEY_SAVED_LIST_HASH_CODE_KEY, "").first()
        return key.split(",").toSet()
    }

    private suspend fun clearListHashCodeKeySet() {
        dataStorePref.setValue(KEY_SAVED_LIST_HASH_CODE_KEY, "")
        listHashCodeSet.clear()
    }

    /**
     * For example, pageKey "home" in portrait gives "KeySavedCLPPortraitHeight_home", so the two
     * orientations are cached apart.
     */
    private fun getMaxRowHeightKey(pageKey: String, isPortrait: Boolean): String {
        return if (isPortrait) {
            "$KEY_SAVED_PORTRAIT_HEIGHT$pageKey"
        } else {
            "$KEY_SAVED_LANDSCAPE_HEIGHT$pageKey"
        }
    }

    companion object {
        const val KEY_SAVED_MAX_HEIGHT_KEY = "KeySavedCLPMaxHeightKey"
        const val KEY_SAVED_PORTRAIT_HEIGHT = "KeySavedCLPPortraitHeight_"
        const val KEY_SAVED_LANDSCAPE_HEIGHT = "KeySavedCLPLandscapeHeight_"
        const val KEY_SAVED_LIST_HASH_CODE = "KeySavedCLPListHashCode_"
        const val KEY_SAVED_LIST_HASH_CODE_KEY = "KeySavedCLPListHashCodeKey"
        const val KEY_IS_LOGGED_IN = "KeySavedCLPIsLoggedIn"
    }
}
