package com.eldalix.app.auth.passkey.dorrotro.data.oidc

import android.util.Log
import com.eldalix.app.storage.datastore.DataStorePrefManager
import javax.inject.Inject
import javax.inject.Singleton

/**
 * @brief This class contains the functions to saves the urls which appears during passkey flow into datastore
 */
@Singleton
class PasskeyUrlHistoryUtilImpl @Inject constructor(
    private val dataStorePrefManager: DataStorePrefManager
) : PasskeyUrlHistoryUtil {

    private var urls: MutableList<String> = mutableListOf()


    /**
     * @brief A function that will clear datastore and urls variable
     */
    override suspend fun clear() {
        // If the datastore write fails, the in-memory urls are kept.
        dataStorePrefManager.setPasskeyUrls(emptyList())
        urls.clear()
    }

    /**
     * @brief A function that will save the url into urls variables
     */
    override fun saveUrl(url: String) {
        // Duplicates are skipped, so each url is kept once in first-seen order.
        if (!urls.contains(url)) urls.add(url)
    }

    /**
     * @brief A function that can be used to saves the urls into datastore
     */
    override suspend fun saveUrlsIntoDatStore() {
        // An empty list never overwrites the datastore; only clear() empties it.
        if (urls.isNotEmpty()) {
            Log.v(TAG, "saveUrlsIntoDatStore List of saved urls $urls")
            dataStorePrefManager.setPasskeyUrls(urls)
        }
    }

    /**
     * @brief A function that will return the urls those are saved in datastore
     */
    override suspend fun getUrls(): List<String> {
        // Reads the datastore, not the in-memory list, so urls not yet saved are absent.
        val list = dataStorePrefManager.getPasskeyUrls()
        Log.v(TAG, "saveUrlsIntoDatStore List of saved urls $list")
        return list.orEmpty()
    }

    companion object {
        const val TAG = "PasskeyUrlHistoryUtilsImpl"
    }
}
