/*
 * Holds the column properties of the OfferDepartment table and resolves a column name to its
 * property. These are used by queries, by the adapter and by the content provider converter.
 */
package com.eldalix.app.android.shoppinglist.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class OfferDepartment$Table {
  public static final IProperty[] getAllColumnProperties() {
    // Order matches the column order in the adapter's insert query.
    return new IProperty[]{id, description, name, orderIndex};
  }

  /**
   * Lets a content provider turn a column name from a request into this table's property; unknown
   * names throw as in getProperty.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      return OfferDepartment$Table.getProperty(columnName);
    }
  };

  public static final Property<String> id = new Property<>(OfferDepartment.class, "id");

  public static final Property<String> description = new Property<>(OfferDepartment.class, "description");

  public static final Property<String> name = new Property<>(OfferDepartment.class, "name");

  public static final Property<String> orderIndex = new Property<>(OfferDepartment.class, "orderIndex");

  public static BaseProperty getProperty(String columnName) {
    // Normalises the name to the backtick-quoted form used by the cases, so both id and `id`
    // return the id property.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch(columnName) {
      case "`id`":{
        return id;
      }
      case "`description`":{
        return description;
      }
      case "`name`":{
        return name;
      }
      case "`orderIndex`":{
        return orderIndex;
      }
      default:{
        // Any other name, including a column from a different table, is rejected rather than
        // returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
