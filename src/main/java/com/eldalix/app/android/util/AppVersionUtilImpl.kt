/*
 * Checks whether the fixed app version from getAppCurrentVersion meets a payload's required
 * version. Both strings are compared as dot-separated integers from left to right.
 */
package com.eldalix.app.android.util

import androidx.annotation.VisibleForTesting
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppVersionUtilImpl @Inject constructor() :
        AppVersionUtil {

    override fun isSupportedVersion(payloadVersion: String): Boolean {
        if (payloadVersion.isEmpty()) return false
        // Equal or newer counts as supported. For payload 26.5, the second parts give 4 < 5, so
        // the result is false. For 26.4, the missing third part counts as 0, and 2 > 0, so the
        // result is true.
        return compareVersions(getAppCurrentVersion(), payloadVersion) >= 0
    }

    private fun compareVersions(version1: String, version2: String): Int {
        val versions1 = version1.split(DOT).toTypedArray()
        val versions2 = version2.split(DOT).toTypedArray()

        val len = maxOf(versions1.size, versions2.size)
        for (i in 0 until len) {
            // missing parts count as 0
            val num1 = if (i < versions1.size) versions1[i].toInt() else 0
            val num2 = if (i < versions2.size) versions2[i].toInt() else 0
            val result = num1.compareTo(num2)
            if (result != 0) {
                return result
            }
        }
        return 0
    }

    @VisibleForTesting
    fun getAppCurrentVersion(): String = "26.4.2"

    override fun getVersionCode(): Int = 60035

    companion object {
        const val DOT = "."
    }
}
