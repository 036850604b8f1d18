/*
 * Maps CouponDepartmentRelation objects to and from the CouponDepartmentRelation SQLite table. It
 * binds fields into ContentValues or statements, reads them back from a cursor, and supplies the
 * table's SQL. The column order id, coupon_book_id, department_id, orderIndex is shared by the
 * bind methods, the queries and the $Table property list. id autoincrements, and both insert
 * queries use INSERT OR REPLACE, so a row whose id, or whose coupon_book_id and department_id
 * pair, already exists replaces the old row.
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

public final class CouponDepartmentRelation$Adapter extends ModelAdapter<CouponDepartmentRelation> {
  public CouponDepartmentRelation$Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CouponDepartmentRelation> getModelClass() {
    return CouponDepartmentRelation.class;
  }

  @Override
  public final void updateAutoIncrement(CouponDepartmentRelation model, Number id) {
    // Receives the id the database assigned on insert, so the model learns its row id.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(CouponDepartmentRelation model) {
    return model.id;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return CouponDepartmentRelation$Table.getAllColumnProperties();
  }

  /**
   * id is left out so the autoincrement column assigns it; null strings are written as SQL NULL
   * rather than being skipped.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, CouponDepartmentRelation model) {
    if (model.coupon_book_id != null) {
      values.put(CouponDepartmentRelation$Table.coupon_book_id.getCursorKey(), model.coupon_book_id);
    } else {
      values.putNull(CouponDepartmentRelation$Table.coupon_book_id.getCursorKey());
    }
    if (model.department_id != null) {
      values.put(CouponDepartmentRelation$Table.department_id.getCursorKey(), model.department_id);
    } else {
      values.putNull(CouponDepartmentRelation$Table.department_id.getCursorKey());
    }
    values.put(CouponDepartmentRelation$Table.orderIndex.getCursorKey(), model.orderIndex);
  }

  @Override
  public final void bindToContentValues(ContentValues values, CouponDepartmentRelation model) {
    // The full binding puts id first, then reuses the insert binding for the other three columns.
    values.put(CouponDepartmentRelation$Table.id.getCursorKey(), model.id);

    bindToInsertValues(values, model);
  }

  /**
   * Positions are offsets from start. With start 0 they fill placeholders 1 to 3 of
   * getInsertStatementQuery. bindToStatement passes 1, so they fill 2 to 4 after id at 1 in
   * getCompiledStatementQuery.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CouponDepartmentRelation model, int start) {
    if (model.coupon_book_id != null) {
      statement.bindString(1 + start, model.coupon_book_id);
    } else {
      statement.bindNull(1 + start);
    }
    if (model.department_id != null) {
      statement.bindString(2 + start, model.department_id);
    } else {
      statement.bindNull(2 + start);
    }
    statement.bindLong(3 + start, (long) model.orderIndex);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, CouponDepartmentRelation model) {
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, CouponDepartmentRelation model) {
    // Each column is found by name. A column missing from the cursor (index -1) or holding SQL
    // NULL resets its field to 0 or null, so a partial projection overwrites the unselected fields
    // with defaults.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = 0;
    }
    int index_coupon_book_id = cursor.getColumnIndex("coupon_book_id");
    if (index_coupon_book_id != -1 && !cursor.isNull(index_coupon_book_id)) {
      model.coupon_book_id = cursor.getString(index_coupon_book_id);
    } else {
      model.coupon_book_id = null;
    }
    int index_department_id = cursor.getColumnIndex("department_id");
    if (index_department_id != -1 && !cursor.isNull(index_department_id)) {
      model.department_id = cursor.getString(index_department_id);
    } else {
      model.department_id = null;
    }
    int index_orderIndex = cursor.getColumnIndex("orderIndex");
    if (index_orderIndex != -1 && !cursor.isNull(index_orderIndex)) {
      model.orderIndex = cursor.getInt(index_orderIndex);
    } else {
      model.orderIndex = 0;
    }
  }

  @Override
  public final boolean exists(CouponDepartmentRelation model, DatabaseWrapper wrapper) {
    // An id of 0 or less, the value of a model never inserted, counts as absent without a query;
    // otherwise rows matching the id are counted.
    return model.id > 0 && new Select(Method.count()).from(CouponDepartmentRelation.class)
    .where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(CouponDepartmentRelation model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(CouponDepartmentRelation$Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final CouponDepartmentRelation newInstance() {
    return new CouponDepartmentRelation();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return CouponDepartmentRelation$Table.getProperty(name);
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // REPLACE matches the OR REPLACE used by both insert queries.
    return ConflictAction.REPLACE;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR REPLACE INTO `CouponDepartmentRelation`(`id`,`coupon_book_id`,`department_id`,`orderIndex`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The UNIQUE pair with ON CONFLICT REPLACE means that a second relation for the same coupon
    // book and department deletes the earlier row, along with its id.
    return "CREATE TABLE IF NOT EXISTS `CouponDepartmentRelation`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`coupon_book_id` TEXT,`department_id` TEXT,`orderIndex` INTEGER, UNIQUE(`coupon_book_id`,`department_id`) ON CONFLICT REPLACE);";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT OR REPLACE INTO `CouponDepartmentRelation`(`coupon_book_id`,`department_id`,`orderIndex`) VALUES (?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`CouponDepartmentRelation`";
  }
}
