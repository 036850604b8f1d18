/*
 * Maps `Offer` objects to and from the `Offer` SQLite table through DBFlow's ModelAdapter
 * contract. The static Property fields name each column for query building, and getProperty
 * resolves a column name string back to one of them. Writes go through the bind methods, which
 * fill the placeholders of the SQL strings returned further down in the same column order. Reads
 * go through loadFromCursor. The `id` column is the primary key and drives update, delete and
 * exists. Inserts use INSERT OR REPLACE, so saving an Offer whose id already exists overwrites the
 * stored row instead of failing.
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

public final class Offer_Table extends ModelAdapter<Offer> {
  /**
   * Primary Key
   */
  public static final Property<String> id = new Property<>(Offer.class, "id");

  public static final Property<String> couponBookID = new Property<>(Offer.class, "couponBookID");

  public static final Property<String> couponCSSKey = new Property<>(Offer.class, "couponCSSKey");

  public static final Property<String> couponDetailHTMLHeader = new Property<>(Offer.class, "couponDetailHTMLHeader");

  /**
   * Boolean columns such as this one are stored as INTEGER 1 or 0, as declared in
   * getCreationQuery, and are converted back to true or false in loadFromCursor.
   */
  public static final Property<Boolean> showRequiresCoupon = new Property<>(Offer.class, "showRequiresCoupon");

  public static final Property<String> sortOrder = new Property<>(Offer.class, "sortOrder");

  public static final Property<Boolean> showAvailableOnline = new Property<>(Offer.class, "showAvailableOnline");

  public static final Property<String> couponDetailHTMLBody = new Property<>(Offer.class, "couponDetailHTMLBody");

  public static final Property<String> shoppingListHTML = new Property<>(Offer.class, "shoppingListHTML");

  public static final Property<String> imageFilename = new Property<>(Offer.class, "imageFilename");

  public static final Property<String> keywords = new Property<>(Offer.class, "keywords");

  public static final Property<String> couponTimeframeMessage = new Property<>(Offer.class, "couponTimeframeMessage");

  public static final Property<Boolean> showOnlineOnly = new Property<>(Offer.class, "showOnlineOnly");

  public static final Property<String> startDate = new Property<>(Offer.class, "startDate");

  public static final Property<String> couponProductURL = new Property<>(Offer.class, "couponProductURL");

  public static final Property<String> couponType = new Property<>(Offer.class, "couponType");

  public static final Property<String> couponADADetail = new Property<>(Offer.class, "couponADADetail");

  public static final Property<Boolean> showCouponBanner = new Property<>(Offer.class, "showCouponBanner");

  public static final Property<String> couponListHTML = new Property<>(Offer.class, "couponListHTML");

  public static final Property<String> couponListFullHTML = new Property<>(Offer.class, "couponListFullHTML");

  public static final Property<String> productName = new Property<>(Offer.class, "productName");

  public static final Property<String> endDate = new Property<>(Offer.class, "endDate");

  public static final Property<String> department_id = new Property<>(Offer.class, "department_id");

  public static final Property<String> couponADAList = new Property<>(Offer.class, "couponADAList");

  public static final Property<String> shoppingListName = new Property<>(Offer.class, "shoppingListName");

  public static final Property<String> shoppingListPrice = new Property<>(Offer.class, "shoppingListPrice");

  public static final Property<String> strippedProductName = new Property<>(Offer.class, "strippedProductName");

  /**
   * The order here is the same as the column list in getCompiledStatementQuery and the positions
   * used by the bind methods. A column added or moved must be changed in all of these places
   * together, or values will land in the wrong columns.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id,couponBookID,couponCSSKey,couponDetailHTMLHeader,showRequiresCoupon,sortOrder,showAvailableOnline,couponDetailHTMLBody,shoppingListHTML,imageFilename,keywords,couponTimeframeMessage,showOnlineOnly,startDate,couponProductURL,couponType,couponADADetail,showCouponBanner,couponListHTML,couponListFullHTML,productName,endDate,department_id,couponADAList,shoppingListName,shoppingListPrice,strippedProductName};

  @Override
  public final Class<Offer> getModelClass() {
    return Offer.class;
  }

  @Override
  public final String getTableName() {
    // The name is returned already wrapped in backticks so it can be placed directly into SQL.
    // This matches the quoting used in the hand-written query strings below.
    return "`Offer`";
  }

  @Override
  public final Offer newInstance() {
    return new Offer();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either `productName` or the backticked form; both reach the
    // case labels, which are all backticked. The match is exact and case-sensitive, so
    // `ProductName` falls through to the default branch.
    final String __columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (__columnName) {
      case "`couponBookID`": {
        return couponBookID;
      }
      case "`couponCSSKey`": {
        return couponCSSKey;
      }
      case "`couponADAList`": {
        return couponADAList;
      }
      case "`department_id`": {
        return department_id;
      }
      case "`sortOrder`": {
        return sortOrder;
      }
      case "`productName`": {
        return productName;
      }
      case "`shoppingListPrice`": {
        return shoppingListPrice;
      }
      case "`couponListFullHTML`": {
        return couponListFullHTML;
      }
      case "`couponADADetail`": {
        return couponADADetail;
      }
      case "`couponTimeframeMessage`": {
        return couponTimeframeMessage;
      }
      case "`showAvailableOnline`": {
        return showAvailableOnline;
      }
      case "`couponDetailHTMLBody`": {
        return couponDetailHTMLBody;
      }
      case "`endDate`": {
        return endDate;
      }
      case "`id`": {
        return id;
      }
      case "`couponDetailHTMLHeader`": {
        return couponDetailHTMLHeader;
      }
      case "`strippedProductName`": {
        return strippedProductName;
      }
      case "`showOnlineOnly`": {
        return showOnlineOnly;
      }
      case "`showRequiresCoupon`": {
        return showRequiresCoupon;
      }
      case "`imageFilename`": {
        return imageFilename;
      }
      case "`couponType`": {
        return couponType;
      }
      case "`shoppingListHTML`": {
        return shoppingListHTML;
      }
      case "`shoppingListName`": {
        return shoppingListName;
      }
      case "`couponListHTML`": {
        return couponListHTML;
      }
      case "`couponProductURL`": {
        return couponProductURL;
      }
      case "`keywords`": {
        return keywords;
      }
      case "`showCouponBanner`": {
        return showCouponBanner;
      }
      case "`startDate`": {
        return startDate;
      }
      default: {
        // An unknown column throws rather than returning null, so callers never receive a missing
        // property by accident.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * The database definition is handed to ModelAdapter, which uses it when executing the statements
   * this adapter describes.
   */
  public Offer_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Offer model,
      int start) {
    statement.bindStringOrNull(start + 1, model.id);
    statement.bindStringOrNull(start + 2, model.couponBookID);
    statement.bindStringOrNull(start + 3, model.couponCSSKey);
    statement.bindStringOrNull(start + 4, model.couponDetailHTMLHeader);
    statement.bindLong(start + 5, model.showRequiresCoupon ? 1L : 0L);
    statement.bindStringOrNull(start + 6, model.sortOrder);
    statement.bindLong(start + 7, model.showAvailableOnline ? 1L : 0L);
    statement.bindStringOrNull(start + 8, model.couponDetailHTMLBody);
    statement.bindStringOrNull(start + 9, model.shoppingListHTML);
    statement.bindStringOrNull(start + 10, model.imageFilename);
    statement.bindStringOrNull(start + 11, model.keywords);
    statement.bindStringOrNull(start + 12, model.couponTimeframeMessage);
    statement.bindLong(start + 13, model.showOnlineOnly ? 1L : 0L);
    statement.bindStringOrNull(start + 14, model.startDate);
    statement.bindStringOrNull(start + 15, model.couponProductURL);
    statement.bindStringOrNull(start + 16, model.couponType);
    statement.bindStringOrNull(start + 17, model.couponADADetail);
    statement.bindLong(start + 18, model.showCouponBanner ? 1L : 0L);
    statement.bindStringOrNull(start + 19, model.couponListHTML);
    statement.bindStringOrNull(start + 20, model.couponListFullHTML);
    statement.bindStringOrNull(start + 21, model.productName);
    statement.bindStringOrNull(start + 22, model.endDate);
    statement.bindStringOrNull(start + 23, model.department_id);
    statement.bindStringOrNull(start + 24, model.couponADAList);
    statement.bindStringOrNull(start + 25, model.shoppingListName);
    statement.bindStringOrNull(start + 26, model.shoppingListPrice);
    statement.bindStringOrNull(start + 27, model.strippedProductName);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Offer model) {
    // Positions 1 to 27 follow the SET list of getUpdateStatementQuery, which includes `id`
    // itself.
    statement.bindStringOrNull(1, model.id);
    statement.bindStringOrNull(2, model.couponBookID);
    statement.bindStringOrNull(3, model.couponCSSKey);
    statement.bindStringOrNull(4, model.couponDetailHTMLHeader);
    statement.bindLong(5, model.showRequiresCoupon ? 1L : 0L);
    statement.bindStringOrNull(6, model.sortOrder);
    statement.bindLong(7, model.showAvailableOnline ? 1L : 0L);
    statement.bindStringOrNull(8, model.couponDetailHTMLBody);
    statement.bindStringOrNull(9, model.shoppingListHTML);
    statement.bindStringOrNull(10, model.imageFilename);
    statement.bindStringOrNull(11, model.keywords);
    statement.bindStringOrNull(12, model.couponTimeframeMessage);
    statement.bindLong(13, model.showOnlineOnly ? 1L : 0L);
    statement.bindStringOrNull(14, model.startDate);
    statement.bindStringOrNull(15, model.couponProductURL);
    statement.bindStringOrNull(16, model.couponType);
    statement.bindStringOrNull(17, model.couponADADetail);
    statement.bindLong(18, model.showCouponBanner ? 1L : 0L);
    statement.bindStringOrNull(19, model.couponListHTML);
    statement.bindStringOrNull(20, model.couponListFullHTML);
    statement.bindStringOrNull(21, model.productName);
    statement.bindStringOrNull(22, model.endDate);
    statement.bindStringOrNull(23, model.department_id);
    statement.bindStringOrNull(24, model.couponADAList);
    statement.bindStringOrNull(25, model.shoppingListName);
    statement.bindStringOrNull(26, model.shoppingListPrice);
    statement.bindStringOrNull(27, model.strippedProductName);
    // Position 28 fills the WHERE `id`=? placeholder. Because both the SET `id` and the WHERE `id`
    // come from model.id, an update only ever reaches the row whose key equals the model's current
    // id.
    statement.bindStringOrNull(28, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Offer model) {
    // Fills the only placeholder of getDeleteStatementQuery, so a delete removes the row with this
    // model's id.
    statement.bindStringOrNull(1, model.id);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Offer model) {
    // Keys are backtick-quoted column names, the same spelling used in the SQL strings. Boolean
    // fields are stored as int 1 or 0, matching the INTEGER columns.
    values.put("`id`", model.id);
    values.put("`couponBookID`", model.couponBookID);
    values.put("`couponCSSKey`", model.couponCSSKey);
    values.put("`couponDetailHTMLHeader`", model.couponDetailHTMLHeader);
    values.put("`showRequiresCoupon`", model.showRequiresCoupon ? 1 : 0);
    values.put("`sortOrder`", model.sortOrder);
    values.put("`showAvailableOnline`", model.showAvailableOnline ? 1 : 0);
    values.put("`couponDetailHTMLBody`", model.couponDetailHTMLBody);
    values.put("`shoppingListHTML`", model.shoppingListHTML);
    values.put("`imageFilename`", model.imageFilename);
    values.put("`keywords`", model.keywords);
    values.put("`couponTimeframeMessage`", model.couponTimeframeMessage);
    values.put("`showOnlineOnly`", model.showOnlineOnly ? 1 : 0);
    values.put("`startDate`", model.startDate);
    values.put("`couponProductURL`", model.couponProductURL);
    values.put("`couponType`", model.couponType);
    values.put("`couponADADetail`", model.couponADADetail);
    values.put("`showCouponBanner`", model.showCouponBanner ? 1 : 0);
    values.put("`couponListHTML`", model.couponListHTML);
    values.put("`couponListFullHTML`", model.couponListFullHTML);
    values.put("`productName`", model.productName);
    values.put("`endDate`", model.endDate);
    values.put("`department_id`", model.department_id);
    values.put("`couponADAList`", model.couponADAList);
    values.put("`shoppingListName`", model.shoppingListName);
    values.put("`shoppingListPrice`", model.shoppingListPrice);
    values.put("`strippedProductName`", model.strippedProductName);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Offer model) {
    // Columns are looked up by their plain, unquoted names, because cursor column names carry no
    // backticks. Each field is read independently by name, so the order of columns in the cursor
    // does not matter.
    model.id = cursor.getStringOrDefault("id");
    model.couponBookID = cursor.getStringOrDefault("couponBookID");
    model.couponCSSKey = cursor.getStringOrDefault("couponCSSKey");
    model.couponDetailHTMLHeader = cursor.getStringOrDefault("couponDetailHTMLHeader");
    // getColumnIndex gives -1 when the cursor lacks the column, for example after a query that
    // selects only some columns. A missing column and an SQL NULL both leave the flag false, so
    // neither can be told apart from a stored 0.
    int index_showRequiresCoupon = cursor.getColumnIndex("showRequiresCoupon");
    if(index_showRequiresCoupon != -1 && !cursor.isNull(index_showRequiresCoupon)) {
      model.showRequiresCoupon = cursor.getBoolean(index_showRequiresCoupon);
    } else {
      model.showRequiresCoupon = false;
    }
    model.sortOrder = cursor.getStringOrDefault("sortOrder");
    // The same rule applies here: a missing column or a NULL value yields false.
    int index_showAvailableOnline = cursor.getColumnIndex("showAvailableOnline");
    if(index_showAvailableOnline != -1 && !cursor.isNull(index_showAvailableOnline)) {
      model.showAvailableOnline = cursor.getBoolean(index_showAvailableOnline);
    } else {
      model.showAvailableOnline = false;
    }
    model.couponDetailHTMLBody = cursor.getStringOrDefault("couponDetailHTMLBody");
    model.shoppingListHTML = cursor.getStringOrDefault("shoppingListHTML");
    model.imageFilename = cursor.getStringOrDefault("imageFilename");
    model.keywords = cursor.getStringOrDefault("keywords");
    model.couponTimeframeMessage = cursor.getStringOrDefault("couponTimeframeMessage");
    // The same rule applies here: a missing column or a NULL value yields false.
    int index_showOnlineOnly = cursor.getColumnIndex("showOnlineOnly");
    if(index_showOnlineOnly != -1 && !cursor.isNull(index_showOnlineOnly)) {
      model.showOnlineOnly = cursor.getBoolean(index_showOnlineOnly);
    } else {
      model.showOnlineOnly = false;
    }
    model.startDate = cursor.getStringOrDefault("startDate");
    model.couponProductURL = cursor.getStringOrDefault("couponProductURL");
    model.couponType = cursor.getStringOrDefault("couponType");
    model.couponADADetail = cursor.getStringOrDefault("couponADADetail");
    // The same rule applies here: a missing column or a NULL value yields false.
    int index_showCouponBanner = cursor.getColumnIndex("showCouponBanner");
    if(index_showCouponBanner != -1 && !cursor.isNull(index_showCouponBanner)) {
      model.showCouponBanner = cursor.getBoolean(index_showCouponBanner);
    } else {
      model.showCouponBanner = false;
    }
    model.couponListHTML = cursor.getStringOrDefault("couponListHTML");
    model.couponListFullHTML = cursor.getStringOrDefault("couponListFullHTML");
    model.productName = cursor.getStringOrDefault("productName");
    model.endDate = cursor.getStringOrDefault("endDate");
    model.department_id = cursor.getStringOrDefault("department_id");
    model.couponADAList = cursor.getStringOrDefault("couponADAList");
    model.shoppingListName = cursor.getStringOrDefault("shoppingListName");
    model.shoppingListPrice = cursor.getStringOrDefault("shoppingListPrice");
    model.strippedProductName = cursor.getStringOrDefault("strippedProductName");
  }

  @Override
  public final boolean exists(Offer model, DatabaseWrapper wrapper) {
    // Runs a COUNT query restricted by the primary-key clause. It reports true when at least one
    // row has the model's id.
    return SQLite.selectCountOf()
    .from(Offer.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Offer model) {
    // The clause tests only `id`, because it is the single primary-key column. exists and the
    // DBFlow operations that look up a row by its primary key all rely on this clause.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // There are 27 placeholders, filled by bindToInsertStatement with start 0. OR REPLACE means a
    // row that collides on `id` is removed and the new values are written in its place.
    return "INSERT OR REPLACE INTO `Offer`(`id`,`couponBookID`,`couponCSSKey`,`couponDetailHTMLHeader`,`showRequiresCoupon`,`sortOrder`,`showAvailableOnline`,`couponDetailHTMLBody`,`shoppingListHTML`,`imageFilename`,`keywords`,`couponTimeframeMessage`,`showOnlineOnly`,`startDate`,`couponProductURL`,`couponType`,`couponADADetail`,`showCouponBanner`,`couponListHTML`,`couponListFullHTML`,`productName`,`endDate`,`department_id`,`couponADAList`,`shoppingListName`,`shoppingListPrice`,`strippedProductName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // `id` is TEXT and is the PRIMARY KEY; the boolean fields are INTEGER columns. IF NOT EXISTS
    // leaves an existing table untouched, so a new column added here does not reach databases that
    // already have the table.
    return "CREATE TABLE IF NOT EXISTS `Offer`(`id` TEXT, `couponBookID` TEXT, `couponCSSKey` TEXT, `couponDetailHTMLHeader` TEXT, `showRequiresCoupon` INTEGER, `sortOrder` TEXT, `showAvailableOnline` INTEGER, `couponDetailHTMLBody` TEXT, `shoppingListHTML` TEXT, `imageFilename` TEXT, `keywords` TEXT, `couponTimeframeMessage` TEXT, `showOnlineOnly` INTEGER, `startDate` TEXT, `couponProductURL` TEXT, `couponType` TEXT, `couponADADetail` TEXT, `showCouponBanner` INTEGER, `couponListHTML` TEXT, `couponListFullHTML` TEXT, `productName` TEXT, `endDate` TEXT, `department_id` TEXT, `couponADAList` TEXT, `shoppingListName` TEXT, `shoppingListPrice` TEXT, `strippedProductName` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // There are 28 placeholders: 27 for the SET list and one for the WHERE `id`. They match
    // bindToUpdateStatement position by position.
    return "UPDATE `Offer` SET `id`=?,`couponBookID`=?,`couponCSSKey`=?,`couponDetailHTMLHeader`=?,`showRequiresCoupon`=?,`sortOrder`=?,`showAvailableOnline`=?,`couponDetailHTMLBody`=?,`shoppingListHTML`=?,`imageFilename`=?,`keywords`=?,`couponTimeframeMessage`=?,`showOnlineOnly`=?,`startDate`=?,`couponProductURL`=?,`couponType`=?,`couponADADetail`=?,`showCouponBanner`=?,`couponListHTML`=?,`couponListFullHTML`=?,`productName`=?,`endDate`=?,`department_id`=?,`couponADAList`=?,`shoppingListName`=?,`shoppingListPrice`=?,`strippedProductName`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Offer` WHERE `id`=?";
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // REPLACE matches the OR REPLACE in the compiled insert query, so both insert paths overwrite
    // a row that has the same id.
    return ConflictAction.REPLACE;
  }
}
