// Stand-in for DBFlow (Raizlabs), which no registry serves: the members the app calls, backed by Android's SQLite.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * A SELECT, SELECT COUNT(*), DELETE or UPDATE on one table with its conditions. Each value goes
 * into the SQL as a ? parameter. and(), or(), orderBy(), groupBy() and limit() change it in place.
 */
public class Where<T> {
    enum Kind { SELECT, COUNT, DELETE, UPDATE }

    final Kind kind;
    final Class<T> table;
    private final IProperty[] columns;
    private final List<SQLOperator> sets;
    private final OperatorGroup conditions = OperatorGroup.nonGroupingClause();
    private final List<String> groupBy = new ArrayList<>();
    private final List<String> orderBy = new ArrayList<>();
    private Integer limit;
    private Integer offset;

    Where(Kind kind, Class<T> table, IProperty[] columns, List<SQLOperator> sets) {
        this.kind = kind;
        this.table = table;
        this.columns = columns != null ? columns : new IProperty[0];
        this.sets = sets;
    }

    public Where<T> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    public Where<T> or(SQLOperator condition) {
        conditions.or(condition);
        return this;
    }

    public Where<T> andAll(SQLOperator... conditions) {
        for (SQLOperator condition : conditions) {
            and(condition);
        }
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        orderBy.add(property.getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    public Where<T> groupBy(IProperty... properties) {
        for (IProperty property : properties) {
            groupBy.add(property.getQuery());
        }
        return this;
    }

    public Where<T> limit(int count) {
        this.limit = count;
        return this;
    }

    public Where<T> offset(int offset) {
        this.offset = offset;
        return this;
    }

    private ModelAdapter<T> adapter() {
        return FlowManager.getModelAdapter(table);
    }

    /** The SQL text; its ? parameters are added to args in order. */
    public String getQuery(List<Object> args) {
        StringBuilder query = new StringBuilder();
        String tableName = FlowManager.getTableName(table);
        switch (kind) {
            case COUNT:
                query.append("SELECT COUNT(*) FROM ").append(tableName);
                break;
            case DELETE:
                query.append("DELETE FROM ").append(tableName);
                break;
            case UPDATE:
                query.append("UPDATE ").append(tableName).append(" SET ");
                for (int i = 0; i < sets.size(); i++) {
                    if (i > 0) {
                        query.append(", ");
                    }
                    sets.get(i).appendConditionToQuery(query, args);
                }
                break;
            default:
                query.append("SELECT ");
                if (columns.length == 0) {
                    query.append('*');
                } else {
                    for (int i = 0; i < columns.length; i++) {
                        query.append(i > 0 ? "," : "").append(columns[i].getQuery());
                    }
                }
                query.append(" FROM ").append(tableName);
        }
        if (conditions.size() > 0) {
            query.append(" WHERE ");
            conditions.appendInner(query, args);
        }
        if (!groupBy.isEmpty()) {
            query.append(" GROUP BY ").append(String.join(",", groupBy));
        }
        if (!orderBy.isEmpty()) {
            query.append(" ORDER BY ").append(String.join(",", orderBy));
        }
        if (limit != null) {
            query.append(" LIMIT ").append(limit.intValue());
        }
        if (offset != null) {
            query.append(" OFFSET ").append(offset.intValue());
        }
        return query.toString();
    }

    public String getQuery() {
        return getQuery(new ArrayList<>());
    }

    private FlowCursor query(DatabaseWrapper wrapper, Where<T> query) {
        List<Object> args = new ArrayList<>();
        String sql = query.getQuery(args);
        String[] selectionArgs = new String[args.size()];
        for (int i = 0; i < selectionArgs.length; i++) {
            selectionArgs[i] = String.valueOf(args.get(i));
        }
        return wrapper.rawQuery(sql, selectionArgs);
    }

    public List<T> queryList(DatabaseWrapper wrapper) {
        List<T> result = new ArrayList<>();
        ModelAdapter<T> adapter = adapter();
        try (FlowCursor cursor = query(wrapper, this)) {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                result.add(model);
            }
        }
        return result;
    }

    public List<T> queryList() {
        return queryList(FlowManager.getWritableDatabaseForTable(table));
    }

    public T querySingle(DatabaseWrapper wrapper) {
        Integer previous = limit;
        if (limit == null) {
            limit = 1;
        }
        try {
            List<T> list = queryList(wrapper);
            return list.isEmpty() ? null : list.get(0);
        } finally {
            limit = previous;
        }
    }

    public T querySingle() {
        return querySingle(FlowManager.getWritableDatabaseForTable(table));
    }

    public long count(DatabaseWrapper wrapper) {
        Where<T> countQuery = new Where<>(Kind.COUNT, table, null, null);
        countQuery.conditions.and(conditions.size() > 0 ? conditions : null);
        countQuery.limit = limit;
        try (FlowCursor cursor = query(wrapper, countQuery)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    public long count() {
        return count(FlowManager.getWritableDatabaseForTable(table));
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        return count(wrapper) > 0;
    }

    public boolean hasData() {
        return hasData(FlowManager.getWritableDatabaseForTable(table));
    }

    /** Runs a DELETE or UPDATE; returns the number of rows changed. */
    public long executeUpdateDelete(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        DatabaseStatement statement = wrapper.compileStatement(getQuery(args));
        try {
            for (int i = 0; i < args.size(); i++) {
                Object arg = args.get(i);
                if (arg instanceof Number) {
                    statement.bindNumber(i + 1, (Number) arg);
                } else if (arg instanceof byte[]) {
                    statement.bindBlob(i + 1, (byte[]) arg);
                } else {
                    statement.bindString(i + 1, String.valueOf(arg));
                }
            }
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    public long executeUpdateDelete() {
        return executeUpdateDelete(FlowManager.getWritableDatabaseForTable(table));
    }

    public void execute(DatabaseWrapper wrapper) {
        if (kind == Kind.SELECT || kind == Kind.COUNT) {
            query(wrapper, this).close();
        } else {
            executeUpdateDelete(wrapper);
        }
    }

    public void execute() {
        execute(FlowManager.getWritableDatabaseForTable(table));
    }

    /** Runs this query on the database's transaction thread. */
    public AsyncQuery<T> async() {
        return new AsyncQuery<>(this);
    }
}
