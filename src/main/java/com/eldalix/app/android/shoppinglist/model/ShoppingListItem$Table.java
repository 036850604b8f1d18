/*
 * Holds one typed property per column of the ShoppingListItem table for use in queries and by the
 * adapter, and maps column names back to those properties. getProperty quotes the name with
 * QueryBuilder.quoteIfNeeded before matching, so a bare name and a backtick-quoted name give the
 * same property. Unknown names throw IllegalArgumentException, and PROPERTY_CONVERTER passes
 * content-provider lookups to the same method.
 */
package com.eldalix.app.android.shoppinglist.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify
 */
public final class ShoppingListItem$Table {
  /**
   * The key column is named mId, while the model field it maps to is id.
   */
  public static final LongProperty mId = new LongProperty(ShoppingListItem.class, "mId");

  public static final Property<String> name = new Property<String>(ShoppingListItem.class, "name");

  public static final IntProperty itemOrder = new IntProperty(ShoppingListItem.class, "itemOrder");

  /**
   * Typed as Boolean, but the adapter stores the value as an INTEGER 1 or 0.
   */
  public static final Property<Boolean> completed = new Property<Boolean>(ShoppingListItem.class, "completed");

  public static final LongProperty shoppingListId = new LongProperty(ShoppingListItem.class, "shoppingListId");

  public static final LongProperty timestamp = new LongProperty(ShoppingListItem.class, "timestamp");

  /**
   * Holds the associated offer's id string, not the Offer row itself.
   */
  public static final Property<String> associatedOffer = new Property<String>(ShoppingListItem.class, "associatedOffer");

  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return ShoppingListItem$Table.getProperty(name);
    }
  };

  public static final IProperty[] getAllColumnProperties() {
    // A new array is built on each call, in the same column order as the creation query.
    return new IProperty[]{mId,name,itemOrder,completed,shoppingListId,timestamp,associatedOffer};
  }

  public static BaseProperty getProperty(String columnName) {
    // Quoting first means "mId" and "`mId`" both reach the first case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
    case "`mId`": {
      return mId;
    }
    case "`name`": {
      return name;
    }
    case "`itemOrder`": {
      return itemOrder;
    }
    case "`completed`": {
      return completed;
    }
    case "`shoppingListId`": {
      return shoppingListId;
    }
    case "`timestamp`": {
      return timestamp;
    }
    case "`associatedOffer`": {
      return associatedOffer;
    }
    default: {
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
    }
  }
}
