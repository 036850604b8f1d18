/*
 * Supplies the splash screen's duration in seconds by reading the "splash_duration" configuration
 * value as a string and converting it to an integer.
 */
package com.eldalix.app.android.transformation.splash.repository

import com.eldalix.app.core.configuration.Configuration
import javax.inject.Inject

class SplashPageRepositoryImpl @Inject constructor(
    private val configuration: Configuration
) : SplashPageRepository {

    companion object {
        const val DEFAULT_SPLASH_DURATION: Int = 1
        const val TAG: String = "SplashPageRepository"
    }

    /**
     * A missing or non-numeric value such as "abc" falls back to 1.
     */
    override fun loadSplashDuration(): Int {
        return configuration.getValue(
            "splash_duration",
            String::class.java
        )?.toIntOrNull() ?: DEFAULT_SPLASH_DURATION
    }
}
