/*
 * Fills an Offer from one parsed response object through the raizlabs parser. getInstance supplies
 * an empty Offer; parse then copies each listed key onto the matching field and finally hands the
 * same object to Offer.parse, which sets startDate, endDate and strippedProductName.
 */
package com.eldalix.app.android.shoppinglist.model;

import com.raizlabs.android.parser.ParseHandler;
import com.raizlabs.android.parser.Parser;

public final class Offer$ParseDefinition implements ParseHandler<Offer> {
  @Override
  public final Offer getInstance() {
    return new Offer();
  }

  @Override
  public final void parse(Offer model, Object value, Parser parser) {
    // String keys are read with a null default and the flag keys with a false default; the keys
    // match the field names exactly.
    model.id = (String) parser.getValue(value, "id", null, false);
    model.couponCSSKey = (String) parser.getValue(value, "couponCSSKey", null, false);
    model.couponDetailHTMLHeader = (String) parser.getValue(value, "couponDetailHTMLHeader", null, false);
    model.showRequiresCoupon = (Boolean) parser.getValue(value, "showRequiresCoupon", false, false);
    model.sortOrder = (String) parser.getValue(value, "sortOrder", null, false);
    model.showAvailableOnline = (Boolean) parser.getValue(value, "showAvailableOnline", false, false);
    model.couponDetailHTMLBody = (String) parser.getValue(value, "couponDetailHTMLBody", null, false);
    model.shoppingListHTML = (String) parser.getValue(value, "shoppingListHTML", null, false);
    model.imageFilename = (String) parser.getValue(value, "imageFilename", null, false);
    model.couponTimeframeMessage = (String) parser.getValue(value, "couponTimeframeMessage", null, false);
    model.showOnlineOnly = (Boolean) parser.getValue(value, "showOnlineOnly", false, false);
    model.couponProductURL = (String) parser.getValue(value, "couponProductURL", null, false);
    model.couponType = (String) parser.getValue(value, "couponType", null, false);
    model.couponADADetail = (String) parser.getValue(value, "couponADADetail", null, false);
    model.showCouponBanner = (Boolean) parser.getValue(value, "showCouponBanner", false, false);
    model.couponListHTML = (String) parser.getValue(value, "couponListHTML", null, false);
    model.productName = (String) parser.getValue(value, "productName", null, false);
    model.department_id = (String) parser.getValue(value, "department_id", null, false);
    model.couponADAList = (String) parser.getValue(value, "couponADAList", null, false);
    model.shoppingListName = (String) parser.getValue(value, "shoppingListName", null, false);
    model.shoppingListPrice = (String) parser.getValue(value, "shoppingListPrice", null, false);
    // Runs last because Offer.parse derives strippedProductName from productName, which is only
    // assigned a few lines above; called earlier, it would strip an older or null name.
    model.parse(value, parser);
  }
}
