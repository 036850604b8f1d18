/*
 * Column property constants for the CouponDepartmentRelation table, used to build typed
 * conditions, plus a lookup from a column name to its property. getAllColumnProperties lists them
 * in table column order and builds a new array on each call. PROPERTY_CONVERTER sends name lookups
 * to getProperty.
 */
package com.eldalix.app.android.shoppinglist.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class CouponDepartmentRelation$Table {
  public static final LongProperty id = new LongProperty(CouponDepartmentRelation.class, "id");

  public static final Property<String> coupon_book_id = new Property<String>(CouponDepartmentRelation.class, "coupon_book_id");

  public static final Property<String> department_id = new Property<String>(CouponDepartmentRelation.class, "department_id");

  public static final IntProperty orderIndex = new IntProperty(CouponDepartmentRelation.class, "orderIndex");

  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{id,coupon_book_id,department_id,orderIndex};
  }

  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return getProperty(name);
    }
  };

  public static BaseProperty getProperty(String columnName) {
    // The case labels are backtick-quoted, so the incoming name goes through quoteIfNeeded before
    // matching.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`coupon_book_id`": {
        return coupon_book_id;
      }
      case "`department_id`": {
        return department_id;
      }
      case "`orderIndex`": {
        return orderIndex;
      }
      default:
        // An unknown name throws rather than returning null, and lookups through
        // PROPERTY_CONVERTER inherit this.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
