/*
 * Maps OfferDepartment objects to and from the OfferDepartment SQLite table for DBFlow. The bind
 * methods copy the four columns id, description, name and orderIndex into ContentValues or a
 * prepared statement, and loadFromCursor copies them back; the SQL strings define the table and
 * its insert. Column access goes through the property constants in OfferDepartment$Table. id is
 * the primary key used by exists and getPrimaryConditionClause. Inserts use INSERT OR REPLACE, so
 * saving a department whose id is already stored overwrites that row instead of failing.
 */
package com.eldalix.app.android.shoppinglist.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class OfferDepartment$Adapter extends ModelAdapter<OfferDepartment> {
  public OfferDepartment$Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    // The holder argument is not used; only the database definition is passed to the base adapter.
    super(databaseDefinition);
  }

  @Override
  public final Class<OfferDepartment> getModelClass() {
    return OfferDepartment.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return OfferDepartment$Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, OfferDepartment model) {
    // Each of the four fields is written under its column key. A null field is stored as an
    // explicit SQL NULL rather than left out, so all four columns are present in every set of
    // values.
    if (model.id != null) {
      values.put(OfferDepartment$Table.id.getCursorKey(), model.id);
    } else {
      values.putNull(OfferDepartment$Table.id.getCursorKey());
    }
    if (model.description != null) {
      values.put(OfferDepartment$Table.description.getCursorKey(), model.description);
    } else {
      values.putNull(OfferDepartment$Table.description.getCursorKey());
    }
    if (model.name != null) {
      values.put(OfferDepartment$Table.name.getCursorKey(), model.name);
    } else {
      values.putNull(OfferDepartment$Table.name.getCursorKey());
    }
    if (model.orderIndex != null) {
      values.put(OfferDepartment$Table.orderIndex.getCursorKey(), model.orderIndex);
    } else {
      values.putNull(OfferDepartment$Table.orderIndex.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, OfferDepartment model) {
    // Updates reuse the insert mapping, so updated values also carry all four columns, including
    // the id.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, OfferDepartment model,
      int start) {
    // Parameter positions start + 1 to start + 4 follow the column order of the insert query: with
    // start 0, id binds to ?1 and orderIndex to ?4. orderIndex is bound as a string to match its
    // TEXT column.
    if (model.id != null) {
      statement.bindString(start + 1, model.id);
    } else {
      statement.bindNull(start + 1);
    }
    if (model.description != null) {
      statement.bindString(start + 2, model.description);
    } else {
      statement.bindNull(start + 2);
    }
    if (model.name != null) {
      statement.bindString(start + 3, model.name);
    } else {
      statement.bindNull(start + 3);
    }
    if (model.orderIndex != null) {
      statement.bindString(start + 4, model.orderIndex);
    } else {
      statement.bindNull(start + 4);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, OfferDepartment model) {
    // Offset 0 binds the four columns to the four placeholders of the insert query.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, OfferDepartment model) {
    // Columns are looked up by name, so a cursor from a partial projection still works. A column
    // that is missing (index -1) or NULL sets the field to null, overwriting any value the model
    // held.
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getString(index_id);
    } else {
      model.id = null;
    }
    int index_description = cursor.getColumnIndex("description");
    if(index_description != -1 && !cursor.isNull(index_description)) {
      model.description = cursor.getString(index_description);
    } else {
      model.description = null;
    }
    int index_name = cursor.getColumnIndex("name");
    if(index_name != -1 && !cursor.isNull(index_name)) {
      model.name = cursor.getString(index_name);
    } else {
      model.name = null;
    }
    int index_orderIndex = cursor.getColumnIndex("orderIndex");
    if(index_orderIndex != -1 && !cursor.isNull(index_orderIndex)) {
      model.orderIndex = cursor.getString(index_orderIndex);
    } else {
      model.orderIndex = null;
    }
  }

  @Override
  public final boolean exists(OfferDepartment model, DatabaseWrapper wrapper) {
    // True when at least one row has the model's id.
    return new Select(Method.count())
    .from(OfferDepartment.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(OfferDepartment model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only id identifies a row; description, name and orderIndex play no part in lookups, updates
    // or deletes.
    clause.and(OfferDepartment$Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final OfferDepartment newInstance() {
    return new OfferDepartment();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return OfferDepartment$Table.getProperty(name);
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // REPLACE matches the OR REPLACE in both insert queries: a second insert with the same id
    // replaces the first row.
    return ConflictAction.REPLACE;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR REPLACE INTO `OfferDepartment`(`id`,`description`,`name`,`orderIndex`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // All four columns are TEXT, including orderIndex; it is read as a number only in
    // OfferDepartment.parse.
    return "CREATE TABLE IF NOT EXISTS `OfferDepartment`(`id` TEXT,`description` TEXT,`name` TEXT,`orderIndex` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT OR REPLACE INTO `OfferDepartment`(`id`,`description`,`name`,`orderIndex`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    // Returned with backticks, matching the quoting used in the queries above.
    return "`OfferDepartment`";
  }
}
