// Stand-in for DBFlow (Raizlabs), which no registry serves: the members the app calls, backed by Android's SQLite.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** A condition that writes itself into a WHERE clause, its values as ? parameters added to args. */
public interface SQLOperator {
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
