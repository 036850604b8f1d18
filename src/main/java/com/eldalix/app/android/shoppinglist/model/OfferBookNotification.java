/*
 * Holds one offer-book notification as eight string fields. The fields are package-private so the
 * table adapter and parse definition in this package can assign them directly. Six of them are
 * exposed through read-only getters.
 */
package com.eldalix.app.android.shoppinglist.model;

import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.parser.ParseListener;
import com.raizlabs.android.parser.Parser;

public class OfferBookNotification extends BaseModel implements ParseListener{

    String id;

    String date;

    String title;

    String details;

    String featuredImage;

    String tag;

    String featuredItem;

    String couponBookId;

    public String getNotificationDate() {
        return date;
    }

    public String getNotificationTitle() {
        return title;
    }

    public String getNotificationDetail() {
        return details;
    }

    public String getNotificationImage() {
        return featuredImage;
    }

    public String getNotificationItem() {
        return featuredItem;
    }

    public String getNotificationTag() {
        return tag;
    }

    /**
     * Called by the parse definition after the field values have been assigned.
     */
    @Override
    public void parse(Object o, Parser parser) {

    }
}
