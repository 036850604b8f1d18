/*
 * Maps OfferBook objects to and from rows of the SQLite table `OfferBook` for the DBFlow library,
 * which calls these methods to create, insert, update, delete and read rows. Each column has a
 * static Property that serves both for building queries and, through getProperty, for looking a
 * column up by name. The bind methods copy model fields into statement slots or ContentValues, and
 * loadFromCursor copies a row back into a fresh model from newInstance. The id column alone is the
 * primary key used by update, delete and exists. The JSON cssStyles column goes through one
 * converter, fetched in the constructor and shared by every read and write.
 */
package com.eldalix.app.android.ui.saving.shoppinglist.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import org.json.JSONObject;

public final class OfferBook_Table extends ModelAdapter<OfferBook> {
  /**
   * Sole primary key column: getPrimaryConditionClause, the delete statement and the WHERE part of
   * the update statement all match on this one column and nothing else.
   */
  public static final Property<String> id = new Property<>(OfferBook.class, "id");

  public static final Property<String> couponBookLanguage = new Property<>(OfferBook.class, "couponBookLanguage");

  public static final Property<String> title = new Property<>(OfferBook.class, "title");

  public static final Property<String> startDate = new Property<>(OfferBook.class, "startDate");

  public static final Property<String> lowerHeader = new Property<>(OfferBook.class, "lowerHeader");

  public static final Property<String> titleColor = new Property<>(OfferBook.class, "titleColor");

  public static final Property<String> endDate = new Property<>(OfferBook.class, "endDate");

  /**
   * Stored as INTEGER 1 or 0. The bind methods turn the Java boolean into that number, and
   * loadFromCursor reads it back, turning a missing or NULL column into false.
   */
  public static final Property<Boolean> hideContentBeforeStartDate = new Property<>(OfferBook.class, "hideContentBeforeStartDate");

  public static final Property<String> lowerDetail = new Property<>(OfferBook.class, "lowerDetail");

  public static final Property<String> couponBookTitleShadowColor = new Property<>(OfferBook.class, "couponBookTitleShadowColor");

  public static final Property<String> termsAndConditions = new Property<>(OfferBook.class, "termsAndConditions");

  public static final Property<String> styleBackgroundColor = new Property<>(OfferBook.class, "styleBackgroundColor");

  public static final Property<String> styleFontColor = new Property<>(OfferBook.class, "styleFontColor");

  public static final Property<Boolean> hideExpirationMessage = new Property<>(OfferBook.class, "hideExpirationMessage");

  public static final Property<String> backgroundImageName = new Property<>(OfferBook.class, "backgroundImageName");

  public static final Property<String> backgroundImageNameOnline = new Property<>(OfferBook.class, "backgroundImageNameOnline");

  public static final Property<String> foregroundImageName = new Property<>(OfferBook.class, "foregroundImageName");

  public static final Property<String> proofRequiredImageName = new Property<>(OfferBook.class, "proofRequiredImageName");

  public static final Property<String> buyOnlineImageName = new Property<>(OfferBook.class, "buyOnlineImageName");

  /**
   * The model holds a JSONObject but the database holds a String. The property does not keep the
   * converter itself. On demand the getter asks FlowManager for the adapter registered for the
   * model class and borrows that adapter's converter field, so it works only once this adapter has
   * been built.
   */
  public static final TypeConvertedProperty<String, JSONObject> cssStyles = new TypeConvertedProperty<>(OfferBook.class, "cssStyles", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      // The cast assumes the adapter registered for the passed model class is this class; another
      // adapter type would throw ClassCastException here.
      OfferBook_Table adapter = (OfferBook_Table)
          FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterJSONConverter;
    }
  });

  public static final Property<String> adaDescription = new Property<>(OfferBook.class, "adaDescription");

  public static final Property<String> tileImageName = new Property<>(OfferBook.class, "tileImageName");

  public static final Property<String> tileBackgroundColor = new Property<>(OfferBook.class, "tileBackgroundColor");

  public static final Property<String> tileTitle = new Property<>(OfferBook.class, "tileTitle");

  public static final Property<String> tileWebUrl = new Property<>(OfferBook.class, "tileWebUrl");

  public static final Property<String> tileButtonText = new Property<>(OfferBook.class, "tileButtonText");

  /**
   * The order matters. It matches the column order in getCreationQuery and
   * getCompiledStatementQuery and the numbered slots in bindToInsertStatement, so adding or moving
   * a column means changing all of them together.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id,couponBookLanguage,title,startDate,lowerHeader,titleColor,endDate,hideContentBeforeStartDate,lowerDetail,couponBookTitleShadowColor,termsAndConditions,styleBackgroundColor,styleFontColor,hideExpirationMessage,backgroundImageName,backgroundImageNameOnline,foregroundImageName,proofRequiredImageName,buyOnlineImageName,cssStyles,adaDescription,tileImageName,tileBackgroundColor,tileTitle,tileWebUrl,tileButtonText};

  /**
   * Set once in the constructor and then reused by the three bind paths, loadFromCursor and the
   * cssStyles property getter.
   */
  private final JSONConverter global_typeConverterJSONConverter;

  @Override
  public final Property getProperty(String columnName) {
    // Callers may pass a bare name such as id or a quoted one such as `id`. quoteIfNeeded brings
    // both to the backticked form that every case label expects.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`couponBookLanguage`": {
        return couponBookLanguage;
      }
      case "`title`": {
        return title;
      }
      case "`startDate`": {
        return startDate;
      }
      case "`lowerHeader`": {
        return lowerHeader;
      }
      case "`titleColor`": {
        return titleColor;
      }
      case "`endDate`": {
        return endDate;
      }
      case "`hideContentBeforeStartDate`": {
        return hideContentBeforeStartDate;
      }
      case "`lowerDetail`": {
        return lowerDetail;
      }
      case "`couponBookTitleShadowColor`": {
        return couponBookTitleShadowColor;
      }
      case "`termsAndConditions`": {
        return termsAndConditions;
      }
      case "`styleBackgroundColor`": {
        return styleBackgroundColor;
      }
      case "`styleFontColor`": {
        return styleFontColor;
      }
      case "`hideExpirationMessage`": {
        return hideExpirationMessage;
      }
      case "`backgroundImageName`": {
        return backgroundImageName;
      }
      case "`backgroundImageNameOnline`": {
        return backgroundImageNameOnline;
      }
      case "`foregroundImageName`": {
        return foregroundImageName;
      }
      case "`proofRequiredImageName`": {
        return proofRequiredImageName;
      }
      case "`buyOnlineImageName`": {
        return buyOnlineImageName;
      }
      case "`cssStyles`": {
        return cssStyles;
      }
      case "`adaDescription`": {
        return adaDescription;
      }
      case "`tileImageName`": {
        return tileImageName;
      }
      case "`tileBackgroundColor`": {
        return tileBackgroundColor;
      }
      case "`tileTitle`": {
        return tileTitle;
      }
      case "`tileWebUrl`": {
        return tileWebUrl;
      }
      case "`tileButtonText`": {
        return tileButtonText;
      }
      // Matching is exact after quoting, so a differently cased name such as Title, or a column of
      // another table, ends up here and throws.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getTableName() {
    // Returned with backticks so it can go straight into SQL text, as in the statement strings
    // below.
    return "`OfferBook`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * start shifts every slot so the caller can place this row's 26 values after others in one
   * statement. SQLite slots count from 1, so with start 0 the id goes to slot 1 and tileButtonText
   * to slot 26, and with start 26 they go to 27 and 52.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, OfferBook model,
      int start) {
    statement.bindStringOrNull(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.couponBookLanguage);
    statement.bindStringOrNull(3 + start, model.title);
    statement.bindStringOrNull(4 + start, model.startDate);
    statement.bindStringOrNull(5 + start, model.lowerHeader);
    statement.bindStringOrNull(6 + start, model.titleColor);
    statement.bindStringOrNull(7 + start, model.endDate);
    // The column is INTEGER, so true binds 1L and false binds 0L. The same mapping appears for
    // hideExpirationMessage in every bind method.
    statement.bindLong(8 + start, model.hideContentBeforeStartDate ? 1L : 0L);
    statement.bindStringOrNull(9 + start, model.lowerDetail);
    statement.bindStringOrNull(10 + start, model.couponBookTitleShadowColor);
    statement.bindStringOrNull(11 + start, model.termsAndConditions);
    statement.bindStringOrNull(12 + start, model.styleBackgroundColor);
    statement.bindStringOrNull(13 + start, model.styleFontColor);
    statement.bindLong(14 + start, model.hideExpirationMessage ? 1L : 0L);
    statement.bindStringOrNull(15 + start, model.backgroundImageName);
    statement.bindStringOrNull(16 + start, model.backgroundImageNameOnline);
    statement.bindStringOrNull(17 + start, model.foregroundImageName);
    statement.bindStringOrNull(18 + start, model.proofRequiredImageName);
    statement.bindStringOrNull(19 + start, model.buyOnlineImageName);
    // Read into a local so the null check and the conversion see the same object. A null cssStyles
    // binds SQL NULL without calling the converter; otherwise the converter's String is stored.
    JSONObject refcssStyles = model.cssStyles;
    statement.bindStringOrNull(20 + start, refcssStyles != null ? global_typeConverterJSONConverter.getDBValue(refcssStyles) : null);
    statement.bindStringOrNull(21 + start, model.adaDescription);
    statement.bindStringOrNull(22 + start, model.tileImageName);
    statement.bindStringOrNull(23 + start, model.tileBackgroundColor);
    statement.bindStringOrNull(24 + start, model.tileTitle);
    statement.bindStringOrNull(25 + start, model.tileWebUrl);
    statement.bindStringOrNull(26 + start, model.tileButtonText);
  }

  /**
   * Fills the 27 placeholders of getUpdateStatementQuery. Slots 1 to 26 take the new values in
   * column order, and slot 27 takes the key for the WHERE clause. Unlike the insert, there is no
   * start offset.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, OfferBook model) {
    statement.bindStringOrNull(1, model.id);
    statement.bindStringOrNull(2, model.couponBookLanguage);
    statement.bindStringOrNull(3, model.title);
    statement.bindStringOrNull(4, model.startDate);
    statement.bindStringOrNull(5, model.lowerHeader);
    statement.bindStringOrNull(6, model.titleColor);
    statement.bindStringOrNull(7, model.endDate);
    statement.bindLong(8, model.hideContentBeforeStartDate ? 1L : 0L);
    statement.bindStringOrNull(9, model.lowerDetail);
    statement.bindStringOrNull(10, model.couponBookTitleShadowColor);
    statement.bindStringOrNull(11, model.termsAndConditions);
    statement.bindStringOrNull(12, model.styleBackgroundColor);
    statement.bindStringOrNull(13, model.styleFontColor);
    statement.bindLong(14, model.hideExpirationMessage ? 1L : 0L);
    statement.bindStringOrNull(15, model.backgroundImageName);
    statement.bindStringOrNull(16, model.backgroundImageNameOnline);
    statement.bindStringOrNull(17, model.foregroundImageName);
    statement.bindStringOrNull(18, model.proofRequiredImageName);
    statement.bindStringOrNull(19, model.buyOnlineImageName);
    JSONObject refcssStyles = model.cssStyles;
    statement.bindStringOrNull(20, refcssStyles != null ? global_typeConverterJSONConverter.getDBValue(refcssStyles) : null);
    statement.bindStringOrNull(21, model.adaDescription);
    statement.bindStringOrNull(22, model.tileImageName);
    statement.bindStringOrNull(23, model.tileBackgroundColor);
    statement.bindStringOrNull(24, model.tileTitle);
    statement.bindStringOrNull(25, model.tileWebUrl);
    statement.bindStringOrNull(26, model.tileButtonText);
    // This is the same model.id as slot 1, so an update can only rewrite the row whose key already
    // equals the model's id; it cannot move a row to a different id.
    statement.bindStringOrNull(27, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, OfferBook model) {
    // Only the key is bound, matching the single placeholder in getDeleteStatementQuery.
    statement.bindStringOrNull(1, model.id);
  }

  /**
   * Puts the same values as bindToInsertStatement but keys them by quoted column name instead of
   * by slot. Booleans go in as Integer 1 or 0, and a null cssStyles goes in as null without
   * calling the converter.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, OfferBook model) {
    values.put("`id`", model.id);
    values.put("`couponBookLanguage`", model.couponBookLanguage);
    values.put("`title`", model.title);
    values.put("`startDate`", model.startDate);
    values.put("`lowerHeader`", model.lowerHeader);
    values.put("`titleColor`", model.titleColor);
    values.put("`endDate`", model.endDate);
    values.put("`hideContentBeforeStartDate`", model.hideContentBeforeStartDate ? 1 : 0);
    values.put("`lowerDetail`", model.lowerDetail);
    values.put("`couponBookTitleShadowColor`", model.couponBookTitleShadowColor);
    values.put("`termsAndConditions`", model.termsAndConditions);
    values.put("`styleBackgroundColor`", model.styleBackgroundColor);
    values.put("`styleFontColor`", model.styleFontColor);
    values.put("`hideExpirationMessage`", model.hideExpirationMessage ? 1 : 0);
    values.put("`backgroundImageName`", model.backgroundImageName);
    values.put("`backgroundImageNameOnline`", model.backgroundImageNameOnline);
    values.put("`foregroundImageName`", model.foregroundImageName);
    values.put("`proofRequiredImageName`", model.proofRequiredImageName);
    values.put("`buyOnlineImageName`", model.buyOnlineImageName);
    JSONObject refcssStyles = model.cssStyles;
    values.put("`cssStyles`", refcssStyles != null ? global_typeConverterJSONConverter.getDBValue(refcssStyles) : null);
    values.put("`adaDescription`", model.adaDescription);
    values.put("`tileImageName`", model.tileImageName);
    values.put("`tileBackgroundColor`", model.tileBackgroundColor);
    values.put("`tileTitle`", model.tileTitle);
    values.put("`tileWebUrl`", model.tileWebUrl);
    values.put("`tileButtonText`", model.tileButtonText);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, OfferBook model) {
    // Columns are looked up by bare name. getStringOrDefault yields null when the column is absent
    // from the cursor or holds NULL, so a query that selects only some columns leaves the other
    // string fields null instead of failing.
    model.id = cursor.getStringOrDefault("id");
    model.couponBookLanguage = cursor.getStringOrDefault("couponBookLanguage");
    model.title = cursor.getStringOrDefault("title");
    model.startDate = cursor.getStringOrDefault("startDate");
    model.lowerHeader = cursor.getStringOrDefault("lowerHeader");
    model.titleColor = cursor.getStringOrDefault("titleColor");
    model.endDate = cursor.getStringOrDefault("endDate");
    // The index is looked up first: -1 means the cursor lacks this column. Both that case and SQL
    // NULL give false; any stored value is read through getBoolean.
    int index_hideContentBeforeStartDate = cursor.getColumnIndex("hideContentBeforeStartDate");
    if(index_hideContentBeforeStartDate != -1 && !cursor.isNull(index_hideContentBeforeStartDate)) {
      model.hideContentBeforeStartDate = cursor.getBoolean(index_hideContentBeforeStartDate);
    } else {
      model.hideContentBeforeStartDate = false;
    }
    model.lowerDetail = cursor.getStringOrDefault("lowerDetail");
    model.couponBookTitleShadowColor = cursor.getStringOrDefault("couponBookTitleShadowColor");
    model.termsAndConditions = cursor.getStringOrDefault("termsAndConditions");
    model.styleBackgroundColor = cursor.getStringOrDefault("styleBackgroundColor");
    model.styleFontColor = cursor.getStringOrDefault("styleFontColor");
    // Same rule as hideContentBeforeStartDate: a missing column or NULL becomes false.
    int index_hideExpirationMessage = cursor.getColumnIndex("hideExpirationMessage");
    if(index_hideExpirationMessage != -1 && !cursor.isNull(index_hideExpirationMessage)) {
      model.hideExpirationMessage = cursor.getBoolean(index_hideExpirationMessage);
    } else {
      model.hideExpirationMessage = false;
    }
    model.backgroundImageName = cursor.getStringOrDefault("backgroundImageName");
    model.backgroundImageNameOnline = cursor.getStringOrDefault("backgroundImageNameOnline");
    model.foregroundImageName = cursor.getStringOrDefault("foregroundImageName");
    model.proofRequiredImageName = cursor.getStringOrDefault("proofRequiredImageName");
    model.buyOnlineImageName = cursor.getStringOrDefault("buyOnlineImageName");
    // Same lookup pattern. A present, non-NULL value is read as a String and handed to the
    // converter to become a JSONObject.
    int index_cssStyles = cursor.getColumnIndex("cssStyles");
    if(index_cssStyles != -1 && !cursor.isNull(index_cssStyles)) {
      model.cssStyles = global_typeConverterJSONConverter.getModelValue(cursor.getString(index_cssStyles));
    } else {
      // A missing or NULL column still goes through the converter, with null as input, so what an
      // absent value becomes in the model is left to the converter rather than decided here.
      model.cssStyles = global_typeConverterJSONConverter.getModelValue(null);
    }
    model.adaDescription = cursor.getStringOrDefault("adaDescription");
    model.tileImageName = cursor.getStringOrDefault("tileImageName");
    model.tileBackgroundColor = cursor.getStringOrDefault("tileBackgroundColor");
    model.tileTitle = cursor.getStringOrDefault("tileTitle");
    model.tileWebUrl = cursor.getStringOrDefault("tileWebUrl");
    model.tileButtonText = cursor.getStringOrDefault("tileButtonText");
  }

  @Override
  public final boolean exists(OfferBook model, DatabaseWrapper wrapper) {
    // Builds a count query limited by the primary key clause and reports whether that query
    // returned data.
    return SQLite.selectCountOf()
    .from(OfferBook.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(OfferBook model) {
    // Only id is added, so two models with the same id count as the same row for exists, update,
    // delete and the REPLACE conflict rule.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  /**
   * The converter lookup happens once, here. The cast requires the holder's converter registered
   * for JSONObject to be a JSONConverter; any other type throws ClassCastException while this
   * adapter is built.
   */
  public OfferBook_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterJSONConverter = (JSONConverter) holder.getTypeConverterForClass(JSONObject.class);
  }

  @Override
  public final Class<OfferBook> getModelClass() {
    return OfferBook.class;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation harmless. The declared types match how the bind
    // methods store values: TEXT for strings and the JSON text, INTEGER for the two flags.
    return "CREATE TABLE IF NOT EXISTS `OfferBook`(`id` TEXT, `couponBookLanguage` TEXT, `title` TEXT, `startDate` TEXT, `lowerHeader` TEXT, `titleColor` TEXT, `endDate` TEXT, `hideContentBeforeStartDate` INTEGER, `lowerDetail` TEXT, `couponBookTitleShadowColor` TEXT, `termsAndConditions` TEXT, `styleBackgroundColor` TEXT, `styleFontColor` TEXT, `hideExpirationMessage` INTEGER, `backgroundImageName` TEXT, `backgroundImageNameOnline` TEXT, `foregroundImageName` TEXT, `proofRequiredImageName` TEXT, `buyOnlineImageName` TEXT, `cssStyles` TEXT, `adaDescription` TEXT, `tileImageName` TEXT, `tileBackgroundColor` TEXT, `tileTitle` TEXT, `tileWebUrl` TEXT, `tileButtonText` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The 26 placeholders line up with slots 1 to 26 of bindToInsertStatement when start is 0.
    // INSERT OR REPLACE means inserting a model whose id already exists replaces the old row
    // instead of failing.
    return "INSERT OR REPLACE INTO `OfferBook`(`id`,`couponBookLanguage`,`title`,`startDate`,`lowerHeader`,`titleColor`,`endDate`,`hideContentBeforeStartDate`,`lowerDetail`,`couponBookTitleShadowColor`,`termsAndConditions`,`styleBackgroundColor`,`styleFontColor`,`hideExpirationMessage`,`backgroundImageName`,`backgroundImageNameOnline`,`foregroundImageName`,`proofRequiredImageName`,`buyOnlineImageName`,`cssStyles`,`adaDescription`,`tileImageName`,`tileBackgroundColor`,`tileTitle`,`tileWebUrl`,`tileButtonText`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // id is both set and matched, and bindToUpdateStatement binds the same value to both, so the
    // key column is rewritten with its own value.
    return "UPDATE `OfferBook` SET `id`=?,`couponBookLanguage`=?,`title`=?,`startDate`=?,`lowerHeader`=?,`titleColor`=?,`endDate`=?,`hideContentBeforeStartDate`=?,`lowerDetail`=?,`couponBookTitleShadowColor`=?,`termsAndConditions`=?,`styleBackgroundColor`=?,`styleFontColor`=?,`hideExpirationMessage`=?,`backgroundImageName`=?,`backgroundImageNameOnline`=?,`foregroundImageName`=?,`proofRequiredImageName`=?,`buyOnlineImageName`=?,`cssStyles`=?,`adaDescription`=?,`tileImageName`=?,`tileBackgroundColor`=?,`tileTitle`=?,`tileWebUrl`=?,`tileButtonText`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Removes at most the one row whose key equals the bound id, because id is the primary key.
    return "DELETE FROM `OfferBook` WHERE `id`=?";
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // Agrees with the OR REPLACE in getCompiledStatementQuery, so both insert paths treat a
    // duplicate id the same way.
    return ConflictAction.REPLACE;
  }

  @Override
  public final OfferBook newInstance() {
    // Returns an empty model, which loadFromCursor can then fill field by field from a row, so
    // OfferBook needs a constructor taking no arguments.
    return new OfferBook();
  }
}
