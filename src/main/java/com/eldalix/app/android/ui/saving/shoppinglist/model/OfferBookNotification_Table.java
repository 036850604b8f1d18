/*
 * Maps OfferBookNotification objects to and from a SQLite table of eight text columns keyed by id,
 * for the DBFlow ORM. The static Property fields name each column for building queries, and
 * getProperty resolves a raw column name back to one of them. Save, update and delete each pair an
 * SQL string from this class with the matching bind method, so the placeholder order in each bind
 * method must follow the column order in its string. Rows come back through loadFromCursor, while
 * exists and getPrimaryConditionClause find a row by id.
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

public final class OfferBookNotification_Table extends ModelAdapter<OfferBookNotification> {

  /**
   * Primary Key
   */
  public static final Property<String> id = new Property<>(OfferBookNotification.class, "id");

  public static final Property<String> date = new Property<>(OfferBookNotification.class, "date");

  public static final Property<String> title = new Property<>(OfferBookNotification.class, "title");

  public static final Property<String> details = new Property<>(OfferBookNotification.class, "details");

  public static final Property<String> featuredImage = new Property<>(OfferBookNotification.class, "featuredImage");

  public static final Property<String> tag = new Property<>(OfferBookNotification.class, "tag");

  public static final Property<String> featuredItem = new Property<>(OfferBookNotification.class, "featuredItem");

  public static final Property<String> couponBookId = new Property<>(OfferBookNotification.class, "couponBookId");

  /**
   * Column order here matches the insert statement and the creation query. getAllColumnProperties
   * returns this same array instance, so a change made to it by one caller is seen by all.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,date,title,details,featuredImage,tag,featuredItem,couponBookId};

  @Override
  public final Class<OfferBookNotification> getModelClass() {
    return OfferBookNotification.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both a bare name and a backtick-quoted name match the quoted case labels;
    // for example "title" becomes "`title`" and returns the title property.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`date`": {
        return date;
      }
      case "`title`": {
        return title;
      }
      case "`details`": {
        return details;
      }
      case "`featuredImage`": {
        return featuredImage;
      }
      case "`tag`": {
        return tag;
      }
      case "`featuredItem`": {
        return featuredItem;
      }
      case "`couponBookId`": {
        return couponBookId;
      }
      // A name outside the eight columns throws instead of returning null.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getTableName() {
    return "`OfferBookNotification`";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, OfferBookNotification model, int start) {
    // The start offset shifts every index so these values can be bound further into a statement.
    // With start 0 they fill placeholders 1 to 8 of getCompiledStatementQuery, in that order.
    statement.bindStringOrNull(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.date);
    statement.bindStringOrNull(3 + start, model.title);
    statement.bindStringOrNull(4 + start, model.details);
    statement.bindStringOrNull(5 + start, model.featuredImage);
    statement.bindStringOrNull(6 + start, model.tag);
    statement.bindStringOrNull(7 + start, model.featuredItem);
    statement.bindStringOrNull(8 + start, model.couponBookId);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, OfferBookNotification model) {
    statement.bindStringOrNull(1, model.id);
    statement.bindStringOrNull(2, model.date);
    statement.bindStringOrNull(3, model.title);
    statement.bindStringOrNull(4, model.details);
    statement.bindStringOrNull(5, model.featuredImage);
    statement.bindStringOrNull(6, model.tag);
    statement.bindStringOrNull(7, model.featuredItem);
    statement.bindStringOrNull(8, model.couponBookId);
    // The ninth placeholder is the WHERE `id`=? of getUpdateStatementQuery, so the row is matched
    // on the model's current id. SET writes the same id value back, so the key does not change.
    statement.bindStringOrNull(9, model.id);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, OfferBookNotification model) {
    // Keys carry backticks to match the quoted column names used elsewhere in this adapter.
    values.put("`id`", model.id);
    values.put("`date`", model.date);
    values.put("`title`", model.title);
    values.put("`details`", model.details);
    values.put("`featuredImage`", model.featuredImage);
    values.put("`tag`", model.tag);
    values.put("`featuredItem`", model.featuredItem);
    values.put("`couponBookId`", model.couponBookId);
  }

  @Override
  public final boolean exists(OfferBookNotification model, DatabaseWrapper wrapper) {
    // Counts the rows whose id equals model.id and reports whether that count query returns data.
    return SQLite.selectCountOf()
    .from(OfferBookNotification.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(OfferBookNotification model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only id takes part, so two models with the same id are treated as the same row.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, OfferBookNotification model) {
    // A column that is missing from the cursor or holds NULL leaves the field null.
    model.id = cursor.getStringOrDefault("id");
    model.date = cursor.getStringOrDefault("date");
    model.title = cursor.getStringOrDefault("title");
    model.details = cursor.getStringOrDefault("details");
    model.featuredImage = cursor.getStringOrDefault("featuredImage");
    model.tag = cursor.getStringOrDefault("tag");
    model.featuredItem = cursor.getStringOrDefault("featuredItem");
    model.couponBookId = cursor.getStringOrDefault("couponBookId");
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation a no-op, and id is the only key column.
    return "CREATE TABLE IF NOT EXISTS `OfferBookNotification`(`id` TEXT, `date` TEXT, `title` TEXT, `details` TEXT, `featuredImage` TEXT, `tag` TEXT, `featuredItem` TEXT, `couponBookId` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, OfferBookNotification model) {
    // Fills the single placeholder of getDeleteStatementQuery, so the row is deleted by id alone.
    statement.bindStringOrNull(1, model.id);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // OR REPLACE means saving a model whose id already exists overwrites that row instead of
    // failing, in line with getInsertOnConflictAction.
    return "INSERT OR REPLACE INTO `OfferBookNotification`(`id`,`date`,`title`,`details`,`featuredImage`,`tag`,`featuredItem`,`couponBookId`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `OfferBookNotification` SET `id`=?,`date`=?,`title`=?,`details`=?,`featuredImage`=?,`tag`=?,`featuredItem`=?,`couponBookId`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `OfferBookNotification` WHERE `id`=?";
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // REPLACE agrees with the OR REPLACE clause in getCompiledStatementQuery.
    return ConflictAction.REPLACE;
  }

  @Override
  public final OfferBookNotification newInstance() {
    // Creates an empty instance for loadFromCursor to fill.
    return new OfferBookNotification();
  }

  public OfferBookNotification_Table(DatabaseDefinition databaseDefinition) {
    // The database definition ties this adapter to the database that holds the table.
    super(databaseDefinition);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }
}
