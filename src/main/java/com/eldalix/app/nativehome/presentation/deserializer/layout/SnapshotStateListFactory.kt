/*
 * Builds observable Compose lists by joining its arguments in order.
 */
package com.eldalix.app.nativehome.presentation.deserializer.layout

import androidx.compose.runtime.snapshots.SnapshotStateList

class SnapshotStateListFactory<T : Any>() {

    /**
     * create(listOf(a, b), listOf(c)) gives [a, b, c], and a call with no arguments gives an empty
     * list.
     */
    fun create(vararg itemsArray : Iterable<T>): SnapshotStateList<T> {
        val snapshotStateList = SnapshotStateList<T>()
        itemsArray.forEach { item ->
            snapshotStateList.addAll(item)
        }
        return snapshotStateList
    }
}
