// Stand-in for DBFlow (Raizlabs), which no registry serves: the members the app calls, backed by Android's SQLite.
package com.raizlabs.android.dbflow.sql.saveable;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/** Writes one model with its adapter's statements: save updates the row, or inserts it when none changed. */
public class ModelSaver<TModel> {
    public static final int INSERT_FAILED = -1;

    private ModelAdapter<TModel> modelAdapter;

    public void setModelAdapter(ModelAdapter<TModel> modelAdapter) {
        this.modelAdapter = modelAdapter;
    }

    public ModelAdapter<TModel> getModelAdapter() {
        return modelAdapter;
    }

    protected DatabaseWrapper getWritableDatabase() {
        return modelAdapter.getDatabaseDefinition().getWritableDatabase();
    }

    public synchronized boolean save(TModel model) {
        return save(model, getWritableDatabase());
    }

    public synchronized boolean save(TModel model, DatabaseWrapper wrapper) {
        boolean exists = modelAdapter.exists(model, wrapper);
        if (exists) {
            exists = update(model, wrapper);
        }
        if (!exists) {
            exists = insert(model, wrapper) > INSERT_FAILED;
        }
        return exists;
    }

    public synchronized long insert(TModel model) {
        return insert(model, getWritableDatabase());
    }

    public synchronized long insert(TModel model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(modelAdapter.getInsertStatementQuery());
        try {
            modelAdapter.bindToInsertStatement(statement, model);
            long id = statement.executeInsert();
            if (id > INSERT_FAILED) {
                modelAdapter.updateAutoIncrement(model, id);
            }
            return id;
        } finally {
            statement.close();
        }
    }

    public synchronized boolean update(TModel model) {
        return update(model, getWritableDatabase());
    }

    public synchronized boolean update(TModel model, DatabaseWrapper wrapper) {
        String query = modelAdapter.getUpdateStatementQuery();
        List<Object> args = null;
        if (query == null) {
            args = new ArrayList<>();
            query = contentValuesUpdateQuery(model, args);
        }
        DatabaseStatement statement = wrapper.compileStatement(query);
        try {
            if (args == null) {
                modelAdapter.bindToUpdateStatement(statement, model);
            } else {
                bindAll(statement, args);
            }
            return statement.executeUpdateDelete() != 0;
        } finally {
            statement.close();
        }
    }

    public synchronized boolean delete(TModel model) {
        return delete(model, getWritableDatabase());
    }

    public synchronized boolean delete(TModel model, DatabaseWrapper wrapper) {
        String query = modelAdapter.getDeleteStatementQuery();
        List<Object> args = null;
        if (query == null) {
            args = new ArrayList<>();
            // DBFlow 3: DELETE FROM table WHERE the model's primary condition
            StringBuilder sql = new StringBuilder("DELETE FROM ").append(modelAdapter.getTableName()).append(" WHERE ");
            modelAdapter.getPrimaryConditionClause(model).appendConditionToQuery(sql, args);
            query = sql.toString();
        }
        DatabaseStatement statement = wrapper.compileStatement(query);
        try {
            if (args == null) {
                modelAdapter.bindToDeleteStatement(statement, model);
            } else {
                bindAll(statement, args);
            }
            boolean success = statement.executeUpdateDelete() != 0;
            if (success) {
                modelAdapter.updateAutoIncrement(model, 0);
            }
            return success;
        } finally {
            statement.close();
        }
    }

    /** DBFlow 3: UPDATE table SET each column of bindToContentValues WHERE the model's primary condition. */
    private String contentValuesUpdateQuery(TModel model, List<Object> args) {
        ContentValues values = new ContentValues();
        modelAdapter.bindToContentValues(values, model);
        StringBuilder sql = new StringBuilder("UPDATE ").append(modelAdapter.getTableName()).append(" SET ");
        boolean first = true;
        for (String key : values.keySet()) {
            sql.append(first ? "" : ",").append(QueryBuilder.quoteIfNeeded(key)).append("=?");
            args.add(values.get(key));
            first = false;
        }
        sql.append(" WHERE ");
        modelAdapter.getPrimaryConditionClause(model).appendConditionToQuery(sql, args);
        return sql.toString();
    }

    private static void bindAll(DatabaseStatement statement, List<Object> args) {
        for (int i = 0; i < args.size(); i++) {
            Object arg = args.get(i);
            if (arg == null) {
                statement.bindNull(i + 1);
            } else if (arg instanceof Boolean) {
                statement.bindLong(i + 1, (Boolean) arg ? 1 : 0);
            } else if (arg instanceof Number) {
                statement.bindNumber(i + 1, (Number) arg);
            } else if (arg instanceof byte[]) {
                statement.bindBlob(i + 1, (byte[]) arg);
            } else {
                statement.bindString(i + 1, String.valueOf(arg));
            }
        }
    }
}
