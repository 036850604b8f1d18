/*
 * Caches row heights per mxmId and orientation, plus a login flag, in DataStorePref. Every height
 * key and list-hash key written is also recorded in a comma-joined index entry, so
 * clearMaxRowHeight can later find them and reset each to -1, the value reads treat as "not
 * stored". clearMaxRowHeightWhenListUpdated triggers that reset when a stored list hash differs
 * from the given one.
 */
package com.eldalix.app.productdetaillanding.util

import com.eldalix.app.storage.datastore.DataStorePref
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

@Singleton
class ProductDetailLandingMaxHeightRowUtilImpl @Inject constructor(
    private val dataStorePref: DataStorePref,
) : ProductDetailLandingMaxHeightRowUtil {

    /**
     * Working copies of the two index entries; each save merges in the stored contents first, so
     * keys indexed in earlier sessions are kept.
     */
    private var maxHeightKeySet: MutableSet<String> = mutableSetOf()
    private var listHashCodeSet: MutableSet<String> = mutableSetOf()

    private suspend fun getMaxRowHeightKeySet(): Set<String> {
        // Splitting an empty stored value yields a set with one empty string, which the save
        // methods filter out.
        return dataStorePref.getValue(KEY_SAVED_MAX_HEIGHT_KEY, "").first().split(",").toSet()
    }

    private suspend fun getListHashCodeKeySet(): Set<String> {
        return dataStorePref.getValue(KEY_SAVED_LIST_HASH_CODE_KEY, "").first().split(",").toSet()
    }

    private suspend fun saveMaxRowHeightKeySet(key: String) {
        maxHeightKeySet.addAll(getMaxRowHeightKeySet().filter { it.isNotEmpty() })
        maxHeightKeySet.add(key)
        dataStorePref.setValue(KEY_SAVED_MAX_HEIGHT_KEY, maxHeightKeySet.joinToString(","))
    }

    private suspend fun clearMaxRowHeightKeySet() {
        dataStorePref.setValue(KEY_SAVED_MAX_HEIGHT_KEY, "")
        maxHeightKeySet.clear()
    }

    private suspend fun saveListHashCodeKeySet(key: String) {
        listHashCodeSet.addAll(getListHashCodeKeySet().filter { it.isNotEmpty() })
        listHashCodeSet.add(key)
        dataStorePref.setValue(KEY_SAVED_LIST_HASH_CODE_KEY, listHashCodeSet.joinToString(","))
    }

    private suspend fun clearListHashCodeKeySet() {
        dataStorePref.setValue(KEY_SAVED_LIST_HASH_CODE_KEY, "")
        listHashCodeSet.clear()
    }

    /**
     * For example, mxmId "42" in portrait gives KEY_SAVED_PORTRAIT_HEIGHT + "42", so each
     * orientation keeps its own height.
     */
    private fun getMaxRowHeightKey(mxmId: String, isPortrait: Boolean): String {
        return if (isPortrait) {
            KEY_SAVED_PORTRAIT_HEIGHT + mxmId
        } else {
            KEY_SAVED_LANDSCAPE_HEIGHT + mxmId
        }
    }

    private suspend fun saveMaxRowHeight(key: String, maxHeight: Int) {
        dataStorePref.setValue(key, maxHeight)
    }

    override suspend fun clearMaxRowHeight() {
        // The index is read before it is cleared, because it is the only record of which keys hold
        // values.
        getMaxRowHeightKeySet().forEach {
            dataStorePref.setValue(it, -1)
        }
        clearMaxRowHeightKeySet()

        getListHashCodeKeySet().forEach {
            dataStorePref.setValue(it, -1)
        }
        clearListHashCodeKeySet()
    }

    private suspend fun saveLoginState(isLoggedIn: Boolean) {
        dataStorePref.setValue(KEY_IS_LOGGED_IN, isLoggedIn)
    }

    private suspend fun getSavedLoginState(): Boolean {
        return dataStorePref.getValue(KEY_IS_LOGGED_IN, false).first()
    }

    override suspend fun setMaxRowHeight(mxmId: String, maxHeight: Int, isPortrait: Boolean) {
        val key = getMaxRowHeightKey(mxmId, isPortrait)
        // The key is indexed before its height is written, so any stored height is reachable by
        // clearMaxRowHeight.
        saveMaxRowHeightKeySet(key)
        saveMaxRowHeight(key, maxHeight)
    }

    override suspend fun getMaxRowHeight(mxmId: String, isPortrait: Boolean): Int {
        // Returns -1 when no height was saved for this mxmId and orientation.
        return dataStorePref.getValue(getMaxRowHeightKey(mxmId, isPortrait), -1).first()
    }

    // Stores the list hash on first sight; a changed hash later drops all saved row heights.
    override suspend fun clearMaxRowHeightWhenListUpdated(mxmId: String, listHashCode: Int, isPortrait: Boolean) {
        val key = KEY_SAVED_LIST_HASH_CODE + mxmId
        val savedHashCode = dataStorePref.getValue(key, -1).first()
        // Example: stored 7, incoming 9 clears everything, including this hash key, which becomes
        // -1, so the next call stores 9.
        if (savedHashCode != -1) {
            if (savedHashCode != listHashCode) {
                clearMaxRowHeight()
            }
        } else {
            saveListHashCodeKeySet(key)
            dataStorePref.setValue(key, listHashCode)
        }
    }

    /**
     * This flag is not listed in either index, so clearMaxRowHeight leaves it untouched.
     */
    override suspend fun setLoginState(isLoggedIn: Boolean) {
        saveLoginState(isLoggedIn)
    }

    override suspend fun getLoginState(): Boolean {
        return getSavedLoginState()
    }

    companion object {
        const val KEY_IS_LOGGED_IN = "KeySavedNASIsLoggedIn"
        const val KEY_SAVED_PORTRAIT_HEIGHT = "KeySavedNASPortraitHeight_"
        const val KEY_SAVED_LANDSCAPE_HEIGHT = "KeySavedNASLandscapeHeight_"
        const val KEY_SAVED_MAX_HEIGHT_KEY = "KeySavedNASMaxHeightKey"
        const val KEY_SAVED_LIST_HASH_CODE = "KeySavedNASListHashCode_"
        const val KEY_SAVED_LIST_HASH_CODE_KEY = "KeySavedNASListHashCodeKey"
    }

}
