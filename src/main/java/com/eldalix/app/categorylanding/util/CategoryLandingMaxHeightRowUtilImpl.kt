/*
 * Stores per-category row heights for the category landing screen in DataStore, keyed by category
 * and orientation, and clears them all when a watched list's hash changes. Every height key and
 * list-hash key written is also recorded in a comma-joined registry string, which is how
 * clearMaxRowHeight finds and resets them. setMaxRowHeight registers its key before writing the
 * value. Missing values read back as -1, and login state is passed straight through to
 * DataStorePrefManager.
 */
package com.eldalix.app.categorylanding.util

import com.eldalix.app.storage.datastore.DataStorePref
import com.eldalix.app.storage.datastore.DataStorePrefManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

/**
 * A [CategoryLandingMaxHeightRowUtil] implementation that saves the max row height of the category landing screen.
 */
@Singleton
class CategoryLandingMaxHeightRowUtilImpl
@Inject constructor(private val dataStorePrefManager: DataStorePrefManager,
                    private val dataStorePref: DataStorePref) : CategoryLandingMaxHeightRowUtil {
    // Each registered height key and list-hash key is set to -1 rather than removed, and then both
    // registries are emptied, so getMaxRowHeight returns -1 afterwards, as if nothing had been
    // saved.
    override suspend fun clearMaxRowHeight() {
        getMaxRowHeightKeySet().forEach { key ->
            dataStorePref.setValue(key, -1)
        }

        clearMaxRowHeightKeySet()

        getListHashCodeKeySet().forEach { key ->
            dataStorePref.setValue(key, -1)
        }

        clearListHashCodeKeySet()
    }

    // A null or false saved state both yield false.
    override suspend fun getLoginState(): Boolean = getSavedLoginState() == true

    override suspend fun setLoginState(isLogin: Boolean) {
        saveLoginState(isLogin)
    }

    override suspend fun setMaxRowHeight(catKey: String, maxRowHeight: Int, isPortrait: Boolean) {
        val key = getMaxRowHeightKey(catKey, isPortrait)
        saveMaxRowHeightKeySet(key)
        saveMaxRowHeight(key, maxRowHeight)
    }

    override suspend fun getMaxRowHeight(catKey: String, isPortrait: Boolean) = dataStorePref.getValue(getMaxRowHeightKey(catKey, isPortrait), -1).first()

    // Trace: with 42 saved and 57 passed, everything is cleared, including this list's hash, which
    // becomes -1. The next call with 57 takes the else branch and stores 57. A matching hash
    // leaves the heights alone.
    override suspend fun clearMaxRowHeightWhenListUpdated(listKey: String, hashCode: Int, isPortrait: Boolean) {
        val key = "$KEY_SAVED_LIST_HASH_CODE$listKey"
        val savedHashCode = dataStorePref.getValue(key, -1).first()

        if (savedHashCode != -1) {
            if (savedHashCode != hashCode) {
                clearMaxRowHeight()
            }
        } else {
            saveListHashCodeKeySet(key)
            dataStorePref.setValue(key, hashCode)
        }
    }

    // In-memory copies of the registries; each save merges the persisted entries in before
    // rewriting the joined string.
    private var maxHeightKeySet: MutableSet<String> = mutableSetOf()
    private var listHashCodeSet: MutableSet<String> = mutableSetOf()

    private suspend fun getMaxRowHeightKeySet() = dataStorePref.getValue(KEY_SAVED_MAX_HEIGHT_KEY, "")
        .first().split(",").toSet()

    private suspend fun getListHashCodeKeySet() = dataStorePref.getValue(KEY_SAVED_LIST_HASH_CODE_KEY, "")
        .first().split(",").toSet()

    private suspend fun saveMaxRowHeight(key: String, maxRowHeight: Int) = dataStorePref.setValue(key, maxRowHeight)

    private suspend fun saveLoginState(isLogin: Boolean) = dataStorePrefManager.setLoggedIn(isLogin)

    private suspend fun saveMaxRowHeightKeySet(key: String) {
        // Blank entries produced by splitting are filtered out so they are not registered again.
        maxHeightKeySet.addAll(getMaxRowHeightKeySet().filter { it.isNotEmpty() })
        maxHeightKeySet.add(key)
        dataStorePref.setValue(KEY_SAVED_MAX_HEIGHT_KEY, maxHeightKeySet.joinToString(separator = ","))
    }

    suspend fun saveListHashCodeKeySet(key: String) {
        // Same merge-then-rewrite as saveMaxRowHeightKeySet, applied to the list-hash registry.
        listHashCodeSet.addAll(getListHashCodeKeySet().filter { it.isNotEmpty() })
        listHashCodeSet.add(key)
        dataStorePref.setValue(KEY_SAVED_LIST_HASH_CODE_KEY, listHashCodeSet.joinToString(separator = ","))
    }

    private suspend fun getSavedLoginState() = dataStorePrefManager.getLoggedIn()

    private suspend fun clearMaxRowHeightKeySet() {
        dataStorePref.setValue(KEY_SAVED_MAX_HEIGHT_KEY, "")
        maxHeightKeySet.clear()
    }

    private suspend fun clearListHashCodeKeySet() {
        dataStorePref.setValue(KEY_SAVED_LIST_HASH_CODE_KEY, "")
        listHashCodeSet.clear()
    }

    // For uid "42" in portrait this gives "KeySavedCLPPortraitHeight_42", so the two orientations
    // never share a stored height.
    fun getMaxRowHeightKey(uid: String, isPortrait: Boolean): String = if (isPortrait) {
        "$KEY_SAVED_PORTRAIT_HEIGHT$uid"
    } else {
        "$KEY_SAVED_LANDSCAPE_HEIGHT$uid"
    }

    // The underscore-ended constants are prefixes for per-item keys; the two ending in Key name
    // the comma-joined registries.
    companion object {
        const val KEY_SAVED_PORTRAIT_HEIGHT = "KeySavedCLPPortraitHeight_"
        const val KEY_SAVED_LANDSCAPE_HEIGHT = "KeySavedCLPLandscapeHeight_"
        const val KEY_SAVED_MAX_HEIGHT_KEY = "KeySavedCLPMaxHeightKey"
        const val KEY_SAVED_LIST_HASH_CODE = "KeySavedCLPListHashCode_"
        const val KEY_SAVED_LIST_HASH_CODE_KEY = "KeySavedCLPListHashCodeKey"
    }
}
