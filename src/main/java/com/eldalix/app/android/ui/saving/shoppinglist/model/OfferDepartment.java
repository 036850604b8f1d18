/*
 * Holds one shopping-list department and, once parsed, stores it together with its coupons. After
 * the field values are filled in, parse inserts a row linking this department to a coupon book. It
 * then walks the raw "coupons" list and inserts each offer of type "dynamicTextLayout1", tagged
 * with this department's id and couponBookID. equals and hashCode compare name, description and
 * orderIndex only.
 */
package com.eldalix.app.android.ui.saving.shoppinglist.model;

import android.util.Log;

import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.parser.ParseListener;
import com.raizlabs.android.parser.Parser;
import com.raizlabs.android.parser.ParserHolder;
import com.raizlabs.android.parser.ParserUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfferDepartment extends BaseModel implements ParseListener {
    /**
     * Key of the keyword array that is read again from each raw coupon object.
     */
    private static final String OFFER_KEY_KEYWORD = "keywords";
    /**
     * Keywords value an offer keeps when its raw keyword array cannot be read.
     */
    private static final String DEFAULT_KEYWORD = "warehouse";

    /**
     * Primary key of the stored row; it is also written as department_id on the relation and on
     * every stored offer.
     */
    String id;


    /**
     * Not a table column; its value is only copied onto the relation row and onto each stored
     * offer.
     */
    String couponBookID;

    String description;


    String name;


    /**
     * Kept as text; it is converted to an int only for the relation row.
     */
    String orderIndex;




    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * id is left out of the comparison, so two departments with different ids but the same name,
     * description and orderIndex are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OfferDepartment that = (OfferDepartment) o;

        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (description != null ? !description.equals(that.description) : that.description != null)
            return false;
        if (orderIndex != null ? !orderIndex.equals(that.orderIndex) : that.orderIndex != null)
            return false;

        return true;
    }

    /**
     * Hashes the same three fields that equals compares, with nulls counting as 0, so equal
     * departments get equal hashes.
     */
    @Override
    public int hashCode() {
        int result = description != null ? description.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (orderIndex != null ? orderIndex.hashCode() : 0);
        return result;
    }

    @Override
    public void parse(final Object dataInstance, final Parser parser) {
        CouponDepartmentRelation departmentRelation = new CouponDepartmentRelation();
        departmentRelation.coupon_book_id = couponBookID;
        departmentRelation.department_id = id;
        // A null or non-numeric orderIndex leaves the relation's order index at its default, so
        // the relation and the coupons are still stored.
        try {
            departmentRelation.orderIndex = Integer.valueOf(orderIndex);
        } catch (NumberFormatException e) {
            Log.e("OfferDepartment", "Invalid department order index:", e);
        }
        // The relation is inserted before any coupon is handled, so it is stored even if every
        // offer fails.
        departmentRelation.insert();
        // The delegate runs once per element of the "coupons" list and receives the list and the
        // element's index.
        ParserUtils.processList("coupons", dataInstance, new ParserUtils.ListKeyDelegate() {
            @Override
            public void execute(Object objectToRunOver, Parser parser, int index) {
                try {
                    Offer offer = ParserHolder.parse(Offer.class, parser.getObject(Offer.class,
                            objectToRunOver, index));
                    // Offers of any other coupon type, and offers that parse to null, are skipped
                    // and not stored.
                    if (offer != null && "dynamicTextLayout1".equals(offer.getCouponType())) {
                        // The default is set first so that any failure in the keyword read below
                        // leaves it in place.
                        offer.keywords = DEFAULT_KEYWORD;
                        try {
                            // The raw JSON is read again here; if the list is not a JSONArray, the
                            // cast fails, the error is caught and the default stays.
                            JSONObject object = ((JSONArray) objectToRunOver).
                                    getJSONObject(index);
                            JSONArray keywordArray = object.getJSONArray(OFFER_KEY_KEYWORD);
                            StringBuilder sb = new StringBuilder("");
                            // Joins the keywords in lower case with commas, so ["Milk","Eggs"]
                            // becomes "milk,eggs"; an empty array gives "" and replaces the
                            // default.
                            for (int i = 0; i < keywordArray.length(); i++) {
                                if (!sb.toString().isEmpty()) {
                                    sb.append(",");
                                }
                                sb.append(keywordArray.getString(i).toLowerCase());
                            }
                            offer.keywords = sb.toString();
                        } catch (NullPointerException | ClassCastException | JSONException e) {
                        }
                        offer.department_id = id;
                        offer.couponBookID = couponBookID;
                        offer.insert();
                    }
                } catch (Exception e) {
                    // Make sure one failed offer can't ruin entire parsing attempt
                    Log.e("OfferDepartment", "Failed to parse warehouse offer:", e);
                }
            }
        });
    }
}
