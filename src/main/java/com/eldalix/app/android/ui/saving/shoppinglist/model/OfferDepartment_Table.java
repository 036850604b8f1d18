/*
 * Maps OfferDepartment onto the SQLite table `OfferDepartment`. The Property fields name its four
 * text columns, and the bind methods write the model's fields in that column order. loadFromCursor
 * reads the fields back, and the id primary key picks out the row for update, delete and exists.
 * Inserts replace any row that already has the same id, and couponBookID is not stored.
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
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class OfferDepartment_Table extends ModelAdapter<OfferDepartment> {
  /**
   * Primary Key - id
   */
  public static final Property<String> id = new Property<String>(OfferDepartment.class, "id");

  public static final Property<String> description = new Property<String>(OfferDepartment.class, "description");

  public static final Property<String> name = new Property<String>(OfferDepartment.class, "name");

  public static final Property<String> orderIndex = new Property<String>(OfferDepartment.class, "orderIndex");

  /**
   * Its order matches the column order in the creation and insert queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id,description,name,orderIndex};

  @Override
  public final Property getProperty(String name) {
    // The name is wrapped in backticks when needed, so "name" and "`name`" both match; any other
    // column name throws.
    name = QueryBuilder.quoteIfNeeded(name);
    switch (name) {
      case "`id`": {
        return id;
      }
      case "`description`": {
        return description;
      }
      case "`name`": {
        // Qualified because the parameter named name hides the static field.
        return OfferDepartment_Table.name;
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
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  public OfferDepartment_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<OfferDepartment> getModelClass() {
    return OfferDepartment.class;
  }

  @Override
  public final String getTableName() {
    return "`OfferDepartment`";
  }

  @Override
  public final OfferDepartment newInstance() {
    return new OfferDepartment();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, OfferDepartment model,
      int start) {
    // Positions are 1-based and shifted by start, in the column order of the compiled insert
    // query.
    statement.bindStringOrNull(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.description);
    statement.bindStringOrNull(3 + start, model.name);
    statement.bindStringOrNull(4 + start, model.orderIndex);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, OfferDepartment model) {
    // Binds the four SET values in column order.
    statement.bindStringOrNull(1, model.id);
    statement.bindStringOrNull(2, model.description);
    statement.bindStringOrNull(3, model.name);
    statement.bindStringOrNull(4, model.orderIndex);
    // The fifth value fills WHERE `id`=?; because it is the same id bound in the SET list, an
    // update cannot move a row to another id.
    statement.bindStringOrNull(5, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, OfferDepartment model) {
    // Binds the single WHERE `id`=? of the delete query.
    statement.bindStringOrNull(1, model.id);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, OfferDepartment model) {
    values.put("`id`", model.id);
    values.put("`description`", model.description);
    values.put("`name`", model.name);
    values.put("`orderIndex`", model.orderIndex);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, OfferDepartment model) {
    model.id = cursor.getStringOrDefault("id");
    model.description = cursor.getStringOrDefault("description");
    model.name = cursor.getStringOrDefault("name");
    model.orderIndex = cursor.getStringOrDefault("orderIndex");
  }

  @Override
  public final boolean exists(OfferDepartment model, DatabaseWrapper wrapper) {
    // True when at least one row matches the model's id.
    return SQLite.selectCountOf()
    .from(OfferDepartment.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(OfferDepartment model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // orderIndex is stored as TEXT, so rows compare and sort it as text, not as a number.
    return "CREATE TABLE IF NOT EXISTS `OfferDepartment`(`id` TEXT, `description` TEXT, `name` TEXT, `orderIndex` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // INSERT OR REPLACE makes inserting a department with an existing id overwrite that row.
    return "INSERT OR REPLACE INTO `OfferDepartment`(`id`,`description`,`name`,`orderIndex`) VALUES (?,?,?,?)";
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // Matches the OR REPLACE in the compiled insert query.
    return ConflictAction.REPLACE;
  }

  @Override
  public final String getUpdateStatementQuery() {

    // Parameter order here is what bindToUpdateStatement follows.
    return "UPDATE `OfferDepartment` SET `id`=?,`description`=?,`name`=?,`orderIndex`=? WHERE `id`=?";

  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `OfferDepartment` WHERE `id`=?";
  }
}
