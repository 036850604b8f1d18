// Stand-in for DBFlow (Raizlabs), which no registry serves: the members the app calls, backed by Android's SQLite.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * For a table with an auto-increment id: a model whose id is set is inserted with it (the full
 * statement), one without gets its new id from the insert.
 */
public class AutoIncrementModelSaver<TModel> extends ModelSaver<TModel> {
    @Override
    public synchronized long insert(TModel model, DatabaseWrapper wrapper) {
        boolean hasAutoIncrement = getModelAdapter().hasAutoIncrement(model);
        DatabaseStatement statement = wrapper.compileStatement(hasAutoIncrement
                ? getModelAdapter().getCompiledStatementQuery()
                : getModelAdapter().getInsertStatementQuery());
        try {
            if (hasAutoIncrement) {
                getModelAdapter().bindToStatement(statement, model);
            } else {
                getModelAdapter().bindToInsertStatement(statement, model);
            }
            long id = statement.executeInsert();
            if (id > INSERT_FAILED) {
                getModelAdapter().updateAutoIncrement(model, id);
            }
            return id;
        } finally {
            statement.close();
        }
    }
}
