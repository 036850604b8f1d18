/*
 * Adds the nextStartDate, nextStartHeader and nextStartText columns, each declared as string, to
 * the OfferBookCover table, one ALTER TABLE statement apiece.
 */
package com.eldalix.app.android.shoppinglist.model.migrations;

import android.database.sqlite.SQLiteException;

import com.raizlabs.android.coreutils.logging.Logger;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class ExtendOfferBookCoverMigration extends BaseMigration {

    private static final String TAG = "ExtendOfferBookCoverMigration";

    @Override
    public void migrate(DatabaseWrapper database) {
        // Each column has its own try block, so one failing statement, for example because that
        // column already exists, is logged and does not stop the other two.
        try {
            database.execSQL("ALTER TABLE OfferBookCover ADD nextStartDate string");
        } catch (SQLiteException e) {
            Logger.e(TAG, "Could not add nextStartDate to OfferBookCover: " + e.toString());
        }

        try {
            database.execSQL("ALTER TABLE OfferBookCover ADD nextStartHeader string");
        } catch (SQLiteException e) {
            Logger.e(TAG, "Could not add nextStartHeader to OfferBookCover: " + e.toString());
        }

        try {
            database.execSQL("ALTER TABLE OfferBookCover ADD nextStartText string");
        } catch (SQLiteException e) {
            Logger.e(TAG, "Could not add nextStartText to OfferBookCover: " + e.toString());
        }
    }
}
