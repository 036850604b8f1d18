/*
 * Keeps only the most recently clicked URL pill-bar item in a single process-wide list, and gives
 * an empty string before anything is added.
 */
package com.eldalix.app.productlisting.presentation

object PillBarHistoryHandler {

    private val latestURLPillBarItem = mutableListOf<String>()

    fun addLastClickedURLPillBarItem(historyItem: String) {
        latestURLPillBarItem.clear()
        latestURLPillBarItem.add(historyItem)
    }

    fun getLastClickedURLPillBarItem(): String {
        return latestURLPillBarItem.firstOrNull() ?: ""
    }
}
