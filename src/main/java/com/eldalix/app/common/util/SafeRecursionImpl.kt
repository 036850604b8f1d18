/*
 * Walks a tree-like collection breadth first without call-stack recursion, applying doToItem to
 * each item and queuing the children that addToListFromItem returns. Items are not deduplicated,
 * so an item reached twice is processed twice.
 */
package com.eldalix.app.common.util

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SafeRecursionImpl<T>
    @Inject
    constructor() : SafeRecursion<T> {
        override fun recursion(
            startingRecursiveItems: List<T>,
            addToListFromItem: (T) -> List<T>?,
            doToItem: (T) -> Unit,
        ) {
            val internalMenuItems = mutableListOf<T>()
            internalMenuItems.addAll(startingRecursiveItems)
            // Indexing instead of iterating lets the list grow during the loop, whereas an
            // iterator would throw ConcurrentModificationException on addAll. For example, start
            // [A], A gives [B, C] and B gives [D]: the visit order is A, B, C, D.
            for (i in 0 until Integer.MAX_VALUE) {
                // The loop ends once every queued item has been handled.
                if (i >= internalMenuItems.size) {
                    break
                }
                if (i >= Integer.MAX_VALUE) {
                    break
                }
                // get item
                val item = internalMenuItems[i]
                doToItem(item)

                // A null result queues nothing for this item.
                addToListFromItem.invoke(item)?.run {
                    // add those to our internal list so we can recurse
                    internalMenuItems.addAll(this)
                }
            }
        }
    }
