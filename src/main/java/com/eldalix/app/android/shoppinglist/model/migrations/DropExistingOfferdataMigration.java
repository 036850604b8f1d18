/*
 * Drops the OfferItemObject, OfferDepartmentObject and CouponBookObject tables; IF EXISTS lets it
 * run on databases that never had them.
 */
package com.eldalix.app.android.shoppinglist.model.migrations;

import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class DropExistingOfferdataMigration extends BaseMigration {

    @Override
    public void migrate(DatabaseWrapper database) {
        database.execSQL("DROP TABLE IF EXISTS OfferItemObject");
        database.execSQL("DROP TABLE IF EXISTS OfferDepartmentObject");
        database.execSQL("DROP TABLE IF EXISTS CouponBookObject");
    }
}
