package com.eldalix.app.android.ui.saving.shoppinglist.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ShoppingList table as ShoppingList_Table writes it (the app's ShoppingList database). */
@RunWith(RobolectricTestRunner.class)
public class ShoppingListTableTest {

    @Before
    public void setUp() {
        FlowManager.init(new FlowConfig.Builder(RuntimeEnvironment.getApplication()).build());
    }

    @After
    public void tearDown() {
        FlowManager.destroy();
    }

    @Test
    public void aListSavedWithItsIdKeepsItsIdNameAndOrder() {
        // a list that has its id already (not yet stored) is written with the full insert statement
        ShoppingList list = new ShoppingList("Weekend");
        list.mId = 42;
        list.setItemOrder(3);
        assertTrue(list.save());

        ShoppingList stored = SQLite.select().from(ShoppingList.class).where(ShoppingList_Table.mId.eq(42L)).querySingle();
        assertNotNull(stored);
        assertEquals(42L, stored.getId());
        assertEquals("Weekend", stored.getName());
        assertEquals(3, stored.getItemOrder());
    }
}
