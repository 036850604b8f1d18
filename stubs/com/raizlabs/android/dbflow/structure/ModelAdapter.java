// Stand-in for DBFlow (Raizlabs), which no registry serves: the members the app calls, backed by Android's SQLite.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Collection;

/**
 * Maps a model class to its table: the generated X_Table of each model extends it with its
 * columns, SQL and bindings; this class runs them (save, insert, update, delete, exists).
 * The older DBFlow 3 X$Adapter classes read a plain Cursor and have no update or delete statement:
 * their rows are updated from bindToContentValues and deleted by getPrimaryConditionClause.
 */
public abstract class ModelAdapter<TModel> extends InstanceAdapter<TModel> {
    private final DatabaseDefinition databaseDefinition;
    private ModelSaver<TModel> modelSaver;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public DatabaseDefinition getDatabaseDefinition() {
        return databaseDefinition;
    }

    public abstract String getTableName();

    public abstract IProperty[] getAllColumnProperties();

    public abstract BaseProperty getProperty(String columnName);

    public abstract String getCreationQuery();

    public void loadFromCursor(FlowCursor cursor, TModel model) {
        loadFromCursor((Cursor) cursor, model);
    }

    /** DBFlow 3's form; an adapter overrides one of the two. */
    public void loadFromCursor(Cursor cursor, TModel model) {
        loadFromCursor(FlowCursor.from(cursor), model);
    }

    public abstract void bindToInsertStatement(DatabaseStatement statement, TModel model, int start);

    public abstract void bindToInsertValues(ContentValues values, TModel model);

    public void bindToUpdateStatement(DatabaseStatement statement, TModel model) {
    }

    public void bindToDeleteStatement(DatabaseStatement statement, TModel model) {
    }

    public abstract boolean exists(TModel model, DatabaseWrapper wrapper);

    public abstract OperatorGroup getPrimaryConditionClause(TModel model);

    public abstract String getCompiledStatementQuery();

    /** Null for a DBFlow 3 adapter: ModelSaver then updates from bindToContentValues. */
    public String getUpdateStatementQuery() {
        return null;
    }

    /** Null for a DBFlow 3 adapter: ModelSaver then deletes by getPrimaryConditionClause. */
    public String getDeleteStatementQuery() {
        return null;
    }

    public String getInsertStatementQuery() {
        return getCompiledStatementQuery();
    }

    public ConflictAction getInsertOnConflictAction() {
        return ConflictAction.ABORT;
    }

    public ConflictAction getUpdateOnConflictAction() {
        return ConflictAction.ABORT;
    }

    public void bindToInsertStatement(DatabaseStatement statement, TModel model) {
        bindToInsertStatement(statement, model, 0);
    }

    /** Binds every column, the auto-increment id included, to the compiled statement. */
    public void bindToStatement(DatabaseStatement statement, TModel model) {
        bindToInsertStatement(statement, model, 0);
    }

    public void bindToContentValues(ContentValues contentValues, TModel model) {
        bindToInsertValues(contentValues, model);
    }

    public Number getAutoIncrementingId(TModel model) {
        throw new IllegalStateException(getModelClass() + " has no auto-incrementing column");
    }

    public String getAutoIncrementingColumnName() {
        throw new IllegalStateException(getModelClass() + " has no auto-incrementing column");
    }

    public void updateAutoIncrement(TModel model, Number id) {
    }

    /** True when the model has an auto-increment id already (above 0). */
    public boolean hasAutoIncrement(TModel model) {
        Number id = getAutoIncrementingId(model);
        return id != null && id.longValue() > 0;
    }

    public boolean exists(TModel model) {
        return exists(model, databaseDefinition.getWritableDatabase());
    }

    public ModelSaver<TModel> createSingleModelSaver() {
        return new ModelSaver<>();
    }

    public synchronized ModelSaver<TModel> getModelSaver() {
        if (modelSaver == null) {
            modelSaver = createSingleModelSaver();
            modelSaver.setModelAdapter(this);
        }
        return modelSaver;
    }

    public boolean save(TModel model) {
        return getModelSaver().save(model);
    }

    public boolean save(TModel model, DatabaseWrapper wrapper) {
        return getModelSaver().save(model, wrapper);
    }

    public long insert(TModel model) {
        return getModelSaver().insert(model);
    }

    public long insert(TModel model, DatabaseWrapper wrapper) {
        return getModelSaver().insert(model, wrapper);
    }

    public boolean update(TModel model) {
        return getModelSaver().update(model);
    }

    public boolean update(TModel model, DatabaseWrapper wrapper) {
        return getModelSaver().update(model, wrapper);
    }

    public boolean delete(TModel model) {
        return getModelSaver().delete(model);
    }

    public boolean delete(TModel model, DatabaseWrapper wrapper) {
        return getModelSaver().delete(model, wrapper);
    }

    public void saveAll(Collection<TModel> models) {
        saveAll(models, databaseDefinition.getWritableDatabase());
    }

    public void saveAll(Collection<TModel> models, DatabaseWrapper wrapper) {
        for (TModel model : models) {
            save(model, wrapper);
        }
    }

    public void insertAll(Collection<TModel> models) {
        insertAll(models, databaseDefinition.getWritableDatabase());
    }

    public void insertAll(Collection<TModel> models, DatabaseWrapper wrapper) {
        for (TModel model : models) {
            insert(model, wrapper);
        }
    }

    public void updateAll(Collection<TModel> models) {
        updateAll(models, databaseDefinition.getWritableDatabase());
    }

    public void updateAll(Collection<TModel> models, DatabaseWrapper wrapper) {
        for (TModel model : models) {
            update(model, wrapper);
        }
    }

    public void deleteAll(Collection<TModel> models) {
        deleteAll(models, databaseDefinition.getWritableDatabase());
    }

    public void deleteAll(Collection<TModel> models, DatabaseWrapper wrapper) {
        for (TModel model : models) {
            delete(model, wrapper);
        }
    }
}
