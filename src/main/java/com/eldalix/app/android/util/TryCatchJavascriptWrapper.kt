package com.eldalix.app.android.util

import kotlin.jvm.JvmStatic

/**  Wraps the input JavaScript in a try/catch statement.
 * */
class TryCatchJavascriptWrapper {
    companion object {
        /**
         * Any script error is swallowed; the bindingless catch needs ES2019 support.
         */
        @JvmStatic
        fun wrap(javascript: String) =
            "try{$javascript}catch{}"
    }
}
