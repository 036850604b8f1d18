/*
 * DBFlow model base for list entries that expose a name and an item order; clearState does nothing
 * unless overridden.
 */
package com.eldalix.app.android.shoppinglist.types;

import com.raizlabs.android.dbflow.structure.BaseModel;

public abstract class ListableBaseModel extends BaseModel {
    public abstract void setName(String name);
    public abstract String getName();
    public abstract void setItemOrder(int order);

    public void clearState() {}
}
