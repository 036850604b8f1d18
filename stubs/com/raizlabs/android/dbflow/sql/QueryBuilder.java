// Stand-in for DBFlow (Raizlabs), which no registry serves: the members the app calls, backed by Android's SQLite.
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {
    /** Wraps a column or table name in backticks unless it already is. */
    public static String quoteIfNeeded(String name) {
        if (name != null && !isQuoted(name)) {
            return "`" + name.replace(".", "`.`") + "`";
        }
        return name;
    }

    public static boolean isQuoted(String name) {
        return name.startsWith("`") && name.endsWith("`") && name.length() > 1;
    }

    public static String stripQuotes(String name) {
        if (name != null && isQuoted(name)) {
            return name.substring(1, name.length() - 1);
        }
        return name;
    }
}
