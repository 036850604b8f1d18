/*
 * Stores the given URL as the last visited one through the data store preferences manager.
 */
package com.eldalix.app.android.ui.main

suspend fun WebViewFragmentHelper.saveLastVisitedUrl(url: String) {
    dataStorePrefManager.setLastVisitedUrl(url)
}
