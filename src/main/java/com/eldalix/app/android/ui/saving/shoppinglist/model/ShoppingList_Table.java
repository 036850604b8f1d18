/*
 * Maps ShoppingList to the ShoppingList SQLite table and carries writes through to its items. The
 * columns are name, mId as the auto-increment key, and itemOrder; every bind path stores a null
 * itemOrder as 0. Each save, delete, insert and update acts on the list row first, then applies
 * the same operation to the ShoppingListItem collection from getItems through that class's
 * adapter. Only the list row's result is returned. The overloads taking a DatabaseWrapper run both
 * steps on that wrapper; the others use the adapter's default database.
 */
package com.eldalix.app.android.ui.saving.shoppinglist.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class ShoppingList_Table extends ModelAdapter<ShoppingList> {

  public static final Property<String> name = new Property<String>(ShoppingList.class, "name");

  public static final Property<Long> mId = new Property<Long>(ShoppingList.class, "mId");

  public static final Property<Integer> itemOrder = new Property<Integer>(ShoppingList.class, "itemOrder");

  /**
   * The order name, mId, itemOrder is the column order every full-row statement below binds in.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{name,mId,itemOrder};

  @Override
  public final Number getAutoIncrementingId(ShoppingList model) {
    return model.mId;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "mId";
  }

  @Override
  public final Class<ShoppingList> getModelClass() {
    return ShoppingList.class;
  }

  @Override
  public final void updateAutoIncrement(ShoppingList model, Number id) {
    model.mId =  id.longValue();
  }

  @Override
  public final Property getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`name`": {
        return name;
      }
      case "`mId`": {
        return mId;
      }
      case "`itemOrder`": {
        return itemOrder;
      }
      default:
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  public ShoppingList_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, ShoppingList model) {
    contentValues.put("`mId`", model.mId);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, ShoppingList model) {
    contentValues.put("`name`", model.name);
    // A null itemOrder is written as 0, the same default loadFromCursor uses when reading.
    contentValues.put("`itemOrder`", model.itemOrder != null ? model.itemOrder : 0);
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, ShoppingList model) {
    // Follows the compiled query's column order, so the key mId sits at placeholder 2, not 1.
    sqLiteStatement.bindStringOrNull(1, model.name);
    sqLiteStatement.bindLong(2, model.mId);
    if (model.itemOrder != null) {
      sqLiteStatement.bindNumber(3, model.itemOrder);
    } else {
      sqLiteStatement.bindLong(3, 0);
    }
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, ShoppingList model, int start) {
    sqLiteStatement.bindStringOrNull(start + 1, model.name);
    if (model.itemOrder != null) {
      sqLiteStatement.bindNumber(start + 2, model.itemOrder);
    } else {
      sqLiteStatement.bindLong(start + 2, 0);
    }
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, ShoppingList model) {
    sqLiteStatement.bindLong(1, model.mId);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, ShoppingList model) {
    sqLiteStatement.bindStringOrNull(1, model.name);
    sqLiteStatement.bindLong(2, model.mId);
    if (model.itemOrder != null) {
      sqLiteStatement.bindNumber(3, model.itemOrder);
    } else {
      sqLiteStatement.bindLong(3, 0);
    }
    // Placeholder 4 is the WHERE key; placeholders 1 to 3 follow the SET list.
    sqLiteStatement.bindLong(4, model.mId);
  }

  @Override
  public final boolean exists(ShoppingList model, DatabaseWrapper wrapper) {
    // A non-positive mId means the list was never stored, so no count query runs.
    return model.mId > 0 && SQLite.selectCountOf()
    .from(ShoppingList.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ShoppingList model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(mId.eq(model.mId));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR REPLACE INTO `ShoppingList`(`name`,`mId`,`itemOrder`) VALUES (?,?,?)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT OR REPLACE INTO `ShoppingList`(`name`,`itemOrder`) VALUES (?,?)";
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.REPLACE;
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `ShoppingList`(`name` TEXT, `mId` INTEGER PRIMARY KEY AUTOINCREMENT, `itemOrder` INTEGER)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ShoppingList model) {
    model.name = cursor.getStringOrDefault("name");
    model.mId = cursor.getLongOrDefault("mId");
    // A missing or NULL itemOrder reads as 0.
    model.itemOrder = cursor.getIntOrDefault("itemOrder", 0);
    // Runs after mId is read, so getItems sees the loaded id; its return value is not used here.
    model.getItems();
  }

  @Override
  public final boolean save(ShoppingList model, DatabaseWrapper wrapper) {
    // Saves the list row before its items; a failed item save does not change the value returned.
    boolean retVal = super.save(model, wrapper);
    if (model.getItems() != null) {
      FlowManager.getModelAdapter(ShoppingListItem.class).saveAll(model.getItems(),wrapper);
    }
    return retVal;
  }

  @Override
  public final boolean delete(ShoppingList model, DatabaseWrapper wrapper) {
    // Deletes the list row first, then whatever getItems returns at that point; items is then set
    // to null so the model no longer holds the deleted entries.
    boolean retVal = super.delete(model, wrapper);
    if (model.getItems() != null) {
      FlowManager.getModelAdapter(ShoppingListItem.class).deleteAll(model.getItems(),wrapper);
    }
    model.items = null;
    return retVal;
  }

  @Override
  public final boolean save(ShoppingList model) {
    // Same order as the wrapper overload, but on the adapter's default database.
    boolean retVal = super.save(model);
    if (model.getItems() != null) {
      FlowManager.getModelAdapter(ShoppingListItem.class).saveAll(model.getItems());
    }
    return retVal;
  }

  @Override
  public final boolean delete(ShoppingList model) {
    // Same order as the wrapper overload: list row, then items, then items cleared to null.
    boolean retVal = super.delete(model);
    if (model.getItems() != null) {
      FlowManager.getModelAdapter(ShoppingListItem.class).deleteAll(model.getItems());
    }
    model.items = null;
    return retVal;
  }

  @Override
  public final long insert(ShoppingList model, DatabaseWrapper wrapper) {
    // Inserts the list, then each item; the returned value is the list insert's result only.
    long retVal = super.insert(model, wrapper);
    if (model.getItems() != null) {
      FlowManager.getModelAdapter(ShoppingListItem.class).insertAll(model.getItems(),wrapper);
    }
    return retVal;
  }

  @Override
  public final long insert(ShoppingList model) {
    long retVal = super.insert(model);
    if (model.getItems() != null) {
      FlowManager.getModelAdapter(ShoppingListItem.class).insertAll(model.getItems());
    }
    return retVal;
  }

  @Override
  public final boolean update(ShoppingList model, DatabaseWrapper wrapper) {
    // Updates the list row, then each item, returning only the list update's result.
    boolean retVal = super.update(model, wrapper);
    if (model.getItems() != null) {
      FlowManager.getModelAdapter(ShoppingListItem.class).updateAll(model.getItems(),wrapper);
    }
    return retVal;
  }

  @Override
  public final boolean update(ShoppingList model) {
    boolean retVal = super.update(model);
    if (model.getItems() != null) {
      FlowManager.getModelAdapter(ShoppingListItem.class).updateAll(model.getItems());
    }
    return retVal;
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `ShoppingList` SET `name`=?,`mId`=?,`itemOrder`=? WHERE `mId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ShoppingList` WHERE `mId`=?";
  }

  @Override
  public final String getTableName() {
    return "`ShoppingList`";
  }

  @Override
  public final ShoppingList newInstance() {
    return new ShoppingList();
  }

  @Override
  public final ModelSaver<ShoppingList> createSingleModelSaver() {
    return new AutoIncrementModelSaver<ShoppingList>();
  }
}
