package com.eldalix.app.android.ui.saving.shoppinglist.model;

import com.eldalix.app.android.ui.saving.shoppinglist.types.ListableBaseModel;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

/**
 * A named shopping list (the ShoppingList table). Its items are the ShoppingListItem rows with its
 * id as shoppingListId; ShoppingList_Table saves and deletes them with the list.
 */
public class ShoppingList extends ListableBaseModel {

    String name;

    long mId;

    Integer itemOrder;

    List<ShoppingListItem> items;

    public ShoppingList() {
    }

    public ShoppingList(String name) {
        this.name = name;
    }

    public long getId() {
        return mId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public int getItemOrder() {
        return itemOrder != null ? itemOrder : 0;
    }

    @Override
    public void setItemOrder(int order) {
        this.itemOrder = order;
    }

    /**
     * The list's items, read from the database on first use (none before the list is saved).
     */
    public List<ShoppingListItem> getItems() {
        if (items == null || items.isEmpty()) {
            items = SQLite.select().from(ShoppingListItem.class)
                    .where(ShoppingListItem_Table.shoppingListId.eq(mId))
                    .queryList();
        }
        return items;
    }
}
