/*
 * Maps OfferBookCover to the OfferBookCover SQLite table for DBFlow. There is one Property per
 * stored field, and id is the sole primary key. Statement binders, ContentValues and cursor
 * loading all follow the same fixed column order, id first and nextStartText last. This order must
 * match the SQL strings in getCompiledStatementQuery and getUpdateStatementQuery. Inserts use
 * INSERT OR REPLACE, so a row with an existing id is overwritten. The in-memory offerBooks list
 * has no column and is never read or written here.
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

public final class OfferBookCover_Table extends ModelAdapter<OfferBookCover> {
    /**
     * Typed column handles, usable in DBFlow queries such as id.eq(value) in
     * getPrimaryConditionClause.
     */
    public static final Property<Integer> id = new Property<>(OfferBookCover.class, "id");

    public static final Property<String> adaDescription = new Property<>(OfferBookCover.class, "adaDescription");

    public static final Property<String> lowerHeader = new Property<>(OfferBookCover.class, "lowerHeader");

    public static final Property<String> lowerDetail = new Property<>(OfferBookCover.class, "lowerDetail");

    public static final Property<String> country = new Property<>(OfferBookCover.class, "country");

    public static final Property<String> backgroundImageName = new Property<>(OfferBookCover.class, "backgroundImageName");

    public static final Property<String> backgroundImageNameOnline = new Property<>(OfferBookCover.class, "backgroundImageNameOnline");

    public static final Property<String> foregroundImageName = new Property<>(OfferBookCover.class, "foregroundImageName");

    public static final Property<String> title = new Property<>(OfferBookCover.class, "title");

    public static final Property<String> proofRequiredImageName = new Property<>(OfferBookCover.class, "proofRequiredImageName");

    public static final Property<String> buyOnlineImageName = new Property<>(OfferBookCover.class, "buyOnlineImageName");

    public static final Property<String> termsAndConditions = new Property<>(OfferBookCover.class, "termsAndConditions");

    public static final Property<String> nextStartDate = new Property<>(OfferBookCover.class, "nextStartDate");

    public static final Property<String> nextStartHeader = new Property<>(OfferBookCover.class, "nextStartHeader");

    public static final Property<String> nextStartText = new Property<>(OfferBookCover.class, "nextStartText");

    /**
     * Same order as the column lists in the creation and insert SQL. Adding a column means
     * updating this array, both binders, bindToInsertValues, loadFromCursor, getProperty and the
     * three SQL strings together.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,adaDescription,lowerHeader,lowerDetail,country,backgroundImageName,backgroundImageNameOnline,foregroundImageName,title,proofRequiredImageName,buyOnlineImageName,termsAndConditions,nextStartDate,nextStartHeader,nextStartText};

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    public OfferBookCover_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<OfferBookCover> getModelClass() {
        return OfferBookCover.class;
    }

    @Override
    public final String getTableName() {
        return "`OfferBookCover`";
    }

    @Override
    public final OfferBookCover newInstance() {
        return new OfferBookCover();
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // Matches the INSERT OR REPLACE statement, so inserting a cover whose id already exists
        // replaces the whole row.
        return ConflictAction.REPLACE;
    }

    /**
     * Positions are offset by start, so position start + 1 holds id and start + 15 holds
     * nextStartText, in the order of getCompiledStatementQuery. bindStringOrNull writes SQL NULL
     * for null fields.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, OfferBookCover model, int start) {
        databaseStatement.bindLong(start + 1, model.id);
        databaseStatement.bindStringOrNull(start + 2, model.adaDescription);
        databaseStatement.bindStringOrNull(start + 3, model.lowerHeader);
        databaseStatement.bindStringOrNull(start + 4, model.lowerDetail);
        databaseStatement.bindStringOrNull(start + 5, model.country);
        databaseStatement.bindStringOrNull(start + 6, model.backgroundImageName);
        databaseStatement.bindStringOrNull(start + 7, model.backgroundImageNameOnline);
        databaseStatement.bindStringOrNull(start + 8, model.foregroundImageName);
        databaseStatement.bindStringOrNull(start + 9, model.title);
        databaseStatement.bindStringOrNull(start + 10, model.proofRequiredImageName);
        databaseStatement.bindStringOrNull(start + 11, model.buyOnlineImageName);
        databaseStatement.bindStringOrNull(start + 12, model.termsAndConditions);
        databaseStatement.bindStringOrNull(start + 13, model.nextStartDate);
        databaseStatement.bindStringOrNull(start + 14, model.nextStartHeader);
        databaseStatement.bindStringOrNull(start + 15, model.nextStartText);
    }

    /**
     * Positions 1 to 15 fill the SET list and position 16 the WHERE id. Both take model.id, so an
     * update rewrites the row matched by the model's own id.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, OfferBookCover model) {
        databaseStatement.bindLong(1, model.id);
        databaseStatement.bindStringOrNull(2, model.adaDescription);
        databaseStatement.bindStringOrNull(3, model.lowerHeader);
        databaseStatement.bindStringOrNull(4, model.lowerDetail);
        databaseStatement.bindStringOrNull(5, model.country);
        databaseStatement.bindStringOrNull(6, model.backgroundImageName);
        databaseStatement.bindStringOrNull(7, model.backgroundImageNameOnline);
        databaseStatement.bindStringOrNull(8, model.foregroundImageName);
        databaseStatement.bindStringOrNull(9, model.title);
        databaseStatement.bindStringOrNull(10, model.proofRequiredImageName);
        databaseStatement.bindStringOrNull(11, model.buyOnlineImageName);
        databaseStatement.bindStringOrNull(12, model.termsAndConditions);
        databaseStatement.bindStringOrNull(13, model.nextStartDate);
        databaseStatement.bindStringOrNull(14, model.nextStartHeader);
        databaseStatement.bindStringOrNull(15, model.nextStartText);
        databaseStatement.bindLong(16, model.id);
    }

    /**
     * The only placeholder in getDeleteStatementQuery is the id, so rows are deleted by primary
     * key alone.
     */
    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, OfferBookCover model) {
        databaseStatement.bindLong(1, model.id);
    }

    /**
     * Keys are the backtick-quoted column names used in the SQL strings, so unquoted names would
     * not line up with them.
     */
    @Override
    public final void bindToInsertValues(ContentValues contentValues, OfferBookCover model) {
        contentValues.put("`id`", model.id);
        contentValues.put("`adaDescription`", model.adaDescription);
        contentValues.put("`lowerHeader`", model.lowerHeader);
        contentValues.put("`lowerDetail`", model.lowerDetail);
        contentValues.put("`country`", model.country);
        contentValues.put("`backgroundImageName`", model.backgroundImageName);
        contentValues.put("`backgroundImageNameOnline`", model.backgroundImageNameOnline);
        contentValues.put("`foregroundImageName`", model.foregroundImageName);
        contentValues.put("`title`", model.title);
        contentValues.put("`proofRequiredImageName`", model.proofRequiredImageName);
        contentValues.put("`buyOnlineImageName`", model.buyOnlineImageName);
        contentValues.put("`termsAndConditions`", model.termsAndConditions);
        contentValues.put("`nextStartDate`", model.nextStartDate);
        contentValues.put("`nextStartHeader`", model.nextStartHeader);
        contentValues.put("`nextStartText`", model.nextStartText);
    }

    /**
     * Columns are read by name, and the OrDefault getters give a default instead of failing when a
     * column is absent. offerBooks is not touched, so it stays null until getOfferBooks runs.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, OfferBookCover model) {
        model.id = cursor.getIntOrDefault("id");
        model.adaDescription = cursor.getStringOrDefault("adaDescription");
        model.lowerHeader = cursor.getStringOrDefault("lowerHeader");
        model.lowerDetail = cursor.getStringOrDefault("lowerDetail");
        model.country = cursor.getStringOrDefault("country");
        model.backgroundImageName = cursor.getStringOrDefault("backgroundImageName");
        model.backgroundImageNameOnline = cursor.getStringOrDefault("backgroundImageNameOnline");
        model.foregroundImageName = cursor.getStringOrDefault("foregroundImageName");
        model.title = cursor.getStringOrDefault("title");
        model.proofRequiredImageName = cursor.getStringOrDefault("proofRequiredImageName");
        model.buyOnlineImageName = cursor.getStringOrDefault("buyOnlineImageName");
        model.termsAndConditions = cursor.getStringOrDefault("termsAndConditions");
        model.nextStartDate = cursor.getStringOrDefault("nextStartDate");
        model.nextStartHeader = cursor.getStringOrDefault("nextStartHeader");
        model.nextStartText = cursor.getStringOrDefault("nextStartText");
    }

    /**
     * Counts rows matching the primary key clause, so only id decides existence, not the other
     * fields.
     */
    @Override
    public final boolean exists(OfferBookCover model, DatabaseWrapper databaseWrapper) {
        return SQLite.selectCountOf().from(OfferBookCover.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
    }

    /**
     * quoteIfNeeded turns a bare name into its backtick form, so "title" and "`title`" both reach
     * the same case. An unknown name throws IllegalArgumentException.
     */
    @Override
    public final Property getProperty(String columnName) {
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`": {
                return id;
            }
            case "`adaDescription`": {
                return adaDescription;
            }
            case "`lowerHeader`": {
                return lowerHeader;
            }
            case "`lowerDetail`": {
                return lowerDetail;
            }
            case "`country`": {
                return country;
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
            case "`title`": {
                return title;
            }
            case "`proofRequiredImageName`": {
                return proofRequiredImageName;
            }
            case "`buyOnlineImageName`": {
                return buyOnlineImageName;
            }
            case "`termsAndConditions`": {
                return termsAndConditions;
            }
            case "`nextStartDate`": {
                return nextStartDate;
            }
            case "`nextStartHeader`": {
                return nextStartHeader;
            }
            case "`nextStartText`": {
                return nextStartText;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    /**
     * Every column except the INTEGER id is TEXT, and id is the only primary key with no
     * autoincrement, so callers must supply the id.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `OfferBookCover`(`id` INTEGER, `adaDescription` TEXT, `lowerHeader` TEXT, `lowerDetail` TEXT, `country` TEXT, `backgroundImageName` TEXT, `backgroundImageNameOnline` TEXT, `foregroundImageName` TEXT, `title` TEXT, `proofRequiredImageName` TEXT, `buyOnlineImageName` TEXT, `termsAndConditions` TEXT, `nextStartDate` TEXT, `nextStartHeader` TEXT, `nextStartText` TEXT, PRIMARY KEY(`id`))";
    }

    /**
     * Fifteen placeholders, filled by bindToInsertStatement in this column order.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR REPLACE INTO `OfferBookCover`(`id`,`adaDescription`,`lowerHeader`,`lowerDetail`,`country`,`backgroundImageName`,`backgroundImageNameOnline`,`foregroundImageName`,`title`,`proofRequiredImageName`,`buyOnlineImageName`,`termsAndConditions`,`nextStartDate`,`nextStartHeader`,`nextStartText`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Sixteen placeholders: fifteen in SET and the id again in WHERE, matching
        // bindToUpdateStatement.
        return "UPDATE `OfferBookCover` SET `id`=?,`adaDescription`=?,`lowerHeader`=?,`lowerDetail`=?,`country`=?,`backgroundImageName`=?,`backgroundImageNameOnline`=?,`foregroundImageName`=?,`title`=?,`proofRequiredImageName`=?,`buyOnlineImageName`=?,`termsAndConditions`=?,`nextStartDate`=?,`nextStartHeader`=?,`nextStartText`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `OfferBookCover` WHERE `id`=?";
    }

    /**
     * Used by exists() and DBFlow's single-row lookups. It compares id only.
     */
    @Override
    public final OperatorGroup getPrimaryConditionClause(OfferBookCover model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }
}
