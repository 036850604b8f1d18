/*
 * Builds an OfferBookNotification from a parsed data node. Seven string keys are copied into
 * fields of the same name, and the notification's own parse callback runs last. The couponBookId
 * field is never read from the node.
 */
package com.eldalix.app.android.ui.saving.shoppinglist.model;

import com.raizlabs.android.parser.ParseHandler;
import com.raizlabs.android.parser.Parser;

public final class OfferBookNotification$ParseDefinition implements ParseHandler<OfferBookNotification> {

    @Override
    public final OfferBookNotification getInstance() {
        return new OfferBookNotification();
    }

    @Override
    public final void parse(OfferBookNotification object, Object data, Parser parser) {
        java.lang.Object field_id = parser.getValue(data, "id", null, false);
        // Casting without a check means a non-string value under any of these keys throws
        // ClassCastException.
        object.id = (java.lang.String) field_id;
        java.lang.Object field_date = parser.getValue(data, "date", null, false);
        object.date = (java.lang.String) field_date;
        java.lang.Object field_title = parser.getValue(data, "title", null, false);
        object.title = (java.lang.String) field_title;
        java.lang.Object field_details = parser.getValue(data, "details", null, false);
        object.details = (java.lang.String) field_details;
        java.lang.Object field_featuredImage = parser.getValue(data, "featuredImage", null, false);
        object.featuredImage = (java.lang.String) field_featuredImage;
        java.lang.Object field_tag = parser.getValue(data, "tag", null, false);
        object.tag = (java.lang.String) field_tag;
        java.lang.Object field_featuredItem = parser.getValue(data, "featuredItem", null, false);
        object.featuredItem = (java.lang.String) field_featuredItem;
        // The notification's callback has an empty body, so this call adds nothing beyond the
        // fields set above.
        object.parse(data, parser);
    }
}
