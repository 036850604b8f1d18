package com.eldalix.app.android.util.firebase

/*
 Builds a trace name: trims it, drops leading underscores and limits it to 100 characters.
 */

val String.validTraceName: String
    get() {
        // Recursion trims after each drop, so "_ _x" becomes "x"; only leading underscores go.
        val validName = removeInvalidChar(this.trim(), '_').let {
            if (it.length > 100) it.substring(0, 100) else it
        }

        // Trimmed again because cutting at 100 can leave a trailing space.
        return validName.trim()
    }

private fun removeInvalidChar(str: String, char: Char): String = when {
    str.startsWith(char) -> {
        removeInvalidChar(str.drop(1).trim(), char)
    }
    else -> {
        str.trim()
    }
}
