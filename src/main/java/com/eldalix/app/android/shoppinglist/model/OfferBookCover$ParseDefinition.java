/*
 * Builds an OfferBookCover from a JSON object through the Parser. A fresh instance is created,
 * each String field is read from its JSON key, and then the model's own parse is called to handle
 * the nested catalogs. id is never read from JSON, so a parsed cover keeps the field's initial
 * value of 0.
 */
package com.eldalix.app.android.shoppinglist.model;

import com.raizlabs.android.parser.ParseHandler;
import com.raizlabs.android.parser.Parser;

public final class OfferBookCover$ParseDefinition implements ParseHandler<OfferBookCover> {
    public OfferBookCover$ParseDefinition() {
    }

    @Override
    public final OfferBookCover getInstance() {
        return new OfferBookCover();
    }

    @Override
    public final void parse(OfferBookCover model, Object json, Parser parser) {
        // The JSON key is spelled ADADescription, while the field and the column are
        // adaDescription. All other keys match their field names.
        model.adaDescription = (String) parser.getValue(json, "ADADescription", null, false);
        model.lowerHeader = (String) parser.getValue(json, "lowerHeader", null, false);
        model.lowerDetail = (String) parser.getValue(json, "lowerDetail", null, false);
        model.country = (String) parser.getValue(json, "country", null, false);
        model.backgroundImageName = (String) parser.getValue(json, "backgroundImageName", null, false);
        model.backgroundImageNameOnline = (String) parser.getValue(json, "backgroundImageNameOnline", null, false);
        model.foregroundImageName = (String) parser.getValue(json, "foregroundImageName", null, false);
        model.title = (String) parser.getValue(json, "title", null, false);
        model.proofRequiredImageName = (String) parser.getValue(json, "proofRequiredImageName", null, false);
        model.buyOnlineImageName = (String) parser.getValue(json, "buyOnlineImageName", null, false);
        model.termsAndConditions = (String) parser.getValue(json, "termsAndConditions", null, false);
        model.nextStartDate = (String) parser.getValue(json, "nextStartDate", null, false);
        model.nextStartHeader = (String) parser.getValue(json, "nextStartHeader", null, false);
        model.nextStartText = (String) parser.getValue(json, "nextStartText", null, false);
        // Must run after the scalar fields are set. It reads the "catalogs" array and stores the
        // resulting OfferBooks as a side effect of parsing.
        model.parse(json, parser);
    }
}
