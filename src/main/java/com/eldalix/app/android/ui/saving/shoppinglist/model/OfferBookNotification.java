/*
 * Holds one offer book notification and exposes its parsed strings through getters.
 */
package com.eldalix.app.android.ui.saving.shoppinglist.model;

import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.parser.ParseListener;
import com.raizlabs.android.parser.Parser;

public class OfferBookNotification extends BaseModel implements ParseListener {
    String id;

    String date;

    String title;

    String details;

    String featuredImage;

    String tag;

    /**
     * Neither the parse definition nor any getter in this class touches this field.
     */
    String couponBookId;

    String featuredItem;

    public String getNotificationDate() {
        return this.date;
    }

    public String getNotificationTitle() {
        return this.title;
    }

    public String getNotificationDetail() {
        return this.details;
    }

    public String getNotificationImage() {
        return this.featuredImage;
    }

    public String getNotificationTag() {
        return this.tag;
    }

    public String getNotificationItem() {
        return this.featuredItem;
    }

    /**
     * Empty, so parsing stops with the fields set by OfferBookNotification$ParseDefinition.
     */
    @Override
    public void parse(Object parser, Parser parserObject) {
    }

}
