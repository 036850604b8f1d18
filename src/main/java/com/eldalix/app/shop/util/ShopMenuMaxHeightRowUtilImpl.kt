/*
 * Caches per-uid maximum row heights, separately for portrait and landscape, in a key-value
 * preference store, and passes a login flag through to another preference manager. Every height
 * key and list-hash key that gets written is also recorded in a comma-joined registry string.
 * Clearing uses those registries to reset each tracked key to -1 and then empties them.
 * clearMaxRowHeightWhenListUpdated compares a stored per-uid list hash with the caller's hash, and
 * any mismatch wipes every cached height and hash. The in-memory sets mirror the registries and
 * are merged with the stored string before each write.
 */
package com.eldalix.app.shop.util

import com.eldalix.app.storage.datastore.DataStorePref
import com.eldalix.app.storage.datastore.DataStorePrefManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

@Singleton
class ShopMenuMaxHeightRowUtilImpl @Inject constructor(
    private val dataStorePrefManager: DataStorePrefManager,
    private val dataStorePref: DataStorePref,
) : ShopMenuMaxHeightRowUtil {

    companion object {
        const val KEY_SAVED_PORTRAIT_HEIGHT = "KeySavedCLPPortraitHeight_"
        const val KEY_SAVED_LANDSCAPE_HEIGHT = "KeySavedCLPLandscapeHeight_"
        const val KEY_SAVED_MAX_HEIGHT_KEY = "KeySavedCLPMaxHeightKey"
        const val KEY_SAVED_LIST_HASH_CODE = "KeySavedCLPListHashCode_"
        const val KEY_SAVED_LIST_HASH_CODE_KEY = "KeySavedCLPListHashCodeKey"
    }

    private val maxHeightKeySet = mutableSetOf<String>()
    private val listHashCodeSet = mutableSetOf<String>()

    override suspend fun getLoginState(): Boolean {
        // Only a stored true yields true; any other result reads as logged out.
        return getSavedLoginState() == true
    }

    override suspend fun setLoginState(isLogin: Boolean) {
        saveLoginState(isLogin)
    }

    override suspend fun clearMaxRowHeight() {
        // Heights are reset to -1, the same default getMaxRowHeight returns for a missing key, so
        // a cleared height reads as unset.
        getMaxRowHeightKeySet().forEach {
            dataStorePref.setValue(it, -1)
        }
        clearMaxRowHeightKeySet()
        getListHashCodeKeySet().forEach {
            dataStorePref.setValue(it, -1)
        }
        clearListHashCodeKeySet()
    }

    // Stores the list hash on first sight; a different hash later resets all cached heights.
    override suspend fun clearMaxRowHeightWhenListUpdated(
        uid: String,
        hashCode: Int,
        portrait: Boolean
    ) {
        val hashKey = KEY_SAVED_LIST_HASH_CODE + uid
        val listHashCode = dataStorePref.getValue(hashKey, -1).first()
        // A value of -1 means no hash is stored for this uid. On a mismatch the clear also resets
        // this hash key to -1, so the new hash is stored only on the next call. For example, with
        // 42 stored, a call with 57 clears everything, and the following call stores 57.
        if (listHashCode != -1) {
            if (listHashCode != hashCode) {
                clearMaxRowHeight()
            }
        } else {
            saveListHashCodeKeySet(hashKey)
            dataStorePref.setValue(hashKey, hashCode)
        }
    }

    override suspend fun getMaxRowHeight(uid: String, isPortrait: Boolean): Int {
        return dataStorePref.getValue(getMaxRowHeightKey(uid, isPortrait), -1).first()
    }

    override suspend fun setMaxRowHeight(uid: String, height: Int, isPortrait: Boolean) {
        val key = getMaxRowHeightKey(uid, isPortrait)
        saveMaxRowHeightKeySet(key)
        saveMaxRowHeight(key, height)
    }

    /**
     * For uid "a1" in portrait, this gives "KeySavedCLPPortraitHeight_a1".
     */
    fun getMaxRowHeightKey(uid: String, isPortrait: Boolean): String {
        return if (isPortrait) {
            KEY_SAVED_PORTRAIT_HEIGHT + uid
        } else {
            KEY_SAVED_LANDSCAPE_HEIGHT + uid
        }
    }

    private suspend fun getMaxRowHeightKeySet(): Set<String> {
        return dataStorePref.getValue(KEY_SAVED_MAX_HEIGHT_KEY, "").first().split(",").toSet()
    }

    private suspend fun clearMaxRowHeightKeySet() {
        dataStorePref.setValue(KEY_SAVED_MAX_HEIGHT_KEY, "")
        maxHeightKeySet.clear()
    }

    private suspend fun getListHashCodeKeySet(): Set<String> {
        return dataStorePref.getValue(KEY_SAVED_LIST_HASH_CODE_KEY, "").first().split(",").toSet()
    }

    private suspend fun clearListHashCodeKeySet() {
        dataStorePref.setValue(KEY_SAVED_LIST_HASH_CODE_KEY, "")
        listHashCodeSet.clear()
    }

    private suspend fun saveMaxRowHeight(key: String, height: Int) {
        dataStorePref.setValue(key, height)
    }

    suspend fun saveListHashCodeKeySet(key: String) {
        // Merging the stored registry first keeps keys written before this instance existed, and
        // the filter drops the empty entry left by splitting an empty string.
        listHashCodeSet.addAll(getListHashCodeKeySet().filter { it.isNotEmpty() })
        listHashCodeSet.add(key)
        dataStorePref.setValue(KEY_SAVED_LIST_HASH_CODE_KEY, listHashCodeSet.joinToString(","))
    }

    private suspend fun saveMaxRowHeightKeySet(key: String) {
        maxHeightKeySet.addAll(getMaxRowHeightKeySet().filter { it.isNotEmpty() })
        maxHeightKeySet.add(key)
        dataStorePref.setValue(KEY_SAVED_MAX_HEIGHT_KEY, maxHeightKeySet.joinToString(","))
    }

    private suspend fun getSavedLoginState() = dataStorePrefManager.getLoggedIn()

    private suspend fun saveLoginState(isLogin: Boolean) {
        dataStorePrefManager.setLoggedIn(isLogin)
    }

}
