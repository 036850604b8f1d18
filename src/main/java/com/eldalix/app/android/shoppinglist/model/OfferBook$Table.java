/*
 * Holds one DBFlow Property per column of the `OfferBook` table. OfferBook$Adapter uses these
 * properties for its ContentValues keys, its primary-key clause and its column list, and OfferBook
 * uses them for queries. getProperty maps a column name to its property, and PROPERTY_CONVERTER
 * exposes that same lookup to a BaseContentProvider.
 */
package com.eldalix.app.android.shoppinglist.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import org.json.JSONObject;

public final class OfferBook$Table {

    /**
     * Delegates to getProperty, so content-provider lookups follow the same matching rules and
     * throw on the same unknown names.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String s) {
            return OfferBook$Table.getProperty(s);
        }
    };

    /**
     * Each property's name string must equal the column name in the adapter's SQL and in the names
     * loadFromCursor looks up, since all of them refer to the same column.
     */
    public static final Property<String> id = new Property<String>(OfferBook.class, "id");

    public static final Property<String> couponBookLanguage = new Property<String>(OfferBook.class, "couponBookLanguage");

    public static final Property<String> title = new Property<String>(OfferBook.class, "title");

    public static final Property<String> startDate = new Property<String>(OfferBook.class, "startDate");

    public static final Property<String> lowerHeader = new Property<String>(OfferBook.class, "lowerHeader");

    public static final Property<String> titleColor = new Property<String>(OfferBook.class, "titleColor");

    public static final Property<String> endDate = new Property<String>(OfferBook.class, "endDate");

    /**
     * Typed Boolean, although the adapter stores the value as INTEGER 1 or 0.
     */
    public static final Property<Boolean> hideContentBeforeStartDate = new Property<Boolean>(OfferBook.class, "hideContentBeforeStartDate");

    public static final Property<String> lowerDetail = new Property<String>(OfferBook.class, "lowerDetail");

    public static final Property<String> couponBookTitleShadowColor = new Property<String>(OfferBook.class, "couponBookTitleShadowColor");

    public static final Property<String> termsAndConditions = new Property<String>(OfferBook.class, "termsAndConditions");

    public static final Property<Boolean> hideExpirationMessage = new Property<Boolean>(OfferBook.class, "hideExpirationMessage");

    public static final Property<String> backgroundImageName = new Property<String>(OfferBook.class, "backgroundImageName");

    public static final Property<String> backgroundImageNameOnline = new Property<String>(OfferBook.class, "backgroundImageNameOnline");

    public static final Property<String> foregroundImageName = new Property<String>(OfferBook.class, "foregroundImageName");

    public static final Property<String> proofRequiredImageName = new Property<String>(OfferBook.class, "proofRequiredImageName");

    public static final Property<String> buyOnlineImageName = new Property<String>(OfferBook.class, "buyOnlineImageName");

    /**
     * Typed JSONObject, although the column holds TEXT written and read through the adapter's
     * JSONConverter.
     */
    public static final Property<JSONObject> cssStyles = new Property<JSONObject>(OfferBook.class, "cssStyles");

    public static final Property<String> adaDescription = new Property<String>(OfferBook.class, "adaDescription");

    public static final Property<String> tileImageName = new Property<String>(OfferBook.class, "tileImageName");

    public static final Property<String> tileBackgroundColor = new Property<String>(OfferBook.class, "tileBackgroundColor");

    public static final Property<String> tileTitle = new Property<String>(OfferBook.class, "tileTitle");

    public static final Property<String> tileWebUrl = new Property<String>(OfferBook.class, "tileWebUrl");

    public static final Property<String> tileButtonText = new Property<String>(OfferBook.class, "tileButtonText");

    /**
     * Resolves a column name, quoted or not, to its property.
     */
    public static BaseProperty getProperty(String columnName) {
        // Unquoted input is wrapped in backticks before the switch, so "title" and "`title`" both
        // reach the `title` case. The match is case-sensitive, so "Title" falls through to the
        // default.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`":
                return id;
            case "`couponBookLanguage`":
                return couponBookLanguage;
            case "`title`":
                return title;
            case "`startDate`":
                return startDate;
            case "`lowerHeader`":
                return lowerHeader;
            case "`titleColor`":
                return titleColor;
            case "`endDate`":
                return endDate;
            case "`hideContentBeforeStartDate`":
                return hideContentBeforeStartDate;
            case "`lowerDetail`":
                return lowerDetail;
            case "`couponBookTitleShadowColor`":
                return couponBookTitleShadowColor;
            case "`termsAndConditions`":
                return termsAndConditions;
            case "`hideExpirationMessage`":
                return hideExpirationMessage;
            case "`backgroundImageName`":
                return backgroundImageName;
            case "`backgroundImageNameOnline`":
                return backgroundImageNameOnline;
            case "`foregroundImageName`":
                return foregroundImageName;
            case "`proofRequiredImageName`":
                return proofRequiredImageName;
            case "`buyOnlineImageName`":
                return buyOnlineImageName;
            case "`cssStyles`":
                return cssStyles;
            case "`adaDescription`":
                return adaDescription;
            case "`tileImageName`":
                return tileImageName;
            case "`tileBackgroundColor`":
                return tileBackgroundColor;
            case "`tileTitle`":
                return tileTitle;
            case "`tileWebUrl`":
                return tileWebUrl;
            case "`tileButtonText`":
                return tileButtonText;
            default:
                // Any name that is not one of the 24 columns throws rather than returning null.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public static final IProperty[] getAllColumnProperties() {
        // A new array is built on every call. Its order matches the column order of the adapter's
        // INSERT query.
        return new IProperty[]{id,couponBookLanguage,title,startDate,lowerHeader,titleColor,endDate,hideContentBeforeStartDate,lowerDetail,couponBookTitleShadowColor,termsAndConditions,hideExpirationMessage,backgroundImageName,backgroundImageNameOnline,foregroundImageName,proofRequiredImageName,buyOnlineImageName,cssStyles,adaDescription,tileImageName,tileBackgroundColor,tileTitle,tileWebUrl,tileButtonText};
    }
}
