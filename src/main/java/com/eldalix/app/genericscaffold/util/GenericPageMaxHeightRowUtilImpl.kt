/*
 * Caches per-row maximum heights in a preference store, with separate portrait and landscape keys,
 * and resets them when a list's hash changes. Each height key and each list-hash key that gets
 * written is also recorded in a comma-joined index string under its own preference. Clearing walks
 * both indexes, sets every recorded entry to -1, then empties the indexes. A list's first hash is
 * stored once, and a later call with a different hash clears all heights and hashes. Login state
 * is passed through to a separate preference manager.
 */
package com.eldalix.app.genericscaffold.util

import com.eldalix.app.storage.datastore.DataStorePref
import com.eldalix.app.storage.datastore.DataStorePrefManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

@Singleton
class GenericPageMaxHeightRowUtilImpl @Inject constructor(
    private val dataStorePrefManager: DataStorePrefManager,
    private val dataStorePref: DataStorePref,
) : GenericPageMaxHeightRowUtil {
    private suspend fun getSavedLoginState() = dataStorePrefManager.getLoggedIn()

    /**
     * For rowKey "top" in portrait this yields "KeySavedCLPPortraitHeight_top".
     */
    private fun getMaxRowHeightKey(rowKey: String, isPortrait: Boolean): String {
        return if (isPortrait)
            "$KEY_SAVED_PORTRAIT_HEIGHT$rowKey"
        else
            "$KEY_SAVED_LANDSCAPE_HEIGHT$rowKey"
    }

    private suspend fun saveMaxRowHeight(key: String, height: Int) {
        dataStorePref.setValue(key, height)
    }

    private suspend fun saveLoginState(isLoggedIn: Boolean) {
        dataStorePrefManager.setLoggedIn(isLoggedIn)
    }

    companion object {
        const val KEY_SAVED_PORTRAIT_HEIGHT = "KeySavedCLPPortraitHeight_"
        const val KEY_SAVED_LANDSCAPE_HEIGHT = "KeySavedCLPLandscapeHeight_"
        const val KEY_SAVED_MAX_HEIGHT_KEY = "KeySavedCLPMaxHeightKey"

        const val KEY_SAVED_LIST_HASH_CODE = "KeySavedCLPListHashCode_"
        const val KEY_SAVED_LIST_HASH_CODE_KEY = "KeySavedCLPListHashCodeKey"
    }

    /**
     * Splitting the empty default gives a set holding one empty entry, which the save path filters
     * out.
     */
    private suspend fun getMaxRowHeightKeySet(): Set<String> {
        val keySet =
            dataStorePref.getValue(KEY_SAVED_MAX_HEIGHT_KEY, "").first()
        return keySet.split(",").toSet()
    }

    /**
     * In-memory copy merged with the stored index before each write, so the persisted string is
     * the union of both.
     */
    private val maxHeightKeySet: MutableSet<String> = mutableSetOf()

    private suspend fun saveMaxRowHeightKeySet(key: String) {
        maxHeightKeySet.addAll(getMaxRowHeightKeySet().filter { it.isNotEmpty() })
        maxHeightKeySet.add(key)
        val keySet: String = maxHeightKeySet.joinToString(",")
        dataStorePref.setValue(KEY_SAVED_MAX_HEIGHT_KEY, keySet)
    }

    private suspend fun clearMaxRowHeightKeySet() {
        dataStorePref.setValue(KEY_SAVED_MAX_HEIGHT_KEY, "")
        maxHeightKeySet.clear()
    }

    private suspend fun getListHashCodeKeySet(): Set<String> {
        val keySet =
            dataStorePref.getValue(KEY_SAVED_LIST_HASH_CODE_KEY, "").first()
        return keySet.split(",").toSet()
    }

    private val listHashCodeSet: MutableSet<String> = mutableSetOf()

    private suspend fun saveListHashCodeKeySet(key: String) {
        listHashCodeSet.addAll(getListHashCodeKeySet().filter { it.isNotEmpty() })
        listHashCodeSet.add(key)
        val keySet: String = listHashCodeSet.joinToString(",")
        dataStorePref.setValue(KEY_SAVED_LIST_HASH_CODE_KEY, keySet)
    }

    private suspend fun clearListHashCodeKeySet() {
        dataStorePref.setValue(KEY_SAVED_LIST_HASH_CODE_KEY, "")
        listHashCodeSet.clear()
    }

    override suspend fun clearMaxRowHeightWhenListUpdated(listKey: String, listHashCode: Int, isPortrait: Boolean) {
        val key = "$KEY_SAVED_LIST_HASH_CODE$listKey"
        // -1 means no hash is stored and is also what clearMaxRowHeight writes back. Example:
        // stored 42, called with 57, so everything is cleared; the next call with 57 reads -1 and
        // stores 57.
        val savedHashCode = dataStorePref.getValue(key, -1).first()
        if (savedHashCode != -1) {
            if (savedHashCode != listHashCode) {
                clearMaxRowHeight()
            }
        } else {
            saveListHashCodeKeySet(key)
            dataStorePref.setValue(key, listHashCode)
        }
    }

    override suspend fun getMaxRowHeight(rowKey: String, isPortrait: Boolean): Int {
        return dataStorePref.getValue(
            getMaxRowHeightKey(rowKey, isPortrait),
            -1
        ).first()
    }

    override suspend fun setMaxRowHeight(rowKey: String, height: Int, isPortrait: Boolean) {
        val key = getMaxRowHeightKey(rowKey, isPortrait)
        // The key is indexed before its height is written, so clearMaxRowHeight can later find and
        // reset it.
        saveMaxRowHeightKeySet(key)
        saveMaxRowHeight(key, height)
    }

    override suspend fun clearMaxRowHeight() {
        // This local shadows the field, so only the persisted index is read here.
        val maxHeightKeySet = getMaxRowHeightKeySet()
        for (key in maxHeightKeySet) {
            dataStorePref.setValue(key, -1)
        }
        clearMaxRowHeightKeySet()

        val savedHashCodeSet = getListHashCodeKeySet()
        for (key in savedHashCodeSet) {
            dataStorePref.setValue(key, -1)
        }
        clearListHashCodeKeySet()
    }

    override suspend fun getLoginState(): Boolean {
        // The comparison turns any value other than true into false.
        return getSavedLoginState() == true
    }

    override suspend fun setLoginState(isLoggedIn: Boolean) {
        saveLoginState(isLoggedIn)
    }
}
