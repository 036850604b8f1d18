/*
 * Persists per-category maximum row heights and a login flag through DataStorePref. Each height
 * key is a portrait or landscape prefix plus the category id. Every key written is also added to a
 * comma-joined registry string, so clearMaxRowHeight can later reset them all to -1. A second
 * registry tracks the per-category list hash-code keys; a changed hash for any category resets
 * every height and every stored hash.
 */
package com.eldalix.app.productlisting.util

import com.eldalix.app.storage.datastore.DataStorePref
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

@Singleton
class MaxHeightRowUtilImpl @Inject constructor(
    private val dataStorePref: DataStorePref
) : MaxHeightRowUtil {

    /**
     * In-memory copies of the two registries. Each save first merges the stored entries, so keys
     * written in an earlier run stay in the joined string.
     */
    private val maxHeightKeySet = mutableSetOf<String>()
    private val listHashCodeSet = mutableSetOf<String>()

    private suspend fun clearMaxRowHeightKeySet() {
        dataStorePref.setValue(KEY_SAVED_MAX_HEIGHT_KEY, "")
        maxHeightKeySet.clear()
    }

    private suspend fun clearListHashCodeKeySet() {
        dataStorePref.setValue(KEY_SAVED_LIST_HASH_CODE_KEY, "")
        listHashCodeSet.clear()
    }

    private suspend fun getMaxRowHeightKeySet(): Set<String> {
        return dataStorePref.getValue(KEY_SAVED_MAX_HEIGHT_KEY, "").first()
            .split(",").toSet()
    }

    private suspend fun saveMaxRowHeightKeySet(key: String) {
        // Splitting an empty stored string yields one empty element, so empty entries are dropped
        // before merging.
        maxHeightKeySet.addAll(getMaxRowHeightKeySet().filter { it.isNotEmpty() })
        maxHeightKeySet.add(key)
        dataStorePref.setValue(KEY_SAVED_MAX_HEIGHT_KEY, maxHeightKeySet.joinToString(","))
    }

    private suspend fun getListHashCodeKeySet(): Set<String> {
        return dataStorePref.getValue(KEY_SAVED_LIST_HASH_CODE_KEY, "")
            .first().split(",").toSet()
    }

    private suspend fun getSavedLoginState(): Boolean {
        return dataStorePref.getValue(KEY_IS_LOGGED_IN, false).first()
    }

    suspend fun saveListHashCodeKeySet(key: String) {
        listHashCodeSet.addAll(getListHashCodeKeySet().filter { it.isNotEmpty() })
        listHashCodeSet.add(key)
        dataStorePref.setValue(KEY_SAVED_LIST_HASH_CODE_KEY, listHashCodeSet.joinToString(","))
    }

    private suspend fun saveMaxRowHeight(key: String, height: Int) {
        dataStorePref.setValue(key, height)
    }

    private suspend fun saveLoginState(value: Boolean) {
        dataStorePref.setValue(KEY_IS_LOGGED_IN, value)
    }

    override suspend fun setLoginState(value: Boolean) {
        saveLoginState(value)
    }

    override suspend fun getLoginState(): Boolean {
        return getSavedLoginState()
    }

    override suspend fun setMaxRowHeight(catId: String, height: Int, isProductRow: Boolean) {
        val key = getMaxRowHeightKey(catId, isProductRow)
        // The key is registered before the height is written, so clearMaxRowHeight can find and
        // reset every saved height.
        saveMaxRowHeightKeySet(key)
        saveMaxRowHeight(key, height)
    }

    override suspend fun getMaxRowHeight(catId: String, isProductRow: Boolean): Int {
        // Returns -1 when no height has been saved for this category and row type.
        return dataStorePref.getValue(getMaxRowHeightKey(catId, isProductRow), -1).first()
    }

    override suspend fun clearMaxRowHeight() {
        // Values are set to -1 rather than removed; getMaxRowHeight and
        // clearMaxRowHeightWhenListUpdated read -1 as unset.
        getMaxRowHeightKeySet().forEach {
            dataStorePref.setValue(it, -1)
        }
        clearMaxRowHeightKeySet()
        getListHashCodeKeySet().forEach {
            dataStorePref.setValue(it, -1)
        }
        clearListHashCodeKeySet()
    }

    // Stores the list hash code on first sight; clears all saved heights once it changes.
    override suspend fun clearMaxRowHeightWhenListUpdated(
        catId: String,
        listHashCode: Int,
        isProductRow: Boolean
    ) {
        val key = KEY_SAVED_LIST_HASH_CODE + catId
        val hashCode = dataStorePref.getValue(key, -1).first()
        // Example: stored 5 and incoming 7 clears every category's heights, but 7 is not stored in
        // this call. The key now reads -1, so the next call stores 7.
        if (hashCode != -1) {
            if (hashCode != listHashCode) {
                clearMaxRowHeight()
            }
        } else {
            saveListHashCodeKeySet(key)
            dataStorePref.setValue(key, listHashCode)
        }
    }

    /**
     * For example, catId "12" with isProductRow true gives "KeySavedNASPortraitHeight_12".
     */
    private fun getMaxRowHeightKey(catId: String, isProductRow: Boolean): String {
        return if (isProductRow) {
            KEY_SAVED_PORTRAIT_HEIGHT + catId
        } else {
            KEY_SAVED_LANDSCAPE_HEIGHT + catId
        }
    }

    /**
     * Values already saved stay under these exact names, so renaming a key leaves them
     * unreachable.
     */
    companion object {
        const val KEY_SAVED_PORTRAIT_HEIGHT: String = "KeySavedNASPortraitHeight_"
        const val KEY_SAVED_LANDSCAPE_HEIGHT: String = "KeySavedNASLandscapeHeight_"
        const val KEY_SAVED_MAX_HEIGHT_KEY: String = "KeySavedNASMaxHeightKey"
        const val KEY_SAVED_LIST_HASH_CODE_KEY: String = "KeySavedNASListHashCodeKey"
        const val KEY_SAVED_LIST_HASH_CODE: String = "KeySavedNASListHashCode_"
        const val KEY_IS_LOGGED_IN: String = "KeySavedNASIsLoggedIn"
    }
}
