/*
 * Removes three tables by name, if present, as a DBFlow migration step; this step keeps none of
 * their rows.
 */
package com.eldalix.app.android.ui.saving.shoppinglist.model.migrations;

import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class DropExistingOfferdataMigration extends BaseMigration {
    @Override
    public void migrate(DatabaseWrapper databaseWrapper) {
        // IF EXISTS makes each drop a no-op when that table is absent.
        databaseWrapper.execSQL("DROP TABLE IF EXISTS OfferItemObject");
        databaseWrapper.execSQL("DROP TABLE IF EXISTS OfferDepartmentObject");
        databaseWrapper.execSQL("DROP TABLE IF EXISTS CouponBookObject");
    }
}
