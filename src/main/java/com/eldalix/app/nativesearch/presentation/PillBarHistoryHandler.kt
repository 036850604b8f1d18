/*
 * Holds one process-wide URL pill bar entry, which each add replaces.
 */
package com.eldalix.app.nativesearch.presentation

object PillBarHistoryHandler {
    private val latestURLPillBarItem = mutableListOf<String>()
    fun addLastClickedURLPillBarItem(historyItem: String) {
        latestURLPillBarItem.run {
            clear()
            add(historyItem)
        }
    }

    fun getLastClickedURLPillBarItem(): String {
        // Returns an empty string before any add.
        return latestURLPillBarItem.firstOrNull() ?: ""
    }
}
