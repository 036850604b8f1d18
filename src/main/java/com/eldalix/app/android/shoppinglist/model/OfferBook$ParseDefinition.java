/*
 * Builds OfferBook models from parsed JSON for the raizlabs parser. getInstance supplies an empty
 * model, and parse copies each scalar key onto its package-private field, using null for missing
 * strings and false for missing booleans. parse then hands the same value to OfferBook.parse,
 * which saves child departments and notifications and sets the two date fields.
 */
package com.eldalix.app.android.shoppinglist.model;

import com.raizlabs.android.parser.ParseHandler;
import com.raizlabs.android.parser.Parser;

import org.json.JSONObject;

public final class OfferBook$ParseDefinition implements ParseHandler<OfferBook> {

    @Override
    public final OfferBook getInstance() {
        return new OfferBook();
    }

    @Override
    public final void parse(OfferBook instance, Object value, Parser parser) {
        instance.id = (String) parser.getValue(value, "id", null, false);
        instance.couponBookLanguage = (String) parser.getValue(value, "couponBookLanguage", null, false);
        instance.title = (String) parser.getValue(value, "title", null, false);
        instance.lowerHeader = (String) parser.getValue(value, "lowerHeader", null, false);
        instance.titleColor = (String) parser.getValue(value, "titleColor", null, false);
        // The Object result is unboxed to a primitive boolean, with false supplied as the default
        // for a missing key.
        instance.hideContentBeforeStartDate = (boolean) parser.getValue(value, "hideContentBeforeStartDate", false, false);
        instance.lowerDetail = (String) parser.getValue(value, "lowerDetail", null, false);
        instance.couponBookTitleShadowColor = (String) parser.getValue(value, "couponBookTitleShadowColor", null, false);
        instance.termsAndConditions = (String) parser.getValue(value, "termsAndConditions", null, false);
        instance.hideExpirationMessage = (boolean) parser.getValue(value, "hideExpirationMessage", false, false);
        instance.backgroundImageName = (String) parser.getValue(value, "backgroundImageName", null, false);
        instance.backgroundImageNameOnline = (String) parser.getValue(value, "backgroundImageNameOnline", null, false);
        instance.foregroundImageName = (String) parser.getValue(value, "foregroundImageName", null, false);
        instance.proofRequiredImageName = (String) parser.getValue(value, "proofRequiredImageName", null, false);
        instance.buyOnlineImageName = (String) parser.getValue(value, "buyOnlineImageName", null, false);
        // JSON key casing differs from the field and column names here ("CSSStyles" and
        // "ADADescription"), so the lookup uses these exact keys.
        instance.cssStyles = (JSONObject) parser.getValue(value, "CSSStyles", null, false);
        instance.adaDescription = (String) parser.getValue(value, "ADADescription", null, false);
        instance.tileImageName = (String) parser.getValue(value, "tileImageName", null, false);
        instance.tileBackgroundColor = (String) parser.getValue(value, "tileBackgroundColor", null, false);
        instance.tileTitle = (String) parser.getValue(value, "tileTitle", null, false);
        instance.tileWebUrl = (String) parser.getValue(value, "tileWebUrl", null, false);
        instance.tileButtonText = (String) parser.getValue(value, "tileButtonText", null, false);
        // startDate and endDate are not read above; OfferBook.parse sets them after converting the
        // raw values. It runs last because the child records it saves copy the id assigned above.
        instance.parse(value, parser);
    }
}
