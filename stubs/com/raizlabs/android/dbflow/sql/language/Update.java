// Stand-in for DBFlow (Raizlabs), which no registry serves: the members the app calls, backed by Android's SQLite.
package com.raizlabs.android.dbflow.sql.language;

import java.util.Arrays;

public class Update<T> {
    private final Class<T> table;

    Update(Class<T> table) {
        this.table = table;
    }

    /** Each operator is one assignment, such as `name`=?. */
    public From<T> set(SQLOperator... assignments) {
        return new From<>(Where.Kind.UPDATE, table, null, Arrays.asList(assignments));
    }
}
