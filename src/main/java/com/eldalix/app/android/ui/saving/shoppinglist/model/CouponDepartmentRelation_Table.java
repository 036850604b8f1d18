/*
 * Maps CouponDepartmentRelation objects to and from the CouponDepartmentRelation table, with an
 * auto-incrementing id and a unique (coupon_book_id, department_id) pair. The static Property
 * fields name the columns for queries, and the bind and load methods copy fields into statements,
 * ContentValues and cursors. Insert leaves out id so the database assigns it, and
 * updateAutoIncrement writes that id back into the model. Update, delete, exists and
 * getPrimaryConditionClause all match on id.
 */
package com.eldalix.app.android.ui.saving.shoppinglist.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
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

public final class CouponDepartmentRelation_Table extends ModelAdapter<CouponDepartmentRelation> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<>(CouponDepartmentRelation.class, "id");

  public static final Property<String> coupon_book_id = new Property<>(CouponDepartmentRelation.class, "coupon_book_id");

  public static final Property<String> department_id = new Property<>(CouponDepartmentRelation.class, "department_id");

  public static final Property<Integer> orderIndex = new Property<>(CouponDepartmentRelation.class, "orderIndex");

  /**
   * Column order here follows the table: id, coupon_book_id, department_id, orderIndex.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,coupon_book_id,department_id,orderIndex};

  public CouponDepartmentRelation_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CouponDepartmentRelation> getModelClass() {
    return CouponDepartmentRelation.class;
  }

  @Override
  public final String getTableName() {
    return "`CouponDepartmentRelation`";
  }

  @Override
  public final CouponDepartmentRelation newInstance() {
    return new CouponDepartmentRelation();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quotes the name first, so both "id" and "`id`" find the id property; any other name throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`coupon_book_id`": {
        return coupon_book_id;
      }
      case "`department_id`": {
        return department_id;
      }
      case "`orderIndex`": {
        return orderIndex;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final boolean exists(CouponDepartmentRelation model, DatabaseWrapper wrapper) {
    // A model whose id is 0 or less counts as absent without a query; otherwise a count query on
    // its id decides.
    return model.id > 0 && SQLite.selectCountOf().from(CouponDepartmentRelation.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final Number getAutoIncrementingId(CouponDepartmentRelation model) {
    return model.id;
  }

  /**
   * Called after an insert to store the new row id in the model, so later updates and deletes
   * match that row.
   */
  @Override
  public final void updateAutoIncrement(CouponDepartmentRelation model,
      Number id) {
    model.id = id.longValue();
  }

  /**
   * Chooses the saver that uses the auto-increment id to pick between insert and update.
   */
  @Override
  public final ModelSaver<CouponDepartmentRelation> createSingleModelSaver() {
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getCreationQuery() {
    // UNIQUE ... ON CONFLICT REPLACE means saving a pair that already exists deletes the old row
    // and inserts a new one, which gets a new id.
    return "CREATE TABLE IF NOT EXISTS `CouponDepartmentRelation`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `coupon_book_id` TEXT, `department_id` TEXT, `orderIndex` INTEGER, UNIQUE(`coupon_book_id`,`department_id`) ON CONFLICT REPLACE)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves out id so AUTOINCREMENT assigns it; the three placeholders are filled by
    // bindToInsertStatement.
    return "INSERT OR REPLACE INTO `CouponDepartmentRelation`(`coupon_book_id`,`department_id`,`orderIndex`) VALUES (?,?,?)";
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.REPLACE;
  }

  /**
   * Includes id as the first of four placeholders; bindToStatement fills it.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR REPLACE INTO `CouponDepartmentRelation`(`id`,`coupon_book_id`,`department_id`,`orderIndex`) VALUES (?,?,?,?)";
  }

  /**
   * start shifts every index: with start 0 the fields go to 1, 2 and 3, and with start 1 (from
   * bindToStatement) to 2, 3 and 4.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      CouponDepartmentRelation model, int start) {
    statement.bindStringOrNull(1 + start, model.coupon_book_id);
    statement.bindStringOrNull(2 + start, model.department_id);
    statement.bindLong(3 + start, model.orderIndex);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      CouponDepartmentRelation model) {
    // id is bound twice: at 1 for SET `id`=? and at 5 for WHERE `id`=?, matching the order of the
    // update query.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.coupon_book_id);
    statement.bindStringOrNull(3, model.department_id);
    statement.bindLong(4, model.orderIndex);
    statement.bindLong(5, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      CouponDepartmentRelation model) {
    statement.bindLong(1, model.id);
  }

  /**
   * The OrDefault reads fall back to a default (0 or null) when a column is absent or null.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, CouponDepartmentRelation model) {
    model.id = cursor.getLongOrDefault("id");
    model.coupon_book_id = cursor.getStringOrDefault("coupon_book_id");
    model.department_id = cursor.getStringOrDefault("department_id");
    model.orderIndex = cursor.getIntOrDefault("orderIndex");
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `CouponDepartmentRelation` SET `id`=?,`coupon_book_id`=?,`department_id`=?,`orderIndex`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `CouponDepartmentRelation` WHERE `id`=?";
  }

  /**
   * Puts id, then reuses the insert values, so the two methods stay in step.
   */
  @Override
  public final void bindToContentValues(ContentValues contentValues,
      CouponDepartmentRelation model) {
    contentValues.put("`id`", model.id);

    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues,
      CouponDepartmentRelation model) {
    contentValues.put("`coupon_book_id`", model.coupon_book_id != null ? model.coupon_book_id : null);
    contentValues.put("`department_id`", model.department_id != null ? model.department_id : null);
    contentValues.put("`orderIndex`", model.orderIndex);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement,
      CouponDepartmentRelation model) {
    statement.bindLong(1, model.id);
    // Passing 1 moves the three insert fields past the id bound at index 1.
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * Matches the single row whose id equals the model's id.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(CouponDepartmentRelation model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }
}
