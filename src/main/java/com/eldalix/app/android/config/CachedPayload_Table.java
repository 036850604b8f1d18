/*
 * Maps CachedPayload onto the CachedPayload SQLite table for DBFlow, with three columns, name,
 * timestamp and content, and name as the primary key. The Property fields feed query building such
 * as name.eq(...). The bind methods fill the statement placeholders in the column order fixed by
 * the SQL strings below, so the column order of the SQL, ALL_COLUMN_PROPERTIES and the bind
 * indices must stay the same. Inserts replace on conflict, so writing an existing name overwrites
 * its row.
 */
package com.eldalix.app.android.config;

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

public final class CachedPayload_Table extends ModelAdapter<CachedPayload> {
  public static final Property<String> name = new Property<String>(CachedPayload.class, "name");

  public static final Property<Long> timestamp = new Property<Long>(CachedPayload.class, "timestamp");

  public static final Property<String> content = new Property<String>(CachedPayload.class, "content");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{name,timestamp,content};

  public CachedPayload_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CachedPayload> getModelClass() {
    return CachedPayload.class;
  }

  @Override
  public final String getTableName() {
    return "`CachedPayload`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quotes the name first, so both "name" and "`name`" match the same case; any other column
    // throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`name`": {
        return name;
      }
      case "`timestamp`": {
        return timestamp;
      }
      case "`content`": {
        return content;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS keeps repeated creation from failing when the table is already present.
    return "CREATE TABLE IF NOT EXISTS `CachedPayload`(`name` TEXT, `timestamp` INTEGER, `content` TEXT, PRIMARY KEY(`name`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CachedPayload model) {
    // Null columns come back as null strings and as 0 for the timestamp instead of throwing.
    model.name = cursor.getStringOrDefault("name");
    model.timestamp = cursor.getLongOrDefault("timestamp");
    model.content = cursor.getStringOrDefault("content");
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement,
      CachedPayload model, int start) {
    // start shifts the placeholder indices when these values follow others in a larger statement;
    // with start 0 they fill 1, 2 and 3.
    sqLiteStatement.bindStringOrNull(1 + start, model.name);
    sqLiteStatement.bindLong(2 + start, model.timestamp);
    sqLiteStatement.bindStringOrNull(3 + start, model.content);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, CachedPayload model) {
    contentValues.put("`name`", model.name != null ? model.name : null);
    contentValues.put("`timestamp`", model.timestamp);
    contentValues.put("`content`", model.content != null ? model.content : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement,
      CachedPayload model) {
    // Indices 1 to 3 set the new values and index 4 is the WHERE key, so the row is found by the
    // name the model already holds.
    sqLiteStatement.bindStringOrNull(1, model.name);
    sqLiteStatement.bindLong(2, model.timestamp);
    sqLiteStatement.bindStringOrNull(3, model.content);
    sqLiteStatement.bindStringOrNull(4, model.name);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement,
      CachedPayload model) {
    sqLiteStatement.bindStringOrNull(1, model.name);
  }

  @Override
  public final boolean exists(CachedPayload model, DatabaseWrapper wrapper) {
    // Counts the rows matching the model's primary key and is true when one exists.
    return SQLite.selectCountOf()
    .from(CachedPayload.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(CachedPayload model) {
    // Matches on name alone, the table's only key column.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(name.eq(model.name));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // INSERT OR REPLACE means a save under an existing name replaces that row's timestamp and
    // content.
    return "INSERT OR REPLACE INTO `CachedPayload`(`name`,`timestamp`,`content`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `CachedPayload` SET `name`=?,`timestamp`=?,`content`=? WHERE `name`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `CachedPayload` WHERE `name`=?";
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.REPLACE;
  }

  @Override
  public final CachedPayload newInstance() {
    return new CachedPayload();
  }
}
