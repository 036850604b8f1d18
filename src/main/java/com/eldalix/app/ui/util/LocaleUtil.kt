package com.eldalix.app.ui.util

import java.util.Locale

/**
 * Abstraction over current device locale and user locale
 */
interface LocaleUtil {
    /**
     * Device default locale.
     */
    val deviceLocale: Locale

    /**
     * User locale.
     */
    val userLocale: Locale
}
