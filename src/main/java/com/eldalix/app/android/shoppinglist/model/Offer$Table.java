/*
 * Describes the `Offer` table's 26 columns as typed DBFlow Property constants for building
 * queries, and maps a column name back to its constant. Offer$Adapter takes its column list and
 * name lookup from here, and PROPERTY_CONVERTER gives a content provider the same lookup, so all
 * three share one set of names.
 */
package com.eldalix.app.android.shoppinglist.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class Offer$Table {
  /**
   * Delegates to getProperty, so an unknown name coming from a content provider throws
   * IllegalArgumentException instead of returning null.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
      @Override
      public IProperty fromName(String name) {
        return getProperty(name);
      }
  };

  /**
   * Each constant ties a column name to Offer.class, and its generic type, String or Boolean,
   * fixes what values comparisons such as eq accept. id is the column used for the primary-key
   * clause in Offer$Adapter.getPrimaryConditionClause.
   */
  public static final Property<String> id = new Property<String>(Offer.class, "id");

  public static final Property<String> couponBookID = new Property<String>(Offer.class, "couponBookID");

  public static final Property<String> couponCSSKey = new Property<String>(Offer.class, "couponCSSKey");

  public static final Property<String> couponDetailHTMLHeader = new Property<String>(Offer.class, "couponDetailHTMLHeader");

  /**
   * One of four Boolean columns, with showAvailableOnline, showOnlineOnly and showCouponBanner;
   * all four are stored as INTEGER in the creation query.
   */
  public static final Property<Boolean> showRequiresCoupon = new Property<Boolean>(Offer.class, "showRequiresCoupon");

  public static final Property<String> sortOrder = new Property<String>(Offer.class, "sortOrder");

  public static final Property<Boolean> showAvailableOnline = new Property<Boolean>(Offer.class, "showAvailableOnline");

  public static final Property<String> couponDetailHTMLBody = new Property<String>(Offer.class, "couponDetailHTMLBody");

  public static final Property<String> shoppingListHTML = new Property<String>(Offer.class, "shoppingListHTML");

  public static final Property<String> imageFilename = new Property<String>(Offer.class, "imageFilename");

  public static final Property<String> keywords = new Property<String>(Offer.class, "keywords");

  public static final Property<String> couponTimeframeMessage = new Property<String>(Offer.class, "couponTimeframeMessage");

  public static final Property<Boolean> showOnlineOnly = new Property<Boolean>(Offer.class, "showOnlineOnly");

  public static final Property<String> startDate = new Property<String>(Offer.class, "startDate");

  public static final Property<String> couponProductURL = new Property<String>(Offer.class, "couponProductURL");

  public static final Property<String> couponType = new Property<String>(Offer.class, "couponType");

  public static final Property<String> couponADADetail = new Property<String>(Offer.class, "couponADADetail");

  public static final Property<Boolean> showCouponBanner = new Property<Boolean>(Offer.class, "showCouponBanner");

  public static final Property<String> couponListHTML = new Property<String>(Offer.class, "couponListHTML");

  public static final Property<String> productName = new Property<String>(Offer.class, "productName");

  public static final Property<String> endDate = new Property<String>(Offer.class, "endDate");

  public static final Property<String> department_id = new Property<String>(Offer.class, "department_id");

  public static final Property<String> couponADAList = new Property<String>(Offer.class, "couponADAList");

  public static final Property<String> shoppingListName = new Property<String>(Offer.class, "shoppingListName");

  public static final Property<String> shoppingListPrice = new Property<String>(Offer.class, "shoppingListPrice");

  public static final Property<String> strippedProductName = new Property<String>(Offer.class, "strippedProductName");

  /**
   * Builds a new array on every call, so a caller that changes it affects no other caller. Its
   * order, id first and strippedProductName last, is the column order of Offer$Adapter's insert
   * and creation queries.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{id,couponBookID,couponCSSKey,couponDetailHTMLHeader,showRequiresCoupon,sortOrder,showAvailableOnline,couponDetailHTMLBody,shoppingListHTML,imageFilename,keywords,couponTimeframeMessage,showOnlineOnly,startDate,couponProductURL,couponType,couponADADetail,showCouponBanner,couponListHTML,productName,endDate,department_id,couponADAList,shoppingListName,shoppingListPrice,strippedProductName};
  }

  public final static BaseProperty getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so the switch only needs the quoted form: for
    // example "productName" becomes "`productName`" and returns the productName property.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`couponBookID`": {
        return couponBookID;
      }
      case "`couponCSSKey`": {
        return couponCSSKey;
      }
      case "`couponDetailHTMLHeader`": {
        return couponDetailHTMLHeader;
      }
      case "`showRequiresCoupon`": {
        return showRequiresCoupon;
      }
      case "`sortOrder`": {
        return sortOrder;
      }
      case "`showAvailableOnline`": {
        return showAvailableOnline;
      }
      case "`couponDetailHTMLBody`": {
        return couponDetailHTMLBody;
      }
      case "`shoppingListHTML`": {
        return shoppingListHTML;
      }
      case "`imageFilename`": {
        return imageFilename;
      }
      case "`keywords`": {
        return keywords;
      }
      case "`couponTimeframeMessage`": {
        return couponTimeframeMessage;
      }
      case "`showOnlineOnly`": {
        return showOnlineOnly;
      }
      case "`startDate`": {
        return startDate;
      }
      case "`couponProductURL`": {
        return couponProductURL;
      }
      case "`couponType`": {
        return couponType;
      }
      case "`couponADADetail`": {
        return couponADADetail;
      }
      case "`showCouponBanner`": {
        return showCouponBanner;
      }
      case "`couponListHTML`": {
        return couponListHTML;
      }
      case "`productName`": {
        return productName;
      }
      case "`endDate`": {
        return endDate;
      }
      case "`department_id`": {
        return department_id;
      }
      case "`couponADAList`": {
        return couponADAList;
      }
      case "`shoppingListName`": {
        return shoppingListName;
      }
      case "`shoppingListPrice`": {
        return shoppingListPrice;
      }
      case "`strippedProductName`": {
        return strippedProductName;
      }
      // Any name that is not one of the 26 columns ends here, including a different case such as
      // "ID", since the switch compares strings exactly.
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
