/*
 * A row model that links a coupon book to a department with a display order. Its getters fetch the
 * linked department, coupon book and offers by querying on the stored ids, and cache each result
 * in a field.
 */
package com.eldalix.app.android.shoppinglist.model;

import com.eldalix.app.android.util.StringExt;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class CouponDepartmentRelation extends BaseModel {

    long id;

    String coupon_book_id;

    String department_id;

    int orderIndex;

    /**
     * Each cache is filled on first access and not refreshed later. A null result means not
     * loaded, so a lookup that finds no row runs again on the next call.
     */
    private OfferDepartment department;
    private OfferBook couponBook;
    private List<Offer> mOffers;

    public OfferDepartment getDepartment() {
        if(department == null) {
            department = SQLite.select()
                    .from(OfferDepartment.class)
                    .where(OfferDepartment$Table.id.is(department_id))
                    .querySingle();
        }
        return department;
    }

    public OfferBook getCouponBook() {
        if(couponBook == null) {
            couponBook = SQLite.select()
                    .from(OfferBook.class)
                    .where(OfferBook$Table.id.is(coupon_book_id))
                    .querySingle();
        }
        return couponBook;
    }

    public List<Offer> getOffers() {
        if(mOffers == null) {
            Where query = SQLite.select()
                    .from(Offer.class)
                    .where(Offer$Table.department_id.is(department_id));
            // Without a coupon book id, offers are filtered by department alone, so offers from
            // every book in that department are returned.
            if (!StringExt.isNullOrEmpty(coupon_book_id)) {
                query.and(Offer$Table.couponBookID.is(coupon_book_id));
            }
            mOffers = query.queryList();
        }
        return mOffers;
    }

    public int getOrder() {
        return orderIndex;
    }

    public String getCouponBookId() {
        return coupon_book_id;
    }

    public String getDepartmentId() {
        return department_id;
    }

    public boolean hideContentBeforeStartDate() {
        // Returns false when no coupon book row matches coupon_book_id.
        return getCouponBook() != null && getCouponBook().hideContentBeforeStartDate;
    }

}
