/*
 * Holds the typed column constants for the OfferBookNotification table, used to build queries. It
 * also provides two lookups: the full column list and a name-to-column resolver, which the
 * content-provider converter reuses.
 */
package com.eldalix.app.android.shoppinglist.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class OfferBookNotification$Table  {
  public static final Property<String> id = new Property<String>(OfferBookNotification.class, "id");

  public static final Property<String> date = new Property<String>(OfferBookNotification.class, "date");

  public static final Property<String> title = new Property<String>(OfferBookNotification.class, "title");

  public static final Property<String> details = new Property<String>(OfferBookNotification.class, "details");

  public static final Property<String> featuredImage = new Property<String>(OfferBookNotification.class, "featuredImage");

  public static final Property<String> tag = new Property<String>(OfferBookNotification.class, "tag");

  public static final Property<String> featuredItem = new Property<String>(OfferBookNotification.class, "featuredItem");

  public static final Property<String> couponBookId = new Property<String>(OfferBookNotification.class, "couponBookId");

  public static final IProperty[] getAllColumnProperties() {
    // A new array is built on each call, in the column order the adapter's bind methods and insert
    // query use.
    return new IProperty[]{id,date,title,details,featuredImage,tag,featuredItem,couponBookId};
  }

  public final static BaseProperty getProperty(String columnName) {
    // Backtick quoting is applied first, so both id and `id` reach the same case below. That is
    // why every case label carries backticks.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`date`": {
        return date;
      }
      case "`title`": {
        return title;
      }
      case "`details`": {
        return details;
      }
      case "`featuredImage`": {
        return featuredImage;
      }
      case "`tag`": {
        return tag;
      }
      case "`featuredItem`": {
        return featuredItem;
      }
      case "`couponBookId`": {
        return couponBookId;
      }
      default:
        // An unknown name throws instead of returning null, so callers never get a null property.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
  }

  /**
   * Lets a content provider turn column names into properties. It has the same quoting rules and
   * throws the same exception for unknown names as getProperty.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return OfferBookNotification$Table.getProperty(name);
    }
  };
}
