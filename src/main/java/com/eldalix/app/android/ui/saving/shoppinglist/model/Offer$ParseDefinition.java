/*
 * Fills an Offer from one parsed data instance. getInstance supplies the empty Offer, and parse
 * copies each listed key into the field of the same name. The String keys are read with a null
 * default, and the boolean keys with a FALSE default. After the copy, the same instance and parser
 * go to Offer.parse, which fills the dates and the derived fields that this method does not set.
 */
package com.eldalix.app.android.ui.saving.shoppinglist.model;

import com.raizlabs.android.parser.ParseHandler;
import com.raizlabs.android.parser.Parser;

public final class Offer$ParseDefinition
    implements ParseHandler<Offer>
{

    @Override
    public final void parse(Offer offer, Object instance, Parser parser)
    {
        // One key variable is reassigned before each lookup. noDefault is the default passed for
        // every String field.
        String key = "id";
        String noDefault = null;
        offer.id = ((String)parser.getValue(instance, key, noDefault, false));
        key = "couponCSSKey";
        offer.couponCSSKey = ((String)parser.getValue(instance, key, noDefault, false));
        key = "couponDetailHTMLHeader";
        offer.couponDetailHTMLHeader = ((String)parser.getValue(instance, key, noDefault, false));
        key = "showRequiresCoupon";
        // This default is shared by the four boolean keys. Each result is unboxed with
        // booleanValue, which throws on null, so the default passed here is FALSE rather than
        // null.
        Boolean defaultFalse = Boolean.FALSE;
        Boolean flag = (Boolean)parser.getValue(instance, key, defaultFalse, false);
        offer.showRequiresCoupon = flag.booleanValue();
        key = "sortOrder";
        offer.sortOrder = ((String)parser.getValue(instance, key, noDefault, false));
        key = "showAvailableOnline";
        flag = (Boolean)parser.getValue(instance, key, defaultFalse, false);
        offer.showAvailableOnline = flag.booleanValue();
        key = "couponDetailHTMLBody";
        offer.couponDetailHTMLBody = ((String)parser.getValue(instance, key, noDefault, false));
        key = "shoppingListHTML";
        offer.shoppingListHTML = ((String)parser.getValue(instance, key, noDefault, false));
        key = "imageFilename";
        offer.imageFilename = ((String)parser.getValue(instance, key, noDefault, false));
        key = "couponTimeframeMessage";
        offer.couponTimeframeMessage = ((String)parser.getValue(instance, key, noDefault, false));
        key = "showOnlineOnly";
        flag = (Boolean)parser.getValue(instance, key, defaultFalse, false);
        offer.showOnlineOnly = flag.booleanValue();
        key = "couponProductURL";
        offer.couponProductURL = ((String)parser.getValue(instance, key, noDefault, false));
        key = "couponType";
        offer.couponType = ((String)parser.getValue(instance, key, noDefault, false));
        key = "couponADADetail";
        offer.couponADADetail = ((String)parser.getValue(instance, key, noDefault, false));
        key = "showCouponBanner";
        flag = (Boolean)parser.getValue(instance, key, defaultFalse, false);
        offer.showCouponBanner = flag.booleanValue();
        key = "couponListHTML";
        offer.couponListHTML = ((String)parser.getValue(instance, key, noDefault, false));
        key = "couponListFullHTML";
        offer.couponListFullHTML = ((String)parser.getValue(instance, key, noDefault, false));
        key = "productName";
        offer.productName = ((String)parser.getValue(instance, key, noDefault, false));
        key = "department_id";
        offer.department_id = ((String)parser.getValue(instance, key, noDefault, false));
        key = "couponADAList";
        offer.couponADAList = ((String)parser.getValue(instance, key, noDefault, false));
        key = "shoppingListName";
        offer.shoppingListName = ((String)parser.getValue(instance, key, noDefault, false));
        key = "shoppingListPrice";
        offer.shoppingListPrice = ((String)parser.getValue(instance, key, noDefault, false));
        // This call must stay last. Offer.parse derives strippedProductName from productName, so
        // productName has to be copied first. It also reads startDate and endDate, which this
        // method never copies.
        offer.parse(instance, parser);
    }

    @Override
    public final Offer getInstance()
    {
        // Returns a new empty Offer for parse to fill. Every field keeps its Java default until
        // parse runs.
        return new Offer();
    }

    public Offer$ParseDefinition()
    {
    }
}
