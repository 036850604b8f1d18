/*
 * Caches measured row heights per item and orientation in a key-value datastore, along with a
 * logged-in flag, and drops every cached height when an item's list content changes. Heights and
 * list hash codes are stored under per-item keys built from a prefix and the item id. Each such
 * key is also recorded in a comma-joined index entry, so clearMaxRowHeight can later reset all of
 * them. The in-memory sets mirror those index entries and are merged with the stored index before
 * each write. Reads use -1 to mean nothing is stored, for both heights and hashes.
 */
package com.eldalix.app.nativesearch.util

import com.eldalix.app.storage.datastore.DataStorePref
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

@Singleton
class MaxHeightRowUtilImpl @Inject constructor(
    private val dataStorePref: DataStorePref
) : MaxHeightRowUtil {

    /**
     * Prefixes ending in an underscore are joined to an item id, e.g. KEY_SAVED_LIST_HASH_CODE +
     * "7" gives "KeySavedNASListHashCode_7"; the other constants are fixed single keys.
     */
    companion object {
        const val KEY_SAVED_PORTRAIT_HEIGHT = "KeySavedNASPortraitHeight_"
        const val KEY_SAVED_LANDSCAPE_HEIGHT = "KeySavedNASLandscapeHeight_"
        const val KEY_IS_LOGGED_IN = "KeySavedNASIsLoggedIn"
        const val KEY_SAVED_MAX_HEIGHT_KEY = "KeySavedNASMaxHeightKey"
        const val KEY_SAVED_LIST_HASH_CODE = "KeySavedNASListHashCode_"
        const val KEY_SAVED_LIST_HASH_CODE_KEY = "KeySavedNASListHashCodeKey"
    }

    // Saved keys, kept in memory and written to the datastore as a whole
    private var maxHeightKeySet = mutableSetOf<String>()
    /**
     * Mirrors the stored index of list hash-code keys, as maxHeightKeySet does for height keys.
     */
    private var listHashCodeSet = mutableSetOf<String>()

    override suspend fun getLoginState(): Boolean {
        return getSavedLoginState()
    }

    override suspend fun setLoginState(isLoggedIn: Boolean) {
        saveLoginState(isLoggedIn)
    }

    override suspend fun setMaxRowHeight(itemId: String, heightDp: Int, isInPortrait: Boolean) {
        val maxRowHeightKey = getMaxRowHeightKey(itemId, isInPortrait)
        // The key is indexed before its value is written, so clearMaxRowHeight can find it.
        saveMaxRowHeightKeySet(maxRowHeightKey)
        saveMaxRowHeight(maxRowHeightKey, heightDp)
    }

    /**
     * Returns -1 when no height has been saved for this item and orientation.
     */
    override suspend fun getMaxRowHeight(itemId: String, isInPortrait: Boolean): Int {
        return dataStorePref.getValue(
            key = getMaxRowHeightKey(itemId, isInPortrait),
            defaultValue = -1
        ).first()
    }

    /**
     * Entries are overwritten with -1 rather than removed, which getMaxRowHeight and the hash
     * check read as not saved. Hash keys are reset as well, so the next hash seen for each list is
     * recorded afresh.
     */
    override suspend fun clearMaxRowHeight() {
        getMaxRowHeightKeySet().forEach { id ->
            dataStorePref.setValue(id, -1)
        }
        clearMaxRowHeightKeySet()
        getListHashCodeKeySet().forEach { id ->
            dataStorePref.setValue(id, -1)
        }
        clearListHashCodeKeySet()
    }

    override suspend fun clearMaxRowHeightWhenListUpdated(
        itemId: String,
        hashCode: Int,
        isInPortrait: Boolean
    ) {
        val listHashCodeKey = KEY_SAVED_LIST_HASH_CODE + itemId

        // Example: with 42 saved and 43 passed in, every cached height and hash for all items is
        // cleared. The new hash is not stored here, so the next call with 43 reads -1 and records
        // it. An equal hash changes nothing.
        val savedHashCode = dataStorePref.getValue(listHashCodeKey, -1).first()
        if (savedHashCode != -1) {
            if (savedHashCode != hashCode) {
                clearMaxRowHeight()
            }
        } else {
            saveListHashCodeKeySet(listHashCodeKey)
            dataStorePref.setValue(listHashCodeKey, hashCode)
        }
    }

    private suspend fun saveMaxRowHeight(key: String, heightDp: Int) {
        dataStorePref.setValue(key, heightDp)
    }

    private fun getMaxRowHeightKey(itemId: String, isInPortrait: Boolean): String {
        // Portrait and landscape heights for the same item are kept under separate keys.
        return if (isInPortrait) KEY_SAVED_PORTRAIT_HEIGHT + itemId else KEY_SAVED_LANDSCAPE_HEIGHT + itemId
    }

    private suspend fun getSavedLoginState(): Boolean {
        return dataStorePref.getValue(
            key = KEY_IS_LOGGED_IN,
            defaultValue = false
        ).first()
    }

    private suspend fun saveLoginState(isLoggedIn: Boolean) {
        dataStorePref.setValue(KEY_IS_LOGGED_IN, isLoggedIn)
    }

    // The set is stored as a single string where items are delimited by a comma
    private suspend fun saveMaxRowHeightKeySet(key: String) {
        // The stored string is rebuilt from the stored keys plus the in-memory set, so keys saved
        // before this instance was created are kept.
        maxHeightKeySet.addAll(getMaxRowHeightKeySet().filter { it.isNotEmpty() })
        maxHeightKeySet.add(key)
        dataStorePref.setValue(KEY_SAVED_MAX_HEIGHT_KEY, maxHeightKeySet.joinToString(","))
    }

    // The set is stored as a single string where items are delimited by a comma
    private suspend fun getMaxRowHeightKeySet(): Set<String> {
        // An empty stored string splits into a set holding one empty string, which the save
        // methods filter out.
        return dataStorePref.getValue(KEY_SAVED_MAX_HEIGHT_KEY, "").first().split(",").toSet()
    }

    private suspend fun clearMaxRowHeightKeySet() {
        dataStorePref.setValue(KEY_SAVED_MAX_HEIGHT_KEY, "")
        // The in-memory set is cleared too; otherwise the next save would write the old keys back.
        maxHeightKeySet.clear()
    }

    private suspend fun saveListHashCodeKeySet(key: String) {
        listHashCodeSet.addAll(getListHashCodeKeySet().filter { it.isNotEmpty() })
        listHashCodeSet.add(key)
        dataStorePref.setValue(KEY_SAVED_LIST_HASH_CODE_KEY, listHashCodeSet.joinToString(","))
    }

    // The set is stored as a single string where items are delimited by a comma
    private suspend fun getListHashCodeKeySet(): Set<String> {
        return dataStorePref.getValue(KEY_SAVED_LIST_HASH_CODE_KEY, "").first().split(",").toSet()
    }

    private suspend fun clearListHashCodeKeySet() {
        dataStorePref.setValue(KEY_SAVED_LIST_HASH_CODE_KEY, "")
        listHashCodeSet.clear()
    }
}
