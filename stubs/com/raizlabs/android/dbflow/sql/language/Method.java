// Stand-in for DBFlow (Raizlabs), which no registry serves: the members the app calls, backed by Android's SQLite.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.Property;

/** An SQL function used as a selected column, such as COUNT(*). */
public class Method extends Property<Object> {
    private final String query;

    public Method(String methodName, String argument) {
        super(null, methodName);
        this.query = methodName + "(" + argument + ")";
    }

    public static Method count() {
        return new Method("COUNT", "*");
    }

    @Override
    public String getQuery() {
        return query;
    }

    @Override
    public String getCursorKey() {
        return query;
    }
}
