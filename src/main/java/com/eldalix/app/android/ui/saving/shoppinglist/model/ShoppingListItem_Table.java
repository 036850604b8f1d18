/*
 * Maps ShoppingListItem to the ShoppingListItem SQLite table for DBFlow. The static Property
 * fields name its columns for queries, the bind methods copy model fields into ContentValues or
 * numbered statement placeholders, and loadFromCursor copies a row back into a model. The model's
 * id field is stored in the auto-increment column mId. The linked Offer is stored as its id string
 * in associatedOffer, a foreign key to the Offer table. Placeholders are filled by position, so
 * each bind method must keep the column order of its matching query string.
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

public final class ShoppingListItem_Table extends ModelAdapter<ShoppingListItem> {

  public static final Property<Long> mId = new Property<Long>(ShoppingListItem.class, "mId");

  public static final Property<String> name = new Property<String>(ShoppingListItem.class, "name");

  public static final Property<Integer> itemOrder = new Property<Integer>(ShoppingListItem.class, "itemOrder");

  public static final Property<Boolean> completed = new Property<Boolean>(ShoppingListItem.class, "completed");

  public static final Property<Long> shoppingListId = new Property<Long>(ShoppingListItem.class, "shoppingListId");

  public static final Property<Long> timestamp = new Property<Long>(ShoppingListItem.class, "timestamp");

  public static final Property<String> associatedOffer = new Property<String>(ShoppingListItem.class, "associatedOffer");

  /**
   * This order matches the column order of the creation and compiled insert queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{mId,name,itemOrder,completed,shoppingListId,timestamp,associatedOffer};

  @Override
  public final Number getAutoIncrementingId(ShoppingListItem model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "mId";
  }

  @Override
  public final Class<ShoppingListItem> getModelClass() {
    return ShoppingListItem.class;
  }

  @Override
  public final void updateAutoIncrement(ShoppingListItem model, Number id) {
    // Runs after an insert, so the in-memory item carries the row id SQLite assigned.
    model.id =  id.longValue();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both name and `name` match the backtick-quoted cases.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`mId`": {
        return mId;
      }
      case "`name`": {
        return name;
      }
      case "`itemOrder`": {
        return itemOrder;
      }
      case "`completed`": {
        return completed;
      }
      case "`shoppingListId`": {
        return shoppingListId;
      }
      case "`timestamp`": {
        return timestamp;
      }
      case "`associatedOffer`": {
        return associatedOffer;
      }
      default:
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  public ShoppingListItem_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, ShoppingListItem model) {
    contentValues.put("`mId`", model.id);
    // Full row values: mId plus the six insert columns.
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, ShoppingListItem model) {
    contentValues.put("`name`", model.name);
    contentValues.put("`itemOrder`", model.itemOrder);
    contentValues.put("`completed`", model.completed ? 1 : 0);
    contentValues.put("`shoppingListId`", model.shoppingListId);
    contentValues.put("`timestamp`", model.timestamp);
    if (model.associatedOffer != null) {
      contentValues.put("`associatedOffer`", model.associatedOffer.id);
    } else {
      contentValues.putNull("`associatedOffer`");
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, ShoppingListItem model) {
    sqLiteStatement.bindLong(1, model.id);
    // With start 1, the remaining columns land at placeholders 2 through 7 after mId at 1,
    // matching the seven placeholders of getCompiledStatementQuery.
    bindToInsertStatement(sqLiteStatement, model, 1);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, ShoppingListItem model, int start) {
    sqLiteStatement.bindStringOrNull(start + 1, model.name);
    sqLiteStatement.bindLong(start + 2, model.itemOrder);
    sqLiteStatement.bindLong(start + 3, model.completed ? 1 : 0);
    sqLiteStatement.bindLong(start + 4, model.shoppingListId);
    sqLiteStatement.bindLong(start + 5, model.timestamp);
    if (model.associatedOffer != null) {
      sqLiteStatement.bindStringOrNull(start + 6, model.associatedOffer.id);
    } else {
      sqLiteStatement.bindNull(start + 6);
    }
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, ShoppingListItem model) {
    sqLiteStatement.bindLong(1, model.id);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, ShoppingListItem model) {
    // Placeholders 1 to 7 follow the SET list, which also rewrites mId with its current value;
    // placeholder 8 is the WHERE key.
    sqLiteStatement.bindLong(1, model.id);
    sqLiteStatement.bindStringOrNull(2, model.name);
    sqLiteStatement.bindLong(3, model.itemOrder);
    sqLiteStatement.bindLong(4, model.completed ? 1 : 0);
    sqLiteStatement.bindLong(5, model.shoppingListId);
    sqLiteStatement.bindLong(6, model.timestamp);
    if (model.associatedOffer != null) {
      sqLiteStatement.bindStringOrNull(7, model.associatedOffer.id);
    } else {
      sqLiteStatement.bindNull(7);
    }
    sqLiteStatement.bindLong(8, model.id);
  }

  @Override
  public final boolean exists(ShoppingListItem model, DatabaseWrapper wrapper) {
    // The id field starts at 0 and SQLite's autoincrement keys are positive, so a non-positive id
    // means the row was never stored and the count query is skipped.
    return model.id > 0 && SQLite.selectCountOf()
    .from(ShoppingListItem.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ShoppingListItem model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(mId.eq(model.id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // OR REPLACE overwrites any existing row with the same mId instead of failing.
    return "INSERT OR REPLACE INTO `ShoppingListItem`(`mId`,`name`,`itemOrder`,`completed`,`shoppingListId`,`timestamp`,`associatedOffer`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT OR REPLACE INTO `ShoppingListItem`(`name`,`itemOrder`,`completed`,`shoppingListId`,`timestamp`,`associatedOffer`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.REPLACE;
  }

  @Override
  public final String getCreationQuery() {
    // The foreign key takes the Offer table name from FlowManager and declares no cascading
    // action, so deleting an Offer leaves item rows pointing at its id.
    return "CREATE TABLE IF NOT EXISTS `ShoppingListItem`(`mId` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `itemOrder` INTEGER, `completed` INTEGER, `shoppingListId` INTEGER, `timestamp` INTEGER, `associatedOffer` TEXT, FOREIGN KEY(`associatedOffer`) REFERENCES " + FlowManager.getTableName(Offer.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ShoppingListItem model) {
    model.id = cursor.getLongOrDefault("mId");
    model.name = cursor.getStringOrDefault("name");
    model.itemOrder = cursor.getIntOrDefault("itemOrder");
    // A missing column or SQL NULL in completed reads as false.
    int index_completed = cursor.getColumnIndex("completed");
    if(index_completed != -1 && !cursor.isNull(index_completed)) {
      model.completed = cursor.getBoolean(index_completed);
    } else {
      model.completed = false;
    }
    model.shoppingListId = cursor.getLongOrDefault("shoppingListId");
    model.timestamp = cursor.getLongOrDefault("timestamp");
    int index_associatedOffer = cursor.getColumnIndex("associatedOffer");
    // Loads the offer with a second query for each row; a NULL column, or an id with no Offer row,
    // leaves associatedOffer null.
    if(index_associatedOffer != -1 && !cursor.isNull(index_associatedOffer)) {
      model.associatedOffer = (Offer)SQLite.select()
    .from(Offer.class).where()
    .and(Offer_Table.id.eq(cursor.getString(index_associatedOffer)))
        .querySingle();
    } else {
      model.associatedOffer = null;
    }
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `ShoppingListItem` SET `mId`=?,`name`=?,`itemOrder`=?,`completed`=?,`shoppingListId`=?,`timestamp`=?,`associatedOffer`=? WHERE `mId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ShoppingListItem` WHERE `mId`=?";
  }

  @Override
  public final String getTableName() {
    return "`ShoppingListItem`";
  }

  @Override
  public final ShoppingListItem newInstance() {
    return new ShoppingListItem();
  }

  @Override
  public final ModelSaver<ShoppingListItem> createSingleModelSaver() {
    // Auto-increment saver, which pairs with updateAutoIncrement to write the assigned mId back
    // after an insert.
    return new AutoIncrementModelSaver<ShoppingListItem>();
  }
}
