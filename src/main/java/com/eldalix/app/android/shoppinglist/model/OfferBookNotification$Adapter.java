/*
 * Maps OfferBookNotification objects to and from rows of a single SQLite table with eight TEXT
 * columns keyed by id. Writes go through the bind methods, which follow the fixed column order of
 * the insert query: id, date, title, details, featuredImage, tag, featuredItem, couponBookId.
 * Reads go through loadFromCursor, which matches columns by name. Row identity, used by exists and
 * by updates or deletes, rests only on getPrimaryConditionClause. Inserts use REPLACE conflict
 * handling, so saving a model whose id already exists overwrites that row instead of failing.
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

public final class OfferBookNotification$Adapter extends ModelAdapter<OfferBookNotification> {


  /**
   * Creates an Adapter for a particular database.
   *
   * @param databaseDefinition The DB that holds the table.
   */
  public OfferBookNotification$Adapter(DatabaseHolder holder,
      DatabaseDefinition databaseDefinition) {
    // Only the database definition is passed on to the base adapter.
    super(databaseDefinition);
  }


  /**
   * @return The model class this adapter handles.
   */
  @Override
  public final Class<OfferBookNotification> getModelClass() {
    return OfferBookNotification.class;
  }


  @Override
  public final IProperty[] getAllColumnProperties() {
    // Delegates to the table class, whose array lists columns in the same order as the insert
    // statement's placeholders.
    return OfferBookNotification$Table.getAllColumnProperties();
  }

  /**
   * Every column, id included, is written under its cursor key. A null field becomes an explicit
   * NULL entry rather than a missing key, so a consumer of these values sets that column to NULL
   * instead of leaving its old value.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, OfferBookNotification model) {
    if (model.id != null) {
      values.put(OfferBookNotification$Table.id.getCursorKey(), model.id);
    } else {
      values.putNull(OfferBookNotification$Table.id.getCursorKey());
    }

    if (model.date != null) {
      values.put(OfferBookNotification$Table.date.getCursorKey(), model.date);
    } else {
      values.putNull(OfferBookNotification$Table.date.getCursorKey());
    }

    if (model.title != null) {
      values.put(OfferBookNotification$Table.title.getCursorKey(), model.title);
    } else {
      values.putNull(OfferBookNotification$Table.title.getCursorKey());
    }

    if (model.details != null) {
      values.put(OfferBookNotification$Table.details.getCursorKey(), model.details);
    } else {
      values.putNull(OfferBookNotification$Table.details.getCursorKey());
    }

    if (model.featuredImage != null) {
      values.put(OfferBookNotification$Table.featuredImage.getCursorKey(), model.featuredImage);
    } else {
      values.putNull(OfferBookNotification$Table.featuredImage.getCursorKey());
    }

    if (model.tag != null) {
      values.put(OfferBookNotification$Table.tag.getCursorKey(), model.tag);
    } else {
      values.putNull(OfferBookNotification$Table.tag.getCursorKey());
    }

    if (model.featuredItem != null) {
      values.put(OfferBookNotification$Table.featuredItem.getCursorKey(), model.featuredItem);
    } else {
      values.putNull(OfferBookNotification$Table.featuredItem.getCursorKey());
    }

    if (model.couponBookId != null) {
      values.put(OfferBookNotification$Table.couponBookId.getCursorKey(), model.couponBookId);
    } else {
      values.putNull(OfferBookNotification$Table.couponBookId.getCursorKey());
    }

  }

  @Override
  public final void bindToContentValues(ContentValues values, OfferBookNotification model) {
    // Reuses the insert binding, so content values for any write also carry the id column.
    bindToInsertValues(values, model);
  }

  /**
   * Binds the eight fields to consecutive 1-based SQLite parameter positions after start. With
   * start 0, id goes to position 1 and couponBookId to position 8. The order must stay in step
   * with the column list in getInsertStatementQuery and getCompiledStatementQuery, or values land
   * in the wrong columns.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, OfferBookNotification model,
      int start) {
    if (model.id != null) {
      statement.bindString(start + 1, model.id);
    } else {
      statement.bindNull(start + 1);
    }

    if (model.date != null) {
      statement.bindString(start + 2, model.date);
    } else {
      statement.bindNull(start + 2);
    }

    if (model.title != null) {
      statement.bindString(start + 3, model.title);
    } else {
      statement.bindNull(start + 3);
    }

    if (model.details != null) {
      statement.bindString(start + 4, model.details);
    } else {
      statement.bindNull(start + 4);
    }

    if (model.featuredImage != null) {
      statement.bindString(start + 5, model.featuredImage);
    } else {
      statement.bindNull(start + 5);
    }

    if (model.tag != null) {
      statement.bindString(start + 6, model.tag);
    } else {
      statement.bindNull(start + 6);
    }

    if (model.featuredItem != null) {
      statement.bindString(start + 7, model.featuredItem);
    } else {
      statement.bindNull(start + 7);
    }

    if (model.couponBookId != null) {
      statement.bindString(start + 8, model.couponBookId);
    } else {
      statement.bindNull(start + 8);
    }

  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, OfferBookNotification model) {
    // An offset of 0 fits the statement from getCompiledStatementQuery, whose eight placeholders
    // are the only parameters.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor,  OfferBookNotification model) {
    // Columns are found by name, so the cursor's column order does not matter. A column missing
    // from the cursor (index -1) or holding NULL sets the field to null, which also clears any
    // value left on a reused model.
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getString(index_id);
    } else {
      model.id = null;
    }

    int index_date = cursor.getColumnIndex("date");
    if(index_date != -1 && !cursor.isNull(index_date)) {
      model.date = cursor.getString(index_date);
    } else {
      model.date = null;
    }

    int index_title = cursor.getColumnIndex("title");
    if(index_title != -1 && !cursor.isNull(index_title)) {
      model.title = cursor.getString(index_title);
    } else {
      model.title = null;
    }

    int index_details = cursor.getColumnIndex("details");
    if(index_details != -1 && !cursor.isNull(index_details)) {
      model.details = cursor.getString(index_details);
    } else {
      model.details = null;
    }

    int index_featuredImage = cursor.getColumnIndex("featuredImage");
    if(index_featuredImage != -1 && !cursor.isNull(index_featuredImage)) {
      model.featuredImage = cursor.getString(index_featuredImage);
    } else {
      model.featuredImage = null;
    }

    int index_tag = cursor.getColumnIndex("tag");
    if(index_tag != -1 && !cursor.isNull(index_tag)) {
      model.tag = cursor.getString(index_tag);
    } else {
      model.tag = null;
    }

    int index_featuredItem = cursor.getColumnIndex("featuredItem");
    if(index_featuredItem != -1 && !cursor.isNull(index_featuredItem)) {
      model.featuredItem = cursor.getString(index_featuredItem);
    } else {
      model.featuredItem = null;
    }

    int index_couponBookId = cursor.getColumnIndex("couponBookId");
    if(index_couponBookId != -1 && !cursor.isNull(index_couponBookId)) {
      model.couponBookId = cursor.getString(index_couponBookId);
    } else {
      model.couponBookId = null;
    }

  }

  @Override
  public final boolean exists( OfferBookNotification model, DatabaseWrapper wrapper) {
    // Runs a COUNT query filtered by the id clause and treats any count above zero as present.
    return new Select(Method.count()).from(OfferBookNotification.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }


  @Override
  public final ConditionGroup getPrimaryConditionClause( OfferBookNotification model) {
    // The clause matches on id alone, the table's only primary key column.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(OfferBookNotification$Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final OfferBookNotification newInstance() {
    return new OfferBookNotification();
  }


  @Override
  public final BaseProperty getProperty(String columnName
    ) {
    return OfferBookNotification$Table.getProperty(columnName);
  }
  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // REPLACE makes a duplicate id delete the old row and insert the new one, the same behaviour
    // as the INSERT OR REPLACE text below.
    return ConflictAction.REPLACE;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The placeholders are positional, and the column list here fixes the order that
    // bindToInsertStatement must follow.
    return "INSERT OR REPLACE INTO `OfferBookNotification`(`id`,`date`,`title`,`details`,`featuredImage`,`tag`,`featuredItem`,`couponBookId`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets the statement run again without error. Every column, including the id
    // key, is TEXT.
    return "CREATE TABLE IF NOT EXISTS `OfferBookNotification`(`id` TEXT,`date` TEXT,`title` TEXT,`details` TEXT,`featuredImage` TEXT,`tag` TEXT,`featuredItem` TEXT,`couponBookId` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT OR REPLACE INTO `OfferBookNotification`(`id`,`date`,`title`,`details`,`featuredImage`,`tag`,`featuredItem`,`couponBookId`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    // The name is backtick-quoted, the same form the query strings above use.
    return "`OfferBookNotification`";
  }
}
