@file:JvmName("StringSectionsKt")

package com.eldalix.app.sdui.contentstack.model.common

/**
 * Splits initialString into plain and linked pieces; ranges are expected in ascending,
 * non-overlapping order.
 */
fun StringSections.createInitialStringList(){
    val text = initialString.orEmpty()
    val result = mutableListOf<StringWithLink>()
    var previousEnd = 0

    val length = text.length

    hyperlinkIndexList?.forEach { linkRange ->

        val start = linkRange.first.coerceAtLeast(0).coerceAtMost(length)
        // last is used as an exclusive end; both ends are clamped into 0..length so substring
        // never throws.
        val end = linkRange.last.coerceAtLeast(0).coerceAtMost(length)

        if (previousEnd < start) {
            result.add(
                StringWithLink(
                    string = text.substring(previousEnd, start),
                    hyperLink = null
                )
            )
        }

        if (start < end) {
            result.add(
                StringWithLink(
                    string = text.substring(start, end),
                    hyperLink = linkRange.hyperLink
                )
            )
        }

        previousEnd = end
    }

    // The trailing text is added, or the whole text when there is no link list
    if (previousEnd < length) {
        result.add(
            StringWithLink(
                string = text.substring(previousEnd),
                hyperLink = null
            )
        )
    }

    // Remove entirely empty / whitespace-only items
    val newList = result.filter { it.string.trim().isNotEmpty() }.toMutableList()
    // With a null link list this stores the whole text as one plain piece.
    initialStringList = newList
}

fun StringSections.createRemainingStringList(){

    // Ranges count from the start of initialString, so they are shifted by its length; with length
    // 10, range 12..15 maps to 2..5 here.
    val currentLength = initialString?.length?:0
    val text = remainingString.orEmpty()
    val result = mutableListOf<StringWithLink>()
    var previousEnd = 0

    val length = text.length

    hyperlinkIndexList?.forEach { linkRange ->

        val start = (linkRange.first-currentLength).coerceAtLeast(0).coerceAtMost(length)
        // Ranges lying wholly inside initialString clamp to 0..0 and yield no piece.
        val end = (linkRange.last-currentLength).coerceAtLeast(0).coerceAtMost(length)

        if (previousEnd < start) {
            result.add(
                StringWithLink(
                    string = text.substring(previousEnd, start),
                    hyperLink = null
                )
            )
        }

        if (start < end) {
            result.add(
                StringWithLink(
                    string = text.substring(start, end),
                    hyperLink = linkRange.hyperLink
                )
            )
        }

        previousEnd = end
    }

    // The trailing text is added, or the whole text when there is no link list
    if (previousEnd < length) {
        result.add(
            StringWithLink(
                string = text.substring(previousEnd),
                hyperLink = null
            )
        )
    }

    // Remove entirely empty / whitespace-only items
    val newList =  result.filter { it.string.trim().isNotEmpty()}.toMutableList()
    remainingStringList = newList

}
