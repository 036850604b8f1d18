/*
 * Maps OfferBook objects to and from rows of the `OfferBook` SQLite table for DBFlow. The
 * constructor fetches the JSON type converter once, and every write and read path uses it for the
 * cssStyles column. Writes go through either bindToInsertStatement, which binds 24 positional
 * parameters in the column order of the INSERT query, or bindToInsertValues, which fills
 * ContentValues keyed by the column properties of OfferBook$Table. loadFromCursor reverses both
 * paths by column name. Rows are identified by `id` alone, and inserts replace any row that has
 * the same id.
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

import org.json.JSONObject;

public final class OfferBook$Adapter extends ModelAdapter<OfferBook> {
    /**
     * Converter for the one JSONObject column, cssStyles. Both binding paths use it to turn the
     * object into TEXT, and loadFromCursor uses it to turn the text back into an object.
     */
    private final JSONConverter jSONConverter;

    /**
     * Creates an Adapter for the specified table instance
     */
    public OfferBook$Adapter(DatabaseHolder databaseHolder,
            DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // The holder is asked for its converter only here, so the instance kept for the adapter's
        // lifetime is whatever the holder had registered for JSONObject when this adapter was
        // built.
        jSONConverter = (JSONConverter) databaseHolder.getTypeConverterForClass(JSONObject.class);
    }

    @Override
    public final Class<OfferBook> getModelClass() {
        return OfferBook.class;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return OfferBook$Table.getAllColumnProperties();
    }

    @Override
    public final String getInsertStatementQuery() {
        // Twenty-four columns and 24 placeholders. bindToInsertStatement binds parameter start+N
        // to the Nth column of this list, so adding, removing or reordering a column here means
        // changing that method in step. INSERT OR REPLACE overwrites an existing row with the same
        // id instead of failing.
        return "INSERT OR REPLACE INTO `OfferBook`(`id`,`couponBookLanguage`,`title`,`startDate`,`lowerHeader`,`titleColor`,`endDate`,`hideContentBeforeStartDate`,`lowerDetail`,`couponBookTitleShadowColor`,`termsAndConditions`,`hideExpirationMessage`,`backgroundImageName`,`backgroundImageNameOnline`,`foregroundImageName`,`proofRequiredImageName`,`buyOnlineImageName`,`cssStyles`,`adaDescription`,`tileImageName`,`tileBackgroundColor`,`tileTitle`,`tileWebUrl`,`tileButtonText`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getTableName() {
        return "`OfferBook`";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Same SQL as getInsertStatementQuery, so a compiled statement also relies on the
        // parameter order used by bindToInsertStatement.
        return "INSERT OR REPLACE INTO `OfferBook`(`id`,`couponBookLanguage`,`title`,`startDate`,`lowerHeader`,`titleColor`,`endDate`,`hideContentBeforeStartDate`,`lowerDetail`,`couponBookTitleShadowColor`,`termsAndConditions`,`hideExpirationMessage`,`backgroundImageName`,`backgroundImageNameOnline`,`foregroundImageName`,`proofRequiredImageName`,`buyOnlineImageName`,`cssStyles`,`adaDescription`,`tileImageName`,`tileBackgroundColor`,`tileTitle`,`tileWebUrl`,`tileButtonText`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // `id` is a TEXT primary key. Booleans are stored as INTEGER and cssStyles as TEXT, which
        // is why the binding methods convert those fields before writing them.
        return "CREATE TABLE IF NOT EXISTS `OfferBook`(`id` TEXT,`couponBookLanguage` TEXT,`title` TEXT,`startDate` TEXT,`lowerHeader` TEXT,`titleColor` TEXT,`endDate` TEXT,`hideContentBeforeStartDate` INTEGER,`lowerDetail` TEXT,`couponBookTitleShadowColor` TEXT,`termsAndConditions` TEXT,`hideExpirationMessage` INTEGER,`backgroundImageName` TEXT,`backgroundImageNameOnline` TEXT,`foregroundImageName` TEXT,`proofRequiredImageName` TEXT,`buyOnlineImageName` TEXT,`cssStyles` TEXT,`adaDescription` TEXT,`tileImageName` TEXT,`tileBackgroundColor` TEXT,`tileTitle` TEXT,`tileWebUrl` TEXT,`tileButtonText` TEXT, PRIMARY KEY(`id`));";
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, OfferBook offerBook,
            int start) {
        // Parameter indices are 1-based and shifted by start. With start 0, id binds to parameter
        // 1 and tileButtonText to parameter 24. A null String field binds SQL NULL rather than an
        // empty string.
        if (offerBook.id != null) {
            sqLiteStatement.bindString(start + 1, offerBook.id);
        } else {
            sqLiteStatement.bindNull(start + 1);
        }
        if (offerBook.couponBookLanguage != null) {
            sqLiteStatement.bindString(start + 2, offerBook.couponBookLanguage);
        } else {
            sqLiteStatement.bindNull(start + 2);
        }
        if (offerBook.title != null) {
            sqLiteStatement.bindString(start + 3, offerBook.title);
        } else {
            sqLiteStatement.bindNull(start + 3);
        }
        if (offerBook.startDate != null) {
            sqLiteStatement.bindString(start + 4, offerBook.startDate);
        } else {
            sqLiteStatement.bindNull(start + 4);
        }
        if (offerBook.lowerHeader != null) {
            sqLiteStatement.bindString(start + 5, offerBook.lowerHeader);
        } else {
            sqLiteStatement.bindNull(start + 5);
        }
        if (offerBook.titleColor != null) {
            sqLiteStatement.bindString(start + 6, offerBook.titleColor);
        } else {
            sqLiteStatement.bindNull(start + 6);
        }
        if (offerBook.endDate != null) {
            sqLiteStatement.bindString(start + 7, offerBook.endDate);
        } else {
            sqLiteStatement.bindNull(start + 7);
        }
        // A primitive boolean is never null, so this column always gets 1 or 0. For example, true
        // binds 1L. loadFromCursor reads the value back as true only when it equals 1.
        sqLiteStatement.bindLong(start + 8, offerBook.hideContentBeforeStartDate ? 1L : 0L);
        if (offerBook.lowerDetail != null) {
            sqLiteStatement.bindString(start + 9, offerBook.lowerDetail);
        } else {
            sqLiteStatement.bindNull(start + 9);
        }
        if (offerBook.couponBookTitleShadowColor != null) {
            sqLiteStatement.bindString(start + 10, offerBook.couponBookTitleShadowColor);
        } else {
            sqLiteStatement.bindNull(start + 10);
        }
        if (offerBook.termsAndConditions != null) {
            sqLiteStatement.bindString(start + 11, offerBook.termsAndConditions);
        } else {
            sqLiteStatement.bindNull(start + 11);
        }
        sqLiteStatement.bindLong(start + 12, offerBook.hideExpirationMessage ? 1L : 0L);
        if (offerBook.backgroundImageName != null) {
            sqLiteStatement.bindString(start + 13, offerBook.backgroundImageName);
        } else {
            sqLiteStatement.bindNull(start + 13);
        }
        if (offerBook.backgroundImageNameOnline != null) {
            sqLiteStatement.bindString(start + 14, offerBook.backgroundImageNameOnline);
        } else {
            sqLiteStatement.bindNull(start + 14);
        }
        if (offerBook.foregroundImageName != null) {
            sqLiteStatement.bindString(start + 15, offerBook.foregroundImageName);
        } else {
            sqLiteStatement.bindNull(start + 15);
        }
        if (offerBook.proofRequiredImageName != null) {
            sqLiteStatement.bindString(start + 16, offerBook.proofRequiredImageName);
        } else {
            sqLiteStatement.bindNull(start + 16);
        }
        if (offerBook.buyOnlineImageName != null) {
            sqLiteStatement.bindString(start + 17, offerBook.buyOnlineImageName);
        } else {
            sqLiteStatement.bindNull(start + 17);
        }
        // The JSONObject is first turned into its database string. A null field, or a null result
        // from the converter, ends up as SQL NULL.
        String cssStylesValue = offerBook.cssStyles != null ? jSONConverter.getDBValue(offerBook.cssStyles) : null;
        if (cssStylesValue != null) {
            sqLiteStatement.bindString(start + 18, cssStylesValue);
        } else {
            sqLiteStatement.bindNull(start + 18);
        }
        if (offerBook.adaDescription != null) {
            sqLiteStatement.bindString(start + 19, offerBook.adaDescription);
        } else {
            sqLiteStatement.bindNull(start + 19);
        }
        if (offerBook.tileImageName != null) {
            sqLiteStatement.bindString(start + 20, offerBook.tileImageName);
        } else {
            sqLiteStatement.bindNull(start + 20);
        }
        if (offerBook.tileBackgroundColor != null) {
            sqLiteStatement.bindString(start + 21, offerBook.tileBackgroundColor);
        } else {
            sqLiteStatement.bindNull(start + 21);
        }
        if (offerBook.tileTitle != null) {
            sqLiteStatement.bindString(start + 22, offerBook.tileTitle);
        } else {
            sqLiteStatement.bindNull(start + 22);
        }
        if (offerBook.tileWebUrl != null) {
            sqLiteStatement.bindString(start + 23, offerBook.tileWebUrl);
        } else {
            sqLiteStatement.bindNull(start + 23);
        }
        if (offerBook.tileButtonText != null) {
            sqLiteStatement.bindString(start + 24, offerBook.tileButtonText);
        } else {
            sqLiteStatement.bindNull(start + 24);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement sqLiteStatement, OfferBook offerBook) {
        // An offset of 0 places the 24 values at parameters 1 to 24, which match the placeholders
        // of the compiled statement.
        bindToInsertStatement(sqLiteStatement, offerBook, 0);
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, OfferBook offerBook) {
        // ContentValues for updates and for inserts are built the same way, so both include every
        // column, id as well.
        bindToInsertValues(contentValues, offerBook);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, OfferBook offerBook) {
        if (offerBook.id != null) {
            // Keys come from the OfferBook$Table properties. Renaming a column must therefore be
            // done in that class as well as in the SQL strings and in the names that
            // loadFromCursor looks up.
            values.put(OfferBook$Table.id.getCursorKey(), offerBook.id);
        } else {
            values.putNull(OfferBook$Table.id.getCursorKey());
        }
        if (offerBook.couponBookLanguage != null) {
            values.put(OfferBook$Table.couponBookLanguage.getCursorKey(), offerBook.couponBookLanguage);
        } else {
            values.putNull(OfferBook$Table.couponBookLanguage.getCursorKey());
        }
        if (offerBook.title != null) {
            values.put(OfferBook$Table.title.getCursorKey(), offerBook.title);
        } else {
            values.putNull(OfferBook$Table.title.getCursorKey());
        }
        if (offerBook.startDate != null) {
            values.put(OfferBook$Table.startDate.getCursorKey(), offerBook.startDate);
        } else {
            values.putNull(OfferBook$Table.startDate.getCursorKey());
        }
        if (offerBook.lowerHeader != null) {
            values.put(OfferBook$Table.lowerHeader.getCursorKey(), offerBook.lowerHeader);
        } else {
            values.putNull(OfferBook$Table.lowerHeader.getCursorKey());
        }
        if (offerBook.titleColor != null) {
            values.put(OfferBook$Table.titleColor.getCursorKey(), offerBook.titleColor);
        } else {
            values.putNull(OfferBook$Table.titleColor.getCursorKey());
        }
        if (offerBook.endDate != null) {
            values.put(OfferBook$Table.endDate.getCursorKey(), offerBook.endDate);
        } else {
            values.putNull(OfferBook$Table.endDate.getCursorKey());
        }
        // Booleans are written as Integer 1 or 0, the same encoding the statement path uses.
        values.put(OfferBook$Table.hideContentBeforeStartDate.getCursorKey(), offerBook.hideContentBeforeStartDate ? 1 : 0);
        if (offerBook.lowerDetail != null) {
            values.put(OfferBook$Table.lowerDetail.getCursorKey(), offerBook.lowerDetail);
        } else {
            values.putNull(OfferBook$Table.lowerDetail.getCursorKey());
        }
        if (offerBook.couponBookTitleShadowColor != null) {
            values.put(OfferBook$Table.couponBookTitleShadowColor.getCursorKey(), offerBook.couponBookTitleShadowColor);
        } else {
            values.putNull(OfferBook$Table.couponBookTitleShadowColor.getCursorKey());
        }
        if (offerBook.termsAndConditions != null) {
            values.put(OfferBook$Table.termsAndConditions.getCursorKey(), offerBook.termsAndConditions);
        } else {
            values.putNull(OfferBook$Table.termsAndConditions.getCursorKey());
        }
        values.put(OfferBook$Table.hideExpirationMessage.getCursorKey(), offerBook.hideExpirationMessage ? 1 : 0);
        if (offerBook.backgroundImageName != null) {
            values.put(OfferBook$Table.backgroundImageName.getCursorKey(), offerBook.backgroundImageName);
        } else {
            values.putNull(OfferBook$Table.backgroundImageName.getCursorKey());
        }
        if (offerBook.backgroundImageNameOnline != null) {
            values.put(OfferBook$Table.backgroundImageNameOnline.getCursorKey(), offerBook.backgroundImageNameOnline);
        } else {
            values.putNull(OfferBook$Table.backgroundImageNameOnline.getCursorKey());
        }
        if (offerBook.foregroundImageName != null) {
            values.put(OfferBook$Table.foregroundImageName.getCursorKey(), offerBook.foregroundImageName);
        } else {
            values.putNull(OfferBook$Table.foregroundImageName.getCursorKey());
        }
        if (offerBook.proofRequiredImageName != null) {
            values.put(OfferBook$Table.proofRequiredImageName.getCursorKey(), offerBook.proofRequiredImageName);
        } else {
            values.putNull(OfferBook$Table.proofRequiredImageName.getCursorKey());
        }
        if (offerBook.buyOnlineImageName != null) {
            values.put(OfferBook$Table.buyOnlineImageName.getCursorKey(), offerBook.buyOnlineImageName);
        } else {
            values.putNull(OfferBook$Table.buyOnlineImageName.getCursorKey());
        }
        // Same JSON conversion as in bindToInsertStatement, so both write paths store identical
        // text for cssStyles.
        String cssStylesValue = offerBook.cssStyles != null ? jSONConverter.getDBValue(offerBook.cssStyles) : null;
        if (cssStylesValue != null) {
            values.put(OfferBook$Table.cssStyles.getCursorKey(), cssStylesValue);
        } else {
            values.putNull(OfferBook$Table.cssStyles.getCursorKey());
        }
        if (offerBook.adaDescription != null) {
            values.put(OfferBook$Table.adaDescription.getCursorKey(), offerBook.adaDescription);
        } else {
            values.putNull(OfferBook$Table.adaDescription.getCursorKey());
        }
        if (offerBook.tileImageName != null) {
            values.put(OfferBook$Table.tileImageName.getCursorKey(), offerBook.tileImageName);
        } else {
            values.putNull(OfferBook$Table.tileImageName.getCursorKey());
        }
        if (offerBook.tileBackgroundColor != null) {
            values.put(OfferBook$Table.tileBackgroundColor.getCursorKey(), offerBook.tileBackgroundColor);
        } else {
            values.putNull(OfferBook$Table.tileBackgroundColor.getCursorKey());
        }
        if (offerBook.tileTitle != null) {
            values.put(OfferBook$Table.tileTitle.getCursorKey(), offerBook.tileTitle);
        } else {
            values.putNull(OfferBook$Table.tileTitle.getCursorKey());
        }
        if (offerBook.tileWebUrl != null) {
            values.put(OfferBook$Table.tileWebUrl.getCursorKey(), offerBook.tileWebUrl);
        } else {
            values.putNull(OfferBook$Table.tileWebUrl.getCursorKey());
        }
        if (offerBook.tileButtonText != null) {
            values.put(OfferBook$Table.tileButtonText.getCursorKey(), offerBook.tileButtonText);
        } else {
            values.putNull(OfferBook$Table.tileButtonText.getCursorKey());
        }
    }

    @Override
    public final void loadFromCursor(Cursor cursor, OfferBook offerBook) {
        // getColumnIndex gives -1 when the cursor has no such column, for example a query that
        // selected only some columns. In that case, and when the value is SQL NULL, the field is
        // reset to null rather than left as it was, so every field of the passed object is
        // overwritten.
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            offerBook.id = cursor.getString(index_id);
        } else {
            offerBook.id = null;
        }
        int index_couponBookLanguage = cursor.getColumnIndex("couponBookLanguage");
        if (index_couponBookLanguage != -1 && !cursor.isNull(index_couponBookLanguage)) {
            offerBook.couponBookLanguage = cursor.getString(index_couponBookLanguage);
        } else {
            offerBook.couponBookLanguage = null;
        }
        int index_title = cursor.getColumnIndex("title");
        if (index_title != -1 && !cursor.isNull(index_title)) {
            offerBook.title = cursor.getString(index_title);
        } else {
            offerBook.title = null;
        }
        int index_startDate = cursor.getColumnIndex("startDate");
        if (index_startDate != -1 && !cursor.isNull(index_startDate)) {
            offerBook.startDate = cursor.getString(index_startDate);
        } else {
            offerBook.startDate = null;
        }
        int index_lowerHeader = cursor.getColumnIndex("lowerHeader");
        if (index_lowerHeader != -1 && !cursor.isNull(index_lowerHeader)) {
            offerBook.lowerHeader = cursor.getString(index_lowerHeader);
        } else {
            offerBook.lowerHeader = null;
        }
        int index_titleColor = cursor.getColumnIndex("titleColor");
        if (index_titleColor != -1 && !cursor.isNull(index_titleColor)) {
            offerBook.titleColor = cursor.getString(index_titleColor);
        } else {
            offerBook.titleColor = null;
        }
        int index_endDate = cursor.getColumnIndex("endDate");
        if (index_endDate != -1 && !cursor.isNull(index_endDate)) {
            offerBook.endDate = cursor.getString(index_endDate);
        } else {
            offerBook.endDate = null;
        }
        int index_hideContentBeforeStartDate = cursor.getColumnIndex("hideContentBeforeStartDate");
        if (index_hideContentBeforeStartDate != -1 && !cursor.isNull(index_hideContentBeforeStartDate)) {
            // Only a stored 1 becomes true. Any other integer, such as 0 or 2, and a missing or
            // NULL column all give false.
            offerBook.hideContentBeforeStartDate = cursor.getInt(index_hideContentBeforeStartDate) == 1;
        } else {
            offerBook.hideContentBeforeStartDate = false;
        }
        int index_lowerDetail = cursor.getColumnIndex("lowerDetail");
        if (index_lowerDetail != -1 && !cursor.isNull(index_lowerDetail)) {
            offerBook.lowerDetail = cursor.getString(index_lowerDetail);
        } else {
            offerBook.lowerDetail = null;
        }
        int index_couponBookTitleShadowColor = cursor.getColumnIndex("couponBookTitleShadowColor");
        if (index_couponBookTitleShadowColor != -1 && !cursor.isNull(index_couponBookTitleShadowColor)) {
            offerBook.couponBookTitleShadowColor = cursor.getString(index_couponBookTitleShadowColor);
        } else {
            offerBook.couponBookTitleShadowColor = null;
        }
        int index_termsAndConditions = cursor.getColumnIndex("termsAndConditions");
        if (index_termsAndConditions != -1 && !cursor.isNull(index_termsAndConditions)) {
            offerBook.termsAndConditions = cursor.getString(index_termsAndConditions);
        } else {
            offerBook.termsAndConditions = null;
        }
        int index_hideExpirationMessage = cursor.getColumnIndex("hideExpirationMessage");
        if (index_hideExpirationMessage != -1 && !cursor.isNull(index_hideExpirationMessage)) {
            offerBook.hideExpirationMessage = cursor.getInt(index_hideExpirationMessage) == 1;
        } else {
            offerBook.hideExpirationMessage = false;
        }
        int index_backgroundImageName = cursor.getColumnIndex("backgroundImageName");
        if (index_backgroundImageName != -1 && !cursor.isNull(index_backgroundImageName)) {
            offerBook.backgroundImageName = cursor.getString(index_backgroundImageName);
        } else {
            offerBook.backgroundImageName = null;
        }
        int index_backgroundImageNameOnline = cursor.getColumnIndex("backgroundImageNameOnline");
        if (index_backgroundImageNameOnline != -1 && !cursor.isNull(index_backgroundImageNameOnline)) {
            offerBook.backgroundImageNameOnline = cursor.getString(index_backgroundImageNameOnline);
        } else {
            offerBook.backgroundImageNameOnline = null;
        }
        int index_foregroundImageName = cursor.getColumnIndex("foregroundImageName");
        if (index_foregroundImageName != -1 && !cursor.isNull(index_foregroundImageName)) {
            offerBook.foregroundImageName = cursor.getString(index_foregroundImageName);
        } else {
            offerBook.foregroundImageName = null;
        }
        int index_proofRequiredImageName = cursor.getColumnIndex("proofRequiredImageName");
        if (index_proofRequiredImageName != -1 && !cursor.isNull(index_proofRequiredImageName)) {
            offerBook.proofRequiredImageName = cursor.getString(index_proofRequiredImageName);
        } else {
            offerBook.proofRequiredImageName = null;
        }
        int index_buyOnlineImageName = cursor.getColumnIndex("buyOnlineImageName");
        if (index_buyOnlineImageName != -1 && !cursor.isNull(index_buyOnlineImageName)) {
            offerBook.buyOnlineImageName = cursor.getString(index_buyOnlineImageName);
        } else {
            offerBook.buyOnlineImageName = null;
        }
        int index_cssStyles = cursor.getColumnIndex("cssStyles");
        if (index_cssStyles != -1 && !cursor.isNull(index_cssStyles)) {
            // Stored text is turned back into a JSONObject by the same converter that wrote it.
            offerBook.cssStyles = jSONConverter.getModelValue(cursor.getString(index_cssStyles));
        } else {
            offerBook.cssStyles = null;
        }
        int index_adaDescription = cursor.getColumnIndex("adaDescription");
        if (index_adaDescription != -1 && !cursor.isNull(index_adaDescription)) {
            offerBook.adaDescription = cursor.getString(index_adaDescription);
        } else {
            offerBook.adaDescription = null;
        }
        int index_tileImageName = cursor.getColumnIndex("tileImageName");
        if (index_tileImageName != -1 && !cursor.isNull(index_tileImageName)) {
            offerBook.tileImageName = cursor.getString(index_tileImageName);
        } else {
            offerBook.tileImageName = null;
        }
        int index_tileBackgroundColor = cursor.getColumnIndex("tileBackgroundColor");
        if (index_tileBackgroundColor != -1 && !cursor.isNull(index_tileBackgroundColor)) {
            offerBook.tileBackgroundColor = cursor.getString(index_tileBackgroundColor);
        } else {
            offerBook.tileBackgroundColor = null;
        }
        int index_tileTitle = cursor.getColumnIndex("tileTitle");
        if (index_tileTitle != -1 && !cursor.isNull(index_tileTitle)) {
            offerBook.tileTitle = cursor.getString(index_tileTitle);
        } else {
            offerBook.tileTitle = null;
        }
        int index_tileWebUrl = cursor.getColumnIndex("tileWebUrl");
        if (index_tileWebUrl != -1 && !cursor.isNull(index_tileWebUrl)) {
            offerBook.tileWebUrl = cursor.getString(index_tileWebUrl);
        } else {
            offerBook.tileWebUrl = null;
        }
        int index_tileButtonText = cursor.getColumnIndex("tileButtonText");
        if (index_tileButtonText != -1 && !cursor.isNull(index_tileButtonText)) {
            offerBook.tileButtonText = cursor.getString(index_tileButtonText);
        } else {
            offerBook.tileButtonText = null;
        }
    }

    @Override
    public final boolean exists(OfferBook offerBook, DatabaseWrapper databaseWrapper) {
        // Runs a COUNT query filtered by the primary-key clause and reports true when at least one
        // row matches the object's id.
        return new Select(Method.count()).from(OfferBook.class).where(getPrimaryConditionClause(offerBook)).count(databaseWrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(OfferBook offerBook) {
        // The key clause holds only `id = offerBook.id`, so two objects with equal ids refer to
        // the same row whatever their other fields hold.
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(OfferBook$Table.id.eq(offerBook.id));
        return clause;
    }

    @Override
    public final OfferBook newInstance() {
        return new OfferBook();
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // REPLACE agrees with the INSERT OR REPLACE used in both insert queries.
        return ConflictAction.REPLACE;
    }

    @Override
    public final BaseProperty getProperty(String s) {
        // Delegates to OfferBook$Table, so an unknown column name throws IllegalArgumentException
        // there.
        return OfferBook$Table.getProperty(s);
    }
}
