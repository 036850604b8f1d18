/*
 * Maps ShoppingListItem objects to rows of the `ShoppingListItem` table for DBFlow: it copies
 * fields into ContentValues or into numbered statement parameters, reads cursor rows back into a
 * model, supplies the table's CREATE statement and finds rows by the auto-increment `mId` key. The
 * bind methods and the two INSERT OR REPLACE queries share one column order, and the parameter
 * positions depend on it. The associated offer is stored only as its id string, and loading a row
 * runs a second query to fetch the Offer.
 */
package com.eldalix.app.android.shoppinglist.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * This is generated code. Please do not modify
 */
public final class ShoppingListItem$Adapter extends ModelAdapter<ShoppingListItem> {
  public ShoppingListItem$Adapter(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ShoppingListItem> getModelClass() {
    return ShoppingListItem.class;
  }

  /**
   * Writes the key the database generated into model.id, narrowing the Number to a long.
   */
  @Override
  public final void updateAutoIncrement(ShoppingListItem model, Number id) {
    model.id = id.longValue();
  }

  /**
   * The value is boxed from the long field, so an unsaved item reports 0; exists treats any id of
   * 0 or less as never saved.
   */
  @Override
  public final Number getAutoIncrementingId(ShoppingListItem model) {
    return model.id;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ShoppingListItem$Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, ShoppingListItem model) {
    // A null name is written as SQL NULL rather than skipped, so the key is always present in the
    // values.
    if (model.name != null) {
      contentValues.put(ShoppingListItem$Table.name.getCursorKey(), model.name);
    } else {
      contentValues.putNull(ShoppingListItem$Table.name.getCursorKey());
    }
    contentValues.put(ShoppingListItem$Table.itemOrder.getCursorKey(), model.itemOrder);
    // The boolean is stored as 1 or 0, and loadFromCursor reads only 1 back as true.
    contentValues.put(ShoppingListItem$Table.completed.getCursorKey(), model.completed ? 1 : 0);
    contentValues.put(ShoppingListItem$Table.shoppingListId.getCursorKey(), model.shoppingListId);
    contentValues.put(ShoppingListItem$Table.timestamp.getCursorKey(), model.timestamp);
    // Only the offer's id is stored as the foreign key, so a missing offer and an offer whose id
    // is null both become NULL.
    if (model.associatedOffer != null) {
      if (model.associatedOffer.id != null) {
        contentValues.put(ShoppingListItem$Table.associatedOffer.getCursorKey(), model.associatedOffer.id);
      } else {
        contentValues.putNull(ShoppingListItem$Table.associatedOffer.getCursorKey());
      }
    } else {
      contentValues.putNull("`associatedOffer`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, ShoppingListItem model) {
    // The full value set puts mId before the other columns, while bindToInsertValues leaves it out
    // so the database can assign the key.
    contentValues.put(ShoppingListItem$Table.mId.getCursorKey(), model.id);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ShoppingListItem model,
      int start) {
    // Positions start+1 to start+6 follow the column order of the insert query: with start 0 they
    // fill placeholders 1 to 6 of getInsertStatementQuery, and with start 1 they fill 2 to 7 of
    // getCompiledStatementQuery.
    if (model.name != null) {
      statement.bindString(start + 1, model.name);
    } else {
      statement.bindNull(start + 1);
    }
    statement.bindLong(start + 2, model.itemOrder);
    statement.bindLong(start + 3, model.completed ? 1 : 0);
    statement.bindLong(start + 4, model.shoppingListId);
    statement.bindLong(start + 5, model.timestamp);
    if (model.associatedOffer != null) {
      if (model.associatedOffer.id != null) {
        statement.bindString(start + 6, model.associatedOffer.id);
      } else {
        statement.bindNull(start + 6);
      }
    } else {
      statement.bindNull(start + 6);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ShoppingListItem model) {
    // mId takes placeholder 1, so the remaining columns are bound with an offset of 1.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getCreationQuery() {
    // The Offer table name is resolved at run time through FlowManager, and the foreign key points
    // at its `id` column with no cascade on update or delete.
    return "CREATE TABLE IF NOT EXISTS `ShoppingListItem`(`mId` INTEGER PRIMARY KEY AUTOINCREMENT,`name` TEXT,`itemOrder` INTEGER,`completed` INTEGER,`shoppingListId` INTEGER,`timestamp` INTEGER,`associatedOffer` TEXT, FOREIGN KEY(`associatedOffer`) REFERENCES "
      + FlowManager.getTableName(Offer.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ShoppingListItem model) {
    // getColumnIndex returns -1 when a column is not in the projection. A missing or NULL column
    // resets the field to its default, so a reused model keeps no values from an earlier row.
    int index_mId= cursor.getColumnIndex("mId");
    if (index_mId != -1 && !cursor.isNull(index_mId)) {
      model.id = cursor.getLong(index_mId);
    } else {
      model.id = 0;
    }
    int index_name= cursor.getColumnIndex("name");
    if (index_name != -1 && !cursor.isNull(index_name)) {
      model.name = cursor.getString(index_name);
    } else {
      model.name = null;
    }
    int index_itemOrder= cursor.getColumnIndex("itemOrder");
    if (index_itemOrder != -1 && !cursor.isNull(index_itemOrder)) {
      model.itemOrder = cursor.getInt(index_itemOrder);
    } else {
      model.itemOrder = 0;
    }
    int index_completed= cursor.getColumnIndex("completed");
    if (index_completed != -1 && !cursor.isNull(index_completed)) {
      // Any stored value other than 1, such as 2, reads as false.
      model.completed = cursor.getInt(index_completed) == 1;
    } else {
      model.completed = false;
    }
    int index_shoppingListId= cursor.getColumnIndex("shoppingListId");
    if (index_shoppingListId != -1 && !cursor.isNull(index_shoppingListId)) {
      model.shoppingListId = cursor.getLong(index_shoppingListId);
    } else {
      model.shoppingListId = 0;
    }
    int index_timestamp= cursor.getColumnIndex("timestamp");
    if (index_timestamp != -1 && !cursor.isNull(index_timestamp)) {
      model.timestamp = cursor.getLong(index_timestamp);
    } else {
      model.timestamp = 0;
    }
    int index_associatedOffer= cursor.getColumnIndex("associatedOffer");
    if (index_associatedOffer != -1 && !cursor.isNull(index_associatedOffer)) {
      // Runs one extra query per row to load the Offer, and querySingle gives null when no offer
      // with that id exists.
      model.associatedOffer = new Select().from(Offer.class).where()
      .and(Offer$Table.id.eq(cursor.getString(index_associatedOffer))).querySingle();
    } else {
      model.associatedOffer = null;
    }
  }

  @Override
  public final boolean exists(ShoppingListItem model, DatabaseWrapper wrapper) {
    // The id check short-circuits, so an unsaved item with id 0 never queries the database;
    // otherwise the row exists when the count of rows with that mId is above 0.
    return model.id > 0 && new Select(Method.count()).from(ShoppingListItem.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ShoppingListItem model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(ShoppingListItem$Table.mId.eq(model.id));
    return clause;
  }

  @Override
  public final ShoppingListItem newInstance() {
    return new ShoppingListItem();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return ShoppingListItem$Table.getProperty(name);
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // On an insert that collides with an existing mId, the old row is replaced instead of the
    // insert failing.
    return ConflictAction.REPLACE;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "mId";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The column order must match bindToStatement: mId first, then the six columns that
    // bindToInsertStatement binds.
    return "INSERT OR REPLACE INTO `ShoppingListItem`(`mId`,`name`,`itemOrder`,`completed`,`shoppingListId`,`timestamp`,`associatedOffer`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // The query leaves out mId so the database assigns the key, and its six placeholders match
    // bindToInsertStatement called with start 0.
    return "INSERT OR REPLACE INTO `ShoppingListItem`(`name`,`itemOrder`,`completed`,`shoppingListId`,`timestamp`,`associatedOffer`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`ShoppingListItem`";
  }
}
