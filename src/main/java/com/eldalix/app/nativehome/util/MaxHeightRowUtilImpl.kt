/*
 * Persists, through DataStorePref, a maximum row height per square and orientation, a list hash
 * code per square, and a login flag. Each height or hash-code key that gets written is also
 * recorded in a comma-joined index string. This lets clearMaxRowHeight later reset every known key
 * to -1 and empty both indexes. clearMaxRowHeightWhenListUpdated compares the stored hash with the
 * current one and wipes all saved heights when they differ. A stored value of -1 means nothing is
 * saved.
 */
package com.eldalix.app.nativehome.util

import com.eldalix.app.storage.datastore.DataStorePref
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

@Singleton
class MaxHeightRowUtilImpl @Inject constructor(
    private val dataStorePref: DataStorePref
) : MaxHeightRowUtil {
    /**
     * In-memory set of recorded height keys; it is merged with the stored index before each write
     * and emptied on clear.
     */
    private var maxHeightKeySet: MutableSet<String> = mutableSetOf()
    private var listHashCodeSet: MutableSet<String> = mutableSetOf()

    override suspend fun getMaxRowHeight(squareId: String, isPortrait: Boolean): Int {
        val saveHeightKey = getMaxRowHeightKey(squareId, isPortrait)
        // Returns -1 when no height was saved under this key, or after clearMaxRowHeight has reset
        // it.
        return dataStorePref.getValue(saveHeightKey, -1).first()
    }

    override suspend fun setMaxRowHeight(squareId: String, height: Int, isPortrait: Boolean) {
        val saveHeightKey = getMaxRowHeightKey(squareId, isPortrait)
        // The key is indexed before the value is written, so a later clear can find it.
        saveMaxRowHeightKeySet(saveHeightKey)
        saveMaxRowHeight(saveHeightKey, height)
    }

    override suspend fun clearMaxRowHeightWhenListUpdated(
        squareId: String,
        currentListHashCode: Int,
        isLoggedIn: Boolean
    ) {
        val savedListHashCodeKey = "$KEY_SAVED_LIST_HASH_CODE$squareId"
        val listHashCode = dataStorePref.getValue(savedListHashCodeKey, -1).first()
        // A stored -1 means this square has no hash yet (first run or after a clear), so the
        // current hash is saved as the baseline instead of being compared.
        if (listHashCode != -1) {
            if (listHashCode != currentListHashCode)
                // A changed hash clears the heights and saved hashes of every square, not only
                // this one; the next call for this square then stores a fresh baseline.
                clearMaxRowHeight()
            // No need to clear, since the list item is the same
        } else {
            saveListHashCodeKeySet(savedListHashCodeKey)
            dataStorePref.setValue(savedListHashCodeKey, currentListHashCode)
        }
    }

    override suspend fun clearMaxRowHeight() {
        // Clear all stored heights
        getMaxRowHeightKeySet().forEach {
            // Keys are overwritten with -1 rather than removed, so reads afterwards see the same
            // value as a never-saved key.
            dataStorePref.setValue(it, -1)
        }
        clearMaxRowHeightKeySet()
        // Clear all listHashCodes
        getListHashCodeKeySet().forEach {
            dataStorePref.setValue(it, -1)
        }
        clearListHashCodeKeySet()
    }


    override suspend fun getLoginState(): Boolean {
        return getSavedLoginState()
    }

    override suspend fun setLoginState(isLoggedIn: Boolean) {
        saveLoginState(isLoggedIn)
    }

    private suspend fun saveMaxRowHeight(key: String, height: Int) {
        dataStorePref.setValue(key, height)
    }

    private fun getMaxRowHeightKey(squareId: String, isPortrait: Boolean): String {
        // For example, square "42" in portrait gives "SavedPortraitHeight_42".
        return if (isPortrait) "$KEY_SAVED_PORTRAIT_HEIGHT$squareId" else "$KEY_SAVED_LANDSCAPE_HEIGHT$squareId"
    }

    private suspend fun clearMaxRowHeightKeySet() {
        dataStorePref.setValue(KEY_SAVED_MAX_HEIGHT_KEY, "")
        maxHeightKeySet.clear()
    }

    private suspend fun saveMaxRowHeightKeySet(addedKey: String) {
        // Splitting an empty index yields one empty string, which the filter drops so no blank key
        // enters the set.
        maxHeightKeySet.addAll(getMaxRowHeightKeySet().filter { it.isNotEmpty() })
        maxHeightKeySet.add(addedKey)
        val dataToSave = maxHeightKeySet.joinToString(",")
        // Saving to Data Store
        dataStorePref.setValue(KEY_SAVED_MAX_HEIGHT_KEY, dataToSave)
    }

    private suspend fun getMaxRowHeightKeySet(): Set<String> {
        val keyString = dataStorePref.getValue(KEY_SAVED_MAX_HEIGHT_KEY, "").first()
        // An empty stored string splits into a set holding one empty string, not an empty set.
        return keyString.split(",").toSet()
    }

    private suspend fun clearListHashCodeKeySet() {
        dataStorePref.setValue(KEY_SAVED_LIST_HASH_CODE_KEY, "")
        listHashCodeSet.clear()
    }

    private suspend fun saveListHashCodeKeySet(addedKey: String) {
        // Same merge-then-append scheme as saveMaxRowHeightKeySet, applied to the hash-code keys.
        listHashCodeSet.addAll(getListHashCodeKeySet().filter { it.isNotEmpty() })
        listHashCodeSet.add(addedKey)
        val dataToSave = listHashCodeSet.joinToString(",")
        // Saving to Data Store
        dataStorePref.setValue(KEY_SAVED_LIST_HASH_CODE_KEY, dataToSave)
    }

    private suspend fun getListHashCodeKeySet(): Set<String> {
        val keyString = dataStorePref.getValue(KEY_SAVED_LIST_HASH_CODE_KEY, "").first()
        return keyString.split(",").toSet()
    }

    private suspend fun getSavedLoginState(): Boolean {
        // Defaults to false when no login state has been saved.
        return dataStorePref.getValue(KEY_IS_LOGGED_IN, false).first()
    }

    private suspend fun saveLoginState(isLoggedIn: Boolean) {
        dataStorePref.setValue(KEY_IS_LOGGED_IN, isLoggedIn)
    }

    companion object {
        const val KEY_SAVED_PORTRAIT_HEIGHT = "SavedPortraitHeight_"
        const val KEY_SAVED_LANDSCAPE_HEIGHT = "SavedLandscapeHeight_"
        const val KEY_IS_LOGGED_IN = "IsLoggedIn"
        const val KEY_SAVED_MAX_HEIGHT_KEY = "KeySavedMaxHeightKey"
        const val KEY_SAVED_LIST_HASH_CODE_KEY = "KeySavedListHashCodeKey"
        const val KEY_SAVED_LIST_HASH_CODE = "KeySavedListHashCode_"
    }
}
