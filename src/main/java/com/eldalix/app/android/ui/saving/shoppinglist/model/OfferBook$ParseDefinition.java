/*
 * Fills an OfferBook from parsed JSON. getInstance supplies an empty book, and parse copies each
 * simple key into the matching field: strings and the CSS object default to null, and the two
 * booleans default to false. It then hands over to OfferBook.parse for the departments and
 * notifications lists and the dates. That call comes last because it stamps the already-set id
 * onto each department and notification it saves.
 */
package com.eldalix.app.android.ui.saving.shoppinglist.model;

import com.raizlabs.android.parser.ParseHandler;
import com.raizlabs.android.parser.Parser;

import org.json.JSONObject;

public final class OfferBook$ParseDefinition implements ParseHandler<OfferBook> {
  @Override
  public final OfferBook getInstance() {
    return new OfferBook();
  }

  @Override
  public final void parse(OfferBook parseable, Object target, Parser parser) {
    // id is set first among the fields; the nested records saved in OfferBook.parse take their
    // book id from it.
    parseable.id = (String)parser.getValue(target, "id",null,false);
    parseable.couponBookLanguage = (String)parser.getValue(target, "couponBookLanguage",null,false);
    parseable.title = (String)parser.getValue(target, "title",null,false);
    parseable.lowerHeader = (String)parser.getValue(target, "lowerHeader",null,false);
    parseable.titleColor = (String)parser.getValue(target, "titleColor",null,false);
    parseable.hideContentBeforeStartDate = (Boolean)parser.getValue(target, "hideContentBeforeStartDate",false,false);
    parseable.lowerDetail = (String)parser.getValue(target, "lowerDetail",null,false);
    parseable.couponBookTitleShadowColor = (String)parser.getValue(target, "couponBookTitleShadowColor",null,false);
    parseable.termsAndConditions = (String)parser.getValue(target, "termsAndConditions",null,false);
    parseable.styleBackgroundColor = (String)parser.getValue(target, "styleBackgroundColor",null,false);
    parseable.styleFontColor = (String)parser.getValue(target, "styleFontColor",null,false);
    parseable.hideExpirationMessage = (Boolean)parser.getValue(target, "hideExpirationMessage",false,false);
    parseable.backgroundImageName = (String)parser.getValue(target, "backgroundImageName",null,false);
    parseable.backgroundImageNameOnline = (String)parser.getValue(target, "backgroundImageNameOnline",null,false);
    parseable.foregroundImageName = (String)parser.getValue(target, "foregroundImageName",null,false);
    parseable.proofRequiredImageName = (String)parser.getValue(target, "proofRequiredImageName",null,false);
    parseable.buyOnlineImageName = (String)parser.getValue(target, "buyOnlineImageName",null,false);
    // The JSON key differs in case from the field name: "CSSStyles" is stored in cssStyles, and
    // likewise "ADADescription" in adaDescription below.
    parseable.cssStyles = (JSONObject)parser.getValue(target, "CSSStyles",null,false);
    parseable.adaDescription = (String)parser.getValue(target, "ADADescription",null,false);
    parseable.tileImageName = (String)parser.getValue(target, "tileImageName",null,false);
    parseable.tileBackgroundColor = (String)parser.getValue(target, "tileBackgroundColor",null,false);
    parseable.tileTitle = (String)parser.getValue(target, "tileTitle",null,false);
    parseable.tileWebUrl = (String)parser.getValue(target, "tileWebUrl",null,false);
    parseable.tileButtonText = (String)parser.getValue(target, "tileButtonText",null,false);
    // startDate and endDate are not read above; this call converts and stores them, and saves the
    // departments and notifications.
    parseable.parse(target,parser);
  }
}
