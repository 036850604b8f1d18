/*
 * Fills a new OfferDepartment from parsed data: the four string fields are read by key, then the
 * model's own parse hook runs, which stores the department's coupon-book relation and its coupons.
 */
package com.eldalix.app.android.shoppinglist.model;

import com.raizlabs.android.parser.ParseHandler;
import com.raizlabs.android.parser.Parser;

public final class OfferDepartment$ParseDefinition implements ParseHandler<OfferDepartment> {
    @Override
    public final OfferDepartment getInstance() {
        return new OfferDepartment();
    }

    /**
     * Each key is read as optional with no default, so a missing key leaves its field null, and
     * couponBookID is not read here. The model's own parse hook runs last, so it sees id and
     * orderIndex already set.
     */
    @Override
    public final void parse(OfferDepartment object, Object data, Parser parser) {
        // Parsing id
        object.id = (String) parser.getValue(data, "id", null, false);

        // Parsing description
        object.description = (String) parser.getValue(data, "description", null, false);

        // Parsing name
        object.name = (String) parser.getValue(data, "name", null, false);

        // Parsing orderIndex
        object.orderIndex = (String) parser.getValue(data, "orderIndex", null, false);

        //Parse this model
        object.parse(data, parser);
    }
}
