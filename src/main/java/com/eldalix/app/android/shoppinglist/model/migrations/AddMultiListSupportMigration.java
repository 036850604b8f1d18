/*
 * DBFlow alter-table migration for the ShoppingList table that queues an INTEGER column named
 * itemOrder before migrating, leaving the superclass to add it.
 */
package com.eldalix.app.android.shoppinglist.model.migrations;

import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingList;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class AddMultiListSupportMigration extends AlterTableMigration<ShoppingList> {

    public AddMultiListSupportMigration(Class<ShoppingList> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.INTEGER, "itemOrder");
    }
}
