/*
 * Builds an OfferBookCover from one parsed data node for the ParserHolder library. getInstance
 * supplies an empty cover, and parse copies each string key into the matching package-private
 * field by casting it to String. It then passes the same node to the cover's own parse callback,
 * which reads the "catalogs" list. Because that callback runs last, it sees a cover whose scalar
 * fields are already set. The id field is never read here, so every cover built this way keeps its
 * default id of 0.
 */
package com.eldalix.app.android.ui.saving.shoppinglist.model;

import com.raizlabs.android.parser.ParseHandler;
import com.raizlabs.android.parser.Parser;

public final class OfferBookCover$ParseDefinition implements ParseHandler<OfferBookCover> {

    @Override
    public final OfferBookCover getInstance() {
        return new OfferBookCover();
    }

    @Override
    public final void parse(OfferBookCover object, Object data, Parser parser) {
        // The key is "ADADescription", with capitals unlike the field and column name, so renaming
        // the field must not change this key.
        java.lang.Object field_adaDescription = parser.getValue(data, "ADADescription", null, false);
        // Each value is cast straight to String, so a node holding a number or object under one of
        // these keys throws ClassCastException and the cover is left half filled.
        object.adaDescription = (java.lang.String) field_adaDescription;
        java.lang.Object field_lowerHeader = parser.getValue(data, "lowerHeader", null, false);
        object.lowerHeader = (java.lang.String) field_lowerHeader;
        java.lang.Object field_lowerDetail = parser.getValue(data, "lowerDetail", null, false);
        object.lowerDetail = (java.lang.String) field_lowerDetail;
        java.lang.Object field_country = parser.getValue(data, "country", null, false);
        object.country = (java.lang.String) field_country;
        java.lang.Object field_backgroundImageName = parser.getValue(data, "backgroundImageName", null, false);
        object.backgroundImageName = (java.lang.String) field_backgroundImageName;
        java.lang.Object field_backgroundImageNameOnline = parser.getValue(data, "backgroundImageNameOnline", null, false);
        object.backgroundImageNameOnline = (java.lang.String) field_backgroundImageNameOnline;
        java.lang.Object field_foregroundImageName = parser.getValue(data, "foregroundImageName", null, false);
        object.foregroundImageName = (java.lang.String) field_foregroundImageName;
        java.lang.Object field_title = parser.getValue(data, "title", null, false);
        object.title = (java.lang.String) field_title;
        java.lang.Object field_proofRequiredImageName = parser.getValue(data, "proofRequiredImageName", null, false);
        object.proofRequiredImageName = (java.lang.String) field_proofRequiredImageName;
        java.lang.Object field_buyOnlineImageName = parser.getValue(data, "buyOnlineImageName", null, false);
        object.buyOnlineImageName = (java.lang.String) field_buyOnlineImageName;
        java.lang.Object field_termsAndConditions = parser.getValue(data, "termsAndConditions", null, false);
        object.termsAndConditions = (java.lang.String) field_termsAndConditions;
        java.lang.Object field_nextStartDate = parser.getValue(data, "nextStartDate", null, false);
        object.nextStartDate = (java.lang.String) field_nextStartDate;
        java.lang.Object field_nextStartHeader = parser.getValue(data, "nextStartHeader", null, false);
        object.nextStartHeader = (java.lang.String) field_nextStartHeader;
        java.lang.Object field_nextStartText = parser.getValue(data, "nextStartText", null, false);
        object.nextStartText = (java.lang.String) field_nextStartText;
        // This must stay after the field assignments, because the listener's parse both builds and
        // stores the offer books, and anything it reads from the cover must already be set.
        object.parse(data, parser);
    }
}
