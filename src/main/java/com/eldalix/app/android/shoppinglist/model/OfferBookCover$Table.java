/*
 * Holds static column descriptors for the OfferBookCover table, which queries, the adapter and the
 * content-provider converter use to name columns. getAllColumnProperties lists them in table
 * order. getProperty turns a column name, quoted or not, back into its descriptor.
 */
package com.eldalix.app.android.shoppinglist.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class OfferBookCover$Table {
    /**
     * The converter that content-provider code uses delegates to getProperty, so an unknown name
     * throws there too instead of returning null.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        public IProperty fromName(String propertyName) {
            return OfferBookCover$Table.getProperty(propertyName);
        }
    };
    public OfferBookCover$Table() {
    }

    /**
     * id is the only integer column. The other fourteen are String properties, each bound to its
     * column name on the OfferBookCover model class.
     */
    public static final IntProperty id = new IntProperty(OfferBookCover.class, "id");
    public static final Property<String> adaDescription = new Property<>(OfferBookCover.class, "adaDescription");
    public static final Property<String> lowerHeader = new Property<>(OfferBookCover.class, "lowerHeader");
    public static final Property<String> lowerDetail = new Property<>(OfferBookCover.class, "lowerDetail");
    public static final Property<String> country = new Property<>(OfferBookCover.class, "country");
    public static final Property<String> backgroundImageName = new Property<>(OfferBookCover.class, "backgroundImageName");
    public static final Property<String> backgroundImageNameOnline = new Property<>(OfferBookCover.class, "backgroundImageNameOnline");
    public static final Property<String> foregroundImageName = new Property<>(OfferBookCover.class, "foregroundImageName");
    public static final Property<String> title = new Property<>(OfferBookCover.class, "title");
    public static final Property<String> proofRequiredImageName = new Property<>(OfferBookCover.class, "proofRequiredImageName");
    public static final Property<String> buyOnlineImageName = new Property<>(OfferBookCover.class, "buyOnlineImageName");
    public static final Property<String> termsAndConditions = new Property<>(OfferBookCover.class, "termsAndConditions");
    public static final Property<String> nextStartDate = new Property<>(OfferBookCover.class, "nextStartDate");
    public static final Property<String> nextStartHeader = new Property<>(OfferBookCover.class, "nextStartHeader");
    public static final Property<String> nextStartText = new Property<>(OfferBookCover.class, "nextStartText");
    public static final IProperty[] getAllColumnProperties() {
        // Returns a new array on each call, in the same order as the INSERT column list and the
        // adapter's bind positions.
        return new IProperty[]{id,adaDescription,lowerHeader,lowerDetail,country,backgroundImageName,backgroundImageNameOnline,foregroundImageName,title,proofRequiredImageName,buyOnlineImageName,termsAndConditions,nextStartDate,nextStartHeader,nextStartText};
    }

    public final static BaseProperty getProperty(String columnName) {
        // quoteIfNeeded wraps a bare name in backquotes, so "title" and "`title`" both reach the
        // "`title`" case. The match is exact and case-sensitive.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`": {
                return id;
            }
            case "`adaDescription`": {
                return adaDescription;
            }
            case "`lowerHeader`": {
                return lowerHeader;
            }
            case "`lowerDetail`": {
                return lowerDetail;
            }
            case "`country`": {
                return country;
            }
            case "`backgroundImageName`": {
                return backgroundImageName;
            }
            case "`backgroundImageNameOnline`": {
                return backgroundImageNameOnline;
            }
            case "`foregroundImageName`": {
                return foregroundImageName;
            }
            case "`title`": {
                return title;
            }
            case "`proofRequiredImageName`": {
                return proofRequiredImageName;
            }
            case "`buyOnlineImageName`": {
                return buyOnlineImageName;
            }
            case "`termsAndConditions`": {
                return termsAndConditions;
            }
            case "`nextStartDate`": {
                return nextStartDate;
            }
            case "`nextStartHeader`": {
                return nextStartHeader;
            }
            case "`nextStartText`": {
                return nextStartText;
            }
            default:
                // An unknown column name throws IllegalArgumentException rather than returning
                // null, so callers always get a usable property or an exception.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
