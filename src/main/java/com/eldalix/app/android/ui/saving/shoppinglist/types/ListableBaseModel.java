package com.eldalix.app.android.ui.saving.shoppinglist.types;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Base class for shopping list and item concepts.
 */
public abstract class ListableBaseModel extends BaseModel {
   /**
    * Every list or item must accept an order index and a name. Overriding clearState is optional.
    */
   public abstract void setItemOrder(int order);
   public abstract void setName(String name);
   public abstract String getName();

   // Does nothing by default; subclasses may override.
   public void clearState() {

   }
}
