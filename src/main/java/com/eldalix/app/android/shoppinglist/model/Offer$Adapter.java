/*
 * Maps Offer objects to and from the `Offer` table through DBFlow's ModelAdapter hooks. On writes,
 * a model's fields go either into ContentValues keyed by column name or into the 26 positional
 * parameters of the INSERT OR REPLACE statement. On reads, loadFromCursor copies each column found
 * in a Cursor back onto the model. Column properties, name lookup and the primary-key condition
 * come from Offer$Table, so the column order here, in Offer$Table.getAllColumnProperties and in
 * the SQL strings must stay the same. The id column alone identifies a row and drives both exists
 * and replacement on conflict.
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

/**
 * Holds no fields of its own; every row's data arrives through method arguments, and the only
 * state is the database definition kept by the superclass.
 */
public final class Offer$Adapter extends ModelAdapter<Offer> {
  /**
   * The holder argument is not read; only the database definition is passed to the superclass.
   */
  public Offer$Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Offer> getModelClass() {
    return Offer.class;
  }

  /**
   * Returns the array from Offer$Table, whose order, id first and strippedProductName last,
   * matches the column order of the SQL strings below.
   */
  @Override
  public final IProperty[] getAllColumnProperties() {
    return Offer$Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Offer model) {
    // Each nullable String column follows one pattern: a null field is written as an explicit SQL
    // NULL with putNull instead of being left out, so an update through these values clears the
    // column rather than keeping its old content.
    if (model.id != null) {
      values.put(Offer$Table.id.getCursorKey(), model.id);
    } else {
      values.putNull(Offer$Table.id.getCursorKey());
    }

    if (model.couponBookID != null) {
      values.put(Offer$Table.couponBookID.getCursorKey(), model.couponBookID);
    } else {
      values.putNull(Offer$Table.couponBookID.getCursorKey());
    }

    if (model.couponCSSKey != null) {
      values.put(Offer$Table.couponCSSKey.getCursorKey(), model.couponCSSKey);
    } else {
      values.putNull(Offer$Table.couponCSSKey.getCursorKey());
    }

    if (model.couponDetailHTMLHeader != null) {
      values.put(Offer$Table.couponDetailHTMLHeader.getCursorKey(), model.couponDetailHTMLHeader);
    } else {
      values.putNull(Offer$Table.couponDetailHTMLHeader.getCursorKey());
    }

    // Flags have no null state; they are stored as the integer 1 for true and 0 for false,
    // matching the INTEGER type these columns get in getCreationQuery.
    values.put(Offer$Table.showRequiresCoupon.getCursorKey(), model.showRequiresCoupon ? 1 : 0);
    if (model.sortOrder != null) {
      values.put(Offer$Table.sortOrder.getCursorKey(), model.sortOrder);
    } else {
      values.putNull(Offer$Table.sortOrder.getCursorKey());
    }

    values.put(Offer$Table.showAvailableOnline.getCursorKey(), model.showAvailableOnline ? 1 : 0);
    if (model.couponDetailHTMLBody != null) {
      values.put(Offer$Table.couponDetailHTMLBody.getCursorKey(), model.couponDetailHTMLBody);
    } else {
      values.putNull(Offer$Table.couponDetailHTMLBody.getCursorKey());
    }

    if (model.shoppingListHTML != null) {
      values.put(Offer$Table.shoppingListHTML.getCursorKey(), model.shoppingListHTML);
    } else {
      values.putNull(Offer$Table.shoppingListHTML.getCursorKey());
    }

    if (model.imageFilename != null) {
      values.put(Offer$Table.imageFilename.getCursorKey(), model.imageFilename);
    } else {
      values.putNull(Offer$Table.imageFilename.getCursorKey());
    }

    if (model.keywords != null) {
      values.put(Offer$Table.keywords.getCursorKey(), model.keywords);
    } else {
      values.putNull(Offer$Table.keywords.getCursorKey());
    }

    if (model.couponTimeframeMessage != null) {
      values.put(Offer$Table.couponTimeframeMessage.getCursorKey(), model.couponTimeframeMessage);
    } else {
      values.putNull(Offer$Table.couponTimeframeMessage.getCursorKey());
    }

    values.put(Offer$Table.showOnlineOnly.getCursorKey(), model.showOnlineOnly ? 1 : 0);
    if (model.startDate != null) {
      values.put(Offer$Table.startDate.getCursorKey(), model.startDate);
    } else {
      values.putNull(Offer$Table.startDate.getCursorKey());
    }

    if (model.couponProductURL != null) {
      values.put(Offer$Table.couponProductURL.getCursorKey(), model.couponProductURL);
    } else {
      values.putNull(Offer$Table.couponProductURL.getCursorKey());
    }

    if (model.couponType != null) {
      values.put(Offer$Table.couponType.getCursorKey(), model.couponType);
    } else {
      values.putNull(Offer$Table.couponType.getCursorKey());
    }

    if (model.couponADADetail != null) {
      values.put(Offer$Table.couponADADetail.getCursorKey(), model.couponADADetail);
    } else {
      values.putNull(Offer$Table.couponADADetail.getCursorKey());
    }

    values.put(Offer$Table.showCouponBanner.getCursorKey(), model.showCouponBanner ? 1 : 0);
    if (model.couponListHTML != null) {
      values.put(Offer$Table.couponListHTML.getCursorKey(), model.couponListHTML);
    } else {
      values.putNull(Offer$Table.couponListHTML.getCursorKey());
    }

    if (model.productName != null) {
      values.put(Offer$Table.productName.getCursorKey(), model.productName);
    } else {
      values.putNull(Offer$Table.productName.getCursorKey());
    }

    if (model.endDate != null) {
      values.put(Offer$Table.endDate.getCursorKey(), model.endDate);
    } else {
      values.putNull(Offer$Table.endDate.getCursorKey());
    }

    if (model.department_id != null) {
      values.put(Offer$Table.department_id.getCursorKey(), model.department_id);
    } else {
      values.putNull(Offer$Table.department_id.getCursorKey());
    }

    if (model.couponADAList != null) {
      values.put(Offer$Table.couponADAList.getCursorKey(), model.couponADAList);
    } else {
      values.putNull(Offer$Table.couponADAList.getCursorKey());
    }

    if (model.shoppingListName != null) {
      values.put(Offer$Table.shoppingListName.getCursorKey(), model.shoppingListName);
    } else {
      values.putNull(Offer$Table.shoppingListName.getCursorKey());
    }

    if (model.shoppingListPrice != null) {
      values.put(Offer$Table.shoppingListPrice.getCursorKey(), model.shoppingListPrice);
    } else {
      values.putNull(Offer$Table.shoppingListPrice.getCursorKey());
    }

    // strippedProductName is the last of the 26 columns; ContentValues are keyed by name, so the
    // order of this method does not matter, but the positional binding below depends on exactly
    // this column order.
    if (model.strippedProductName != null) {
      values.put(Offer$Table.strippedProductName.getCursorKey(), model.strippedProductName);
    } else {
      values.putNull(Offer$Table.strippedProductName.getCursorKey());
    }
  }

  /**
   * Updates reuse the insert values unchanged, so an update also writes the id column with the
   * model's current id and sets every null field to SQL NULL.
   */
  @Override
  public final void bindToContentValues(ContentValues values, Offer model) {
    bindToInsertValues(values, model);
  }

  /**
   * Binds by position: start + n fills the n-th placeholder of getInsertStatementQuery, whose
   * columns run id, couponBookID, and so on up to strippedProductName. With start 0, id goes to
   * index 1 and strippedProductName to index 26; a caller that has already bound k leading
   * parameters passes start = k. Adding or moving a column means shifting every later offset here
   * and editing the SQL strings together.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Offer model, int start) {
    // Every index from start + 1 to start + 26 is bound on each call, either with the value or
    // with bindNull, so a compiled statement reused across rows carries nothing over from the
    // previous row.
    if (model.id != null) {
      statement.bindString(start + 1, model.id);
    } else {
      statement.bindNull(start + 1);
    }

    if (model.couponBookID != null) {
      statement.bindString(start + 2, model.couponBookID);
    } else {
      statement.bindNull(start + 2);
    }

    if (model.couponCSSKey != null) {
      statement.bindString(start + 3, model.couponCSSKey);
    } else {
      statement.bindNull(start + 3);
    }

    if (model.couponDetailHTMLHeader != null) {
      statement.bindString(start + 4, model.couponDetailHTMLHeader);
    } else {
      statement.bindNull(start + 4);
    }

    // Flags bind as 1L or 0L; loadFromCursor reads them back as true only when the stored integer
    // is exactly 1.
    statement.bindLong(start + 5, model.showRequiresCoupon ? 1L : 0L);
    if (model.sortOrder != null) {
      statement.bindString(start + 6, model.sortOrder);
    } else {
      statement.bindNull(start + 6);
    }

    statement.bindLong(start + 7, model.showAvailableOnline ? 1L : 0L);
    if (model.couponDetailHTMLBody != null) {
      statement.bindString(start + 8, model.couponDetailHTMLBody);
    } else {
      statement.bindNull(start + 8);
    }

    if (model.shoppingListHTML != null) {
      statement.bindString(start + 9, model.shoppingListHTML);
    } else {
      statement.bindNull(start + 9);
    }

    if (model.imageFilename != null) {
      statement.bindString(start + 10, model.imageFilename);
    } else {
      statement.bindNull(start + 10);
    }

    if (model.keywords != null) {
      statement.bindString(start + 11, model.keywords);
    } else {
      statement.bindNull(start + 11);
    }

    if (model.couponTimeframeMessage != null) {
      statement.bindString(start + 12, model.couponTimeframeMessage);
    } else {
      statement.bindNull(start + 12);
    }

    statement.bindLong(start + 13, model.showOnlineOnly ? 1L : 0L);
    if (model.startDate != null) {
      statement.bindString(start + 14, model.startDate);
    } else {
      statement.bindNull(start + 14);
    }

    if (model.couponProductURL != null) {
      statement.bindString(start + 15, model.couponProductURL);
    } else {
      statement.bindNull(start + 15);
    }

    if (model.couponType != null) {
      statement.bindString(start + 16, model.couponType);
    } else {
      statement.bindNull(start + 16);
    }

    if (model.couponADADetail != null) {
      statement.bindString(start + 17, model.couponADADetail);
    } else {
      statement.bindNull(start + 17);
    }

    statement.bindLong(start + 18, model.showCouponBanner ? 1L : 0L);
    if (model.couponListHTML != null) {
      statement.bindString(start + 19, model.couponListHTML);
    } else {
      statement.bindNull(start + 19);
    }

    if (model.productName != null) {
      statement.bindString(start + 20, model.productName);
    } else {
      statement.bindNull(start + 20);
    }

    if (model.endDate != null) {
      statement.bindString(start + 21, model.endDate);
    } else {
      statement.bindNull(start + 21);
    }

    if (model.department_id != null) {
      statement.bindString(start + 22, model.department_id);
    } else {
      statement.bindNull(start + 22);
    }

    if (model.couponADAList != null) {
      statement.bindString(start + 23, model.couponADAList);
    } else {
      statement.bindNull(start + 23);
    }

    if (model.shoppingListName != null) {
      statement.bindString(start + 24, model.shoppingListName);
    } else {
      statement.bindNull(start + 24);
    }

    if (model.shoppingListPrice != null) {
      statement.bindString(start + 25, model.shoppingListPrice);
    } else {
      statement.bindNull(start + 25);
    }

    if (model.strippedProductName != null) {
      statement.bindString(start + 26, model.strippedProductName);
    } else {
      statement.bindNull(start + 26);
    }

  }

  /**
   * Offset 0 numbers the 26 placeholders from 1, the first parameter index SQLite uses.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, Offer model) {
    bindToInsertStatement(statement, model, 0);
  }

  /**
   * Looks each column up by its bare name, so the cursor may hold any subset of columns in any
   * order, for example a projection of only id and productName. A column that is absent (index -1)
   * or holds SQL NULL sets the field to null, or to false for a flag, so values left on a reused
   * model are overwritten rather than kept.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, Offer model) {
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getString(index_id);
    } else {
      model.id = null;
    }

    int index_couponBookID = cursor.getColumnIndex("couponBookID");
    if (index_couponBookID != -1 && !cursor.isNull(index_couponBookID)) {
      model.couponBookID = cursor.getString(index_couponBookID);
    } else {
      model.couponBookID = null;
    }

    int index_couponCSSKey = cursor.getColumnIndex("couponCSSKey");
    if (index_couponCSSKey != -1 && !cursor.isNull(index_couponCSSKey)) {
      model.couponCSSKey = cursor.getString(index_couponCSSKey);
    } else {
      model.couponCSSKey = null;
    }

    int index_couponDetailHTMLHeader = cursor.getColumnIndex("couponDetailHTMLHeader");
    if (index_couponDetailHTMLHeader != -1 && !cursor.isNull(index_couponDetailHTMLHeader)) {
      model.couponDetailHTMLHeader = cursor.getString(index_couponDetailHTMLHeader);
    } else {
      model.couponDetailHTMLHeader = null;
    }

    // For flags, any stored integer other than 1 reads as false; a row holding 2 in this column
    // would load showRequiresCoupon as false.
    int index_showRequiresCoupon = cursor.getColumnIndex("showRequiresCoupon");
    if (index_showRequiresCoupon != -1 && !cursor.isNull(index_showRequiresCoupon)) {
      model.showRequiresCoupon = cursor.getInt(index_showRequiresCoupon) == 1;
    } else {
      model.showRequiresCoupon = false;
    }

    int index_sortOrder = cursor.getColumnIndex("sortOrder");
    if (index_sortOrder != -1 && !cursor.isNull(index_sortOrder)) {
      model.sortOrder = cursor.getString(index_sortOrder);
    } else {
      model.sortOrder = null;
    }

    int index_showAvailableOnline = cursor.getColumnIndex("showAvailableOnline");
    if (index_showAvailableOnline != -1 && !cursor.isNull(index_showAvailableOnline)) {
      model.showAvailableOnline = cursor.getInt(index_showAvailableOnline) == 1;
    } else {
      model.showAvailableOnline = false;
    }

    int index_couponDetailHTMLBody = cursor.getColumnIndex("couponDetailHTMLBody");
    if (index_couponDetailHTMLBody != -1 && !cursor.isNull(index_couponDetailHTMLBody)) {
      model.couponDetailHTMLBody = cursor.getString(index_couponDetailHTMLBody);
    } else {
      model.couponDetailHTMLBody = null;
    }

    int index_shoppingListHTML = cursor.getColumnIndex("shoppingListHTML");
    if (index_shoppingListHTML != -1 && !cursor.isNull(index_shoppingListHTML)) {
      model.shoppingListHTML = cursor.getString(index_shoppingListHTML);
    } else {
      model.shoppingListHTML = null;
    }

    int index_imageFilename = cursor.getColumnIndex("imageFilename");
    if (index_imageFilename != -1 && !cursor.isNull(index_imageFilename)) {
      model.imageFilename = cursor.getString(index_imageFilename);
    } else {
      model.imageFilename = null;
    }

    int index_keywords = cursor.getColumnIndex("keywords");
    if (index_keywords != -1 && !cursor.isNull(index_keywords)) {
      model.keywords = cursor.getString(index_keywords);
    } else {
      model.keywords = null;
    }

    int index_couponTimeframeMessage = cursor.getColumnIndex("couponTimeframeMessage");
    if (index_couponTimeframeMessage != -1 && !cursor.isNull(index_couponTimeframeMessage)) {
      model.couponTimeframeMessage = cursor.getString(index_couponTimeframeMessage);
    } else {
      model.couponTimeframeMessage = null;
    }

    int index_showOnlineOnly = cursor.getColumnIndex("showOnlineOnly");
    if (index_showOnlineOnly != -1 && !cursor.isNull(index_showOnlineOnly)) {
      model.showOnlineOnly = cursor.getInt(index_showOnlineOnly) == 1;
    } else {
      model.showOnlineOnly = false;
    }

    int index_startDate = cursor.getColumnIndex("startDate");
    if (index_startDate != -1 && !cursor.isNull(index_startDate)) {
      model.startDate = cursor.getString(index_startDate);
    } else {
      model.startDate = null;
    }

    int index_couponProductURL = cursor.getColumnIndex("couponProductURL");
    if (index_couponProductURL != -1 && !cursor.isNull(index_couponProductURL)) {
      model.couponProductURL = cursor.getString(index_couponProductURL);
    } else {
      model.couponProductURL = null;
    }

    int index_couponType = cursor.getColumnIndex("couponType");
    if (index_couponType != -1 && !cursor.isNull(index_couponType)) {
      model.couponType = cursor.getString(index_couponType);
    } else {
      model.couponType = null;
    }

    int index_couponADADetail = cursor.getColumnIndex("couponADADetail");
    if (index_couponADADetail != -1 && !cursor.isNull(index_couponADADetail)) {
      model.couponADADetail = cursor.getString(index_couponADADetail);
    } else {
      model.couponADADetail = null;
    }

    int index_showCouponBanner = cursor.getColumnIndex("showCouponBanner");
    if (index_showCouponBanner != -1 && !cursor.isNull(index_showCouponBanner)) {
      model.showCouponBanner = cursor.getInt(index_showCouponBanner) == 1;
    } else {
      model.showCouponBanner = false;
    }

    int index_couponListHTML = cursor.getColumnIndex("couponListHTML");
    if (index_couponListHTML != -1 && !cursor.isNull(index_couponListHTML)) {
      model.couponListHTML = cursor.getString(index_couponListHTML);
    } else {
      model.couponListHTML = null;
    }

    int index_productName = cursor.getColumnIndex("productName");
    if (index_productName != -1 && !cursor.isNull(index_productName)) {
      model.productName = cursor.getString(index_productName);
    } else {
      model.productName = null;
    }

    int index_endDate = cursor.getColumnIndex("endDate");
    if (index_endDate != -1 && !cursor.isNull(index_endDate)) {
      model.endDate = cursor.getString(index_endDate);
    } else {
      model.endDate = null;
    }

    int index_department_id = cursor.getColumnIndex("department_id");
    if (index_department_id != -1 && !cursor.isNull(index_department_id)) {
      model.department_id = cursor.getString(index_department_id);
    } else {
      model.department_id = null;
    }

    int index_couponADAList = cursor.getColumnIndex("couponADAList");
    if (index_couponADAList != -1 && !cursor.isNull(index_couponADAList)) {
      model.couponADAList = cursor.getString(index_couponADAList);
    } else {
      model.couponADAList = null;
    }

    int index_shoppingListName = cursor.getColumnIndex("shoppingListName");
    if (index_shoppingListName != -1 && !cursor.isNull(index_shoppingListName)) {
      model.shoppingListName = cursor.getString(index_shoppingListName);
    } else {
      model.shoppingListName = null;
    }

    int index_shoppingListPrice = cursor.getColumnIndex("shoppingListPrice");
    if (index_shoppingListPrice != -1 && !cursor.isNull(index_shoppingListPrice)) {
      model.shoppingListPrice = cursor.getString(index_shoppingListPrice);
    } else {
      model.shoppingListPrice = null;
    }

    int index_strippedProductName = cursor.getColumnIndex("strippedProductName");
    if (index_strippedProductName != -1 && !cursor.isNull(index_strippedProductName)) {
      model.strippedProductName = cursor.getString(index_strippedProductName);
    } else {
      model.strippedProductName = null;
    }
  }

  /**
   * Runs a COUNT over Offer restricted by the primary-key clause and reports true when at least
   * one row matches the model's id.
   */
  @Override
  public final boolean exists(Offer model, DatabaseWrapper wrapper) {
    return new Select(Method.count()).from(Offer.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Offer model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(Offer$Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final Offer newInstance() {
    return new Offer();
  }

  @Override
  public final BaseProperty getProperty(String fieldName) {
    return Offer$Table.getProperty(fieldName);
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.REPLACE;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR REPLACE INTO `Offer`(`id`,`couponBookID`,`couponCSSKey`,`couponDetailHTMLHeader`,`showRequiresCoupon`,`sortOrder`,`showAvailableOnline`,`couponDetailHTMLBody`,`shoppingListHTML`,`imageFilename`,`keywords`,`couponTimeframeMessage`,`showOnlineOnly`,`startDate`,`couponProductURL`,`couponType`,`couponADADetail`,`showCouponBanner`,`couponListHTML`,`productName`,`endDate`,`department_id`,`couponADAList`,`shoppingListName`,`shoppingListPrice`,`strippedProductName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Offer`(`id` TEXT,`couponBookID` TEXT,`couponCSSKey` TEXT,`couponDetailHTMLHeader` TEXT,`showRequiresCoupon` INTEGER,`sortOrder` TEXT,`showAvailableOnline` INTEGER,`couponDetailHTMLBody` TEXT,`shoppingListHTML` TEXT,`imageFilename` TEXT,`keywords` TEXT,`couponTimeframeMessage` TEXT,`showOnlineOnly` INTEGER,`startDate` TEXT,`couponProductURL` TEXT,`couponType` TEXT,`couponADADetail` TEXT,`showCouponBanner` INTEGER,`couponListHTML` TEXT,`productName` TEXT,`endDate` TEXT,`department_id` TEXT,`couponADAList` TEXT,`shoppingListName` TEXT,`shoppingListPrice` TEXT,`strippedProductName` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT OR REPLACE INTO `Offer`(`id`,`couponBookID`,`couponCSSKey`,`couponDetailHTMLHeader`,`showRequiresCoupon`,`sortOrder`,`showAvailableOnline`,`couponDetailHTMLBody`,`shoppingListHTML`,`imageFilename`,`keywords`,`couponTimeframeMessage`,`showOnlineOnly`,`startDate`,`couponProductURL`,`couponType`,`couponADADetail`,`showCouponBanner`,`couponListHTML`,`productName`,`endDate`,`department_id`,`couponADAList`,`shoppingListName`,`shoppingListPrice`,`strippedProductName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`Offer`";
  }
}
