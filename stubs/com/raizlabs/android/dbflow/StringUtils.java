// Stand-in for DBFlow (Raizlabs), which no registry serves: the members the app calls, backed by Android's SQLite.
package com.raizlabs.android.dbflow;

public class StringUtils {
    public static boolean isNotNullOrEmpty(String inString) {
        return inString != null && !inString.isEmpty();
    }

    public static boolean isNullOrEmpty(String inString) {
        return inString == null || inString.isEmpty();
    }
}
