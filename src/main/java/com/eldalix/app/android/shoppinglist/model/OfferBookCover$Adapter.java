/*
 * Maps OfferBookCover objects to and from rows of the `OfferBookCover` SQLite table for DBFlow. On
 * write, the model's fields go either into ContentValues, keyed by column name, or into the
 * parameters of the prepared INSERT OR REPLACE statement by position. On read, loadFromCursor
 * copies the row back into the model. Lookups by key go through getPrimaryConditionClause, which
 * matches on `id` alone. The column order in OfferBook$Table.getAllColumnProperties, the bind
 * positions in bindToInsertStatement and the column lists in the SQL strings must all agree.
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
 * Stateless adapter; it reads and writes only the model passed into each call.
 */
public final class OfferBookCover$Adapter extends ModelAdapter<OfferBookCover> {
    /**
     * The holder argument is not used; only the database definition is passed on to ModelAdapter.
     */
    public OfferBookCover$Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<OfferBookCover> getModelClass() {
        return OfferBookCover.class;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        // Delegates to OfferBookCover$Table so the adapter and the table share one column list, in
        // the order id first and nextStartText last.
        return OfferBookCover$Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, OfferBookCover model) {
        values.put(OfferBookCover$Table.id.getCursorKey(), model.id);
        if (model.adaDescription != null ) {
            values.put(OfferBookCover$Table.adaDescription.getCursorKey(),model.adaDescription);
        } else {
            values.putNull(OfferBookCover$Table.adaDescription.getCursorKey());
        }
        if (model.lowerHeader != null ) {
            values.put(OfferBookCover$Table.lowerHeader.getCursorKey(),model.lowerHeader);
        } else {
            values.putNull(OfferBookCover$Table.lowerHeader.getCursorKey());
        }
        if (model.lowerDetail != null ) {
            values.put(OfferBookCover$Table.lowerDetail.getCursorKey(),model.lowerDetail);
        } else {
            values.putNull(OfferBookCover$Table.lowerDetail.getCursorKey());
        }
        if (model.country != null ) {
            values.put(OfferBookCover$Table.country.getCursorKey(),model.country);
        } else {
            values.putNull(OfferBookCover$Table.country.getCursorKey());
        }
        if (model.backgroundImageName != null ) {
            values.put(OfferBookCover$Table.backgroundImageName.getCursorKey(),model.backgroundImageName);
        } else {
            values.putNull(OfferBookCover$Table.backgroundImageName.getCursorKey());
        }
        if (model.backgroundImageNameOnline != null ) {
            values.put(OfferBookCover$Table.backgroundImageNameOnline.getCursorKey(),model.backgroundImageNameOnline);
        } else {
            values.putNull(OfferBookCover$Table.backgroundImageNameOnline.getCursorKey());
        }
        if (model.foregroundImageName != null ) {
            values.put(OfferBookCover$Table.foregroundImageName.getCursorKey(),model.foregroundImageName);
        } else {
            values.putNull(OfferBookCover$Table.foregroundImageName.getCursorKey());
        }
        if (model.title != null ) {
            values.put(OfferBookCover$Table.title.getCursorKey(),model.title);
        } else {
            values.putNull(OfferBookCover$Table.title.getCursorKey());
        }
        if (model.proofRequiredImageName != null ) {
            values.put(OfferBookCover$Table.proofRequiredImageName.getCursorKey(),model.proofRequiredImageName);
        } else {
            values.putNull(OfferBookCover$Table.proofRequiredImageName.getCursorKey());
        }
        if (model.buyOnlineImageName != null ) {
            values.put(OfferBookCover$Table.buyOnlineImageName.getCursorKey(),model.buyOnlineImageName);
        } else {
            values.putNull(OfferBookCover$Table.buyOnlineImageName.getCursorKey());
        }
        if (model.termsAndConditions != null ) {
            values.put(OfferBookCover$Table.termsAndConditions.getCursorKey(),model.termsAndConditions);
        } else {
            values.putNull(OfferBookCover$Table.termsAndConditions.getCursorKey());
        }
        if (model.nextStartDate != null ) {
            values.put(OfferBookCover$Table.nextStartDate.getCursorKey(),model.nextStartDate);
        } else {
            values.putNull(OfferBookCover$Table.nextStartDate.getCursorKey());
        }
        if (model.nextStartHeader != null ) {
            values.put(OfferBookCover$Table.nextStartHeader.getCursorKey(),model.nextStartHeader);
        } else {
            values.putNull(OfferBookCover$Table.nextStartHeader.getCursorKey());
        }
        if (model.nextStartText != null ) {
            values.put(OfferBookCover$Table.nextStartText.getCursorKey(),model.nextStartText);
        } else {
            values.putNull(OfferBookCover$Table.nextStartText.getCursorKey());
        }
    }

    @Override
    public final void bindToContentValues(ContentValues values, OfferBookCover model) {
        // Updates reuse the insert mapping, so every column is written on update, including id.
        this.bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, OfferBookCover model, int start) {
        // Binds parameters by position: id at 1 + start, then the 14 String columns at 2 + start
        // through 15 + start, in the column order of getInsertStatementQuery. With start 0,
        // adaDescription goes to position 2 and nextStartText to position 15. Adding or moving a
        // column means changing these numbers and the SQL together, or values land in the wrong
        // columns.
        sqLiteStatement.bindLong(1 + start, model.id);
        if (model.adaDescription != null ) {
            // Each String is bound with bindString, or with bindNull when it is null, so that no
            // parameter is left over from an earlier statement.
            sqLiteStatement.bindString(2 + start,model.adaDescription);
        } else {
            sqLiteStatement.bindNull(2 + start);
        }
        if (model.lowerHeader != null ) {
            sqLiteStatement.bindString(3 + start,model.lowerHeader);
        } else {
            sqLiteStatement.bindNull(3 + start);
        }
        if (model.lowerDetail != null ) {
            sqLiteStatement.bindString(4 + start,model.lowerDetail);
        } else {
            sqLiteStatement.bindNull(4 + start);
        }
        if (model.country != null ) {
            sqLiteStatement.bindString(5 + start,model.country);
        } else {
            sqLiteStatement.bindNull(5 + start);
        }
        if (model.backgroundImageName != null ) {
            sqLiteStatement.bindString(6 + start,model.backgroundImageName);
        } else {
            sqLiteStatement.bindNull(6 + start);
        }
        if (model.backgroundImageNameOnline != null ) {
            sqLiteStatement.bindString(7 + start,model.backgroundImageNameOnline);
        } else {
            sqLiteStatement.bindNull(7 + start);
        }
        if (model.foregroundImageName != null ) {
            sqLiteStatement.bindString(8 + start,model.foregroundImageName);
        } else {
            sqLiteStatement.bindNull(8 + start);
        }
        if (model.title != null ) {
            sqLiteStatement.bindString(9 + start,model.title);
        } else {
            sqLiteStatement.bindNull(9 + start);
        }
        if (model.proofRequiredImageName != null ) {
            sqLiteStatement.bindString(10 + start,model.proofRequiredImageName);
        } else {
            sqLiteStatement.bindNull(10 + start);
        }
        if (model.buyOnlineImageName != null ) {
            sqLiteStatement.bindString(11 + start,model.buyOnlineImageName);
        } else {
            sqLiteStatement.bindNull(11 + start);
        }
        if (model.termsAndConditions != null ) {
            sqLiteStatement.bindString(12 + start,model.termsAndConditions);
        } else {
            sqLiteStatement.bindNull(12 + start);
        }
        if (model.nextStartDate != null ) {
            sqLiteStatement.bindString(13 + start,model.nextStartDate);
        } else {
            sqLiteStatement.bindNull(13 + start);
        }
        if (model.nextStartHeader != null ) {
            sqLiteStatement.bindString(14 + start,model.nextStartHeader);
        } else {
            sqLiteStatement.bindNull(14 + start);
        }
        if (model.nextStartText != null ) {
            sqLiteStatement.bindString(15 + start,model.nextStartText);
        } else {
            sqLiteStatement.bindNull(15 + start);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement sqLiteStatement, OfferBookCover model) {
        // The single-model statement path always starts binding at position 1, using an offset of
        // 0.
        this.bindToInsertStatement(sqLiteStatement, model, 0);
    }

    @Override
    public final void loadFromCursor(Cursor cursor, OfferBookCover model) {
        // getColumnIndex returns -1 when the cursor lacks the column. In that case, and when the
        // value is SQL NULL, the field is reset to 0 for id or null for Strings, so a reused model
        // instance never keeps a value from an earlier row.
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.id = cursor.getInt(index_id);
        } else {
            model.id = 0;
        }
        // The same pattern repeats for each String column. The names looked up here must match the
        // column names in getCreationQuery.
        int index_adaDescription = cursor.getColumnIndex("adaDescription");
        if (index_adaDescription != -1 && !cursor.isNull(index_adaDescription)) {
            model.adaDescription = cursor.getString(index_adaDescription);
        } else {
            model.adaDescription = null;
        }
        int index_lowerHeader = cursor.getColumnIndex("lowerHeader");
        if (index_lowerHeader != -1 && !cursor.isNull(index_lowerHeader)) {
            model.lowerHeader = cursor.getString(index_lowerHeader);
        } else {
            model.lowerHeader = null;
        }
        int index_lowerDetail = cursor.getColumnIndex("lowerDetail");
        if (index_lowerDetail != -1 && !cursor.isNull(index_lowerDetail)) {
            model.lowerDetail = cursor.getString(index_lowerDetail);
        } else {
            model.lowerDetail = null;
        }
        int index_country = cursor.getColumnIndex("country");
        if (index_country != -1 && !cursor.isNull(index_country)) {
            model.country = cursor.getString(index_country);
        } else {
            model.country = null;
        }
        int index_backgroundImageName = cursor.getColumnIndex("backgroundImageName");
        if (index_backgroundImageName != -1 && !cursor.isNull(index_backgroundImageName)) {
            model.backgroundImageName = cursor.getString(index_backgroundImageName);
        } else {
            model.backgroundImageName = null;
        }
        int index_backgroundImageNameOnline = cursor.getColumnIndex("backgroundImageNameOnline");
        if (index_backgroundImageNameOnline != -1 && !cursor.isNull(index_backgroundImageNameOnline)) {
            model.backgroundImageNameOnline = cursor.getString(index_backgroundImageNameOnline);
        } else {
            model.backgroundImageNameOnline = null;
        }
        int index_foregroundImageName = cursor.getColumnIndex("foregroundImageName");
        if (index_foregroundImageName != -1 && !cursor.isNull(index_foregroundImageName)) {
            model.foregroundImageName = cursor.getString(index_foregroundImageName);
        } else {
            model.foregroundImageName = null;
        }
        int index_title = cursor.getColumnIndex("title");
        if (index_title != -1 && !cursor.isNull(index_title)) {
            model.title = cursor.getString(index_title);
        } else {
            model.title = null;
        }
        int index_proofRequiredImageName = cursor.getColumnIndex("proofRequiredImageName");
        if (index_proofRequiredImageName != -1 && !cursor.isNull(index_proofRequiredImageName)) {
            model.proofRequiredImageName = cursor.getString(index_proofRequiredImageName);
        } else {
            model.proofRequiredImageName = null;
        }
        int index_buyOnlineImageName = cursor.getColumnIndex("buyOnlineImageName");
        if (index_buyOnlineImageName != -1 && !cursor.isNull(index_buyOnlineImageName)) {
            model.buyOnlineImageName = cursor.getString(index_buyOnlineImageName);
        } else {
            model.buyOnlineImageName = null;
        }
        int index_termsAndConditions = cursor.getColumnIndex("termsAndConditions");
        if (index_termsAndConditions != -1 && !cursor.isNull(index_termsAndConditions)) {
            model.termsAndConditions = cursor.getString(index_termsAndConditions);
        } else {
            model.termsAndConditions = null;
        }
        int index_nextStartDate = cursor.getColumnIndex("nextStartDate");
        if (index_nextStartDate != -1 && !cursor.isNull(index_nextStartDate)) {
            model.nextStartDate = cursor.getString(index_nextStartDate);
        } else {
            model.nextStartDate = null;
        }
        int index_nextStartHeader = cursor.getColumnIndex("nextStartHeader");
        if (index_nextStartHeader != -1 && !cursor.isNull(index_nextStartHeader)) {
            model.nextStartHeader = cursor.getString(index_nextStartHeader);
        } else {
            model.nextStartHeader = null;
        }
        int index_nextStartText = cursor.getColumnIndex("nextStartText");
        if (index_nextStartText != -1 && !cursor.isNull(index_nextStartText)) {
            model.nextStartText = cursor.getString(index_nextStartText);
        } else {
            model.nextStartText = null;
        }
    }

    @Override
    public final boolean exists(OfferBookCover model, DatabaseWrapper wrapper) {
        // Counts the rows whose id equals model.id and reports whether there is at least one. Only
        // id is compared, so a row with the same id but different text still counts as existing.
        return new Select(Method.count()).from(OfferBookCover.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(OfferBookCover model) {
        // The primary key is the single `id` column, matching PRIMARY KEY(`id`) in the creation
        // query.
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(OfferBookCover$Table.id.eq(model.id));
        return clause;
    }

    @Override
    public final OfferBookCover newInstance() {
        return new OfferBookCover();
    }

    @Override
    public final BaseProperty getProperty(String name) {
        return OfferBookCover$Table.getProperty(name) ;
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // With REPLACE, inserting a model whose id is already stored overwrites that row instead
        // of failing. For example, two covers both saved with id 0 leave one row.
        return ConflictAction.REPLACE;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Has fifteen placeholders, one for each bind position from 1 to 15 in
        // bindToInsertStatement.
        return "INSERT OR REPLACE INTO `OfferBookCover`(`id`,`adaDescription`,`lowerHeader`,`lowerDetail`,`country`,`backgroundImageName`,`backgroundImageNameOnline`,`foregroundImageName`,`title`,`proofRequiredImageName`,`buyOnlineImageName`,`termsAndConditions`,`nextStartDate`,`nextStartHeader`,`nextStartText`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // `id` is the only INTEGER column and the primary key; every other column is nullable
        // TEXT. Because of IF NOT EXISTS, running this against a database that already has the
        // table does nothing.
        return "CREATE TABLE IF NOT EXISTS `OfferBookCover`(`id` INTEGER,`adaDescription` TEXT,`lowerHeader` TEXT,`lowerDetail` TEXT,`country` TEXT,`backgroundImageName` TEXT,`backgroundImageNameOnline` TEXT,`foregroundImageName` TEXT,`title` TEXT,`proofRequiredImageName` TEXT,`buyOnlineImageName` TEXT,`termsAndConditions` TEXT,`nextStartDate` TEXT,`nextStartHeader` TEXT,`nextStartText` TEXT, PRIMARY KEY(`id`));";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Same text as getCompiledStatementQuery, so both insert paths use the REPLACE conflict
        // rule.
        return "INSERT OR REPLACE INTO `OfferBookCover`(`id`,`adaDescription`,`lowerHeader`,`lowerDetail`,`country`,`backgroundImageName`,`backgroundImageNameOnline`,`foregroundImageName`,`title`,`proofRequiredImageName`,`buyOnlineImageName`,`termsAndConditions`,`nextStartDate`,`nextStartHeader`,`nextStartText`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getTableName() {
        // Returned in backquotes, the same quoting the SQL strings above use.
        return "`OfferBookCover`";
    }
}
