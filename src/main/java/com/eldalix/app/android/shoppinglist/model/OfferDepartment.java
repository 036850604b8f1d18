/*
 * A department of an offer coupon book, stored in its own table and built from parsed data. After
 * its fields are filled, parse stores a relation row tying the department to its coupon book. It
 * then walks the parent's coupons list, keeping only offers of type dynamicTextLayout1. Each kept
 * offer gets a comma-separated lowercase keyword list, the department id and the coupon book id,
 * and is inserted. couponBookID is neither a table column nor read by the parse definition, so it
 * must be set before parse runs for the relation and offers to carry it.
 */
package com.eldalix.app.android.shoppinglist.model;

import com.raizlabs.android.coreutils.logging.Logger;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.parser.ParseListener;
import com.raizlabs.android.parser.Parser;
import com.raizlabs.android.parser.ParserHolder;
import com.raizlabs.android.parser.ParserUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class OfferDepartment extends BaseModel implements ParseListener {
    /**
     * Keyword value kept by a dynamicTextLayout1 offer whose keywords array cannot be read.
     */
    private static final String DEFAULT_KEYWORD = "warehouse";
    private static final String OFFER_KEY_KEYWORD = "keywords";

    String id;

    String description;

    String name;

    String orderIndex;

    /**
     * Not a stored column; read only when building the relation and the offers.
     */
    String couponBookID;

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    @Override
    public void parse(Object parent, Parser parser) {
        // Inserted before any coupon is processed, so the relation is saved even if every coupon
        // fails.
        CouponDepartmentRelation relation = new CouponDepartmentRelation();
        relation.coupon_book_id = couponBookID;
        relation.department_id = id;
        // A null or non-numeric orderIndex leaves the relation's order index at its default, so
        // the relation and the coupons are still stored.
        try {
            relation.orderIndex = Integer.valueOf(orderIndex);
        } catch (NumberFormatException e) {
            Logger.e("OfferDepartment", "Invalid department order index:", e);
        }
        relation.insert();

        // Iterates the parent's coupons array and handles each element on its own; an exception in
        // one coupon is logged, so later coupons are still processed.
        ParserUtils.processList("coupons", parent, new ParserUtils.ListKeyDelegate() {
            @Override
            public void execute(Object dataObject, Parser parser, int index) {
                try {
                    Offer offer = ParserHolder.parse(Offer.class, parser.getObject(Offer.class, dataObject, index));
                    if (offer != null) {
                        // Offers of any other type are parsed but never inserted.
                        if ("dynamicTextLayout1".equals(offer.getCouponType())) {
                            offer.keywords = DEFAULT_KEYWORD;
                            try {
                                // Keywords are read from the raw JSON element, not from the parsed
                                // Offer. This needs dataObject to be a JSONArray; otherwise the
                                // cast fails and the default stays.
                                JSONArray keywords = ((JSONArray) dataObject).getJSONObject(index)
                                                                             .getJSONArray
                                        (OFFER_KEY_KEYWORD);
                                StringBuilder builder = new StringBuilder("");
                                for (int i = 0; i < keywords.length(); ++i) {
                                    // Adds a comma only between entries, so [Milk, Eggs] becomes
                                    // milk,eggs. An empty array yields an empty string, replacing
                                    // the default.
                                    if (!builder.toString().isEmpty()) {
                                        builder.append(",");
                                    }
                                    builder.append(keywords.getString(i).toLowerCase());
                                }
                                offer.keywords = builder.toString();
                            } catch (NullPointerException | ClassCastException | JSONException e) {
                                //Do nothing and leave keywords as default.
                            }
                            offer.department_id = OfferDepartment.this.id;
                            offer.couponBookID = OfferDepartment.this.couponBookID;
                            offer.insert();
                        }
                    }
                } catch (Exception e) {
                    Logger.e("OfferDepartment", "Failed to parse warehouse offer:", e);
                }
            }
        });
    }

    @Override
    public boolean equals(Object o) {

        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        OfferDepartment that = (OfferDepartment) o;

        // Equality compares name, description and orderIndex, with null equal only to null; id and
        // couponBookID are not compared.
        if (name != null ? !name.equals(that.name) : that.name != null)
            return false;
        if (description != null ? !description.equals(that.description) : that.description != null)
            return false;
        return orderIndex != null ? orderIndex.equals(that.orderIndex) : that.orderIndex ==
                null;

    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals, so equal objects get equal hashes.
        int result = description != null ? description.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (orderIndex != null ? orderIndex.hashCode() : 0);
        return result;
    }

}
